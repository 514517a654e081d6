package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// Stand-in server answers (see StubServer) for the DDQ tab: rounds and their goods, from rush.json.
public class DdqRoutes {

    static final long HOUR = 60L * 60 * 1000;
    static final long ROUND_LENGTH = 2 * HOUR;
    static final String[] STATUS_TEXT = {"已开抢", "抢购中", "即将开始"};

    public static void register(final StubServer s) {
        // 今天的场次: 从当前整点加 offset_hours 开始, 每场两小时; status 0 已过, 1 进行中, 2 未开始
        s.route("ddq/rounds", params -> {
            long now = s.now();
            Calendar hour = Calendar.getInstance();
            hour.setTimeInMillis(now);
            hour.set(Calendar.MINUTE, 0);
            hour.set(Calendar.SECOND, 0);
            hour.set(Calendar.MILLISECOND, 0);
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
            JsonArray data = rounds(s);
            List<Map<String, Object>> rounds = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                JsonObject r = data.get(i).getAsJsonObject();
                long start = hour.getTimeInMillis() + r.get("offset_hours").getAsLong() * HOUR;
                int status = now < start ? 2 : now < start + ROUND_LENGTH ? 1 : 0;
                List<Map<String, String>> banners = new ArrayList<>();
                for (JsonElement image : r.getAsJsonArray("banners")) {
                    Map<String, String> banner = new HashMap<>();
                    banner.put("url", s.baseUrl() + image.getAsString());
                    banners.add(banner);
                }
                Map<String, Object> round = new LinkedHashMap<>();
                round.put("id", String.valueOf(i));
                round.put("round_show", format.format(new Date(start)));
                round.put("status", status);
                round.put("status_text", STATUS_TEXT[status]);
                round.put("banners", banners);
                rounds.add(round);
            }
            return rounds;
        });
        // 场次 id (序号) 的商品
        s.route("ddq/goods", params -> {
            JsonArray data = rounds(s);
            int index;
            try {
                index = Integer.parseInt(params.get("id"));
            } catch (NumberFormatException e) {
                index = -1;
            }
            if (index < 0 || index >= data.size()) {
                throw new StubServer.ApiError(1, "unknown round " + params.get("id"));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement id : data.get(index).getAsJsonObject().getAsJsonArray("goods")) {
                list.add(GoodsRoutes.item(s, GoodsRoutes.goods(s, id.getAsString())));
            }
            Map<String, Object> page = new HashMap<>();
            page.put("list", list);
            return page;
        });
    }

    private static JsonArray rounds(StubServer s) {
        return s.data("rush").getAsJsonObject().getAsJsonArray("ddq_rounds");
    }
}

// Stand-in server answers (see StubServer) for the DDQ tab: rounds and their goods, from rush.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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
                    banners.add(Map.of("url", s.baseUrl() + image.getAsString()));
                }
                rounds.add(Map.of("id", String.valueOf(i), "round_show", format.format(new Date(start)),
                        "status", status, "status_text", STATUS_TEXT[status], "banners", banners));
            }
            return rounds;
        });
        // 场次 id (序号) 的商品
        s.route("ddq/goods", params -> {
            JsonArray data = rounds(s);
            int index = Integer.parseInt(params.get("id"));
            if (index < 0 || index >= data.size()) {
                throw new StubServer.ApiError(1, "unknown round " + index);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement id : data.get(index).getAsJsonObject().getAsJsonArray("goods")) {
                list.add(GoodsRoutes.item(s, GoodsRoutes.goods(s, id.getAsString())));
            }
            return Map.of("list", list);
        });
    }

    private static JsonArray rounds(StubServer s) {
        return s.data("rush").getAsJsonObject().getAsJsonArray("ddq_rounds");
    }
}

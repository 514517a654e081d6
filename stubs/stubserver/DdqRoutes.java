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

/**
 * Stand-in server answers (see StubServer) for the DDQ tab, from rush.json and goods.json.
 *
 * ddq/rounds: today's rounds, each two hours long, starting at the current hour plus the round's
 * offset_hours; status 0 past (已开抢), 1 current (抢购中) or 2 coming (即将开始) by the server clock,
 * and the round's banner image URLs. ddq/goods: the goods of round id (its index) with their
 * detail page URLs; an unknown round answers status 1.
 */
public class DdqRoutes {

    static final long HOUR = 60L * 60 * 1000;
    static final long ROUND_LENGTH = 2 * HOUR;
    static final String[] STATUS_TEXT = {"已开抢", "抢购中", "即将开始"};

    public static void register(final StubServer s) {
        s.route("ddq/rounds", new StubServer.Route() {
            @Override
            public Object handle(Map<String, String> params) {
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
            }
        });
        s.route("ddq/goods", new StubServer.Route() {
            @Override
            public Object handle(Map<String, String> params) throws Exception {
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
                    JsonObject g = goods(s, id.getAsString());
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("title", g.get("title").getAsString());
                    item.put("image", s.baseUrl() + g.get("image").getAsString());
                    item.put("price", g.get("price").getAsString());
                    item.put("coupon_value", g.get("coupon_value").getAsString());
                    item.put("sell_num", g.get("sell_num").getAsString());
                    item.put("is_new", g.get("is_new").getAsInt());
                    item.put("url", detailUrl(s, id.getAsString()));
                    list.add(item);
                }
                Map<String, Object> page = new HashMap<>();
                page.put("list", list);
                return page;
            }
        });
    }

    private static JsonArray rounds(StubServer s) {
        return s.data("rush").getAsJsonObject().getAsJsonArray("ddq_rounds");
    }

    /**
     * The goods.json entry with this id, or null.
     */
    static JsonObject goods(StubServer s, String id) {
        for (JsonElement e : s.data("goods").getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The goods detail page (GoodsRoutes serves it).
     */
    static String detailUrl(StubServer s, String id) {
        return s.baseUrl() + "goods/detail?id=" + id;
    }
}

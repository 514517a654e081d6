package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stand-in server answers for the Today tab and its pages, from today.json and the server clock.
public class TodayRoutes {

    public static void register(final StubServer s) {
        // 分类：只给显示的分类，按 sort 排序
        s.route("today/classify", params -> {
            List<JsonObject> shown = new ArrayList<>();
            for (JsonElement e : s.data("today").getAsJsonObject().getAsJsonArray("classify")) {
                if (e.getAsJsonObject().get("show").getAsBoolean()) {
                    shown.add(e.getAsJsonObject());
                }
            }
            shown.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject c : shown) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("cid", c.get("cid").getAsString());
                item.put("name", c.get("name").getAsString());
                list.add(item);
            }
            return list;
        });

        // 广告：请求的位置上、此刻在投放时间内的广告
        s.route("today/ad", params -> {
            String position = params.containsKey("position") ? params.get("position") : "float";
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : s.data("today").getAsJsonObject().getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("position").getAsString().equals(position) && active(s, ad)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("img_url", s.baseUrl() + ad.get("image").getAsString());
                    item.put("link", s.baseUrl() + "today/ad?id=" + ad.get("id").getAsInt());
                    list.add(item);
                }
            }
            return list;
        });

        // 标题栏：搜索次数最多的三个热搜词，和标志图片
        s.route("today/setting", params -> {
            List<JsonObject> words = new ArrayList<>();
            for (JsonElement e : s.data("today").getAsJsonObject().getAsJsonArray("hot_search")) {
                words.add(e.getAsJsonObject());
            }
            words.sort(Comparator.comparingInt((JsonObject w) -> w.get("count").getAsInt()).reversed());
            StringBuilder desc = new StringBuilder("热搜：");
            for (int i = 0; i < Math.min(3, words.size()); i++) {
                desc.append(i == 0 ? "" : " ").append(words.get(i).get("word").getAsString());
            }
            Map<String, Object> setting = new LinkedHashMap<>();
            setting.put("hot_search_desc", desc.toString());
            setting.put("logo", s.baseUrl() + s.data("today").getAsJsonObject().get("logo").getAsString());
            return setting;
        });

        // 特效网页：此刻生效的特效的网页地址，没有时为空
        s.route("today/effects", params -> {
            JsonObject effect = activeEffect(s, null);
            Map<String, Object> effects = new LinkedHashMap<>();
            effects.put("url", effect == null ? "" : s.baseUrl() + "today/effects?theme=" + effect.get("theme").getAsString());
            return effects;
        });

        s.page("/today/effects", query -> {
            JsonObject effect = activeEffect(s, query.get("theme"));
            StringBuilder html = new StringBuilder("<html><body style=\"background:transparent;margin:0\">");
            if (effect != null) {
                int count = effect.get("count").getAsInt();
                for (int i = 0; i < count; i++) {
                    html.append("<span style=\"position:absolute;left:").append(i * 100 / count)
                            .append("%;top:").append((i * 37) % 100).append("%\">")
                            .append(effect.get("symbol").getAsString()).append("</span>");
                }
            }
            return html.append("</body></html>").toString();
        });

        s.page("/today/ad", query -> {
            for (JsonElement e : s.data("today").getAsJsonObject().getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (String.valueOf(ad.get("id").getAsInt()).equals(query.get("id")) && active(s, ad)) {
                    return "<html><body><h1>" + ad.get("title").getAsString() + "</h1></body></html>";
                }
            }
            return "<html><body>活动已结束</body></html>";
        });
    }

    // start_hours / end_hours: 从今天零点 (服务器时钟, 本地时间) 算起的小时数
    private static boolean active(StubServer s, JsonObject item) {
        long now = s.now();
        ZoneId zone = ZoneId.systemDefault();
        long midnight = LocalDate.ofInstant(Instant.ofEpochMilli(now), zone)
                .atStartOfDay(zone).toInstant().toEpochMilli();
        return now >= midnight + item.get("start_hours").getAsLong() * DdqRoutes.HOUR
                && now < midnight + item.get("end_hours").getAsLong() * DdqRoutes.HOUR;
    }

    private static JsonObject activeEffect(StubServer s, String theme) {
        for (JsonElement e : s.data("today").getAsJsonObject().getAsJsonArray("effects")) {
            JsonObject effect = e.getAsJsonObject();
            if ((theme == null || effect.get("theme").getAsString().equals(theme)) && active(s, effect)) {
                return effect;
            }
        }
        return null;
    }
}

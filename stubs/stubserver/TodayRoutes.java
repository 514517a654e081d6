// Stand-in server answers for the Today tab and its pages, from today.json and the server clock.
package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class TodayRoutes {

    public static void register(final StubServer s) {
        // 分类：只给显示的分类，按 sort 排序
        s.route("today/classify", params -> {
            List<JsonObject> shown = s.objects("today", "classify");
            shown.removeIf(c -> !c.get("show").getAsBoolean());
            shown.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonObject c : shown) {
                list.add(Map.of("cid", str(c, "cid"), "name", str(c, "name")));
            }
            return list;
        });

        // 广告：请求的位置上、此刻在投放时间内的广告
        s.route("today/ad", params -> {
            String position = params.getOrDefault("position", "float");
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonObject ad : s.objects("today", "ads")) {
                if (str(ad, "position").equals(position) && active(s, ad)) {
                    list.add(Map.of("img_url", s.baseUrl() + str(ad, "image"),
                            "link", s.baseUrl() + "today/ad?id=" + str(ad, "id")));
                }
            }
            return list;
        });

        // 标题栏：搜索次数最多的三个热搜词，和标志图片
        s.route("today/setting", params -> {
            List<JsonObject> words = s.objects("today", "hot_search");
            words.sort(Comparator.comparingInt((JsonObject w) -> w.get("count").getAsInt()).reversed());
            StringBuilder desc = new StringBuilder("热搜：");
            for (int i = 0; i < Math.min(3, words.size()); i++) {
                desc.append(i == 0 ? "" : " ").append(str(words.get(i), "word"));
            }
            return Map.of("hot_search_desc", desc.toString(),
                    "logo", s.baseUrl() + str(s.data("today").getAsJsonObject(), "logo"));
        });

        // 特效网页：此刻生效的特效的网页地址，没有时为空
        s.route("today/effects", params -> {
            JsonObject effect = activeEffect(s, null);
            return Map.of("url", effect == null ? "" : s.baseUrl() + "today/effects?theme=" + str(effect, "theme"));
        });

        s.page("/today/effects", query -> {
            JsonObject effect = activeEffect(s, query.get("theme"));
            StringBuilder html = new StringBuilder("<html><body style=\"background:transparent;margin:0\">");
            int count = effect == null ? 0 : effect.get("count").getAsInt();
            for (int i = 0; i < count; i++) {
                html.append("<span style=\"position:absolute;left:").append(i * 100 / count)
                        .append("%;top:").append((i * 37) % 100).append("%\">")
                        .append(str(effect, "symbol")).append("</span>");
            }
            return html.append("</body></html>").toString();
        });

        s.page("/today/ad", query -> {
            for (JsonObject ad : s.objects("today", "ads")) {
                if (str(ad, "id").equals(query.get("id")) && active(s, ad)) {
                    return "<html><body><h1>" + str(ad, "title") + "</h1></body></html>";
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
        for (JsonObject effect : s.objects("today", "effects")) {
            if ((theme == null || str(effect, "theme").equals(theme)) && active(s, effect)) {
                return effect;
            }
        }
        return null;
    }
}

package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// Stand-in server answers for the editor-say and personal tabs: the editor page (picks from
// goods.json), the newest released version, and the personal rows' pages (pages.json).
public class PageRoutes {

    static final int EDITOR_PICKS = 6;
    static final long DAY = 24L * 60 * 60 * 1000;

    public static void register(final StubServer s) {
        // 各行的页面地址: code -> /page/<name>
        s.route("page/url", params -> {
            JsonObject page = pageByCode(s, params.get("code"));
            if (page == null) {
                throw new StubServer.ApiError(1, "unknown page " + params.get("code"));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("url", s.baseUrl() + "page/" + page.get("name").getAsString());
            return data;
        });

        // 最新版本: 已发布 (发布时间不晚于现在) 的版本中最高的
        s.route("app/version", params -> {
            Map<String, Object> data = new HashMap<>();
            data.put("version_name", newestVersion(s).get("version_name").getAsString());
            return data;
        });

        s.page("/page/editor", query -> editorPage(s));

        s.page("/page/download", query -> {
            JsonObject newest = newestVersion(s);
            return document("下载", "<p>最新版本 V" + newest.get("version_name").getAsString() + "，发布于 "
                    + date(s.now() - newest.get("days_ago").getAsLong() * DAY) + "</p>");
        });

        for (JsonElement e : s.data("pages").getAsJsonObject().getAsJsonArray("pages")) {
            final JsonObject page = e.getAsJsonObject();
            s.page("/page/" + page.get("name").getAsString(), query -> {
                String body = "<p>" + escape(page.get("text").getAsString()) + "</p>";
                if ("about".equals(page.get("name").getAsString())) {
                    body += "<p>最新版本 V" + newestVersion(s).get("version_name").getAsString() + "</p>";
                }
                return document(page.get("title").getAsString(), body);
            });
        }
    }

    static JsonObject pageByCode(StubServer s, String code) {
        for (JsonElement e : s.data("pages").getAsJsonObject().getAsJsonArray("pages")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject newestVersion(StubServer s) {
        JsonObject newest = null;
        for (JsonElement e : s.data("pages").getAsJsonObject().getAsJsonArray("versions")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("days_ago").getAsLong() >= 0
                    && (newest == null || compareVersion(v.get("version_name").getAsString(),
                    newest.get("version_name").getAsString()) > 0)) {
                newest = v;
            }
        }
        return newest;
    }

    static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? Integer.parseInt(pa[i]) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    // 小编精选: 今天的商品, 券最大的在前 (再看销量)
    static String editorPage(StubServer s) {
        List<JsonObject> picks = new ArrayList<>();
        for (JsonElement e : s.data("goods").getAsJsonArray()) {
            if ("today".equals(e.getAsJsonObject().get("day").getAsString())) {
                picks.add(e.getAsJsonObject());
            }
        }
        picks.sort(Comparator.comparingDouble((JsonObject g) -> g.get("coupon_value").getAsDouble())
                .thenComparingLong(g -> g.get("sell_num").getAsLong()).reversed());
        picks = picks.subList(0, Math.min(EDITOR_PICKS, picks.size()));

        double saved = 0;
        StringBuilder list = new StringBuilder();
        for (JsonObject g : picks) {
            saved += g.get("coupon_value").getAsDouble();
            list.append("<li><img src=\"").append(s.baseUrl()).append(g.get("image").getAsString())
                    .append("\" width=\"80\" height=\"80\"/>")
                    .append("<p>").append(escape(g.get("title").getAsString())).append("</p>")
                    .append("<p>券后 ¥").append(g.get("price").getAsString())
                    .append(" 原价 ¥").append(g.get("original_price").getAsString())
                    .append(" 券 ¥").append(g.get("coupon_value").getAsString())
                    .append(" 已售 ").append(g.get("sell_num").getAsString()).append("</p></li>");
        }
        String intro = "<p>" + date(s.now()) + " 小编精选 " + picks.size() + " 件，领券共省 ¥"
                + String.format(Locale.US, "%.2f", saved) + "</p>";
        return document("小编说", intro + "<ul>" + list + "</ul>");
    }

    static String date(long time) {
        return new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date(time));
    }

    static String document(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

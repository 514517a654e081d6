// Stand-in server answers for the editor-say and personal tabs: the editor page (picks from
// goods.json), the newest released version, and the personal rows' pages (pages.json).
package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class PageRoutes {

    static final int EDITOR_PICKS = 6;

    public static void register(final StubServer s) {
        // 各行的页面地址: code -> /page/<name>
        s.route("page/url", params -> {
            for (JsonObject page : s.objects("pages", "pages")) {
                if (str(page, "code").equals(params.get("code"))) {
                    return Map.of("url", s.baseUrl() + "page/" + str(page, "name"));
                }
            }
            throw new StubServer.ApiError(1, "unknown page " + params.get("code"));
        });

        // 最新版本: 已发布 (发布时间不晚于现在) 的版本中最近发布的
        s.route("app/version", params -> Map.of("version_name", newestVersion(s)));

        s.page("/page/editor", query -> editorPage(s));

        s.page("/page/download", query -> document("下载", "<p>最新版本 V" + newestVersion(s) + "</p>"));

        for (final JsonObject page : s.objects("pages", "pages")) {
            s.page("/page/" + str(page, "name"), query -> document(str(page, "title"), "<p>" + str(page, "text") + "</p>"));
        }
    }

    static String newestVersion(StubServer s) {
        List<JsonObject> released = s.objects("pages", "versions");
        released.removeIf(v -> v.get("days_ago").getAsLong() < 0);
        released.sort(Comparator.comparingLong(v -> v.get("days_ago").getAsLong()));
        return str(released.get(0), "version_name");
    }

    // 小编精选: 今天的商品, 券最大的在前 (再看销量)
    static String editorPage(StubServer s) {
        List<JsonObject> picks = s.objects("goods", null);
        picks.removeIf(g -> !str(g, "day").equals("today"));
        picks.sort(Comparator.comparingDouble((JsonObject g) -> g.get("coupon_value").getAsDouble())
                .thenComparingLong(g -> g.get("sell_num").getAsLong()).reversed());
        StringBuilder list = new StringBuilder("<p>小编精选</p><ul>");
        for (JsonObject g : picks.subList(0, Math.min(EDITOR_PICKS, picks.size()))) {
            list.append("<li><img src=\"").append(s.baseUrl()).append(str(g, "image"))
                    .append("\" width=\"80\" height=\"80\"/><p>").append(str(g, "title"))
                    .append("</p><p>券后 ¥").append(str(g, "price")).append(" 券 ¥").append(str(g, "coupon_value"))
                    .append(" 已售 ").append(str(g, "sell_num")).append("</p></li>");
        }
        return document("小编说", list + "</ul>");
    }

    static String document(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1>" + body + "</body></html>";
    }
}

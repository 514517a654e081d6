// Stand-in server answers (see StubServer): goods lists, list header images and goods pages, from
// goods.json (and nine_nine.json for the nine-nine price caps).
package stubserver;

import static stubserver.StubServer.has;
import static stubserver.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class GoodsRoutes {

    static final int PAGE_SIZE = 10;

    public static void register(final StubServer s) {
        // 筛选 (cid, day, nine_tag, keyword), 排序 (0 原顺序, 1 最新, 2 销量, 3 价格), 分页 (page 从 1 起)
        s.route("goods/list", params -> {
            List<JsonObject> goods = filter(s, params);
            sort(goods, params.get("sort"));
            int page = Integer.parseInt(params.getOrDefault("page", "1"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(goods.size(), page * PAGE_SIZE); i++) {
                list.add(item(s, goods.get(i)));
            }
            return Map.of("total", goods.size(), "page_size", PAGE_SIZE, "list", list);
        });
        // 有 cid: 分类头图; 没有: 今天销量最高的三件商品的图
        s.route("goods/banner", params -> {
            List<String> images = new ArrayList<>();
            String cid = params.get("cid");
            if (has(cid)) {
                images.add(s.baseUrl() + "img/category_header_" + cid + ".png");
                return images;
            }
            List<JsonObject> today = s.objects("goods", null);
            today.removeIf(g -> !str(g, "day").equals("today"));
            sort(today, "2");
            for (int i = 0; i < Math.min(3, today.size()); i++) {
                images.add(s.baseUrl() + str(today.get(i), "image"));
            }
            return images;
        });
        s.page("/goods/detail", query -> {
            JsonObject g = goods(s, query.get("id"));
            return g == null ? "<html><body><p>商品不存在</p></body></html>"
                    : "<html><body><h1>" + str(g, "title") + "</h1><p>券后 ¥" + str(g, "price") + "，原价 ¥"
                    + str(g, "original_price") + "，已售 " + str(g, "sell_num") + "</p></body></html>";
        });
    }

    // goods.json 里这个 id 的商品, 没有时为 null
    static JsonObject goods(StubServer s, String id) {
        for (JsonObject g : s.objects("goods", null)) {
            if (str(g, "id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    static String detailUrl(StubServer s, String id) {
        return s.baseUrl() + "goods/detail?id=" + id;
    }

    private static List<JsonObject> filter(StubServer s, Map<String, String> params) throws StubServer.ApiError {
        String cid = params.get("cid");
        String day = params.get("day");
        String nineTag = params.get("nine_tag");
        String keyword = params.get("keyword");
        BigDecimal maxPrice = null;
        if (has(nineTag)) {
            for (JsonObject n : s.objects("nine_nine", null)) {
                if (str(n, "tag").equals(nineTag)) {
                    maxPrice = new BigDecimal(str(n, "max_price"));
                }
            }
            if (maxPrice == null) {
                throw new StubServer.ApiError(1, "unknown nine-nine tag " + nineTag);
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject g : s.objects("goods", null)) {
            if ((!has(cid) || str(g, "cid").equals(cid))
                    && (!has(day) || str(g, "day").equals(day))
                    && (maxPrice == null || str(g, "nine_tag").equals(nineTag) && price(g).compareTo(maxPrice) <= 0)
                    && (!has(keyword) || matches(g, keyword.trim()))) {
                goods.add(g);
            }
        }
        return goods;
    }

    private static boolean matches(JsonObject g, String keyword) {
        if (str(g, "title").contains(keyword)) {
            return true;
        }
        for (JsonElement k : g.getAsJsonArray("keywords")) {
            if (k.getAsString().contains(keyword) || keyword.contains(k.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static void sort(List<JsonObject> goods, String sort) {
        Comparator<JsonObject> byId = Comparator.comparingInt(g -> g.get("id").getAsInt());
        if ("1".equals(sort)) {
            goods.sort(byId.reversed());
        } else if ("2".equals(sort)) {
            goods.sort(Comparator.comparingLong((JsonObject g) -> Long.parseLong(str(g, "sell_num"))).reversed()
                    .thenComparing(byId));
        } else if ("3".equals(sort)) {
            goods.sort(Comparator.comparing(GoodsRoutes::price).thenComparing(byId));
        }
    }

    static Map<String, Object> item(StubServer s, JsonObject g) {
        String tagIcon = str(g, "goods_tag_icon");
        return Map.of("title", str(g, "title"), "image", s.baseUrl() + str(g, "image"), "price", str(g, "price"),
                "coupon_value", str(g, "coupon_value"), "sell_num", str(g, "sell_num"),
                "is_new", g.get("is_new").getAsInt(), "is_video", g.get("is_video").getAsInt(),
                "goods_tag_icon", has(tagIcon) ? s.baseUrl() + tagIcon : "", "price_tag", str(g, "price_tag"),
                "url", detailUrl(s, str(g, "id")));
    }

    private static BigDecimal price(JsonObject g) {
        return new BigDecimal(str(g, "price"));
    }
}

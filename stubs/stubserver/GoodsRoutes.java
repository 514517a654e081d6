package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stand-in server answers (see StubServer): goods lists, list header images and goods pages, from
// goods.json (and nine_nine.json for the nine-nine price caps).
public class GoodsRoutes {

    static final int PAGE_SIZE = 10;

    public static void register(final StubServer s) {
        // 筛选 (cid, day, nine_tag, keyword), 排序 (0 原顺序, 1 最新, 2 销量, 3 价格), 分页 (page 从 1 起)
        s.route("goods/list", params -> {
            List<JsonObject> goods = filter(s, params);
            sort(goods, params.get("sort"));
            int page = intParam(params, "page", 1);
            if (page < 1) {
                throw new StubServer.ApiError(1, "bad page " + page);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(goods.size(), page * PAGE_SIZE); i++) {
                list.add(item(s, goods.get(i)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", goods.size());
            data.put("page_size", PAGE_SIZE);
            data.put("list", list);
            return data;
        });
        // 有 cid: 分类头图; 没有: 今天销量最高的三件商品的图
        s.route("goods/banner", params -> {
            List<String> images = new ArrayList<>();
            String cid = params.get("cid");
            if (has(cid)) {
                images.add(s.baseUrl() + "img/category_header_" + cid + ".png");
                return images;
            }
            List<JsonObject> today = new ArrayList<>();
            for (JsonElement e : s.data("goods").getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "day").equals("today")) {
                    today.add(e.getAsJsonObject());
                }
            }
            sort(today, "2");
            for (int i = 0; i < Math.min(3, today.size()); i++) {
                images.add(s.baseUrl() + str(today.get(i), "image"));
            }
            return images;
        });
        s.page("/goods/detail", query -> {
            JsonObject g = goods(s, query.get("id"));
            if (g == null) {
                return "<html><body><p>商品不存在</p></body></html>";
            }
            return "<html><head><title>" + str(g, "title") + "</title></head><body><h1>"
                    + str(g, "title") + "</h1><p>券后 ¥" + str(g, "price") + "，原价 ¥"
                    + str(g, "original_price") + "，已售 " + str(g, "sell_num") + "</p></body></html>";
        });
    }

    // goods.json 里这个 id 的商品, 没有时为 null
    static JsonObject goods(StubServer s, String id) {
        for (JsonElement e : s.data("goods").getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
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
            for (JsonElement e : s.data("nine_nine").getAsJsonArray()) {
                if (str(e.getAsJsonObject(), "tag").equals(nineTag)) {
                    maxPrice = new BigDecimal(str(e.getAsJsonObject(), "max_price"));
                }
            }
            if (maxPrice == null) {
                throw new StubServer.ApiError(1, "unknown nine-nine tag " + nineTag);
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : s.data("goods").getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            if (has(cid) && !str(g, "cid").equals(cid)) {
                continue;
            }
            if (has(day) && !str(g, "day").equals(day)) {
                continue;
            }
            if (maxPrice != null && (!str(g, "nine_tag").equals(nineTag) || price(g).compareTo(maxPrice) > 0)) {
                continue;
            }
            if (has(keyword) && !matches(g, keyword.trim())) {
                continue;
            }
            goods.add(g);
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
        switch (sort == null ? "0" : sort) {
            case "1":
                goods.sort(byId.reversed());
                break;
            case "2":
                goods.sort(Comparator.comparingLong((JsonObject g) -> Long.parseLong(str(g, "sell_num"))).reversed()
                        .thenComparing(byId));
                break;
            case "3":
                goods.sort(Comparator.comparing(GoodsRoutes::price).thenComparing(byId));
                break;
            default:
                break;
        }
    }

    static Map<String, Object> item(StubServer s, JsonObject g) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", str(g, "title"));
        item.put("image", s.baseUrl() + str(g, "image"));
        item.put("price", str(g, "price"));
        item.put("coupon_value", str(g, "coupon_value"));
        item.put("sell_num", str(g, "sell_num"));
        item.put("is_new", g.get("is_new").getAsInt());
        item.put("is_video", g.get("is_video").getAsInt());
        item.put("goods_tag_icon", has(str(g, "goods_tag_icon")) ? s.baseUrl() + str(g, "goods_tag_icon") : "");
        item.put("price_tag", str(g, "price_tag"));
        item.put("url", detailUrl(s, str(g, "id")));
        return item;
    }

    private static BigDecimal price(JsonObject g) {
        return new BigDecimal(str(g, "price"));
    }

    private static int intParam(Map<String, String> params, String name, int def) throws StubServer.ApiError {
        String value = params.get(name);
        if (!has(value)) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(1, "bad " + name + " " + value);
        }
    }

    private static String str(JsonObject g, String name) {
        JsonElement e = g.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean has(String value) {
        return value != null && !value.isEmpty();
    }
}

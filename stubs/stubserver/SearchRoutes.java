// Stand-in server answers (see StubServer): search words, from goods.json (and the category names
// in search.json). Each word is {act: 1, name, describe}: act 1 searches describe as a keyword.
package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchRoutes {

    static final int HOT_SIZE = 10;
    static final int SUGGEST_SIZE = 10;

    public static void register(final StubServer s) {
        // 商品关键词 (不含分类名), 按带它的商品的总销量排
        s.route("search/hot", params -> {
            List<String> keywords = keywordsBySales(s);
            keywords.removeAll(categories(s));
            return words(keywords, HOT_SIZE);
        });
        // search.json 里有商品带着的分类名
        s.route("search/category", params -> {
            List<String> categories = categories(s);
            categories.retainAll(keywordsBySales(s));
            return words(categories, categories.size());
        });
        // 含 keyword 的商品关键词 (销量高的在前), 再是含它的商品标题, 不重复
        s.route("search/suggest", params -> {
            String keyword = params.get("keyword");
            if (keyword == null || keyword.trim().isEmpty()) {
                throw new StubServer.ApiError(1, "keyword required");
            }
            keyword = keyword.trim();
            Set<String> found = new LinkedHashSet<>();
            for (String k : keywordsBySales(s)) {
                if (k.contains(keyword)) {
                    found.add(k);
                }
            }
            for (JsonObject g : s.objects("goods", null)) {
                if (str(g, "title").contains(keyword)) {
                    found.add(str(g, "title"));
                }
            }
            return words(new ArrayList<>(found), SUGGEST_SIZE);
        });
    }

    private static List<String> categories(StubServer s) {
        List<String> categories = new ArrayList<>();
        for (JsonElement e : s.data("search").getAsJsonObject().getAsJsonArray("categories")) {
            categories.add(e.getAsString());
        }
        return categories;
    }

    // 所有商品关键词, 按总销量排 (相同时保持数据里的顺序)
    private static List<String> keywordsBySales(StubServer s) {
        final Map<String, Long> sales = new LinkedHashMap<>();
        for (JsonObject g : s.objects("goods", null)) {
            long sold = Long.parseLong(str(g, "sell_num"));
            for (JsonElement k : g.getAsJsonArray("keywords")) {
                Long total = sales.get(k.getAsString());
                sales.put(k.getAsString(), (total == null ? 0 : total) + sold);
            }
        }
        List<String> keywords = new ArrayList<>(sales.keySet());
        keywords.sort((a, b) -> Long.compare(sales.get(b), sales.get(a)));
        return keywords;
    }

    private static List<Map<String, Object>> words(List<String> keywords, int most) {
        List<Map<String, Object>> words = new ArrayList<>();
        for (String keyword : keywords.subList(0, Math.min(most, keywords.size()))) {
            words.add(Map.of("act", 1, "name", keyword, "describe", keyword));
        }
        return words;
    }
}

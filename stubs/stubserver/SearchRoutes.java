package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server answers (see StubServer): search words, computed from goods.json (and the
 * category names in search.json). Each word is {act: 1, name, describe}: act 1 searches describe
 * as a keyword (the results come from goods/list with that keyword).
 *
 * search/hot: the goods keywords, category names left out, ranked by the total sales of the goods
 * that carry them (ties in data order), at most HOT_SIZE.
 * search/category: the category names of search.json that some goods carries as a keyword.
 * search/suggest: keyword (required); the goods keywords containing it, best selling first, then
 * the goods titles containing it, no repeats, at most SUGGEST_SIZE.
 */
public class SearchRoutes {

    static final int HOT_SIZE = 10;
    static final int SUGGEST_SIZE = 10;

    public static void register(final StubServer s) {
        s.route("search/hot", new StubServer.Route() {
            @Override
            public Object handle(Map<String, String> params) {
                List<String> categories = categories(s);
                List<Map<String, Object>> words = new ArrayList<>();
                for (String keyword : keywordsBySales(s)) {
                    if (words.size() < HOT_SIZE && !categories.contains(keyword)) {
                        words.add(word(keyword));
                    }
                }
                return words;
            }
        });
        s.route("search/category", new StubServer.Route() {
            @Override
            public Object handle(Map<String, String> params) {
                List<String> keywords = keywordsBySales(s);
                List<Map<String, Object>> words = new ArrayList<>();
                for (String category : categories(s)) {
                    if (keywords.contains(category)) {
                        words.add(word(category));
                    }
                }
                return words;
            }
        });
        s.route("search/suggest", new StubServer.Route() {
            @Override
            public Object handle(Map<String, String> params) throws Exception {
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
                for (JsonElement e : s.data("goods").getAsJsonArray()) {
                    String title = e.getAsJsonObject().get("title").getAsString();
                    if (title.contains(keyword)) {
                        found.add(title);
                    }
                }
                List<Map<String, Object>> words = new ArrayList<>();
                for (String k : found) {
                    if (words.size() < SUGGEST_SIZE) {
                        words.add(word(k));
                    }
                }
                return words;
            }
        });
    }

    private static List<String> categories(StubServer s) {
        List<String> categories = new ArrayList<>();
        for (JsonElement e : s.data("search").getAsJsonObject().getAsJsonArray("categories")) {
            categories.add(e.getAsString());
        }
        return categories;
    }

    /**
     * All goods keywords, by the total sales of the goods carrying them (stable: ties keep data order)
     */
    private static List<String> keywordsBySales(StubServer s) {
        final Map<String, Long> sales = new LinkedHashMap<>();
        for (JsonElement e : s.data("goods").getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject();
            long sold = Long.parseLong(g.get("sell_num").getAsString());
            for (JsonElement k : g.getAsJsonArray("keywords")) {
                Long total = sales.get(k.getAsString());
                sales.put(k.getAsString(), (total == null ? 0 : total) + sold);
            }
        }
        List<String> keywords = new ArrayList<>(sales.keySet());
        keywords.sort((a, b) -> Long.compare(sales.get(b), sales.get(a)));
        return keywords;
    }

    private static Map<String, Object> word(String keyword) {
        Map<String, Object> word = new LinkedHashMap<>();
        word.put("act", 1);
        word.put("name", keyword);
        word.put("describe", keyword);
        return word;
    }
}

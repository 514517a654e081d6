// Stand-in server answers (see StubServer) for the every-rush tab, from rush.json and goods.json.
package stubserver;

import static stubserver.StubServer.str;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EveryRushRoutes {

    public static void register(final StubServer s) {
        // rob=1 正在抢 (start <= now < start + rush_seconds), rob=2 即将开抢, 开始早的在前
        s.route("ddq/every", params -> {
            long now = s.now();
            boolean coming = "2".equals(params.get("rob"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject r : s.objects("rush", "every")) {
                long start = now + r.get("start_seconds").getAsLong() * 1000;
                long length = r.get("rush_seconds").getAsLong();
                boolean running = start <= now && now < start + length * 1000;
                if (coming ? start <= now : !running) {
                    continue;
                }
                JsonObject g = GoodsRoutes.goods(s, r.get("goods").getAsString());
                Map<String, Object> item = new HashMap<>();
                item.put("id", str(g, "id"));
                item.put("name", str(g, "title"));
                item.put("pic_url", s.baseUrl() + str(g, "image"));
                item.put("sale_price", str(g, "price"));
                item.put("item_sold_num", str(g, "sell_num"));
                for (String key : new String[]{"activity_type", "hd_leixing", "yijuhua", "substract"}) {
                    item.put(key, str(r, key));
                }
                item.put("start_time", format.format(new Date(start)));
                item.put("qiang_sort", String.format(Locale.ROOT, "%02d:%02d:%02d",
                        length / 3600, length / 60 % 60, length % 60));
                item.put("server_time", now / 1000);
                list.add(item);
            }
            list.sort(Comparator.comparing((Map<String, Object> item) -> (String) item.get("start_time")));
            return list;
        });
        // 商品 id 的详情页地址
        s.route("ddq/miu", params -> {
            String id = params.get("id");
            if (GoodsRoutes.goods(s, id) == null) {
                throw new StubServer.ApiError(1, "unknown goods " + id);
            }
            return Map.of("url", GoodsRoutes.detailUrl(s, id));
        });
    }
}

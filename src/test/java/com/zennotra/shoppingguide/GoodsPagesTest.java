/*
 * Tests the Today tab's goods pages against the stub server's goods.json. The new-arrivals list
 * pages through today's goods and then loads yesterday's picks. A category page filters by cid,
 * sorts by sales and loads a second page. Titles on screen are matched to server goods through
 * goodsByTitle, which rebuilds a title-to-object map from the served data on every call, so each
 * check sees edits made during the test.
 */
package com.zennotra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v13.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app77700.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennotra.shoppingguide.ui.activity.IndexActivity;
import com.zennotra.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Today tab's goods pages: new arrivals and a category page, against the stub
 * server's goods.json.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsPagesTest {

    @Test
    public void newArrivalsShowTodayGoodsThenYesterdayPicks() {
        // the last of today's goods has no price tag
        JsonObject untagged = goods("香薰蜡烛礼盒");
        // The price tag is removed before launch so that the first answer already lacks it. remove
        // returns the old value, which finally adds back.
        JsonElement priceTag = untagged.remove("price_tag");
        try {
            IndexActivity activity = TestSupport.launchIndex();
            // The list is looked up again on each retry, because arrivalList gives null until the
            // banner header exists, and shownGoods then returns an empty list.
            assertTrue(TestSupport.waitFor(() -> !shownGoods(arrivalList(activity)).isEmpty()));
            assertTrue(activity.findViewById(R.id.banner_header_xbtj).isShown());
            RecyclerView list = arrivalList(activity);
            // Adapter position 1 is the first goods row, after one non-goods row.
            assertEquals("雪纺碎花连衣裙夏季新款", goodsAt(list, 1));
            // NEW marks only the goods whose is_new is 1
            assertFalse(TestSupport.row(list, "雪纺碎花连衣裙夏季新款").findViewById(R.id.item_snap_recycler_linear_new_flag).isShown());

            // scrolling loads today's pages until the footer offers yesterday's picks
            assertTrue(TestSupport.waitFor(() -> {
                // Each retry scrolls 1500 px further so that the list requests its next page. The
                // loop ends once the load-yesterday button is laid out and shown.
                list.scrollBy(0, 1500);
                View button = list.findViewById(R.id.item_xbtj_btn_load_yesterday);
                return button != null && button.isShown();
            }));
            // The count is one row before the goods, today's 31 goods, and the footer row.
            assertEquals(1 + 31 + 1, list.getAdapter().getItemCount());
            // Only rows currently laid out are checked. The title is the assertion message, so a
            // failure names the goods.
            for (String title : shownGoods(list)) {
                assertEquals(title, "today", goods(title).get("day").getAsString());
            }
            // the untagged goods' row, recycled from goods with a tag, shows none; it is new
            View last = TestSupport.row(list, "香薰蜡烛礼盒");
            // An empty text shows that the tag left over from the row's earlier goods was cleared.
            assertEquals("", ((TextView) last.findViewById(R.id.item_snap_recycler_tv_goods_price_tag)).getText().toString());
            assertTrue(last.findViewById(R.id.item_snap_recycler_linear_new_flag).isShown());

            // The view is kept before the click so that its visibility can be checked after the
            // footer changes.
            View yesterday = list.findViewById(R.id.item_xbtj_linear_yesterday);
            list.findViewById(R.id.item_xbtj_btn_load_yesterday).performClick();
            assertTrue(TestSupport.waitFor(() -> {
                // Smaller 300 px scrolls bring the newly loaded rows into view one after another
                // until the yesterday goods appears.
                list.scrollBy(0, 300);
                return shownGoods(list).contains("蕾丝边打底衫女");
            }));
            assertEquals("yesterday", goods("蕾丝边打底衫女").get("day").getAsString());
            assertFalse(yesterday.isShown());
        } finally {
            // The tag is restored even when an assertion fails, so the other tests see the full
            // goods.json.
            untagged.add("price_tag", priceTag);
        }
    }

    @Test
    public void categoryPageFiltersSortsAndPages() {
        TestSupport.launchIndex();
        // viewPager is static. A count above one means the server's categories have arrived and
        // the pages exist.
        assertTrue(TestSupport.waitFor(() -> IndexTodayNewsFragment.viewPager.getAdapter() != null
                && IndexTodayNewsFragment.viewPager.getAdapter().getCount() > 1));
        IndexTodayNewsFragment.viewPager.setCurrentItem(1);
        IndexTodayCategoryFragment page = (IndexTodayCategoryFragment)
                ((FragmentPagerAdapter) IndexTodayNewsFragment.viewPager.getAdapter()).getItem(1);
        // Page 1 is category "1", so every goods shown there must have cid "1".
        assertEquals("1", page.getCategoryId());
        RecyclerView list = page.getRecyclerView();
        assertTrue(TestSupport.waitFor(() -> !shownGoods(list).isEmpty()));
        for (String title : shownGoods(list)) {
            assertEquals(title, "1", goods(title).get("cid").getAsString());
        }

        // "销量" in the list's order header: most sold first
        list.findViewById(R.id.tv_order_by_sales).performClick();
        // Position 2, after the two leading rows, must hold the best-selling goods of cid 1 once
        // the sales order applies.
        assertTrue(TestSupport.waitFor(() -> "纯色发圈头绳10个装".equals(goodsAt(list, 2))));

        // the end of page 1 loads page 2 (14 goods of cid 1), in the same order
        assertTrue(TestSupport.waitFor(() -> {
            list.scrollBy(0, 1500);
            return TestSupport.texts(list).contains("没有更多了");
        }));
        // The total is two leading rows, 14 goods, and the footer row.
        assertEquals(2 + 14 + 1, list.getAdapter().getItemCount());
        // the least sold of cid 1 is on page 2
        assertTrue(shownGoods(list).contains("休闲西装外套女"));

        // leaving the page destroys its views; coming back shows its goods again
        IndexTodayNewsFragment.viewPager.setCurrentItem(4);
        // Moving four pages away and back lets the pager drop and rebuild page 1's views. The list
        // is therefore read again through getRecyclerView.
        IndexTodayNewsFragment.viewPager.setCurrentItem(1);
        assertTrue(TestSupport.waitFor(() -> !shownGoods(page.getRecyclerView()).isEmpty()));
    }

    /**
     * Walks up the view parents from the banner header to the RecyclerView that holds it. It
     * returns null while the header is not attached.
     */
    private static RecyclerView arrivalList(IndexActivity activity) {
        View view = activity.findViewById(R.id.banner_header_xbtj);
        while (view != null && !(view instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return (RecyclerView) view;
    }

    // Goods titles shown in the list.
    static List<String> shownGoods(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        if (list == null) {
            return titles;
        }
        for (String text : TestSupport.texts(list)) {
            // Texts that are not exact goods titles are skipped. A title shown twice is added
            // twice, in view order.
            if (goodsByTitle().containsKey(text)) {
                titles.add(text);
            }
        }
        return titles;
    }

    private static String goodsAt(RecyclerView list, int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getChildAdapterPosition(child) == position) {
                return ((TextView) child.findViewById(R.id.item_snap_recycler_tv_goods_name)).getText().toString();
            }
        }
        return null;
    }

    /**
     * Returns null for a title that is not in goods.json.
     */
    static JsonObject goods(String title) {
        return goodsByTitle().get(title);
    }

    private static Map<String, JsonObject> goodsByTitle() {
        Map<String, JsonObject> goods = new HashMap<>();
        for (JsonElement e : TestSupport.startServer().data("goods").getAsJsonArray()) {
            // When two goods share a title, the later one replaces the earlier one in the map.
            goods.put(e.getAsJsonObject().get("title").getAsString(), e.getAsJsonObject());
        }
        return goods;
    }
}

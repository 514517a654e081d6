/*
 * Opens the nine-nine tab and finds its fragment among the activity's fragments, then checks both
 * tab labels. For each pager page it checks every shown goods against goods.json: its nine_tag
 * must equal the tab's label and its price must be at most the tab's limit. Goods lookups reuse
 * GoodsPagesTest's helpers, so the data matches what the server serves.
 */
package com.zennotra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dataoke.shoppingguide.app77700.R;
import com.google.gson.JsonObject;
import com.zennotra.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.zennotra.shoppingguide.ui.activity.IndexActivity;
import com.zennotra.shoppingguide.ui.fragment.NineNineListFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

/**
 * Nine-nine tab: two tabs from the array, each listing its tag's goods at or under the
 * tag's price.
 */
@RunWith(RobolectricTestRunner.class)
public class NineNineTabTest {

    @Test
    public void tabsListTheirTagsGoods() {
        IndexActivity activity = TestSupport.launchIndex();
        activity.findViewById(R.id.tab_index_nine).performClick();
        TestSupport.idle();
        // The last IndexNineNineFragment found in the fragment manager is kept.
        IndexNineNineFragment nine = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof IndexNineNineFragment) {
                nine = (IndexNineNineFragment) f;
            }
        }
        assertTrue(TestSupport.texts(nine.getView()).contains("九块九"));
        assertTrue(TestSupport.texts(nine.getView()).contains("二十九"));
        ViewPager pager = (ViewPager) nine.getView().findViewById(R.id.viewpager);
        // The test reads page fragments from this adapter and relies on getItem returning the
        // fragments that the pager shows.
        BaseChildFragmentAdapter adapter = (BaseChildFragmentAdapter) pager.getAdapter();

        assertTagGoods(((NineNineListFragment) adapter.getItem(0)).getRecyclerView(), "九块九", "9.90");
        // Selecting page 1 lets the second list be created and shown before its goods are checked.
        pager.setCurrentItem(1);
        assertTagGoods(((NineNineListFragment) adapter.getItem(1)).getRecyclerView(), "二十九", "29.00");
    }

    private static void assertTagGoods(RecyclerView list, String tag, String maxPrice) {
        // isShown is required as well, so that goods are read only from a list that is laid out on
        // screen.
        assertTrue(TestSupport.waitFor(() -> list.isShown() && !GoodsPagesTest.shownGoods(list).isEmpty()));
        List<String> shown = GoodsPagesTest.shownGoods(list);
        for (String title : shown) {
            JsonObject goods = GoodsPagesTest.goods(title);
            assertEquals(title, tag, goods.get("nine_tag").getAsString());
            // BigDecimal compareTo ignores scale, so "9.9" and "9.90" compare equal and pass the
            // limit.
            assertTrue(title, new BigDecimal(goods.get("price").getAsString()).compareTo(new BigDecimal(maxPrice)) <= 0);
        }
    }
}

/*
 * Checks that the DDQ tab turns the stub server's rounds into five tabs and five pager pages, with
 * the current round selected. It checks that this round lists its goods with NEW flags, and that a
 * round without goods shows the empty view. It also checks that the static pager is released on
 * destroy. Round fragments are looked up by the tag FragmentPagerAdapter gives each page, so a
 * page only exists once the pager has created it.
 */
package com.zennotra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.ui.activity.IndexActivity;
import com.zennotra.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.zennotra.shoppingguide.ui.fragment.index.IndexDdqFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

// DDQ tab: the server's rounds (rush.json, times from its clock) as tabs and pages.
@RunWith(RobolectricTestRunner.class)
public class DdqTabTest {

    @Test
    public void roundsBecomeTabsAndEachRoundListsItsGoods() {
        IndexActivity activity = TestSupport.launchIndex();
        activity.showTab(1);
        ViewPager pager = IndexDdqFragment.getViewPager();
        // showTab(1) opens the DDQ tab. The pager is read through a static getter, and its count
        // reaches 5 only after the rounds arrive from the server.
        assertTrue(TestSupport.waitFor(() -> pager.getAdapter().getCount() == 5));

        // two past rounds, the current one (selected), two coming
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab_rush_hour)).getChildAt(0);
        // The tab strip's texts give one label per tab in order, so each round's status suffix is
        // checked by its index.
        List<String> tabs = TestSupport.texts(tabStrip);
        assertEquals(5, tabs.size());
        assertTrue(tabs.get(1).endsWith(" 已开抢"));
        assertTrue(tabs.get(2).endsWith(" 抢购中"));
        assertTrue(tabs.get(3).endsWith(" 即将开始"));
        // The current round, at index 2, is both the pager's current page and the selected tab
        // view.
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabStrip.getChildAt(2).isSelected());

        // the current round lists its goods (35, 36, 37, 39) under its banner
        assertTrue(TestSupport.waitFor(() -> round(activity, 2) != null
                && TestSupport.texts(round(activity, 2).getRecyclerView()).contains("每日坚果混合装30包")));
        // The count is the four goods plus one row before them and one row after.
        assertEquals(1 + 4 + 1, round(activity, 2).getRecyclerView().getAdapter().getItemCount());
        assertFalse(round(activity, 2).getEmptyBaseLayout().isShown());
        // NEW marks the goods whose is_new is 1
        ViewGroup goods = round(activity, 2).getRecyclerView();
        assertFalse(TestSupport.row(goods, "每日坚果混合装30包").findViewById(R.id.item_snap_recycler_linear_new_flag).isShown());
        assertTrue(TestSupport.row(goods, "辣条零食大礼包").findViewById(R.id.item_snap_recycler_linear_new_flag).isShown());

        // the last round has no goods
        tabStrip.getChildAt(4).performClick();
        // Clicking the last tab makes the pager create that page. waitFor retries until the
        // fragment exists and its empty layout is on screen.
        assertTrue(TestSupport.waitFor(() -> round(activity, 4) != null && round(activity, 4).getEmptyBaseLayout().isShown()));

        // closing the screen lets go of the static pager
        TestSupport.destroyIndex();
        // destroyIndex must clear the static reference, or the pager would outlive the activity.
        assertNull(IndexDdqFragment.getViewPager());
    }

    /**
     * Searches only the first IndexDdqFragment found in the activity's fragment manager. It
     * returns null when none is added or when the page has not been created.
     */
    private static IndexDdqListFragment round(IndexActivity activity, int position) {
        for (Fragment tab : activity.getFragmentManager().getFragments()) {
            if (tab instanceof IndexDdqFragment) {
                // FragmentPagerAdapter tags each page as "android:switcher:" + pager id + ":" +
                // position, so position 2 finds the third round's fragment.
                return (IndexDdqListFragment) tab.getChildFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
            }
        }
        return null;
    }
}

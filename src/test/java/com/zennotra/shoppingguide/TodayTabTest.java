/*
 * Robolectric test of the today tab. After launch it polls for the category tabs from the stub
 * server and checks their titles and the pager's page count. It opens the deploy grid and picks
 * item 3, then checks the selected page and tab. Last, it starts IndexActivity again with a cid
 * extra, as a push would, and checks the page it lands on. The pager is read through the static
 * IndexTodayNewsFragment.viewPager.
 */
package com.zennotra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.ui.activity.IndexActivity;
import com.zennotra.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zennotra.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TodayTabTest {

    @Test
    public void categoriesFillTabsGridPicksAndPushJumps() {
        IndexActivity index = TestSupport.launchIndex();
        CustomTabLayout tabLayout = (CustomTabLayout) index.findViewById(R.id.custom_smart_text_tab);
        // The test takes the first child of the tab layout as the strip of tab views, one per
        // page.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        // Polls until the strip holds more than the single new-arrivals tab.
        assertTrue(TestSupport.waitFor(() -> strip.getChildCount() > 1));
        // page 0 new arrivals, then the shown categories in the server's order ("数码" is hidden)
        assertEquals(Arrays.asList("新品推荐", "女装", "男装", "母婴", "美妆", "美食", "家居"), TestSupport.texts(strip));
        // Seven pages: page 0 plus the six shown categories, matching the seven tab titles.
        assertEquals(7, IndexTodayNewsFragment.viewPager.getAdapter().getCount());

        // the deploy arrow opens the grid; a pick selects that page and closes the grid
        index.findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = (GridView) index.findViewById(R.id.grid_today_deploy_pop);
        assertTrue(index.findViewById(R.id.layout_today_pop).isShown());
        assertEquals(7, grid.getAdapter().getCount());
        // The grid has the same seven entries as the tabs, so grid position 3 maps straight to
        // page 3.
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        // Drains the main looper so work posted by the click is done before the checks.
        TestSupport.idle();
        assertEquals(3, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertTrue(strip.getChildAt(3).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());

        // a push start with category id 3 ("美妆", list index 3) lands on page 4
        IndexActivity pushed = TestSupport.launchIndex(new Intent().putExtra("cid", "3"));
        // The first page after new arrivals is page 1, so list index 3 becomes page 3 + 1 = 4.
        assertTrue(TestSupport.waitFor(() -> IndexTodayNewsFragment.viewPager.getCurrentItem() == 4));
        // isPush is static, so this reads the flag as the pushed launch left it.
        assertFalse(IndexActivity.isPush);
        // The strip is taken from the newly launched activity, not from the first one.
        ViewGroup pushedStrip = (ViewGroup) ((CustomTabLayout) pushed.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertTrue(pushedStrip.getChildAt(4).isSelected());
        assertEquals("美妆", ((TextView) pushedStrip.getChildAt(4)).getText().toString());
    }
}

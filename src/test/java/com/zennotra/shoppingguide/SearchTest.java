/*
 * Robolectric test of the search flow. The title search row in IndexActivity only records a start
 * of SearchActivity, so the test builds that activity from the captured intent. It waits for the
 * hot words from the stub server, searches once by a hot tag and once by a typed keyword, and
 * checks the history order. It then builds SearchResultActivity from the last started intent and
 * reads the shown goods titles, and ends by clearing the history.
 */
package com.zennotra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.ui.activity.IndexActivity;
import com.zennotra.shoppingguide.ui.activity.SearchActivity;
import com.zennotra.shoppingguide.ui.activity.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void titleSearchShowsHotWordsSearchesRecordsAndClearsHistory() {
        IndexActivity index = TestSupport.launchIndex();
        index.findViewById(R.id.linear_title_search_rec).performClick();
        // Robolectric records the start instead of launching, so the intent is taken from the
        // shadow and launched by hand.
        Intent searchIntent = shadowOf(index).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();

        // hot words: the server's goods keywords by total sales (category names left out)
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.flowlayout_search_hot);
        // The hot words arrive from the server, so the test polls until the flow layout has
        // children.
        assertTrue(TestSupport.waitFor(() -> hot.getChildCount() > 0));
        assertEquals(Arrays.asList("零食", "袜子", "垃圾袋", "辣条", "T恤", "发圈", "头绳", "抹布", "化妆棉", "面包"),
                TestSupport.texts(hot));

        // a hot tag, then a typed keyword: the newest search comes first in the history
        hot.getChildAt(1).performClick();
        // getNextStartedActivity removes this hot-tag intent from the queue, so the later call
        // gets the intent of the typed search.
        assertEquals("袜子", shadowOf(search).getNextStartedActivity().getStringExtra(SearchResultActivity.EXTRA_KEYWORD));
        ((EditText) search.findViewById(R.id.edt_search_keyword)).setText("防晒");
        search.findViewById(R.id.linear_right_icon_search).performClick();
        ViewGroup history = (ViewGroup) search.findViewById(R.id.flowlayout_search_history);
        // Checked right after the click, without idling, so the history must already be updated,
        // newest first.
        assertEquals(Arrays.asList("防晒", "袜子"), TestSupport.texts(history));

        // the results page shows only the goods the server matched
        Intent resultIntent = shadowOf(search).getNextStartedActivity();
        // The results page is launched from the intent of the typed search, so its keyword is 防晒.
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, resultIntent).setup().get();
        RecyclerView list = (RecyclerView) result.findViewById(R.id.recycler_search_result);
        // Polls until the adapter reports more than one item, since the results come back from the
        // server.
        assertTrue(TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 1));
        List<String> titles = new ArrayList<>();
        // Only rows the list has laid out are children. Children without a goods-name view are
        // skipped, so the titles are those of the shown goods.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.item_snap_recycler_tv_goods_name);
            if (name != null) {
                titles.add(name.getText().toString());
            }
        }
        assertEquals(Arrays.asList("冰丝防晒开衫女", "男款防晒皮肤衣", "清爽防晒霜SPF50", "儿童防晒帽"), titles);

        // clear history empties it
        search.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(0, history.getChildCount());
        // isShown is false if the view or any ancestor is not visible, so this checks that the
        // history block is hidden.
        assertFalse(search.findViewById(R.id.linear_history_list).isShown());
    }
}

/*
 * Drives the every-rush tab through its running and upcoming lists against the stub server. It
 * checks which goods are shown and that tapping a row opens WebPageActivity with the goods' detail
 * URL. It also checks that countdowns survive a failed refresh and that a refresh drops goods
 * removed from the server data. Finally, it checks that destroying the screen leaves no delayed
 * task on the main looper. The server's answers are changed by editing the JSON it serves, and
 * each edit is undone in a finally block so later tests see the original data.
 */
package com.zennotra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dataoke.shoppingguide.app77700.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennotra.shoppingguide.ui.activity.IndexActivity;
import com.zennotra.shoppingguide.ui.activity.WebPageActivity;
import com.zennotra.shoppingguide.ui.fragment.every.EveryRushListIngFragment1120;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Every-rush tab: rushing and upcoming lists from rush.json, times from the
 * server clock.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryRushTabTest {

    @Test
    public void rushingRowsOpenTheirGoodsAndUpcomingRowsStartWhenCountedDown() {
        IndexActivity activity = TestSupport.launchIndex();
        // Tab index 3 is the every-rush tab. Its running list is reached through the fragment's
        // static contentView.
        activity.showTab(3);

        // running now: goods 16 (earliest start) and 41; goods 26's rush has ended
        assertTrue(TestSupport.waitFor(() -> EveryRushListIngFragment1120.contentView != null
                && TestSupport.texts(EveryRushListIngFragment1120.contentView).contains("纯棉圆领男T恤")));
        RecyclerView rushing = (RecyclerView) EveryRushListIngFragment1120.contentView.findViewById(R.id.swipe_target);
        // The count is the two running goods plus one extra row.
        assertEquals(2 + 1, rushing.getAdapter().getItemCount());
        // Child 0 is the earliest-starting goods, number 16, so its detail URL is the one
        // expected.
        rushing.getChildAt(0).performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        // peekNextStartedActivity waits without consuming the intent. getNextStartedActivity then
        // consumes it, so the later check only sees the next start.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(TestSupport.startServer().baseUrl() + "goods/detail?id=16", page.getStringExtra("url"));

        // coming: three rounds, the first (goods 48) starts 5 s after the server's clock
        activity.findViewById(R.id.linear_to_rush_base).performClick();
        RecyclerView ready = (RecyclerView) activity.findViewById(R.id.recycler_every_rush_ready);
        assertTrue(TestSupport.waitFor(() -> TestSupport.texts(ready).contains("即将开始")));
        // The count is the three upcoming rounds plus one extra row.
        assertEquals(3 + 1, ready.getAdapter().getItemCount());
        // Before the first 5 s countdown ends, no row shows the text that the test expects once it
        // has passed.
        assertFalse(TestSupport.texts(ready).contains("现在抢"));
        ready.getChildAt(0).performClick();
        assertTrue(TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(TestSupport.startServer().baseUrl() + "goods/detail?id=48",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // a refresh that the server fails keeps the countdowns running; the first drag at the
        // list's top turns refresh on, the second reloads
        JsonArray every = TestSupport.startServer().data("rush").getAsJsonObject().getAsJsonArray("every");
        // Appending an empty object is what makes the refresh fail. The finally block removes the
        // last element to undo it.
        every.add(new JsonObject());
        try {
            // A drag only counts from the list's top. The first drag turns refresh on and the
            // second one reloads.
            drag(activity, ready);
            drag(activity, ready);
            // Idling the main looper for 6 s passes the first round's 5 s countdown. One row then
            // shows 现在抢 while the other rows still show 即将开始.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertTrue(TestSupport.texts(ready).contains("现在抢"));
            assertTrue(TestSupport.texts(ready).contains("即将开始"));
        } finally {
            every.remove(every.size() - 1);
        }

        // goods 14 leaves the server
        JsonElement goods14 = every.remove(4);
        try {
            drag(activity, ready);
            drag(activity, ready);
            // The three upcoming rounds become two, plus the extra row.
            assertTrue(TestSupport.waitFor(() -> ready.getAdapter().getItemCount() == 2 + 1));
        } finally {
            every.add(goods14);
        }

        // closing the screen stops the countdowns of both lists: nothing waits to run later
        TestSupport.destroyIndex();
        // One idle second runs anything already due. A next scheduled task time at or before now
        // means no delayed countdown post remains.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()
                .compareTo(Duration.ofMillis(SystemClock.uptimeMillis())) <= 0);
    }

    // 手指从列表顶部向下拖 300 dp
    private static void drag(IndexActivity activity, View list) {
        // The drag starts 20 px inside the list's top-left corner in window coordinates. It moves
        // down in ten equal steps, and every event has the same timestamp.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + 20;
        float y = at[1] + 20;
        // One step is 30 dp in pixels, so ten steps make the 300 dp drag.
        float step = 30 * activity.getResources().getDisplayMetrics().density;
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
        // Idling lets the refresh and any request it starts run before the caller checks the list.
        TestSupport.idle();
    }
}

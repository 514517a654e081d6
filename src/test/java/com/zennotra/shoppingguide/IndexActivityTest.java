/*
 * Covers IndexActivity starting on the Today tab with category tabs from the server, switching to
 * the personal tab, back finishing the activity, and closing while server answers are held back.
 * The second test replaces the default uncaught-exception handler to collect throwables from any
 * thread. A finally block restores that handler and the server's holding flag, so later tests get
 * answers and default crash handling.
 */
package com.zennotra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void startsOnTodayWithServerCategoriesAndSwitchesTabs() {
        IndexActivity activity = TestSupport.launchIndex();
        // 女装 appearing among the tab texts shows that the server's categories have arrived. 美食
        // must be present and 数码 must not.
        assertTrue(TestSupport.waitFor(() -> TestSupport.texts(activity.findViewById(R.id.tab)).contains("女装")));
        List<String> tabs = TestSupport.texts(activity.findViewById(R.id.tab));
        assertTrue(tabs.contains("美食"));
        assertFalse(tabs.contains("数码"));

        activity.findViewById(R.id.tab_index_personal).performClick();
        TestSupport.idle();
        // The personal tab hides the category tab strip and shows its own footer.
        assertFalse(activity.findViewById(R.id.tab).isShown());
        assertTrue(activity.findViewById(R.id.linear_personal_foot).isShown());

        // Back on the start tab finishes the activity instead of being consumed.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    // Answers that arrive after the app is closed are dropped (Today, DDQ and Personal tabs).
    @Test
    public void closingWhileTabsLoadDoesNotCrash() {
        StubServer server = TestSupport.startServer();
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // holding keeps the stub server from answering, so every request started below is still
        // pending when the activity is destroyed.
        server.holding = true;
        try {
            ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
            IndexActivity activity = controller.get();
            // The DDQ and personal tabs, plus the update and about rows, each start requests whose
            // answers arrive only after destroy.
            activity.showTab(1);
            activity.showTab(5);
            activity.findViewById(R.id.linear_personal_update).performClick();
            activity.findViewById(R.id.linear_personal_about_us).performClick();
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            controller.pause().stop().destroy();
            server.holding = false;
            // A waitFor on a clock condition idles for about 2 s, so the released answers are
            // delivered. Any throwable seen by the handler then fails the equality check.
            long end = System.currentTimeMillis() + 2000;
            TestSupport.waitFor(() -> System.currentTimeMillis() > end);
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            server.holding = false;
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}

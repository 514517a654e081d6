package com.zennotra.shoppingguide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void startsOnTodayWithServerCategoriesAndSwitchesTabs() {
        IndexActivity activity = TestSupport.launchIndex();
        assertTrue(TestSupport.waitFor(() -> TestSupport.texts(activity.findViewById(R.id.tab)).contains("女装")));
        List<String> tabs = TestSupport.texts(activity.findViewById(R.id.tab));
        assertTrue(tabs.contains("美食"));
        assertFalse(tabs.contains("数码"));

        activity.findViewById(R.id.tab_index_personal).performClick();
        TestSupport.idle();
        assertFalse(activity.findViewById(R.id.tab).isShown());
        assertTrue(activity.findViewById(R.id.linear_personal_foot).isShown());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric test of the personal tab in IndexActivity. It sets a package version and a 2048-byte
 * cache file, then opens the tab and checks the shown cache size and version. It also checks that
 * clearing empties the cache directory and shows 0B, and that the update row brings up the
 * server's newer version. Finally it checks that two rows start WebPageActivity with URLs under
 * the stub server's base, read from api.base.url, which launchIndex sets.
 */
package com.zennotra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.ui.activity.IndexActivity;
import com.zennotra.shoppingguide.ui.activity.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/**
 * Personal tab: cache size shown and cleared, version shown and checked against the
 * server's newest, and the rows open their pages.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    @Test
    public void personalTabShowsCacheVersionAndOpensPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the version the package manager reports; the tab is expected to show it with a V
        // prefix, as V1.1.0.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        // A 2048-byte file makes the cache non-empty, so the shown size must differ from 0B before
        // the clear.
        Files.write(new File(app.getCacheDir(), "cached.bin").toPath(), new byte[2048]);
        IndexActivity activity = TestSupport.launchIndex();
        activity.findViewById(R.id.tab_index_personal).performClick();
        // Runs the queued main-looper work from the click before the labels are read.
        TestSupport.idle();

        TextView cacheSize = (TextView) activity.findViewById(R.id.tv_personal_cache_size);
        assertNotEquals("0B", cacheSize.getText().toString());
        assertEquals("V1.1.0", ((TextView) activity.findViewById(R.id.tv_personal_version_name)).getText().toString());
        activity.findViewById(R.id.linear_personal_clear_cache).performClick();
        // The clear is checked on disk right after the click, without idling, and then on the
        // label.
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals("0B", cacheSize.getText().toString());

        // the server's newest released version is 1.2.0
        activity.findViewById(R.id.linear_personal_update).performClick();
        TextView notice = (TextView) activity.findViewById(R.id.tv_personal_version_name_notification);
        // The answer comes from the stub server, so waitFor polls (500 tries, 20 ms apart) until
        // the notice is visible.
        assertTrue(TestSupport.waitFor(() -> notice.getVisibility() == View.VISIBLE));
        assertEquals("V1.2.0", notice.getText().toString());

        // TestSupport.startServer set this during launchIndex, so it names the running stub
        // server.
        String base = System.getProperty("api.base.url");
        assertEquals(base + "page/cart", openedUrl(activity, R.id.linear_to_mycar));
        assertEquals(base + "page/about", openedUrl(activity, R.id.linear_personal_about_us));
    }

    /**
     * Clicks a row, checks that the started activity is WebPageActivity and returns its url extra.
     * getNextStartedActivity removes the intent it returns, so each call sees only the start its
     * own click caused.
     */
    private static String openedUrl(IndexActivity activity, int row) {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(row).performClick();
        assertTrue(TestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null));
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }
}

package com.zennotra.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.ui.activity.IndexActivity;
import com.zennotra.shoppingguide.ui.fragment.index.IndexEditorSayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Editor-say tab: the server's editor page loads; a page error shows the error view whose
 * button loads the page again; back goes back in the page history.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorSayTabTest {

    @Test
    public void editorPageLoadsAndReloadsAfterError() throws Exception {
        IndexActivity activity = TestSupport.launchIndex();
        activity.findViewById(R.id.tab_index_editor).performClick();
        TestSupport.idle();
        // The fragment is found by type because the tab adds it without a known tag.
        View root = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof IndexEditorSayFragment) {
                root = f.getView();
            }
        }
        WebView webView = (WebView) root.findViewById(R.id.swipe_target);
        String base = System.getProperty("api.base.url");
        // The page address is the stub server base from the "api.base.url" property plus
        // "page/editor".
        assertEquals(base + "page/editor", shadowOf(webView).getLastLoadedUrl());
        // Robolectric's WebView renders nothing, so the page text is fetched from the server
        // directly.
        String html = new String(new URL(base + "page/editor").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("小编精选"));

        // a link in the page fails to load: the error view shows, its button loads the editor page
        String failing = base + "page/missing";
        webView.loadUrl(failing);
        // The shadow never calls the client itself, so the test drives start and error by hand.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, failing, null);
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "not found", failing);
        View error = root.findViewById(R.id.linear_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());
        root.findViewById(R.id.btn_error_reload).performClick();
        // The reload hides the error view and loads the editor page, not the failed link.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(base + "page/editor", shadowOf(webView).getLastLoadedUrl());

        // back goes back when the page has history, else it is left to the activity
        shadowOf(webView).setCanGoBack(true);
        // handleBackKey is static and is given no event.
        assertTrue(IndexEditorSayFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
        // Exactly one goBack for one back key.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        shadowOf(webView).setCanGoBack(false);
        // false leaves the back key to the activity.
        assertFalse(IndexEditorSayFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));

        // closing the screen destroys the web view
        TestSupport.destroyIndex();
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }
}

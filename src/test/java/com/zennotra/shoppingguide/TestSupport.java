/*
 * Shared helpers for the Robolectric tests. startServer starts one StubServer and publishes its
 * base URL in the api.base.url system property. launchIndex does that before building
 * IndexActivity, and destroyIndex tears down the activity launched last. idle drains the main
 * looper, and waitFor alternates idling with short sleeps so other threads can post their results.
 * texts and row read what is on screen.
 */
package com.zennotra.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app77700.R;
import com.zennotra.shoppingguide.ui.activity.IndexActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

// Starts the stub server, launches the app and waits for its answers.
public final class TestSupport {

    /**
     * Static, so one server serves every test in the JVM once started.
     */
    private static StubServer server;
    /**
     * The last controller built by launchIndex. destroyIndex uses it and throws
     * NullPointerException if nothing was launched.
     */
    private static ActivityController<IndexActivity> launched;

    public static StubServer startServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        // Set on every call, even when the server already runs, so the property always names this
        // server.
        System.setProperty("api.base.url", server.baseUrl());
        return server;
    }

    public static IndexActivity launchIndex() {
        return launchIndex(new Intent());
    }

    public static IndexActivity launchIndex(Intent intent) {
        startServer();
        // setup() takes the activity through create, start, resume and visible. The idle after it
        // runs what those steps posted.
        launched = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        idle();
        return launched.get();
    }

    // Pauses, stops and destroys the activity that launchIndex started last.
    public static void destroyIndex() {
        launched.pause().stop().destroy();
        idle();
    }

    public static void idle() {
        // Runs the tasks queued on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static boolean waitFor(BooleanSupplier condition) {
        // At most 500 rounds with a 20 ms sleep each, so about 10 s of sleeping before it gives
        // false.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The sleep lets other threads run and post their results to the main looper for
                // the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set. Each later sleep then throws at once, so the loop
                // goes on without waiting.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    // The shown row of the goods with this title.
    public static View row(ViewGroup list, String title) {
        // Only rows the list has as children are searched, so a row not laid out gives null like a
        // missing title.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.item_snap_recycler_tv_goods_name);
            if (name != null && name.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first, root included: the non-empty texts of shown TextViews, in child order.
     */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so its children are not visited.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}

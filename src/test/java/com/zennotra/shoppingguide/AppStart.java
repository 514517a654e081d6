/*
 * Runs IndexActivity under Robolectric on a 360x640 dp xhdpi screen with native graphics, so that
 * drawing the decor view produces real pixels. The launch, the server and the waiting all go
 * through TestSupport. The on-screen texts are printed before the PNG is written.
 */
package com.zennotra.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zennotra.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.zennotra.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): launches IndexActivity against the stub server, waits until it
 * has loaded, prints the texts on screen and writes a screenshot. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        IndexActivity activity = TestSupport.launchIndex();
        System.out.println("Stub server: " + TestSupport.startServer().baseUrl());
        // Waits until TodayNewsPresenter's static category list is non-empty, which shows that the
        // first server answer has been handled.
        TestSupport.waitFor(() -> TodayNewsPresenter.todayClassifyList != null
                && !TodayNewsPresenter.todayClassifyList.isEmpty());
        // Roughly two seconds of idling with short sleeps gives later requests and layout passes
        // time to finish before the screen is read.
        for (int i = 0; i < 100; i++) {
            TestSupport.idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Texts on screen:");
        for (String text : TestSupport.texts(root)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path comes from the screenshot system property and defaults to
        // target/index-screen.png. The parent directories are created first so that the file
        // stream can be opened.
        File file = new File(System.getProperty("screenshot", "target/index-screen.png")).getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}

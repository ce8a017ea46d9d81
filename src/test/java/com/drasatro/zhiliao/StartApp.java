/*
 * Runs the app once under Robolectric as a returning user and reports what its first screen shows.
 * The TestBackend rule starts the server the app talks to. start() stores the consent and guide
 * flags and launches MainActivity from the launcher intent. It then alternates main-looper idling
 * with real sleeps so posted work and network replies land. Finally the decor view is given a
 * fixed 1080×1920 pixel size, walked by printTexts to print visible texts, and drawn into a bitmap
 * saved as a PNG.
 */
package com.drasatro.zhiliao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start command (README, "Start"), not a test: Robolectric plays the device. With the backend
 * replacement running, App is created from the manifest and MainActivity is launched from the
 * launcher intent, as by a returning user (consent given, guide seen); the first screen's visible
 * texts are printed and its picture is written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    /**
     * A JUnit rule, so the server is up and the base-URL property is set before start() runs, and
     * both are torn down after it.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void start() throws Exception {
        // Stored before the activity is built, so the launch already sees consent given and the
        // guide seen.
        TestSteps.returningUser();
        // Taken from the package manager so the activity gets the main/launcher intent the
        // manifest declares, as a home-screen tap would send.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() drives create, start, post-create, resume and visible in one call.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Let the first screen settle: its delayed posts and the first server replies.
        for (int i = 0; i < 10; i++) {
            // Advances the paused main looper's clock by 100 ms, running the posts that fall due.
            // The real sleep beside it gives network threads time to answer. Ten rounds give about
            // one second of each.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }

        View screen = activity.getWindow().getDecorView();
        // 1080×1920 is the 360×640 dp screen of the @Config qualifiers at xxhdpi's 3× density.
        int width = 1080, height = 1920;
        // EXACTLY specs force this size on the decor view, so the visibility checks in printTexts
        // and the drawing both use full-screen bounds.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        System.out.println("First screen (server " + backend.server.baseUrl() + "):");
        printTexts(screen);

        // Drawing into a real ARGB_8888 bitmap yields actual pixels only because the class runs in
        // NATIVE graphics mode.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; FileOutputStream throws if the
        // target directory does not exist.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    /**
     * Depth-first walk that prints each non-empty TextView's text indented by two spaces. A view
     * that is hidden or wholly off-screen is skipped together with its whole subtree.
     */
    private static void printTexts(View view) {
        // Shown and at least partly on the screen (the to-do header's pages beside it are not).
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        // EditTexts are TextViews too, so their content prints as well; views with empty text
        // print nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

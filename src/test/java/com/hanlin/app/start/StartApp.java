/*
 * Starts the app for a manual look rather than as a check. It builds a launcher intent, or a VIEW
 * intent for the link in the start.link system property, and resolves it against the manifest. It
 * launches the activity, then follows up to MAX_STEPS activities that each one starts on its own,
 * waiting SETTLE_MS before each. It prints the final screen's texts and writes a PNG of it. Native
 * graphics mode makes the drawing produce real pixels for the screenshot.
 */
package com.hanlin.app.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.hanlin.app.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubserver.StubServer;

/**
 * Starts the app: the stub server on this machine, then the manifest's launcher activity (or, with
 * -Dstart.link=URL, the activity that takes that link as a VIEW intent), following the
 * activities the app starts on its own. Prints the screen it reaches and saves it as
 * target/start.png. Not a test (surefire's default includes skip it):
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.link=URL]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Caps the hops so a screen that keeps starting others cannot loop forever.
     */
    private static final int MAX_STEPS = 8;
    /**
     * Each hop waits this long so the current screen's own start-up requests and redirects can
     * finish.
     */
    private static final long SETTLE_MS = 3000;

    @Test
    public void start() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            Application app = AppTestSupport.app();
            // An empty default means no link was given, and the launcher intent is used.
            String link = System.getProperty("start.link", "");
            Intent intent = link.isEmpty()
                    ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
            // Restricting the package makes resolution pick only this app's activities.
            intent.setPackage(app.getPackageName());
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            if (target == null) {
                throw new IllegalStateException("No activity of the manifest takes " + intent);
            }
            // Setting the resolved class makes the intent explicit, so launch builds exactly that
            // activity.
            intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);

            Activity activity = AppTestSupport.launch(intent);
            for (int step = 0; step < MAX_STEPS; step++) {
                AppTestSupport.settle(SETTLE_MS);
                Intent next = AppTestSupport.nextStarted();
                // Stops when nothing more was started, or when the started intent names no
                // component, such as an implicit one for another app.
                if (next == null || next.getComponent() == null) {
                    break;
                }
                System.out.println("START: -> " + next.getComponent().getClassName());
                activity = AppTestSupport.launch(next);
            }
            report(activity);
        } finally {
            // The server is stopped even if a launch throws.
            server.stop();
        }
    }

    private static void report(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("START: activity " + activity.getClass().getName());
        for (String text : AppTestSupport.visibleTexts(root)) {
            System.out.println("START: text " + text);
        }
        // If the root was never laid out, a 1080 by 1920 size is used and the view is measured and
        // laid out at exactly that size so draw has something to paint.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // Creates the target directory if it is missing, since FileOutputStream does not.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: screenshot " + png.getAbsolutePath());
    }
}

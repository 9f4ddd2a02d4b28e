package com.hanlin.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Shared steps of the Robolectric tests and the start runner: the stub server on the app's port,
 * letting the app's own work (network on background threads, then the main looper) run, and
 * following the activities it starts.
 */
public final class AppTestSupport {
    public static final int PORT = 8089;
    /** Route of the home screen (CustomHomeActivity), which joins with the home module. */
    public static final String HOME_ROUTE = "/app/CustomHomeActivity";

    private AppTestSupport() {
    }

    public static StubServer startServer() {
        return StubServer.start(PORT);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, giving background requests time to answer, for about millis ms. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next activity the app started (through ARouter or startActivity), or null. The system's
     * permission dialog, which the splash asks for on its way, is passed over.
     */
    public static Intent nextStarted() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(app()).getNextStartedActivity();
        }
        return intent;
    }

    /** Creates, starts and resumes the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Until the home module joins, nothing answers the home route; this points it at a bare
     * Activity so that the navigation to it (its intent and extras) can be seen.
     */
    public static void routeHomeToBareActivity() {
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(HOME_ROUTE,
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, HOME_ROUTE, "app", -1, Integer.MIN_VALUE)));
    }

    /** Texts of the TextViews that are shown under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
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

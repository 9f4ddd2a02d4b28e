package com.hanlin.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import app.analytics.AnalyticsAppCreateObserver;
import eventlog.EventSubscriberList;
import stubserver.StubServer;
import subscriber.AnalyticsEvent;

/**
 * Shared steps of the Robolectric tests and the start runner: the stub server on the app's port,
 * letting the app's own work (network on background threads, then the main looper) run, and
 * following the activities it starts.
 */
public final class AppTestSupport {
    public static final int PORT = 8089;

    private AppTestSupport() {
    }

    /**
     * Starts the stub server. Robolectric keeps static state between tests, so this also points
     * ARouter at this test's Application (a navigation without a context starts activities there)
     * and drops the member handler, which keeps its card dialog on an earlier test's activity, and
     * ARouter's providers, which keep an earlier test's Application (the context they are given).
     */
    public static StubServer startServer() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app());
            Field providerContext = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter").getDeclaredField("mContext");
            providerContext.setAccessible(true);
            providerContext.set(null, app());
            Field member = MemberReflectHelper.class.getDeclaredField("sInstance");
            member.setAccessible(true);
            member.set(null, null);
            Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers");
            providers.setAccessible(true);
            ((java.util.Map<?, ?>) providers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return StubServer.start(PORT);
    }

    /** Starts the stub server with the app's own version (1.0.0) as the latest: no update dialog. */
    public static StubServer startServerAtAppVersion() {
        StubServer server = startServer();
        server.state().object("config").addProperty("android_app_latest_version", "1.0.0");
        return server;
    }

    /** startServerAtAppVersion, with the seed member logged in (its access token stored). */
    public static StubServer startServerAsSeedMember() {
        StubServer server = startServerAtAppVersion();
        MemberHelper.setMemberAccessToken(app(), "seed-member-token");
        return server;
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

    /** The next screen started, passing over the terms update that a resumed screen opens. */
    public static Intent nextScreen() {
        Intent intent = nextStarted();
        while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().endsWith("TermsUpdateActivity")) {
            intent = nextStarted();
        }
        return intent;
    }

    /** Opens the route as the app does (ARouter), launches the screen it starts and settles millis. */
    public static Activity open(String route, long millis) throws ClassNotFoundException {
        ARouter.getInstance().build(route).navigation(app());
        Activity activity = launch(nextScreen());
        settle(millis);
        return activity;
    }

    /** Creates, starts and resumes the activity an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static final List<Postcard> LOST = new ArrayList<>();

    /**
     * From now on records each route the app opens that no screen of the build answers yet
     * (through ARouter's degrade service), in order: the routes of modules that join later.
     */
    @SuppressWarnings("unchecked")
    public static List<Postcard> recordLostRoutes() throws Exception {
        LOST.clear();
        Class<?> warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse");
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, LostRoutes.class, "/test/LostRoutes", "test", -1, Integer.MIN_VALUE);
        for (String name : new String[]{"providersIndex", "routes"}) {
            Field field = warehouse.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<String, RouteMeta>) field.get(null)).put(name.equals("routes") ? meta.getPath() : DegradeService.class.getName(), meta);
        }
        return LOST;
    }

    /** ARouter's degrade service of the tests: keeps the lost postcards. */
    public static class LostRoutes implements DegradeService {
        @Override
        public void onLost(Context context, Postcard postcard) {
            LOST.add(postcard);
        }

        @Override
        public void init(Context context) {
        }
    }

    /** Taps the view with a click listener that shows text under root (the text or a parent). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle(300);
    }

    /** The first view under view (or view itself), in layout order, that matches, or null. */
    public static View first(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The TextView under view (or view itself) that shows text, or null. */
    public static View find(View view, String text) {
        return first(view, candidate -> candidate instanceof TextView && text.contentEquals(((TextView) candidate).getText()));
    }

    /** The first EditText under root, or null. */
    public static EditText firstEditText(View view) {
        return (EditText) first(view, candidate -> candidate instanceof EditText);
    }

    /** The texts shown on the activity's screen. */
    public static List<String> texts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts shown in the latest dialog. */
    public static List<String> dialogTexts() {
        return visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The message of the latest dialog. */
    public static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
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

    /** The parameters of the last event of that name that the app's analytics bridge recorded, or null. */
    public static Bundle event(String name) {
        Bundle found = null;
        for (AnalyticsEvent event : ((EventSubscriberList) AnalyticsAppCreateObserver.getBridge().subscriber).getEvents()) {
            found = name.equals(event.getName()) ? event.getParams() : found;
        }
        return found;
    }
}

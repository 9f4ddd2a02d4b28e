/*
 * Robolectric tests of the app's analytics bridge, the install referrer path and the card-open
 * counting of the comments helper. Each test starts the stub server with the latest version set to
 * the app's own and stops it afterwards. The screen tests open routes through ARouter, build the
 * started activity from its intent, and wait on the main looper. The bridge tests then read the
 * events out of the bridge's EventSubscriberList. The referrer tests register a store package and
 * its service binder with the shadow package manager, so the referrer library's client can bind to
 * it and read the referrer.
 */
package com.hanlin.app.analytics;

import static com.hanlin.app.AppTestSupport.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.finsky.externalreferrer.GetInstallReferrerService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorImpl;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbase.helper.MemberHelper;

import com.ixvovo.mmrmbase.helper.AppCommentsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.analytics.AnalyticsAppCreateObserver;
import app.analytics.AnalyticsConnectorBridge;
import app.referrer.InstallReferrerService;
import eventlog.EventSubscriberList;
import subscriber.AnalyticsEvent;
import subscriber.NoOpEventSubscriber;
import stubserver.StubServer;

/**
 * Analytics (the bridge started with the app records the events the screens log), the install
 * referrer (the served library reads it from the store's service stand-in) and the review prompt
 * (the default handler counts card opens and never prompts).
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsReferrerReviewTest {
    /**
     * Started in setUp and stopped in tearDown, so each test has its own server on
     * AppTestSupport.PORT.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Setting the latest version to the app's own keeps the update dialog from covering the
        // screens; startServer also resets the static ARouter and member state left by earlier
        // tests.
        server = AppTestSupport.startServerAtAppVersion();
    }

    @After
    public void tearDown() {
        // Stopping here frees the fixed port for the next test's server.
        server.stop();
    }

    private static Activity openRegisterScreen() throws Exception {
        // Navigating with the Application only records the start intent on the shadow application;
        // no activity exists until launch builds it.
        ARouter.getInstance().build("/member/RegisterRequiredActivity").navigation(AppTestSupport.app());
        // nextStarted skips only permission requests, unlike nextScreen, which also skips the
        // terms update screen.
        Activity screen = AppTestSupport.launch(AppTestSupport.nextStarted());
        // 500 ms lets the screen's stub server requests answer and its screen view be logged.
        AppTestSupport.settle(500);
        return screen;
    }

    private static List<String> names(AnalyticsConnectorBridge bridge) {
        List<String> names = new ArrayList<>();
        // The cast throws ClassCastException while the bridge is still queueing behind a
        // NoOpEventSubscriber, so callers check the subscriber type first.
        for (AnalyticsEvent event : ((EventSubscriberList) bridge.subscriber).getEvents()) {
            // Gives entries such as "screen_view:Register required"; an event without a screen
            // name gives "name:null".
            names.add(event.getName() + ":" + event.getParams().getString(FirebaseAnalytics.Param.SCREEN_NAME));
        }
        return names;
    }

    @Test
    public void theBridgeStartedWithTheAppRecordsTheScreenViews() throws Exception {
        openRegisterScreen();
        AnalyticsConnectorBridge bridge = AnalyticsAppCreateObserver.getBridge();
        assertTrue(bridge.subscriber instanceof EventSubscriberList);
        // The list is the failure message, so a miss shows every recorded event.
        assertTrue(names(bridge).toString(), names(bridge).contains("screen_view:Register required"));
    }

    @Test
    public void aStoreSearchAndANewsTapAreRecorded() throws Exception {
        ARouter.getInstance().build("/store/StoreActivity").navigation(AppTestSupport.app());
        Activity store = AppTestSupport.launch(AppTestSupport.nextStarted());
        // 1500 ms lets the store screen load its data from the stub server before the tap.
        AppTestSupport.settle(1500);
        // tap climbs from the "Filter" text to the nearest parent with a click listener.
        AppTestSupport.tap(store.getWindow().getDecorView(), "Filter");
        // event returns the params of the last matching event, so non-null means the tap was
        // logged at least once.
        assertNotNull(event("store_click_search"));

        ARouter.getInstance().build("/news/NewsListActivity").navigation(AppTestSupport.app());
        Activity news = AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(1500);
        AppTestSupport.tap(news.getWindow().getDecorView(), "Summer Tea Festival");
        // The news title must come through as the event's "title" parameter.
        assertEquals("Summer Tea Festival", event("news_click_news").getString("title"));
    }

    @Test
    public void eventsBeforeAnalyticsIsAvailableAreQueuedThenRecorded() {
        AnalyticsConnectorImpl connector = AnalyticsConnectorImpl.getInstance(AppTestSupport.app());
        // The deferred handlers are only collected and not run, so this bridge starts with
        // analytics unavailable.
        List<com.google.firebase.inject.Deferred.DeferredHandler<com.google.firebase.analytics.connector.AnalyticsConnector>> waiting = new ArrayList<>();
        AnalyticsConnectorBridge bridge = new AnalyticsConnectorBridge(waiting::add);
        // With no connector yet, the event goes to pendingEvents instead of being recorded.
        bridge.createSubscriber().handleEvent(new AnalyticsEvent("early", new Bundle()));
        assertTrue(bridge.subscriber instanceof NoOpEventSubscriber);
        assertEquals(1, bridge.pendingEvents.size());

        // The app's bridge holds the "clx" origin, so this one registers under "crash".
        waiting.get(0).handle(() -> connector);
        // The order "[early, late]" shows that the queued event is recorded before the one logged
        // after the connector arrives.
        FirebaseAnalytics.getInstance(AppTestSupport.app()).logEvent("late", new Bundle());
        List<String> recorded = new ArrayList<>();
        for (AnalyticsEvent event : ((EventSubscriberList) bridge.subscriber).getEvents()) {
            recorded.add(event.getName());
        }
        assertEquals("[early, late]", recorded.toString());

        // Both origins taken: a third bridge keeps queueing.
        AnalyticsConnectorBridge third = new AnalyticsConnectorBridge(handler -> handler.handle(() -> connector));
        // Its handler runs at once, yet the subscriber stays a NoOpEventSubscriber because no
        // origin is free.
        assertTrue(third.subscriber instanceof NoOpEventSubscriber);
    }

    @Test
    public void aForwardedEventGoesBackAsClxAndIsNotRecorded() {
        AnalyticsConnectorBridge bridge = AnalyticsAppCreateObserver.getBridge();
        // The count before forwarding; it must not grow, because the echoed event is not recorded
        // again.
        int before = ((EventSubscriberList) bridge.subscriber).getEvents().size();
        long start = System.currentTimeMillis();
        bridge.createEventForwarder().forwardEvent("_ae", new Bundle());
        // The "clx" echo releases the forwarder before its 500 ms wait.
        assertTrue(System.currentTimeMillis() - start < 400);
        assertEquals(before, ((EventSubscriberList) bridge.subscriber).getEvents().size());
    }

    /** Installs the store's package and its referrer service stand-in, as the device would have. */
    private static void installStore(long versionCode) {
        PackageInfo store = new PackageInfo();
        store.packageName = GetInstallReferrerService.STORE_PACKAGE;
        // Both the int and the long version code are set, so either one the library reads gives
        // the same value.
        store.versionCode = (int) versionCode;
        store.setLongVersionCode(versionCode);
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(AppTestSupport.app().getPackageManager()).installPackage(store);
        // The service is registered for this action and component, and the bind returns the binder
        // created below.
        Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
                .setComponent(new ComponentName(store.packageName, GetInstallReferrerService.class.getName()));
        ResolveInfo resolved = new ResolveInfo();
        resolved.serviceInfo = new ServiceInfo();
        resolved.serviceInfo.packageName = store.packageName;
        resolved.serviceInfo.name = GetInstallReferrerService.class.getName();
        shadowOf(AppTestSupport.app().getPackageManager()).addResolveInfoForIntent(intent, resolved);
        // Robolectric creates the service, and onBind gives the binder the client receives when it
        // binds.
        IBinder binder = Robolectric.setupService(GetInstallReferrerService.class).onBind(intent);
        shadowOf(AppTestSupport.app()).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), binder);
    }

    /** Starts the library's client and returns its setup response code. */
    private static int connect(InstallReferrerClient client) {
        // -100 stays in place if the setup callback never runs, so a missing callback fails the
        // equality check.
        AtomicInteger code = new AtomicInteger(-100);
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                code.set(responseCode);
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
        // 100 ms lets the bind and the setup callback run on the main looper.
        AppTestSupport.settle(100);
        return code.get();
    }

    @Test
    public void theLibraryReadsTheReferrerFromTheStoreService() throws Exception {
        installStore(80837300);
        InstallReferrerClient client = InstallReferrerClient.newBuilder(AppTestSupport.app()).build();
        assertEquals(InstallReferrerClient.InstallReferrerResponse.OK, connect(client));
        ReferrerDetails details = client.getInstallReferrer();
        // An organic install gives a zero click timestamp but a positive install begin time.
        assertEquals(GetInstallReferrerService.ORGANIC_REFERRER, details.getInstallReferrer());
        assertEquals(0L, details.getReferrerClickTimestampSeconds());
        assertTrue(details.getInstallBeginTimestampSeconds() > 0);
        // Ends the connection so the binding does not outlive the test.
        client.endConnection();
    }

    @Test
    public void theAppsServiceInterfaceParcelsTheRequestToTheStore() throws Exception {
        // Binds directly, without the package manager, to test the app's own service interface.
        IBinder binder = new GetInstallReferrerService().onBind(new Intent());
        InstallReferrerService service = InstallReferrerService.InstallReferrerStub.asInterface(binder);
        // asInterface gives the proxy, so requestReferrer goes through parcelling instead of a
        // local call.
        assertTrue(service instanceof InstallReferrerService.InstallReferrerStub.InstallReferrerProxy);
        Bundle request = new Bundle();
        request.putString("package_name", AppTestSupport.app().getPackageName());
        assertEquals(GetInstallReferrerService.ORGANIC_REFERRER, service.requestReferrer(request).getString("install_referrer"));
        // A null binder gives a null interface.
        assertEquals(null, InstallReferrerService.InstallReferrerStub.asInterface(null));
    }

    @Test
    public void anOldStoreIsRefused() {
        // One less than the version code the earlier test installs, and the client answers
        // FEATURE_NOT_SUPPORTED.
        installStore(80837299);
        InstallReferrerClient client = InstallReferrerClient.newBuilder(AppTestSupport.app()).build();
        assertEquals(InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED, connect(client));
    }

    @Test
    public void theDefaultHandlerNeverPromptsButCardOpensAreCounted() throws Exception {
        // A stored access token is what lets memberCardOpen count opens for the member.
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        Activity screen = openRegisterScreen();
        AppCommentsHelper helper = AppCommentsHelper.getInstance();
        // Two opens, each followed by 800 ms, so each count is stored before the next.
        helper.memberCardOpen(screen);
        AppTestSupport.settle(800);
        helper.memberCardOpen(screen);
        AppTestSupport.settle(800);
        // The counts are a JSON string in the private "comments_prefs" file, with an empty string
        // when missing.
        String list = screen.getSharedPreferences("comments_prefs", 0).getString("member_list", "");
        // Both opens were counted and is_show stays false, because the default handler never
        // prompts.
        assertTrue(list, list.contains("\"meber_card_qty\":2") && list.contains("\"is_show\":false"));
        // allowComments() is false: needShow asks for no config and shows nothing.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        helper.needShow(screen);
        AppTestSupport.settle(500);
        // The same latest dialog as before needShow, so no dialog was shown.
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}

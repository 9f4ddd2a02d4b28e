/*
 * Runs the app's start path under Robolectric against a stub server that is started before each
 * test and stopped after it, so changes a test makes to the server do not carry over. The covered
 * steps are the version check dialog shown by WebActivity, the splash choosing between walkthrough
 * and home, the splash's retry on a CMS failure, and the deep link route through AppLinkActivity
 * to home. The splash's choice follows the walkthrough version stored in AppPreferences, compared
 * with the theme config's own. Started screens are read back as intents through
 * AppTestSupport.nextStarted, and results between screens are handed over by hand with
 * receiveResult.
 */
package com.hanlin.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.hanlin.home.CustomHomeActivity;
import com.ixvovo.hanlin.member.CustomMemberHomeActivity;
import com.ixvovo.mmrmbase.AppLinkActivity;
import com.ixvovo.mmrmbase.SplashActivity;
import com.ixvovo.mmrmbase.WalkthroughActivity;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.prefs.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import theme.ThemeManager;

/**
 * The start of the app against the stub server: version check, splash, walkthrough, deep link.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * A fresh server per test, because tests change its config values and set endpoints failing.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Runs in @After even when an assertion fails, so a failed test does not leave its server
        // running for the next one.
        server.stop();
    }

    /**
     * Resolves through the application context, so expected texts match the strings the screens
     * display.
     */
    private static String text(int id) {
        return AppTestSupport.app().getString(id);
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialog() {
        // Seed: android_app_latest_version 1.5.0, the app is 1.0.0.
        Robolectric.buildActivity(WebActivity.class).setup();
        // The version check answers asynchronously, so the dialog is only looked up after the
        // settle time.
        AppTestSupport.settle(2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).contains(text(R.string.g_update_title)));
        // A newer minor version is a required update: no cancel button.
        assertFalse(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void newerPatchVersionIsAnUpdateTheMemberMayPutOff() {
        // 1.0.1 raises only the patch part above the app's 1.0.0, which is the case where the
        // update dialog keeps its negative button.
        server.state().object("config").addProperty("android_app_latest_version", "1.0.1");
        Robolectric.buildActivity(WebActivity.class).setup();
        AppTestSupport.settle(2000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        // Tapping the negative button must dismiss the dialog; the short settle lets the dismissal
        // run.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppTestSupport.settle(100);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void splashOpensTheWalkthroughWhenTheConfigVersionIsNewer() {
        // A stored walkthrough version of 0 is below the config's, so the splash must start the
        // walkthrough.
        AppPreferences.setWalkthroughVersion(AppTestSupport.app(), 0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppTestSupport.settle(2000);
        Intent next = AppTestSupport.nextStarted();
        assertEquals(WalkthroughActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashOpensHomeWithItsAdsWhenTheWalkthroughWasSeen() {
        // Storing the config's own walkthrough version marks the walkthrough as seen, so the
        // splash skips it.
        AppPreferences.setWalkthroughVersion(AppTestSupport.app(), ThemeManager.getInstance().getAppConfig().getWalkthroughVersion());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.settle(2000);
        Intent home = AppTestSupport.nextStarted();
        assertEquals(CustomHomeActivity.class.getName(), home.getComponent().getClassName());
        // The splash passes the loaded CMS list to home as a string extra, and the seed's ad item
        // must be in it.
        assertTrue(home.getStringExtra("home_cms_list").contains("home_ad"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsRetryOnServerErrorAndGoesOnAfterATap() {
        AppPreferences.setWalkthroughVersion(AppTestSupport.app(), ThemeManager.getInstance().getAppConfig().getWalkthroughVersion());
        // With the CMS list endpoint failing, the splash must stop in its error status instead of
        // starting home.
        server.setFailing("cms/search_cms_list_item", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.settle(2000);
        assertTrue(splash.isErrorStatus());
        assertEquals(text(R.string.init_retry), splash.mStatus.getText().toString());
        assertNull(AppTestSupport.nextStarted());

        // The endpoint is restored before the tap, so the retry started by the background click
        // can succeed.
        server.setFailing("cms/search_cms_list_item", false);
        splash.mBackground.performClick();
        AppTestSupport.settle(2000);
        assertEquals(CustomHomeActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void walkthroughPagesThroughAndTheSplashGoesHome() {
        AppPreferences.setWalkthroughVersion(AppTestSupport.app(), 0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.settle(2000);
        Intent open = AppTestSupport.nextStarted();
        // The walkthrough is built from the intent the splash started, so it gets the same extras
        // the splash sent.
        WalkthroughActivity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class, open).setup().get();
        int pages = walkthrough.pager.getAdapter().getCount();
        assertTrue(pages > 0);
        // Moves to the last page first; the test expects a click on that page's view to finish the
        // walkthrough with RESULT_OK.
        walkthrough.pager.setCurrentItem(pages - 1);
        View last = (View) walkthrough.pager.getAdapter().instantiateItem(walkthrough.pager, pages - 1);
        last.performClick();
        assertTrue(walkthrough.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(walkthrough).getResultCode());

        // The walkthrough's result code is given to the splash by hand, matched to the intent the
        // splash started, as if the walkthrough had returned.
        shadowOf(splash).receiveResult(open, shadowOf(walkthrough).getResultCode(), new Intent());
        AppTestSupport.settle(500);
        assertEquals(CustomHomeActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void deepLinkReachesHomeWithTheLink() throws Exception {
        Uri link = Uri.parse("https://app.hanlin.com/applink?scheme=hanlin%3A%2F%2Fapp%2FCustomMemberHomeActivity");
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
                .setPackage(AppTestSupport.app().getPackageName());
        // The package manager must resolve the browsable VIEW intent to AppLinkActivity through
        // the manifest's intent filter before the test launches it directly.
        assertEquals(AppLinkActivity.class.getName(),
                AppTestSupport.app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        view.setClass(AppTestSupport.app(), AppLinkActivity.class);
        Activity appLink = AppTestSupport.launch(view);
        AppTestSupport.settle(500);
        Intent home = AppTestSupport.nextStarted();
        // Home receives the whole incoming link as home_scheme_url, not only its scheme parameter.
        assertEquals(link.toString(), home.getStringExtra("home_scheme_url"));
        assertTrue(appLink.isFinishing());

        // The home opens the screen the link names.
        AppTestSupport.launch(home);
        // Home reads the link's scheme parameter, which names CustomMemberHomeActivity, so that
        // screen must be the next one started.
        AppTestSupport.settle(500);
        assertEquals(CustomMemberHomeActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());
    }
}

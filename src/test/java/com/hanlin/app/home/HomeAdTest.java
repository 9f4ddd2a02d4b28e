/*
 * Robolectric tests for the home ad pager and the modal ad dialog, fed with the CMS lists that a
 * splash run places as string extras on the intent it starts. Each test gets a fresh stub server
 * and a plain host activity, and the server is stopped afterwards. Ad views are attached to the
 * host with setContentView so their pages are laid out before they are searched or clicked.
 * splashHomeIntent must run before any list is read, because items only parses a JSON extra of the
 * intent it returns. Clicks are checked through a recording listener and through the next started
 * intent.
 */
package com.hanlin.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.hanlin.home.CustomHomeActivity;
import com.ixvovo.hanlin.member.CustomMemberHomeActivity;
import com.ixvovo.mmrmbase.OAuthWebActivity;
import com.ixvovo.mmrmbase.SplashActivity;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.prefs.AppPreferences;
import com.ixvovo.mmrmcms.formitem.HomeAd;
import com.ixvovo.mmrmcms.formitem.ModalAd;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.animation.TimedSwitcher;
import app.obnonex.AutoFlipper;
import app.obnonex.FlipView;
import stubserver.StubServer;
import theme.ThemeManager;
import utils.CommonUtils;

/**
 * The home ads (HomeAd) and the modal ad (ModalAd) with the seed's CMS items, as the splash
 * fetches them from the stub server, and the link blocks they open: a "webview" link in the app's
 * web page, an OAuth one in the OAuth web page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdTest {
    /**
     * Created in setUp and stopped in tearDown for each test, so server state changed by one test
     * does not reach the next.
     */
    private StubServer server;
    /**
     * A bare activity used only as context and content parent for the ad views and dialogs; it is
     * not the app's home.
     */
    private Activity host;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The intent the splash opens the home with, holding the ads it fetched. */
    private static Intent splashHomeIntent() {
        // Stores the configured walkthrough version before the splash is built, so the stored and
        // configured values match while the splash runs.
        AppPreferences.setWalkthroughVersion(AppTestSupport.app(), ThemeManager.getInstance().getAppConfig().getWalkthroughVersion());
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Gives the splash 2000 ms to finish before the intent it started is read.
        AppTestSupport.settle(2000);
        return AppTestSupport.nextStarted();
    }

    /**
     * Parses the JSON string held under the given extra key into CMS item beans; the keys used
     * here are home_cms_list for the pager ads and home_modal_ad for the modal.
     */
    private static List<CMSSearchListItemBean> items(Intent home, String extra) {
        return CommonUtils.parseList(home.getStringExtra(extra), CMSSearchListItemBean.class);
    }

    /**
     * Attaches the ad's view to the host before it is built, so the pager's pages become real
     * children that page() can find and click; returns the same HomeAd for chaining.
     */
    private HomeAd show(HomeAd homeAd) {
        host.setContentView(homeAd.getView());
        return homeAd;
    }

    /** The pager's page that shows this title. */
    private static View page(HomeAd homeAd, String title) {
        // Only the pager's attached children are searched, not every adapter position, so the
        // title must be on a page the pager has created; with two ads both pages are children, as
        // the first test checks.
        ViewPager pager = homeAd.getView().findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (AppTestSupport.visibleTexts(pager.getChildAt(i)).contains(title)) {
                return pager.getChildAt(i);
            }
        }
        // Naming the title in the failure turns a missing page into a clear assertion rather than
        // a null view.
        throw new AssertionError("no page " + title);
    }

    @Test
    public void homeAdShowsTheSeedAdsAndATapOpensTheAdsLink() {
        List<CMSSearchListItemBean> ads = items(splashHomeIntent(), "home_cms_list");
        List<CMSSearchListItemBean> clicked = new ArrayList<>();
        // The listener records each clicked bean and then opens its link block with the configured
        // home-ad style; without the linkBlock call no activity would start.
        HomeAd homeAd = show(new HomeAd(host).setAdClickListener(bean -> {
            clicked.add(bean);
            LinkBlockHelper.linkBlock(host, bean.getLink_block(), ThemeManager.getInstance().getLocalConfigHelper().getHomeADStyle(), null);
        }));
        homeAd.setCMSData(ads).build();
        AppTestSupport.settle(100);

        ViewPager pager = homeAd.getView().findViewById(R.id.view_pager);
        // Two seed ads give an adapter count of 2 and, with both pages laid out, two pager
        // children.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, pager.getChildCount());
        page(homeAd, "Spring Sale");

        // The second ad's block has one link, app://hanlin/app/CustomMemberHomeActivity: it opens.
        page(homeAd, "New Member Gift").performClick();
        AppTestSupport.settle(200);
        // Item id 102 is the second seed ad; it is already in the list when the next started
        // intent is read.
        assertEquals(102, clicked.get(0).getCms_list_item_id());
        Intent opened = AppTestSupport.nextStarted();
        assertEquals(CustomMemberHomeActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void modalAdShowsTheModalItemsAndATapHandsTheItemOn() throws Exception {
        List<CMSSearchListItemBean> modal = items(splashHomeIntent(), "home_modal_ad");
        List<CMSSearchListItemBean> clicked = new ArrayList<>();
        // showModalAd shows the dialog, which ShadowDialog.getLatestDialog then returns.
        ModalAd.newInstance(host).setAdClickListener(clicked::add).showModalAd(modal);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewPager pager = dialog.findViewById(R.id.modal_ad_pager);
        // instantiateItem is called directly to get the first page's view, rather than searching
        // the pager's children as page() does.
        View first = (View) pager.getAdapter().instantiateItem(pager, 0);
        assertTrue(AppTestSupport.visibleTexts(first).contains("Anniversary Event"));

        // The single tap both dismisses the dialog and passes item 201 to the listener, which here
        // only records it.
        first.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(201, clicked.get(0).getCms_list_item_id());

        // Its block has two links: they are offered in a list, and the one tapped opens.
        LinkBlockHelper.linkBlock(host, clicked.get(0).getLink_block(), null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Two links give a two-row chooser; row 0 is labelled Event page, and clicking it starts
        // the next activity.
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        assertEquals("Event page", chooser.getListView().getAdapter().getItem(0));
        shadowOf(chooser).clickOnItem(0);
        AppTestSupport.settle(100);
        // Its open type is "webview": the page opens in the app.
        WebActivity web = (WebActivity) AppTestSupport.launch(AppTestSupport.nextStarted());
        assertEquals("https://app.hanlin.com/events/anniversary", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void theHomesOauthAdOpensTheOauthWebPageForAMember() throws Exception {
        // The latest Android version is set in the stub server's config before the splash runs, so
        // both the splash and the home see this value.
        server.state().object("config").addProperty("android_app_latest_version", "1.0.0");
        Intent homeIntent = splashHomeIntent();
        // The token is stored after the splash run but before the home launches, so the home
        // starts logged in.
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        CustomHomeActivity home = (CustomHomeActivity) AppTestSupport.launch(homeIntent);
        AppTestSupport.settle(1000);
        // Drains every intent queued while the home started, so nextStarted after the tap returns
        // only the screen the ad opened.
        while (AppTestSupport.nextStarted() != null) {
            // the terms update the member gets on the way
        }
        // The home's own HomeAd field is used, so page() searches the pager the home built from
        // the splash's ad list.
        page(home.homeAd, "Spring Sale").performClick();
        AppTestSupport.settle(500);
        OAuthWebActivity web = (OAuthWebActivity) AppTestSupport.launch(AppTestSupport.nextStarted());
        assertEquals("https://app.hanlin.com/events/spring-sale", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void anEmptyModalListShowsNoDialog() {
        // The latest dialog stays what it was (none, or the app's update dialog over the host).
        Dialog before = ShadowDialog.getLatestDialog();
        // An empty list must create no dialog; assertSame compares identities, so it holds whether
        // the earlier latest dialog was null or a real one.
        ModalAd.newInstance(host).showModalAd(Collections.emptyList());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void brandInfoFillsOnlyTheShownBrandParts() {
        List<CMSSearchListItemBean> ads = items(splashHomeIntent(), "home_cms_list");
        // A minimal brand bean with only id and title, enough to see whether the title reaches a
        // page.
        BrandInformationBean brand = new Gson().fromJson("{\"brand_id\":1,\"title\":\"Hanlin Tea\"}", BrandInformationBean.class);

        HomeAd shown = show(new HomeAd(host));
        shown.setCMSData(ads).build();
        AppTestSupport.settle(100);
        // Brand info is applied after build and settle, to pages already on screen, and the shown
        // ad then displays the brand title.
        shown.setBrandInfo(1, brand);
        assertTrue(AppTestSupport.visibleTexts(page(shown, "Spring Sale")).contains("Hanlin Tea"));

        // As in single-brand mode: the brand image and label are hidden before build.
        HomeAd hidden = show(new HomeAd(host).setBrandImageHidden(true).setBrandLabelHidden(true));
        hidden.setCMSData(ads).build();
        AppTestSupport.settle(100);
        hidden.setBrandInfo(1, brand);
        // With both hide flags set before build, the same call leaves the title out and the brand
        // image container GONE.
        assertFalse(AppTestSupport.visibleTexts(page(hidden, "Spring Sale")).contains("Hanlin Tea"));
        assertEquals(View.GONE, page(hidden, "Spring Sale").findViewById(R.id.ad_brand_image_container).getVisibility());
    }

    @Test
    public void timedSwitcherFlipsToTheNextChildAfterItsDelay() {
        // Two children are enough to see a flip away from the first one.
        FlipView flipView = new FlipView(host);
        flipView.addView(new FrameLayout(host));
        flipView.addView(new FrameLayout(host));
        host.setContentView(flipView);
        AutoFlipper flipper = new TimedSwitcher().build();
        flipper.setFlipView(flipView);
        flipper.start();
        View first = flipView.getCurrentView();

        // Advances the main looper by 3100 ms; the test expects the switcher's delay to fall
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNotSame(first, flipView.getCurrentView());
        assertEquals(View.VISIBLE, flipView.getCurrentView().getVisibility());

        // After pause, another 3100 ms must leave the current child unchanged, showing that pause
        // stops further flips.
        flipper.pause();
        View paused = flipView.getCurrentView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(paused, flipView.getCurrentView());
    }
}

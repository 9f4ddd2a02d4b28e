package com.hanlin.app.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.ViewIdResources;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmcms.CMSDefaultYoutubeWebActivity;
import com.ixvovo.mmrmcms.FullScreenYoutubeActivity;
import com.ixvovo.mmrmcms.helper.CMSIdDirectHandler;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * CMSIdDirectHandler over the seed's CMS books and links (a book of several pages opens its page
 * list, a single-page book its page, a picture book its cover; a link passes its alert, password
 * and parameter steps), and the two YouTube screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsLinkAndVideoTest {
    private StubServer server;
    private Activity host;
    private final CMSIdDirectHandler handler = new CMSIdDirectHandler();

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        server.state().object("config").addProperty("android_app_latest_version", "1.0.0");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aBookOpensItsPageListItsOnlyPageOrItsCover() {
        handler.handleBookId(host, 1, "standard", null);
        AppTestSupport.settle(1500);
        Intent list = nextScreen();
        assertEquals("com.ixvovo.mmrmcms.StandardStyleCMSPageListActivity", list.getComponent().getClassName());
        assertEquals("Member Guide", bookTitle(list.getStringExtra("standard_style_cms_page_list_book")));

        handler.handleBookId(host, 3, "simple", null);
        AppTestSupport.settle(1500);
        Intent simpleList = nextScreen();
        assertEquals("com.ixvovo.mmrmcms.SimpleStyleCMSPageListActivity", simpleList.getComponent().getClassName());
        assertEquals("Store Notes", bookTitle(simpleList.getStringExtra("simple_style_cms_page_list_book")));

        handler.handleBookId(host, 4, "standard", null);
        AppTestSupport.settle(1500);
        Intent page = nextScreen();
        assertEquals("com.ixvovo.mmrmcms.StandardStyleCMSPageActivity", page.getComponent().getClassName());
        assertEquals(401, page.getIntExtra("standard_style_cms_page_page_id", 0));
        assertEquals("About Hanlin", bookTitle(page.getStringExtra("standard_style_cms_page_book")));

        handler.handleBookId(host, 5, "simple", null);
        AppTestSupport.settle(1500);
        Intent simplePage = nextScreen();
        assertEquals("com.ixvovo.mmrmcms.SimpleStyleCMSPageActivity", simplePage.getComponent().getClassName());
        assertEquals(501, simplePage.getIntExtra("simple_style_cms_page_page_id", 0));

        // A picture book opens its cover at once (the cover loads the book), at the bookmark if any.
        handler.handleBookId(host, 2, "picture", null);
        Intent cover = nextScreen();
        assertEquals("com.ixvovo.mmrmcms.PictureStyleCMSPageCoverActivity", cover.getComponent().getClassName());
        assertEquals(2, cover.getIntExtra("picture_style_cms_page_cover_book_id", 0));
        handler.handleBookBookmarkPage(host, 2, 203, "picture", null);
        assertEquals(203, nextScreen().getIntExtra("picture_style_cms_page_cover_page_id", 0));
    }

    @Test
    public void anUnknownBookShowsTheServersRefusalAndOpensNothing() {
        handler.handleBookId(host, 99, "standard", null);
        AppTestSupport.settle(1500);
        assertNull(nextScreen());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLinkWithAnAlertOpensOnlyAfterItsConfirmation() {
        handler.handleHyperlink(host, link(1102), null, false);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(nextScreen());
        alert.getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(300);
        Intent browser = nextScreen();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.hanlin.com/", browser.getDataString());
    }

    @Test
    public void aLinkWithParametersNeedsALoginThenGetsTheMembersParameters() {
        handler.handleHyperlink(host, link(1101), null, false);
        AppTestSupport.settle(500);
        assertEquals("com.ixvovo.mmrmmember.MemberPortalActivity", nextScreen().getComponent().getClassName());

        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        handler.handleHyperlink(host, link(1101), null, false);
        AppTestSupport.settle(1500);
        Intent web = nextScreen();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Member event", web.getStringExtra("web_activity_title"));
        assertEquals("https://www.hanlin.com/member/event?lang=en&member_no=M0001001&source=app",
                AppTestSupport.app().getSharedPreferences("web_pref", 0).getString("url", ""));
    }

    @Test
    public void aPasswordLinkOpensAfterTheMembersPasswordOnly() {
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        handler.handleHyperlink(host, link(1103), null, false);
        answerPasswordCheck("Wrong0pass");
        assertNull(nextScreen());

        handler.handleHyperlink(host, link(1103), null, false);
        answerPasswordCheck("Passw0rd1");
        assertEquals("com.ixvovo.mmrmstore.StoreActivity", nextScreen().getComponent().getClassName());

        // skipLogin skips the password check, not the login.
        handler.handleHyperlink(host, link(1103), null, true);
        AppTestSupport.settle(500);
        assertEquals("com.ixvovo.mmrmstore.StoreActivity", nextScreen().getComponent().getClassName());
    }

    @Test
    public void theFullScreenPlayerLoadsTheVideoAndCloses() {
        ARouter.getInstance().build(AppTestSupport.app().getString(R.string.cms_router_full_screen_youtube))
                .withString("full_screen_youtube_video_id", "M7lc1UVf-VE").navigation(AppTestSupport.app());
        Intent intent = nextScreen();
        ActivityController<FullScreenYoutubeActivity> controller = Robolectric.buildActivity(FullScreenYoutubeActivity.class, intent).create();
        List<String> played = new ArrayList<>();
        controller.get().mYoutubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
                played.add(videoId);
            }

            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
                played.add(state.name());
            }
        });
        FullScreenYoutubeActivity screen = controller.start().resume().visible().get();
        AppTestSupport.settle(300);
        assertEquals("[M7lc1UVf-VE, PLAYING]", played.toString());

        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theYoutubeWebPageOpensTheSavedVideoLinkAndCloses() throws Exception {
        WebActivity.saveUrl(AppTestSupport.app(), "https://www.youtube.com/embed/M7lc1UVf-VE");
        ARouter.getInstance().build("/cms/CMSDefaultYoutubeWebActivity").navigation(AppTestSupport.app());
        CMSDefaultYoutubeWebActivity screen = (CMSDefaultYoutubeWebActivity) AppTestSupport.launch(nextScreen());
        assertEquals("https://www.youtube.com/embed/M7lc1UVf-VE", screen.getUrl());
        assertTrue(screen.isJsEnabled());

        // The themed close button, added after the web page's back button, leaves the page.
        ViewGroup navLeft = screen.getNavLeftContainer();
        navLeft.getChildAt(navLeft.getChildCount() - 1).performClick();
        assertTrue(screen.isFinishing());
    }

    private LinkBean link(int linkId) {
        for (com.google.gson.JsonElement book : server.state().array("cms_books")) {
            for (com.google.gson.JsonElement chapter : book.getAsJsonObject().getAsJsonArray("chapters")) {
                for (com.google.gson.JsonElement page : chapter.getAsJsonObject().getAsJsonArray("pages")) {
                    for (com.google.gson.JsonElement block : page.getAsJsonObject().getAsJsonArray("link_blocks")) {
                        for (com.google.gson.JsonElement l : block.getAsJsonObject().getAsJsonArray("links")) {
                            if (l.getAsJsonObject().get("link_id").getAsInt() == linkId) {
                                return new Gson().fromJson(l, LinkBean.class);
                            }
                        }
                    }
                }
            }
        }
        throw new AssertionError("no seed link " + linkId);
    }

    /** The next screen started, passing over the terms update that a logged-in member may get. */
    private static Intent nextScreen() {
        Intent intent = AppTestSupport.nextStarted();
        while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().endsWith("TermsUpdateActivity")) {
            intent = AppTestSupport.nextStarted();
        }
        return intent;
    }

    private static String bookTitle(String json) {
        return new Gson().fromJson(json, JsonObject.class).get("title").getAsString();
    }

    /** Answers the password check dialog that a password link shows. */
    private static void answerPasswordCheck(String password) {
        Dialog check = ShadowDialog.getLatestDialog();
        AppTestSupport.firstEditText(check.findViewById(ViewIdResources.verifyForm)).setText(password);
        check.findViewById(ViewIdResources.confirmButton).performClick();
        AppTestSupport.settle(1500);
    }
}

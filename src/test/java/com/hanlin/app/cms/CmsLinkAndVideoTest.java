/*
 * Tests CMSIdDirectHandler, which takes a book id and a style and starts the matching CMS screen
 * from a bare host activity. Each call is followed by settle where a server request is involved.
 * Then nextScreen yields the intent the handler started, which is checked by class name and
 * extras. The book extras are JSON strings, and bookTitle parses them. Two further tests open the
 * full-screen YouTube player and the YouTube web page and close each through its close control.
 */
package com.hanlin.app.cms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmcms.CMSDefaultYoutubeWebActivity;
import com.ixvovo.mmrmcms.FullScreenYoutubeActivity;
import com.ixvovo.mmrmcms.helper.CMSIdDirectHandler;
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
 * list, a single-page book its page, a picture book its cover), and the two YouTube screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CmsLinkAndVideoTest {
    /**
     * A new server is started and stopped around each test.
     */
    private StubServer server;
    /**
     * A host activity is built fresh for each test and passed to the handler as the context that
     * starts screens.
     */
    private Activity host;
    /**
     * JUnit creates a new test instance per test, so each test gets its own handler.
     */
    private final CMSIdDirectHandler handler = new CMSIdDirectHandler();

    @Before
    public void setUp() {
        server = AppTestSupport.startServerAtAppVersion();
        // A plain AppCompatActivity, taken through its full setup, is enough to host the handler's
        // navigation.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aBookOpensItsPageListItsOnlyPageOrItsCover() {
        // Book 1 in the standard style opens the standard page list. The list's book extra is JSON
        // whose title is Member Guide.
        handler.handleBookId(host, 1, "standard", null);
        AppTestSupport.settle(1500);
        Intent list = AppTestSupport.nextScreen();
        assertEquals("com.ixvovo.mmrmcms.StandardStyleCMSPageListActivity", list.getComponent().getClassName());
        assertEquals("Member Guide", bookTitle(list.getStringExtra("standard_style_cms_page_list_book")));

        handler.handleBookId(host, 3, "simple", null);
        AppTestSupport.settle(1500);
        Intent simpleList = AppTestSupport.nextScreen();
        assertEquals("com.ixvovo.mmrmcms.SimpleStyleCMSPageListActivity", simpleList.getComponent().getClassName());
        assertEquals("Store Notes", bookTitle(simpleList.getStringExtra("simple_style_cms_page_list_book")));

        // Book 4 opens the standard page screen directly, with its only page, 401, passed as an
        // int extra.
        handler.handleBookId(host, 4, "standard", null);
        AppTestSupport.settle(1500);
        Intent page = AppTestSupport.nextScreen();
        assertEquals("com.ixvovo.mmrmcms.StandardStyleCMSPageActivity", page.getComponent().getClassName());
        assertEquals(401, page.getIntExtra("standard_style_cms_page_page_id", 0));
        assertEquals("About Hanlin", bookTitle(page.getStringExtra("standard_style_cms_page_book")));

        handler.handleBookId(host, 5, "simple", null);
        AppTestSupport.settle(1500);
        Intent simplePage = AppTestSupport.nextScreen();
        assertEquals("com.ixvovo.mmrmcms.SimpleStyleCMSPageActivity", simplePage.getComponent().getClassName());
        assertEquals(501, simplePage.getIntExtra("simple_style_cms_page_page_id", 0));

        // A picture book opens its cover at once (the cover loads the book), at the bookmark if any.
        handler.handleBookId(host, 2, "picture", null);
        // No settle comes before this read, which shows the cover intent is started without
        // waiting on the server.
        Intent cover = AppTestSupport.nextScreen();
        assertEquals("com.ixvovo.mmrmcms.PictureStyleCMSPageCoverActivity", cover.getComponent().getClassName());
        assertEquals(2, cover.getIntExtra("picture_style_cms_page_cover_book_id", 0));
        // The bookmark variant passes page 203 through to the cover as its own extra.
        handler.handleBookBookmarkPage(host, 2, 203, "picture", null);
        assertEquals(203, AppTestSupport.nextScreen().getIntExtra("picture_style_cms_page_cover_page_id", 0));
    }

    @Test
    public void anUnknownBookShowsTheServersRefusalAndOpensNothing() {
        // Book 99 is not in the seed. The server's refusal leaves no screen started and shows a
        // dialog.
        handler.handleBookId(host, 99, "standard", null);
        AppTestSupport.settle(1500);
        assertNull(AppTestSupport.nextScreen());
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theFullScreenPlayerLoadsTheVideoAndCloses() {
        ARouter.getInstance().build(AppTestSupport.app().getString(R.string.cms_router_full_screen_youtube))
                .withString("full_screen_youtube_video_id", "M7lc1UVf-VE").navigation(AppTestSupport.app());
        Intent intent = AppTestSupport.nextScreen();
        // Only create is run at first, so the listener can be attached before start and resume let
        // the player report its video and state.
        ActivityController<FullScreenYoutubeActivity> controller = Robolectric.buildActivity(FullScreenYoutubeActivity.class, intent).create();
        List<String> played = new ArrayList<>();
        // The player view is reached through the activity's field to add a listener that records
        // each reported video id and state name.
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
        // The recorded order, video id and then PLAYING, shows that the routed id was loaded and
        // then played.
        assertEquals("[M7lc1UVf-VE, PLAYING]", played.toString());

        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theYoutubeWebPageOpensTheSavedVideoLinkAndCloses() throws Exception {
        // The web screen takes its URL from what saveUrl stored, not from a route extra, so it is
        // saved before navigating.
        WebActivity.saveUrl(AppTestSupport.app(), "https://www.youtube.com/embed/M7lc1UVf-VE");
        ARouter.getInstance().build("/cms/CMSDefaultYoutubeWebActivity").navigation(AppTestSupport.app());
        CMSDefaultYoutubeWebActivity screen = (CMSDefaultYoutubeWebActivity) AppTestSupport.launch(AppTestSupport.nextScreen());
        assertEquals("https://www.youtube.com/embed/M7lc1UVf-VE", screen.getUrl());
        // getUrl and isJsEnabled check that the saved link loaded with JavaScript on, which the
        // embedded player page is given.
        assertTrue(screen.isJsEnabled());

        // The themed close button, added after the web page's back button, leaves the page.
        ViewGroup navLeft = screen.getNavLeftContainer();
        // The last child of the left navigation container is the themed close button.
        navLeft.getChildAt(navLeft.getChildCount() - 1).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Parses a book extra and returns its title. A missing extra or title ends in a
     * NullPointerException, which fails the test.
     */
    private static String bookTitle(String json) {
        return new Gson().fromJson(json, JsonObject.class).get("title").getAsString();
    }
}

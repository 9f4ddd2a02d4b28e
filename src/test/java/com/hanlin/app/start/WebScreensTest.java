/*
 * Checks that each web screen loads what it is given, without starting the stub server. The
 * WebView's Robolectric shadow supplies the last loaded URL, the extra headers or the HTML data,
 * and the decor view's visible texts supply the title.
 */
package com.hanlin.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbase.OAuthWebActivity;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.WebContentActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The web screens open the page they are given: a saved URL, an OAuth page with the member's
 * headers, or an HTML text.
 */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    /**
     * Only compared as a string: the shadow WebView records each load without fetching it.
     */
    private static final String PAGE = "http://127.0.0.1:8089/page.html";

    @Test
    public void webActivityLoadsTheSavedUrlWithItsTitle() {
        // The URL is saved beforehand because WebActivity loads the saved URL; the intent supplies
        // only the title and the toolbar flag.
        WebActivity.saveUrl(AppTestSupport.app(), PAGE);
        Intent intent = new Intent().putExtra("web_activity_title", "Store map").putExtra("web_activity_toolbar_enable", true);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(PAGE, shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(AppTestSupport.visibleTexts(web.getWindow().getDecorView()).contains("Store map"));
    }

    @Test
    public void oauthPageGetsTheAppAndMemberHeaders() {
        // A member token is set so the member header has a value to carry.
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        WebActivity.saveUrl(AppTestSupport.app(), PAGE);
        OAuthWebActivity web = Robolectric.buildActivity(OAuthWebActivity.class).setup().get();
        assertEquals(PAGE, shadowOf(web.webView).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web.webView).getLastAdditionalHttpHeaders();
        assertEquals(AppTestSupport.app().getString(com.hanlin.app.R.string.app_id), headers.get("app-id"));
        // Only checks that the token header is non-empty, not that it equals the member token.
        assertTrue(!headers.get("X-MMRM-TOKEN").isEmpty());
    }

    @Test
    public void webContentShowsTheGivenHtml() {
        Intent intent = new Intent().putExtra("web_activity_title", "Notice").putExtra("web_activity_content", "<p>Opening hours</p>");
        WebContentActivity web = Robolectric.buildActivity(WebContentActivity.class, intent).setup().get();
        // HTML content goes through loadDataWithBaseURL, so the text is found in its data, not in
        // a URL.
        assertTrue(shadowOf(web.webView).getLastLoadDataWithBaseURL().data.contains("Opening hours"));
        assertTrue(AppTestSupport.visibleTexts(web.getWindow().getDecorView()).contains("Notice"));
    }
}

/*
 * Robolectric tests for the standard-style CMS book, mainly seed book 1 and the one-page book 4,
 * each run against a fresh stub server. Navigation starts either from
 * CMSIdDirectHandler.handleBookId, which the tests show starting the page list for a book of
 * several pages and the page itself for a book of one page, or from openPage, which launches the
 * page screen with the book JSON and a page id. Link tests tap a text on the page, then check the
 * dialog, the started intent or the next screen. The login and password cases first set the
 * member's access token through MemberHelper. seedBook hands out deep copies of the server's
 * books, and pageCount sums their chapter pages to give the toolbar's expected total.
 */
package com.hanlin.app.cms;

import static com.hanlin.app.AppTestSupport.dialogTexts;
import static com.hanlin.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.ViewIdResources;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmcms.CMSPageToolbar;
import com.ixvovo.mmrmcms.StandardStyleCMSPageActivity;
import com.ixvovo.mmrmcms.StandardStyleCMSPageListActivity;
import com.ixvovo.mmrmcms.helper.CMSIdDirectHandler;
import com.ixvovo.mmrmmember.MemberPortalActivity;
import com.ixvovo.mmrmstore.StoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/**
 * The standard-style book (seed book 1): its page list, a page with its sections, link blocks,
 * video and toolbar, the rules of its links (alert, password, member parameters), and the page's
 * errors.
 */
@RunWith(RobolectricTestRunner.class)
public class StandardStyleCmsPageTest {
    /**
     * Assigned in setUp and stopped in tearDown, so each test starts from the seed.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServerAtAppVersion();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theListNumbersPagesAcrossChaptersAndOpensThePage() throws Exception {
        // A book of several pages opens its page list (CMSIdDirectHandler over cms/cms_book).
        new CMSIdDirectHandler().handleBookId(AppTestSupport.app(), 1, "standard", null);
        AppTestSupport.settle(1000);
        Intent listIntent = AppTestSupport.nextStarted();
        assertEquals(StandardStyleCMSPageListActivity.class.getName(), listIntent.getComponent().getClassName());
        Activity list = AppTestSupport.launch(listIntent);
        AppTestSupport.settle(300);
        // The list interleaves chapter titles, page titles and page numbers that keep counting
        // across chapters, so Rewards' page is "Page 3".
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("Getting started", "Welcome to Hanlin",
                "Page 1", "Your member card", "Page 2", "Rewards", "Redeeming rewards", "Page 3")));

        // The chapters drawer gives each chapter its page numbers, counted across the book.
        AppTestSupport.tap(list.getWindow().getDecorView(), "Chapters");
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("Getting started\nPages 1–2", "Rewards\nPage 3")));
        // Only the drawer's labels are checked; the tap on a chapter entry is followed by no check
        // of where the list moves.
        AppTestSupport.tap(list.getWindow().getDecorView(), "Rewards\nPage 3");

        AppTestSupport.tap(list.getWindow().getDecorView(), "Your member card");
        Intent next = AppTestSupport.nextStarted();
        assertEquals(StandardStyleCMSPageActivity.class.getName(), next.getComponent().getClassName());
        // "Your member card" is page 102, the second page of the book.
        assertEquals(102, next.getIntExtra("standard_style_cms_page_page_id", 0));
        Activity page = AppTestSupport.launch(next);
        AppTestSupport.settle(1500);
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("Your member card", "Updated", "2026-12-01")));
        WebView web = page.findViewById(R.id.webViewId);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Show the member card"));
        CMSPageToolbar toolbar = page.findViewById(R.id.pageToolbar);
        // The counter is "current / total", where the total is the sum of every chapter's pages;
        // with chapters of 2 and 1 pages it reads "2 / 3".
        assertEquals("2 / " + pageCount(seedBook(1)), toolbar.getCenterText().getText().toString());

        // The next arrow loads the following page of the book.
        toolbar.getNextPageButton().performClick();
        AppTestSupport.settle(1500);
        // The next arrow crosses from the first chapter into Rewards: page 102 is followed by page
        // 103.
        assertEquals(103, toolbar.getCurrentPageId());
        assertTrue(texts(page).toString(), texts(page).contains("Redeeming rewards"));
    }

    @Test
    public void aPageShowsItsLinkBlocksAndOpensLinksAndVideos() throws Exception {
        Activity page = openPage(seedBook(1), 101);
        assertTrue(texts(page).toString(), texts(page).containsAll(List.of("Welcome to Hanlin", "Useful links",
                "Member event", "Hanlin website", "Find a store", "Join now")));

        // The video page of the image pager opens the YouTube screen with the video's link.
        View video = (View) page.findViewById(R.id.videoImageId).getParent();
        video.performClick();
        AppTestSupport.settle(300);
        Intent youtube = AppTestSupport.nextStarted();
        assertEquals("com.ixvovo.mmrmcms.CMSDefaultYoutubeWebActivity", youtube.getComponent().getClassName());
        // The video link is read back from the web_pref preferences under "url", not from an extra
        // on the started intent.
        assertEquals("https://www.youtube.com/embed/M7lc1UVf-VE", AppTestSupport.app()
                .getSharedPreferences("web_pref", 0).getString("url", ""));
    }

    @Test
    public void aLinkWithAnAlertOpensInTheBrowserOnlyAfterItsConfirmation() throws Exception {
        Activity page = openPage(seedBook(1), 101);
        AppTestSupport.tap(page.getWindow().getDecorView(), "Hanlin website");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("You are leaving the app."));
        // Before the confirmation, nothing has been started.
        assertNull(AppTestSupport.nextStarted());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Intent browser = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // After confirmation, the link goes out as an ACTION_VIEW intent to an external browser.
        assertEquals("https://www.hanlin.com/", browser.getDataString());
    }

    @Test
    public void aLinkWithParametersNeedsALoginThenOpensInTheAppWithTheMembersParameters() throws Exception {
        Activity page = openPage(seedBook(1), 101);
        AppTestSupport.tap(page.getWindow().getDecorView(), "Member event");
        // Without a member token, the tap starts the member portal instead of the link.
        assertEquals(MemberPortalActivity.class.getName(), AppTestSupport.nextStarted().getComponent().getClassName());

        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        AppTestSupport.tap(page.getWindow().getDecorView(), "Member event");
        AppTestSupport.settle(1500);
        WebActivity web = (WebActivity) AppTestSupport.launch(AppTestSupport.nextScreen());
        // The member's parameters join the link's query; with seed member M0001001 the loaded URL
        // is the one asserted here.
        assertEquals("https://www.hanlin.com/member/event?lang=en&member_no=M0001001&source=app",
                shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(texts(web).contains("Member event"));

        // A second tap opens the page's own link again, with the pairs once.
        AppTestSupport.tap(page.getWindow().getDecorView(), "Member event");
        AppTestSupport.settle(1500);
        web = (WebActivity) AppTestSupport.launch(AppTestSupport.nextScreen());
        // The URL is the same as after the first tap, so the pairs are added once and not appended
        // again.
        assertEquals("https://www.hanlin.com/member/event?lang=en&member_no=M0001001&source=app",
                shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void aPasswordLinkOpensAfterTheMembersPasswordOnly() throws Exception {
        // A token is set first, so the password link asks for the password rather than a login.
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        Activity page = openPage(seedBook(1), 101);
        AppTestSupport.tap(page.getWindow().getDecorView(), "Find a store");
        answerPasswordCheck("Wrong0pass");
        // A wrong password opens no screen.
        assertNull(AppTestSupport.nextScreen());

        AppTestSupport.tap(page.getWindow().getDecorView(), "Find a store");
        answerPasswordCheck("Passw0rd1");
        // The right password opens the store screen.
        assertEquals(StoreActivity.class.getName(), AppTestSupport.nextScreen().getComponent().getClassName());
    }

    @Test
    public void anUnknownPageShowsTheServersRefusal() throws Exception {
        Activity page = openPage(seedBook(1), 999);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("This page does not exist."));
        // Along with the server's refusal message, no fragment is attached, so no section of the
        // page is shown.
        assertEquals(0, ((StandardStyleCMSPageActivity) page).getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aOnePageBookOpensItsPageWithoutToolbar() throws Exception {
        // A book of one page opens that page at once; with no bottom links it has no toolbar.
        new CMSIdDirectHandler().handleBookId(AppTestSupport.app(), 4, "standard", null);
        AppTestSupport.settle(1000);
        Intent next = AppTestSupport.nextStarted();
        assertEquals(StandardStyleCMSPageActivity.class.getName(), next.getComponent().getClassName());
        // Book 4 has one page, 401, so the handler opens it directly with no list.
        assertEquals(401, next.getIntExtra("standard_style_cms_page_page_id", 0));
        Activity page = AppTestSupport.launch(next);
        AppTestSupport.settle(1500);
        assertTrue(texts(page).toString(), texts(page).contains("About Hanlin"));
        // With no bottom links, the toolbar is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.pageToolbar).getVisibility());
    }

    @Test
    public void aListWithoutABookShowsNoRows() throws Exception {
        Activity list = AppTestSupport.launch(new Intent(AppTestSupport.app(), StandardStyleCMSPageListActivity.class));
        AppTestSupport.settle(300);
        // With no book extra, the list has no rows.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.standardPageList)).getAdapter().getItemCount());
    }

    /**
     * The page screen receives both the book JSON and the page id; the toolbar's counter and next
     * arrow work from that book.
     */
    private Activity openPage(JsonObject book, int pageId) throws Exception {
        Intent intent = new Intent(AppTestSupport.app(), StandardStyleCMSPageActivity.class)
                .putExtra("standard_style_cms_page_book", book.toString())
                .putExtra("standard_style_cms_page_page_id", pageId);
        Activity page = AppTestSupport.launch(intent);
        AppTestSupport.settle(1500);
        return page;
    }

    private JsonObject seedBook(int bookId) {
        for (JsonElement e : server.state().array("cms_books")) {
            if (e.getAsJsonObject().get("book_id").getAsInt() == bookId) {
                // A deep copy, so nothing done with the returned JSON can change the server's
                // state.
                return e.getAsJsonObject().deepCopy();
            }
        }
        throw new AssertionError("no seed book " + bookId);
    }

    /**
     * Adds up the sizes of each chapter's pages array; chapters of 2 and 1 pages give 3.
     */
    private static int pageCount(JsonObject book) {
        int count = 0;
        for (JsonElement chapter : book.getAsJsonArray("chapters")) {
            count += chapter.getAsJsonObject().getAsJsonArray("pages").size();
        }
        return count;
    }

    /** Answers the password check dialog that a password link shows. */
    private static void answerPasswordCheck(String password) {
        // The latest dialog is the password check that the tap on the link opened.
        Dialog check = ShadowDialog.getLatestDialog();
        // The password goes into the first text field inside the dialog's verify form.
        AppTestSupport.firstEditText(check.findViewById(ViewIdResources.verifyForm)).setText(password);
        check.findViewById(ViewIdResources.confirmButton).performClick();
        // Waits for the password check against the server and whatever screen it opens.
        AppTestSupport.settle(1500);
    }
}

/*
 * Robolectric tests that drive the picture-style and simple-style CMS screens against a stub
 * server, which is started fresh before each test and stopped after it. Each test builds an Intent
 * with the screen's extras and launches it through AppTestSupport. It lets pending work run with
 * settle, then checks visible texts, started intents, the pager position or the status flags.
 * openCover and openPage wrap the launch-and-settle step. seedBook reads a book out of the
 * server's state, so the simple list gets the same JSON the server holds. One test adds a book to
 * the server's live state before opening a cover, so the request that follows in that test finds
 * it.
 */
package com.hanlin.app.cms;

import static com.hanlin.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmcms.PictureStyleCMSPageActivity;
import com.ixvovo.mmrmcms.PictureStyleCMSPageCoverActivity;
import com.ixvovo.mmrmcms.PictureStyleCMSPageListActivity;
import com.ixvovo.mmrmcms.SimpleStyleCMSPageActivity;
import com.ixvovo.mmrmcms.SimpleStyleCMSPageListActivity;
import com.ixvovo.mmrmcms.widget.DMPageCoverViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/**
 * The picture-style book (cover pager, page index, page detail) and the simple-style book (page
 * list, page) over the seed's books 2 (picture) and 3 (simple).
 */
@RunWith(RobolectricTestRunner.class)
public class PictureAndSimpleStyleCmsTest {
    /**
     * Assigned in setUp and stopped in tearDown, so each test sees an unmodified seed.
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
    public void theCoverPagesThroughTheBookAndOpensTheIndexAndAPageDetail() throws Exception {
        Activity cover = openCover(2, -1);
        DMPageCoverViewPager pager = cover.findViewById(R.id.pageCoverViewPagerId);
        // Book 2 has three pages in the seed, so the cover's adapter holds three items and the
        // counter reads "1 / 3" on the first.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(texts(cover).toString(), texts(cover).contains("1 / 3"));

        // The index returns the chosen page, and the cover moves its pager there.
        ((BaseActivity) cover).getNavRightButtonList().get(0).performClick();
        // The started intent is only recorded, so the test launches it explicitly to get the index
        // screen.
        Intent index = AppTestSupport.nextStarted();
        assertEquals(PictureStyleCMSPageListActivity.class.getName(), index.getComponent().getClassName());
        Activity list = AppTestSupport.launch(index);
        AppTestSupport.settle(300);
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("New arrivals", "Accessories", "1", "2", "3")));
        // Tapping the page number "3" finishes the index with a result that carries page id 203.
        AppTestSupport.tap(list.getWindow().getDecorView(), "3");
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(203, result.getIntExtra("picture_style_cms_page_cover_page_id", 0));
        // Feeds the index's result back into the cover as if the index had returned, using the
        // intent that started it.
        shadowOf(cover).receiveResult(index, Activity.RESULT_OK, result);
        AppTestSupport.settle(300);
        // Page 203 is the third page of the book, so the pager moves to index 2 and the counter
        // reads "3 / 3".
        assertEquals(2, pager.getCurrentItem());
        assertTrue(texts(cover).toString(), texts(cover).contains("3 / 3"));

        // The first page has detail: its more button opens the page.
        pager.setCurrentItem(0);
        AppTestSupport.settle(300);
        // Child 0 is taken as the view of the first page once the pager has settled on item 0.
        pager.getChildAt(0).findViewById(R.id.moreButtonId).performClick();
        Intent page = AppTestSupport.nextStarted();
        assertEquals(PictureStyleCMSPageActivity.class.getName(), page.getComponent().getClassName());
        // The more button opens the detail of page 201, the first page of book 2.
        assertEquals(201, page.getIntExtra("picture_style_cms_page_page_id", 0));
        Activity detail = AppTestSupport.launch(page);
        AppTestSupport.settle(1500);
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("Price", "NT$1,280", "Shop", "Online shop")));
    }

    @Test
    public void theSimpleListOpensAPageShowingItsTitleAndContent() throws Exception {
        Intent intent = new Intent(AppTestSupport.app(), SimpleStyleCMSPageListActivity.class)
                .putExtra("simple_style_cms_page_list_book", seedBook(3).toString());
        Activity list = AppTestSupport.launch(intent);
        AppTestSupport.settle(300);
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("Store Notes", "Opening hours", "Holiday hours", "Parking")));

        AppTestSupport.tap(list.getWindow().getDecorView(), "Parking");
        Intent next = AppTestSupport.nextStarted();
        assertEquals(SimpleStyleCMSPageActivity.class.getName(), next.getComponent().getClassName());
        Activity page = AppTestSupport.launch(next);
        AppTestSupport.settle(1500);
        assertTrue(texts(page).toString(), texts(page).contains("Parking"));
        WebView web = page.findViewById(R.id.webViewId);
        // The page content reaches the WebView through loadDataWithBaseURL, whose last call the
        // shadow records.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Members park free"));
    }

    @Test
    public void theCoverOpensAtTheAskedPageHidesMoreWithoutDetailAndJumpsToAChapter() throws Exception {
        // Asking for page 202, the second page of book 2, opens the pager at index 1.
        Activity cover = openCover(2, 202);
        DMPageCoverViewPager pager = cover.findViewById(R.id.pageCoverViewPagerId);
        assertEquals(1, pager.getCurrentItem());
        // Pager children are not ordered by position, so the shown page is the child whose left
        // edge equals the pager's scroll offset; with item 1 and page width w, scrollX is w and
        // the chosen child starts at w.
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        assertEquals(View.GONE, shown.findViewById(R.id.moreButtonId).getVisibility());

        // The chapter drawer lists each chapter with its page numbers and jumps to its first page.
        pager.setCurrentItem(0);
        ((BaseActivity) cover).getNavRightButtonList().get(1).performClick();
        AppTestSupport.settle(100);
        // Page numbers count across the book: the first chapter has pages 1–2 and Accessories
        // starts at page 3, so tapping it moves the pager to index 2.
        assertTrue(texts(cover).toString(), texts(cover).contains("New arrivals\nPages 1–2"));
        AppTestSupport.tap(cover.getWindow().getDecorView(), "Accessories\nPage 3");
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void anUnknownBookShowsTheErrorViewAndABookWithoutChaptersTheEmptyView() throws Exception {
        // Book 99 is not in the seed, so the cover shows its error status.
        Activity unknown = openCover(99, -1);
        assertTrue(((BaseActivity) unknown).isErrorStatus());

        JsonObject empty = new JsonObject();
        empty.addProperty("book_id", 98);
        empty.add("chapters", new JsonArray());
        // The book is added to the server's live state, so the cover's request for book 98 finds a
        // book with no chapters; the expected result is the empty status, not the error status.
        server.state().array("cms_books").add(empty);
        Activity noChapters = openCover(98, -1);
        assertTrue(((BaseActivity) noChapters).isEmptyStatus());
        assertFalse(((BaseActivity) noChapters).isErrorStatus());
    }

    @Test
    public void aPageWithNothingToShowIsEmptyAndAnUnknownPageFails() throws Exception {
        // Page 202 exists but has no detail, which gives the empty status; page 999 is unknown and
        // fails both the picture and the simple page screens.
        Activity nothing = openPage(202);
        assertTrue(((BaseActivity) nothing).isEmptyStatus());

        Activity unknown = openPage(999);
        assertTrue(((BaseActivity) unknown).isErrorStatus());

        Activity simple = AppTestSupport.launch(new Intent(AppTestSupport.app(), SimpleStyleCMSPageActivity.class)
                .putExtra("simple_style_cms_page_page_id", 999));
        AppTestSupport.settle(1500);
        assertTrue(((BaseActivity) simple).isErrorStatus());
    }

    @Test
    public void theSimpleListWithoutABookStaysEmpty() throws Exception {
        // Without the book extra, the list has no rows.
        Activity list = AppTestSupport.launch(new Intent(AppTestSupport.app(), SimpleStyleCMSPageListActivity.class));
        AppTestSupport.settle(300);
        RecyclerView rows = list.findViewById(R.id.simplePageList);
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    private Activity openCover(int bookId, int pageId) throws Exception {
        Intent intent = new Intent(AppTestSupport.app(), PictureStyleCMSPageCoverActivity.class)
                .putExtra("picture_style_cms_page_cover_book_id", bookId);
        // -1 means "no page asked", so the extra is left out and the cover opens at its first
        // page.
        if (pageId != -1) {
            intent.putExtra("picture_style_cms_page_cover_page_id", pageId);
        }
        Activity cover = AppTestSupport.launch(intent);
        // The longer wait lets the book request to the stub server complete before the caller
        // checks the screen.
        AppTestSupport.settle(1500);
        return cover;
    }

    private Activity openPage(int pageId) throws Exception {
        Activity page = AppTestSupport.launch(new Intent(AppTestSupport.app(), PictureStyleCMSPageActivity.class)
                .putExtra("picture_style_cms_page_page_id", pageId));
        AppTestSupport.settle(1500);
        return page;
    }

    /**
     * Returns the server's own object rather than a copy; here it is only serialized.
     */
    private JsonObject seedBook(int bookId) {
        for (JsonElement book : server.state().array("cms_books")) {
            if (book.getAsJsonObject().get("book_id").getAsInt() == bookId) {
                return book.getAsJsonObject();
            }
        }
        // Fails the test when the seed lacks the book.
        throw new AssertionError("no seed book " + bookId);
    }
}

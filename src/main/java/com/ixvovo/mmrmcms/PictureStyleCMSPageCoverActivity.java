/*
 * Shows a book's pages as a swipeable cover pager. It fetches the book by the id passed in the
 * intent and can jump to a given page once the book arrives. The pager and the CMSPageToolbar
 * mirror each other: a page chosen in the toolbar moves the pager, and a swipe updates the
 * toolbar's page number. All chapters flatten into one page sequence, so every position handed to
 * the pager comes from findPageIndex over that sequence. The chapter search drawer and the page
 * list screen, which is started for a result, both yield a page id that is then turned into a
 * pager position.
 */
package com.ixvovo.mmrmcms;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import app.cmspage.DimenIds;
import app.cmspage.LayoutIds;
import app.cmspage.StringIds;
import app.cmspage.ViewIds;

import app.cms.ui.PhotoPagerAdapter;

import androidx.core.content.ContextCompat;

import theme.ThemeManager;

import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.CMSBookBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookResponse;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmcms.widget.DMPageCoverViewPager;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cms/PictureStyleCMSPageCoverActivity")
public class PictureStyleCMSPageCoverActivity extends BaseActivity {
    /**
     * Links the page list launch in openPageIndex to the result handled in onActivityResult.
     */
    private final static int REQUEST_CODE = 11;

    private ConstraintLayout containerLayout;
    private CMSPageToolbar pageToolbar;
    private DMPageCoverViewPager pageCoverViewPager;

    private SearchDrawer searchDrawer;
    private SearchModel searchModel;

    private int bookId;
    private BookBean book;
    /**
     * Set by buildChapterViews to the id of the first page counted, which is the first page of the
     * first chapter that has pages. It is handed to the toolbar as its starting page.
     */
    private int firstPageId;
    /**
     * Running count of pages seen by buildChapterViews. Each page's 1-based number is the value of
     * this count right after that page is counted.
     */
    private int pageCount;
    /**
     * Page to open once the book loads. -1 means none, so the pager stays on its first item.
     */
    private int pageId;

    @Override
    public int getContentView() {
        return LayoutIds.pictureStyleCoverLayout;
    }

    @Override
    public void initStaturBarAndNavigationBar() {
        // Edge-to-edge drawing and the status and navigation bar changes only happen on API 35 and
        // newer. On older versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                // A missing extra gives 0. findPageIndex falls back to position 0 for any id it
                // cannot find, so an unknown id lands on the first page.
                int pageId = data.getIntExtra("picture_style_cms_page_cover_page_id", 0);

                int position = findPageIndex(pageId);

                pageCoverViewPager.setCurrentItem(position);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before setupUi configures the toolbar and the pager.
        bindViews();

        // The ids must be read before loadBook builds its request and before the success callback
        // checks pageId.
        readIntentExtras();
        setupUi();
        setupSearch();

        loadBook();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports this screen's name every time the activity resumes, not only when it is first
        // created.
        setGACurrentScreen(getString(StringIds.coverScreenName));
    }

    private void bindViews() {
        containerLayout = findViewById(ViewIds.toolbarId);
        pageToolbar = findViewById(ViewIds.pageToolbarId);
        pageCoverViewPager = findViewById(ViewIds.pageCoverViewPagerId);
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            bookId = getIntent().getExtras().getInt("picture_style_cms_page_cover_book_id");

            // Bundle.getInt defaults a missing book id to 0. A missing page id becomes -1, meaning
            // no initial page.
            pageId = getIntent().getExtras().getInt("picture_style_cms_page_cover_page_id", -1);
        } else {
            pageId = -1;
        }
    }

    //region Setup
    private void setupUi() {
        setNavTitleText(ThemeManager.getInstance().getStringId("picstylecmspagecover_title"));

        setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_edm_empty_n_n"), getString(ThemeManager.getInstance().getStringId("picstylecmspage_empty")));

        pageToolbar.setBackgroundColor(ThemeManager.getInstance().getColor("individual_cms_edm_content_btn_background"));

        // Each navigation button is added only when its themed image resource exists, so a theme
        // without that drawable shows no button.
        if (Utility.checkResourceImageExist(mContext, ThemeManager.getInstance().getDrawableId("btn_cms_picstyle_index_n"))) {
            addNavRightButton(ThemeManager.getInstance().getDrawableId("btn_cms_picstyle_index_n"), this::openPageIndex);
        }

        if (Utility.checkResourceImageExist(mContext, ThemeManager.getInstance().getDrawableId("btn_cms_picstyle_chapter_n"))) {
            addNavRightButton(ThemeManager.getInstance().getDrawableId("btn_cms_picstyle_chapter_n"), this::openSearchDrawer);
        }

        setOnEmptyViewClickListener(this::onEmptyViewClick);
        setOnErrorViewClickListener(this::onErrorViewClick);

        pageToolbar.setPreviousPageButtonImage(ThemeManager.getInstance().getDrawableId("btn_cms_picstyle_prev_n"));
        pageToolbar.setNextPageButtonImage(ThemeManager.getInstance().getDrawableId("btn_cms_picstyle_next_n"));
        pageToolbar.setCenterTextTextSize(DimenIds.pageToolbarTextSize);
        pageToolbar.setCenterTextTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("individual_cms_edm_content_btn_text")));

        pageToolbar.setPageControlListener(new CMSPageToolbar.PageControlListener() {
            @Override
            public void onLinkBlockClicked(LinkBlockBean linkBlockBean) {
                // Link handling is delegated to LinkBlockHelper. A progress dialog is shown while
                // it loads and dismissed when it finishes.
                LinkBlockHelper.linkBlock(getActivityContext(), linkBlockBean, new LinkBlockHelper.LinkBlockLoadListener() {
                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinishLoad() {
                        dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onPageSelected(int pageNumber, int position) {
                // The pager position comes straight from the toolbar; pageNumber is not used here.
                getPager().setCurrentItem(position);
            }
        });

        pageCoverViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The toolbar receives the pager's zero-based position unchanged.
                getToolbar().setCurrentPageNumber(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setupSearch() {
        searchModel = new SearchModel();
        searchModel.setCancel_button_title(getResources().getResourceEntryName(ThemeManager.getInstance().getStringId("picstylecmspagecoversearch_b_back")));
        searchModel.setTitle(getResources().getResourceEntryName(ThemeManager.getInstance().getStringId("picstylecmspagecoversearch_title")));

        searchDrawer = new SearchDrawer(mContext).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onOkClick(String keyword) {
            }

            @Override
            public void onCancelClick() {
            }

            @Override
            public void onItemClick(SearchItemBean item) {
                // Chapters are matched by title alone. With duplicate titles the first matching
                // chapter wins, and a title with no match does nothing.
                Stream.of(getBook().getChapters()).filter(chapterBean -> TextUtils.equals(item.getTitle(), chapterBean.getTitle())).findFirst().ifPresent(this::openChapter);
            }

            @Override
            public void onViewModeChange(int viewMode) {
            }

            private void openChapter(ChapterBean chapterBean) {
                // Chapters with no pages are ignored. Otherwise the toolbar moves to the chapter's
                // first page id, and the pager moves to that page's flat position.
                if (!chapterBean.getPages().isEmpty()) {
                    int pageId = chapterBean.getPages().get(0).getPage_id();

                    getToolbar().setCurrentPage(pageId);

                    int position = findPageIndex(pageId);

                    getPager().setCurrentItem(position);
                }
            }
        });
    }
    //endregion

    //region Click
    private void openPageIndex(View v) {
        // The whole book is passed to the list screen as JSON, so that screen needs no request of
        // its own. Navigating with REQUEST_CODE brings the chosen page id back through
        // onActivityResult. mContext must be this activity for the cast to hold.
        ARouter.getInstance().build(getString(StringIds.pageListRoute)).withString("picture_style_cms_page_list_book", new Gson().toJson(book)).navigation((Activity) mContext, REQUEST_CODE);
    }

    private void openSearchDrawer(View v) {
        if (searchDrawer != null) {
            searchDrawer.openDrawer();
        }
    }

    private void onEmptyViewClick(View v) {
        // Both the empty view and the error view retry by requesting the book again.
        loadBook();
    }

    private void onErrorViewClick(View v) {
        loadBook();
    }
    //endregion

    //region Helper
    private DMPageCoverViewPager getPager() {
        return pageCoverViewPager;
    }

    private CMSPageToolbar getToolbar() {
        return pageToolbar;
    }

    private BookBean getBook() {
        return book;
    }

    private BookBean setBook(BookBean bookBean) {
        book = bookBean;
        return book;
    }

    private Context getActivityContext() {
        return mContext;
    }

    private int findPageIndex(int pageId) {
        // Walks every chapter's pages in order as one flat list and returns the index of the first
        // page with this id, or 0 if none matches. Example: chapters with pages a, b, c and d, e
        // give index 3 for d. The book must already be loaded.
        return Stream.of(getBook().getChapters()).flatMap(chapterBean -> Stream.of(chapterBean.getPages())).findIndexed((index, pageBean) -> pageBean.getPage_id() == pageId).orElse(new IntPair<>(0, new PageBean())).getFirst();
    }

    private void applyBookToToolbar(BookBean bookBean) {
        getToolbar().setCMSBook(bookBean);
        // firstPageId is only set after buildChapterViews has run, which is why the success
        // callback calls that first.
        getToolbar().setCurrentPage(firstPageId);
    }
    //endregion

    //region Network
    private void loadBook() {
        CMSBookBody.Params bookParams = new CMSBookBody.Params();
        bookParams.setBook_id(bookId);
        CMSBookBody cmsBookBody = new CMSBookBody(bookParams);
        // The response is handled in cmsBookCallback. No progress dialog is shown here.
        CMSAPI.getInstance().cmsBook(cmsBookBody, new ApiSubscriber<>((mContext), cmsBookCallback));
    }

    private RequestCallback cmsBookCallback = new RequestCallback<CMSBookResponse>() {
        @Override
        public void onRequestSuccess(CMSBookResponse body) {
            // Any successful response clears the error view, even when the book turns out to have
            // no chapters.
            setErrorStatus(false);
            // A book with no chapters shows the empty view and leaves the previous book, pager and
            // drawer untouched. A book whose chapters all lack pages still counts as non-empty.
            if (!body.getData().getChapters().isEmpty()) {
                setEmptyStatus(false);

                // Order matters here. buildChapterViews reads the stored book and sets
                // firstPageId, and applyBookToToolbar uses that id. The pager must also have its
                // adapter before the jump to pageId.
                setBook(body.getData());
                buildChapterViews();
                applyBookToToolbar(body.getData());

                if (pageId != -1) {
                    int position = findPageIndex(pageId);
                    getPager().setCurrentItem(position);
                }
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestFailure(boolean bForceLogout, String message, String response) {
            // Shows the failure dialog with the raw response, then switches to the error view,
            // whose click calls loadBook again.
            Utility.showRequestFailureDialog(mContext, bForceLogout, response);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String message) {
            dismissProgressDialog();
        }
    };
    //endregion

    //region Build
    private void buildChapterViews() {
        // A single pass over the chapters collects every page for the pager in reading order and
        // builds one search entry per chapter showing its page-number span. Example: chapters of 3
        // and 2 pages give numbers 1 to 3 and 4 to 5, so the entries use the range string with 1
        // and 3, then 4 and 5. A one-page chapter uses the single-number string instead. A chapter
        // with no pages gets a title but no text.
        List<SearchItemBean> searchItemBeans = new ArrayList<>();
        List<PageBean> pageBeans = new ArrayList<>();

        Stream.of(getBook().getChapters()).forEach(chapterBean -> {
            List<Integer> pageNumbers = new ArrayList<>();

            Stream.of(chapterBean.getPages()).forEach(pageBean -> {
                pageBeans.add(pageBean);

                pageCount++;
                pageNumbers.add(pageCount);

                // Only the first page counted sets firstPageId.
                if (pageCount == 1) {
                    firstPageId = pageBean.getPage_id();
                }
            });

            SearchItemBean chapterSearchItemBean = new SearchItemBean();
            chapterSearchItemBean.setItem_id(4);
            chapterSearchItemBean.setTitle(chapterBean.getTitle());
            if (!pageNumbers.isEmpty()) {
                if (pageNumbers.size() == 1) {
                    chapterSearchItemBean.setText(getString(ThemeManager.getInstance().getStringId("picstylecmspagecoversearch_singlepagenumber"), pageNumbers.get(0)));
                } else {
                    chapterSearchItemBean.setText(getString(ThemeManager.getInstance().getStringId("picstylecmspagecoversearch_pagerange"), pageNumbers.get(0), pageNumbers.get(pageNumbers.size() - 1)));
                }
            }

            searchItemBeans.add(chapterSearchItemBean);
        });

        searchModel.setItems(searchItemBeans);
        // The drawer is filled with this book's chapter entries and built after they are all
        // collected.
        searchDrawer.setData(searchModel).build();

        PhotoPagerAdapter adapter = new PhotoPagerAdapter(pageBeans);
        // Tapping a photo opens its page detail screen. The adapter's zoom callback turns pager
        // swiping on or off through setPagingEnabled.
        adapter.setItemClickListener(this::openPageDetail);
        adapter.setZoomListener(this::setPagingEnabled);

        pageCoverViewPager.setAdapter(adapter);

        resetStatusBar(getNavBarLayout());
    }
    //endregion

    //region Helpers
    private void openPageDetail(PageBean pageBean) {
        final int pageId = pageBean.getPage_id();
        // The detail route receives this page's id as an int extra.
        ARouter.getInstance().build(getString(StringIds.pageRoute))
                .withInt("picture_style_cms_page_page_id", pageId)
                .navigation(mContext);
    }

    private void setPagingEnabled(boolean enabled) {
        pageCoverViewPager.setPagingEnabled(enabled);
    }
    //endregion
}

/*
 * Lists a book's chapters and pages in a two-column grid and returns the page the user picks to
 * the screen that started it. The book arrives as JSON in the intent, so nothing is fetched.
 * loadChapters flattens the book into each chapter's title row followed by its page items,
 * numbering pages across the whole book. Picking a page, or picking a chapter in the search
 * drawer, sets RESULT_OK with that page id and finishes. Leaving through the back button sets no
 * result.
 */
package com.ixvovo.mmrmcms;

import theme.ThemeManager;

import app.cmspage.LayoutIds;
import app.cmspage.ViewIds;

import app.cms.ui.CmsListAdapter;

import com.annimon.stream.Stream;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.model.local.CMSListData;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/cms/PictureStyleCMSPageListActivity")
public class PictureStyleCMSPageListActivity extends BaseActivity {
    RecyclerView recyclerView;

    private CmsListAdapter listAdapter;

    private SearchDrawer searchDrawer;
    private SearchModel searchModel;

    private BookBean book;

    /**
     * Backing list for the span lookup. loadChapters replaces this list, so the lookup reads it
     * through getListItems to always see the current one.
     */
    private List<CMSListData> listItems = new ArrayList<>();

    /**
     * Page counter shared across chapters by addPageItem.
     */
    private int pageCount;

    @Override
    public int getContentView() {
        return LayoutIds.pictureStyleListLayout;
    }

    @Override
    public void initStaturBarAndNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();

        readIntentBook();
        setupList();
        setupSearch();

        loadChapters();
    }

    private void bindViews() {
        recyclerView = findViewById(ViewIds.recyclerViewId);
    }

    private void readIntentBook() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The book is read only from this extra. When the intent has no extras, book stays
            // null.
            String json = getIntent().getExtras().getString("picture_style_cms_page_list_book");

            Gson gson = new Gson();
            book = gson.fromJson(json, BookBean.class);
        }
    }

    //region Setup
    private void setupList() {
        setNavTitleText(ThemeManager.getInstance().getStringId("picstylecmspagelist_title"));
        addNavLeftButtonImage(ThemeManager.getInstance().getDrawableId("btn_nav_close_std_n"), this::onNavBackClick);
        addNavRightButton(ThemeManager.getInstance().getDrawableId("btn_cms_picstyle_chapter_n"), this::onNavChapterClick);

        setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_edm_empty_n_n"), getString(ThemeManager.getInstance().getStringId("picstylecmspage_empty")));

        // Two columns; orientation 1 is vertical.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        layoutManager.setOrientation(1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // chapter title rows take the full width
                if (!getListItems().isEmpty()) {
                    // Items of type 10 take both columns and all other items take one. With an
                    // empty list, 0 is returned.
                    if (getListItems().get(position).getItemType() == 10) {
                        return 2;
                    } else {
                        return 1;
                    }
                } else {
                    return 0;
                }
            }
        });

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        itemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());

        listAdapter = new CmsListAdapter(mContext);
        listAdapter.setFooterState(false);

        listAdapter.setItemClickListener(this::onPageItemClick);

        recyclerView.setAdapter(listAdapter);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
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
                // Chapters are matched by title alone, so with duplicate titles the first matching
                // chapter wins. A title with no match does nothing.
                Stream.of(getBook().getChapters()).filter(chapterBean -> titleMatches(item, chapterBean)).findFirst().ifPresent(this::openChapter);
            }

            @Override
            public void onViewModeChange(int viewMode) {
            }

            private static boolean titleMatches(SearchItemBean item, ChapterBean chapterBean) {
                return TextUtils.equals(item.getTitle(), chapterBean.getTitle());
            }

            private void openChapter(ChapterBean chapterBean) {
                // Chapters with no pages are ignored. Otherwise the chapter's first page id is
                // returned as the result, the same as tapping that page.
                if (!chapterBean.getPages().isEmpty()) {
                    int pageId = chapterBean.getPages().get(0).getPage_id();

                    returnPageId(pageId);
                }
            }
        });
    }
    //endregion

    //region Click
    private void onNavBackClick(View v) {
        // Going back without setResult leaves the result cancelled, which the cover screen's
        // onActivityResult ignores.
        onBackPressed();
    }

    private void onNavChapterClick(View v) {
        searchDrawer.openDrawer();
    }
    //endregion

    private void onPageItemClick(CMSListData data) {
        final int pageId = data.getPageId();

        returnPageId(pageId);
    }

    //region Helper
    private BookBean getBook() {
        return book;
    }

    private List<CMSListData> getListItems() {
        return listItems;
    }
    //endregion

    //region List
    private void loadChapters() {
        List<ChapterBean> chapterBeans = book.getChapters();
        List<SearchItemBean> searchItemBeans = new ArrayList<>();

        // A new list replaces the old one, which the span lookup then reads through getListItems.
        listItems = new ArrayList<>();

        Stream.of(chapterBeans).forEach(chapterBean -> {
            List<Integer> pageNumbers = new ArrayList<>();

            CMSListData titleData = new CMSListData(chapterBean.getTitle());

            listItems.add(titleData);

            // The map calls addPageItem, which also numbers pages and fills pageNumbers. toList
            // runs it for every page in order before pageNumbers is read below. Example: chapters
            // of 2 and 1 pages give the rows title, 1, 2, title, 3. Their search texts are the
            // range 1 to 2 and the single number 3.
            List<CMSListData> dataItems = Stream.of(chapterBean.getPages()).map(pageBean -> addPageItem(pageNumbers, pageBean)).toList();

            listItems.addAll(dataItems);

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
        searchDrawer.setData(searchModel).build();

        // The adapter receives the full list only once every row has been built.
        listAdapter.addAll(listItems);

        resetStatusBar(getNavBarLayout());
    }

    private CMSListData addPageItem(List<Integer> pageNumbers, PageBean pageBean) {
        // The counter is not reset between chapters, so each page's number is its position among
        // all the book's pages, starting at 1.
        pageCount++;

        final CMSListData data = new CMSListData(pageBean);
        data.setPageNumber(pageCount);

        pageNumbers.add(pageCount);

        return data;
    }
    //endregion

    private void returnPageId(int pageId) {
        Intent resultIntent = new Intent();
        // This is the same extra key the cover activity reads in onActivityResult to move its
        // pager.
        resultIntent.putExtra("picture_style_cms_page_cover_page_id", pageId);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }
}

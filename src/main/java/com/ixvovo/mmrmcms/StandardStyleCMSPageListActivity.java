/*
 * Lists every page of a CMS book under chapter title rows, numbering the pages continuously across
 * the book. A search drawer of chapters scrolls the list to the chosen chapter. loadChapters walks
 * the chapters once, filling listItems for the RecyclerView and one SearchItemBean per chapter for
 * the drawer. Tapping a page row routes to the page screen with the book JSON and the page id.
 * Opening the drawer hides the floating button, and closing it shows the button again.
 */
package com.ixvovo.mmrmcms;

import theme.ThemeManager;

import app.cmspage.LayoutIds;
import app.cmspage.StringIds;
import app.cmspage.ViewIds;

import app.cms.ui.CmsPageListAdapter;


import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchModel;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.model.local.CMSListData;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;

@Route(path = "/cms/StandardStyleCMSPageListActivity")
public class StandardStyleCMSPageListActivity extends BaseActivity
{
    /**
     * Holds the rows in the same order as the adapter, so an index here also serves as a list
     * position for scrolling.
     */
    public List<CMSListData> listItems = new ArrayList<>();

    public RecyclerView recyclerView;
    public CmsPageListAdapter adapter;

    public SearchDrawer searchDrawer;
    public FloatingButtonHelper floatingButtonHelper;

    public BookBean book;
    /**
     * Starts at 0, so the first page is numbered 1. Numbering then continues across chapter
     * boundaries.
     */
    public int pageCounter;

    public SearchModel searchModel;

    @Override
    public int getContentView()
    {
        return LayoutIds.standardStyleCmsPageList;
    }

    public void initViews()
    {
        this.recyclerView = findViewById(ViewIds.standardPageList);
    }

    @Override
    public void initStaturBarAndNavigationBar()
    {
        // On API level 35 and above, the window goes edge to edge, with content behind the system
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
        {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initViews();

        // setupList creates the adapter, and setupSearchDrawer creates searchModel and
        // searchDrawer. loadChapters fills all three, so it must run after both.
        this.loadArgs();
        this.setupList();
        this.setupSearchDrawer();

        loadChapters();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        setGACurrentScreen(getString(StringIds.standardStyleCmsPageListScreen));
    }

    // Utility methods
    private void loadArgs()
    {
        String bookJson;
        if(getIntent() != null && getIntent().getExtras() != null)
        {
            bookJson = getIntent().getExtras().getString("standard_style_cms_page_list_book");
            if(!TextUtils.isEmpty(bookJson))
                this.book = new Gson().fromJson(bookJson, BookBean.class);
        }

        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    private void setupSearchDrawer()
    {
        searchModel = new SearchModel();
        searchModel.setCancel_button_title(getResources().getResourceEntryName(ThemeManager.getInstance().getStringResId("stdstylecmspagelistsearch_b_back")));
        searchModel.setTitle(getResources().getResourceEntryName(ThemeManager.getInstance().getStringResId("stdstylecmspagelistsearch_title")));

        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(
                        new DrawerLayout.DrawerListener()
                        {
                            @Override
                            public void onDrawerClosed(View drawerView)
                            {
                                floatingButtonHelper.show();
                            }

                            @Override
                            public void onDrawerOpened(View drawerView)
                            {
                                floatingButtonHelper.hide();
                            }

                            @Override
                            public void onDrawerStateChanged(int state)
                            {

                            }

                            @Override
                            public void onDrawerSlide(View drawerView, float offset)
                            {

                            }
                        }
                )
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener()
                {
                    @Override
                    public void onCancelClick()
                    {

                    }

                    @Override
                    public void onOkClick(String text)
                    {

                    }

                    // Utility methods
                    public final void scrollToChapter(ChapterBean chapterBean)
                    {
                        // A chapter without pages has no row to scroll to.
                        if(chapterBean.getPages().isEmpty())
                            return;

                        int pageId = chapterBean.getPages().get(0).getPage_id();

                        // findIndexed pairs the match with its index in listItems. That index is
                        // the adapter position, because the adapter was filled from this list in
                        // the same order. If nothing matches, the list does not scroll.
                        Stream.of(listItems)
                                .findIndexed((index, element) -> isSamePage(pageId, index, element))
                                .ifPresent(this::scrollToResult);
                    }

                    public final void scrollToResult(IntPair<CMSListData> searchResult)
                    {
                        int pageIndex = searchResult.getFirst();
                        recyclerView.scrollToPosition(pageIndex);
                    }

                    @Override
                    public void onViewModeChange(int index) {

                    }

                    // Callback implementation
                    @Override
                    public void onItemClick(SearchItemBean item)
                    {
                        // Chapters are matched by title, so if two chapters share a title the
                        // first one in book order wins.
                        Stream.of(book.getChapters())
                                .filter(chapter -> isSameChapter(item, chapter))
                                .findFirst()
                                .ifPresent(this::scrollToChapter);
                    }

                    // Static utility methods
                    public static boolean isSamePage(int pageId, int index, CMSListData e)
                    {
                        // The index argument is unused. It is there so the method fits
                        // findIndexed's (index, element) predicate.
                        return e.getPageId() == pageId;
                    }



                    private static boolean isSameChapter(SearchItemBean chapter, ChapterBean chapter2)
                    {
                        // TextUtils.equals also treats two null titles as equal.
                        return TextUtils.equals(chapter.getTitle(), chapter2.getTitle());
                    }

                });
    }

    private void setupList()
    {
        setNavTitleText(ThemeManager.getInstance().getStringResId("stdstylecmspagelist_title"));
        addNavRightButton(getString(ThemeManager.getInstance().getStringResId("stdstylecmspagelist_b_chapters")), this::openSearchDrawer);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        itemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());

        adapter = new CmsPageListAdapter(mContext);
        adapter.setFooterState(false);
        adapter.setItemClickListener(this::openPage);

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    private void loadChapters()
    {
        // Without a book, the drawer gets no data and the list stays empty.
        if(this.book == null)
            return;

        List<ChapterBean> chapters = this.book.getChapters();
        List<SearchItemBean> items = new ArrayList<>();

        // A fresh list is filled chapter by chapter through addChapterToList, then handed to the
        // adapter in one call.
        listItems = new ArrayList<>();

        Stream.of(chapters)
                .forEach(chapter -> addChapterToList(
                        items,
                        chapter
                ));

        searchModel.setItems(items);
        // The drawer is built only after every chapter's search item is in the model.
        searchDrawer.setData(searchModel).build();

        adapter.addAll(listItems);

        resetStatusBar(getNavBarLayout());
    }

    public final void addChapterToList(List<SearchItemBean> items, ChapterBean chapterBean)
    {
        List<Integer> pageNumbers = new ArrayList<>();
        listItems.add(new CMSListData(chapterBean.getTitle()));

        // toList forces the lazy map, so buildPageItem has filled pageNumbers before they are
        // checked below.
        listItems.addAll(
                Stream.of(chapterBean.getPages())
                .map(pageBean -> buildPageItem(pageNumbers, pageBean))
                .toList()
        );

        SearchItemBean chapterItem = new SearchItemBean();
        chapterItem.setItem_id(4);
        chapterItem.setTitle(chapterBean.getTitle());

        // The drawer text comes from the collected numbers. A chapter with pages 4 to 6 gets the
        // range format with 4 and 6, and one with only page 7 gets the single-number format with
        // 7. An empty chapter gets no text.
        if(!pageNumbers.isEmpty())
        {
            if(pageNumbers.size() == 1)
                chapterItem.setText(getString(ThemeManager.getInstance().getStringResId("stdstylecmspagelistsearch_singlepagenumber"), pageNumbers.get(0)));
            else
                chapterItem.setText(getString(ThemeManager.getInstance().getStringResId("stdstylecmspagelistsearch_pagerange"), pageNumbers.get(0), pageNumbers.get(pageNumbers.size() - 1)));
        }

        items.add(chapterItem);
    }

    public final void openPage(CMSListData cmsListData)
    {
        int pageId = cmsListData.getPageId();

        ARouter.getInstance()
                .build(getString(StringIds.standardStyleCmsPageRoute))
                .withString("standard_style_cms_page_book", new Gson().toJson(book))
                .withInt("standard_style_cms_page_page_id", pageId)
                .navigation(mContext);
    }

    public final CMSListData buildPageItem(List<Integer> pageNumbers, PageBean pageBean)
    {
        // Each call takes the next number. If the first chapter has 3 pages, they get 1, 2 and 3,
        // and the next chapter starts at 4.
        pageCounter = pageCounter + 1;

        CMSListData pageListItem = new CMSListData(pageBean);
        pageListItem.setPageNumber(pageCounter);

        pageNumbers.add(pageCounter);
        return pageListItem;
    }

    private void openSearchDrawer(View v)
    {
        // searchDrawer is null until setupSearchDrawer runs in onCreate.
        if(searchDrawer != null)
            searchDrawer.openDrawer();
    }
}

/*
 * Shows a CMS book as one scrollable list, with a title row for each chapter followed by a row for
 * each of its pages. The book arrives as JSON in the intent and is read first, because the list
 * setup uses it for the nav title. setupList then creates the adapter, and loadChapters fills it.
 * Tapping a page row routes to the page screen with that page's id.
 */
package com.ixvovo.mmrmcms;

import theme.ThemeManager;

import app.cmspage.LayoutIds;
import app.cmspage.StringIds;
import app.cmspage.ViewIds;

import app.cms.ui.CmsEntryListAdapter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.local.CMSListData;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

@Route(path = "/cms/SimpleStyleCMSPageListActivity")
public class SimpleStyleCMSPageListActivity extends BaseActivity
{

    public RecyclerView recyclerView;
    public CmsEntryListAdapter adapter;

    public FloatingButtonHelper floatingButtonHelper;

    public BookBean book;

    @Override
    public int getContentView()
    {
        return LayoutIds.simpleStyleCmsPageList;
    }

    public void initViews()
    {
        this.recyclerView = findViewById(ViewIds.simplePageList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initViews();

        // initViews must already have run, because setupList attaches the adapter to the
        // RecyclerView it finds. loadChapters comes last because it fills the adapter that
        // setupList creates.
        this.loadBookFromIntent();
        this.setupList();
        loadChapters();
    }

    // Utility methods
    private void loadBookFromIntent()
    {
        String bookJson;
        if(getIntent() != null && getIntent().getExtras() != null)
        {
            // A null or empty string leaves book null. The title is then left unset and the list
            // stays empty.
            bookJson = getIntent().getExtras().getString("simple_style_cms_page_list_book");
            if(!TextUtils.isEmpty(bookJson))
                this.book = new Gson().fromJson(bookJson, BookBean.class);
        }

        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    private void setupList()
    {
        if(this.book != null)
            setNavTitleText(this.book.getTitle());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        itemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());

        adapter = new CmsEntryListAdapter(mContext);
        adapter.setFooterState(false);
        adapter.setItemClickListener(this::openPage);

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Appends a title row and then one row per page, in page order. For example, a chapter titled
     * Intro with pages P1 and P2 adds the rows Intro, P1 and P2. A chapter with no pages adds only
     * its title row.
     */
    public static void addChapterItems(List<CMSListData> displayableItems, ChapterBean chapterBean)
    {
        displayableItems.add(new CMSListData(chapterBean.getTitle()));

        displayableItems.addAll(
                Stream.of(chapterBean.getPages())
                .map(CMSListData::new)
                .toList()
        );
    }

    private void loadChapters()
    {
        if(this.book == null)
            return;

        List<ChapterBean> chapters = this.book.getChapters();
        List<CMSListData> displayableItems = new ArrayList<>();

        // Chapters are flattened in book order, so each chapter's pages follow its own title row.
        // The finished list goes to the adapter in a single addAll.
        Stream.of(chapters).forEach(chapter -> addChapterItems(displayableItems, chapter));
        adapter.addAll(displayableItems);
    }

    public final void openPage(CMSListData cmsListData)
    {
        int pageId = cmsListData.getPageId();

        // Only the page id is passed to the page screen. The route path comes from a string
        // resource.
        ARouter.getInstance()
            .build(getString(StringIds.simpleStyleCmsPageRoute))
            .withInt("simple_style_cms_page_page_id", pageId)
            .navigation(mContext);
    }
}

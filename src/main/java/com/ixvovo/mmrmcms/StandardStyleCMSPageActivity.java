/*
 * Shows one CMS book page at a time and lets the toolbar step between pages. loadPage sends a page
 * request. When it succeeds, a lookup for that page's brand starts. pendingRequests holds a
 * class-name marker for each outstanding request, and the progress dialog is dismissed and
 * showPage runs only once that list is empty. showPage updates the toolbar, picks a slide
 * animation from the change in page number, and swaps in a new CmsPageFragment. The book JSON and
 * starting page id come from the intent extras that the page list screen writes.
 */
package com.ixvovo.mmrmcms;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import app.cmspage.AttrIds;
import app.cmspage.DimenIds;
import app.cmspage.LayoutIds;
import app.cmspage.StringIds;
import app.cmspage.ViewIds;
import app.cmspage.CmsPageFragment;

import theme.ThemeManager;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.model.backend.ChapterBean;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

@Route(path = "/cms/StandardStyleCMSPageActivity")
public class StandardStyleCMSPageActivity extends BaseActivity
{
    public Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Each entry is the class name of the callback or provider that will finish a request.
     * List.remove drops one matching entry per call, so every add needs exactly one removal before
     * the page can show.
     */
    public List<String> pendingRequests = new ArrayList<>();

    // UI
    public FrameLayout container;
    public CMSPageToolbar toolbar;

    // Fragments
    public CmsPageFragment pageFragment;

    // Logics
    public BookBean book;
    /**
     * Starts as the intent's page id. Only showPage changes it, and loadPage is given new ids
     * directly. This lets showPage tell a first load or reload apart from a move to another page.
     */
    public int pageId;
    public PageBean currentPage;
    public int currentPageNumber;

    public RequestCallback<CMSBookPageResponse> requestCallback = new RequestCallback<CMSBookPageResponse>()
    {
        @Override
        public void onRequestSuccess(CMSBookPageResponse response)
        {
            // If a brand provider exists, requestBrandInfo adds its marker here. The page is then
            // shown only after that lookup has also reported back.
            currentPage = response.getData();

            List<Integer> requestBrandIds = new ArrayList<>();
            requestBrandIds.add(currentPage.getBrand_id());
            requestBrandInfo(requestBrandIds);
        }

        @Override
        public void onRequestDone(String requestType)
        {
            // Removes the same marker that loadPage added, then shows the page if nothing else is
            // outstanding.
            pendingRequests.remove(requestType);
            finishLoadIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isRetry, String statusCode, String statusMsg)
        {
            Utility.showRequestFailureDialog(mContext, isRetry, statusMsg);
            setErrorStatus(true);
        }
    };

    @Override
    public int getContentView()
    {
        return LayoutIds.standardStyleCmsPage;
    }

    public void initViews()
    {
        this.container = findViewById(ViewIds.pageContainer);
        this.toolbar = findViewById(ViewIds.pageToolbar);
    }

    @Override
    public void initStaturBarAndNavigationBar()
    {
        // VANILLA_ICE_CREAM is API level 35. On those devices the window is drawn edge to edge.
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

        // loadArgs runs after initViews because it hands the book to the toolbar. It runs before
        // loadPage because it sets the page id to fetch. Bundle.getInt gives 0 when the id extra
        // is absent.
        loadArgs();
        setupToolbar();

        loadPage(this.pageId);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        setGACurrentScreen(getString(StringIds.standardStyleCmsPageScreen));
    }

    // Utility methods
    private void loadArgs()
    {
        String bookJson;
        if(getIntent() != null && getIntent().getExtras() != null)
        {
            bookJson = getIntent().getExtras().getString("standard_style_cms_page_book");
            this.pageId = getIntent().getExtras().getInt("standard_style_cms_page_page_id");

            if(!TextUtils.isEmpty(bookJson))
            {
                this.book = new Gson().fromJson(bookJson, BookBean.class);
                this.toolbar.setCMSBook(this.book);
            }
        }
    }

    private void setupToolbar()
    {
        setOnErrorViewClickListener(this::onErrorRetryClick);

        setupWindowFlags();

        toolbar.setBackgroundColor(ThemeManager.getInstance().getColor("individual_cms_standard_action_btn_background"));
        toolbar.setPreviousPageButtonImage(ThemeManager.getInstance().getDrawableResId("btn_cms_stdstyle_prev_n"));
        toolbar.setNextPageButtonImage(ThemeManager.getInstance().getDrawableResId("btn_cms_stdstyle_next_n"));
        toolbar.setCenterTextTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("individual_cms_standard_action_btn_text")));
        toolbar.setCenterTextTextSize(DimenIds.toolbarCenterTextSize);
        toolbar.setPageControlListener(new CMSPageToolbar.PageControlListener()
        {
            @Override
            public void onLinkBlockClicked(LinkBlockBean linkBlockBean)
            {
                LinkBlockHelper.linkBlock(
                        mContext,
                        linkBlockBean,
                        new LinkBlockHelper.LinkBlockLoadListener()
                        {
                            @Override
                            public void onStartLoad()
                            {
                                showProgressDialog();
                            }

                            @Override
                            public void onFinishLoad()
                            {
                                dismissProgressDialog();
                            }
                        }
                );
            }

            @Override
            public void onPageSelected(int newPageId, int newPageNumber)
            {
                // This only starts the fetch. pageId and the shown fragment change later, in
                // showPage, once the loads finish.
                loadPage(newPageId);
            }
        });
    }

    public final void loadPage(int pageId)
    {
        CMSBookPageBody.Params params = new CMSBookPageBody.Params();
        params.setPage_id(pageId);

        CMSBookPageBody body = new CMSBookPageBody(params);

        showProgressDialog();

        // The progress dialog shown above stays up until finishLoadIfIdle finds no markers left.
        pendingRequests.add(requestCallback.getClass().getName());
        CMSAPI.getInstance().cmsBookPage(body, new ApiSubscriber<>(mContext, requestCallback));
    }

    public final void showPage()
    {
        // Show toolbar
        toolbar.setCurrentPage(this.currentPage);

        // Show page
        int oldPageNumber = this.currentPageNumber;
        this.currentPageNumber = toolbar.getCurrentPageNumber();

        // Equal ids mean a first load or a reload, which is shown without animation (100).
        // Otherwise the change in page number picks the slide. Going from page 3 to page 4 gives
        // 101 (next), and from 4 to 3 gives 102 (previous).
        if(this.pageId == currentPage.getPage_id())
        {
            showPageFragment(100);
        }
        else
        {
            this.pageId = currentPage.getPage_id();

            if(oldPageNumber < currentPageNumber)
                showPageFragment(101);

            if(oldPageNumber > currentPageNumber)
                showPageFragment(102);
        }

        // Hide the toolbar for a single-page book without bottom links
        int pageCntInBook =
                Stream.of(this.book.getChapters())
                .flatMap(StandardStyleCMSPageActivity::getChapterPages)
                .toList().size();

        // pageCntInBook counts pages across every chapter. A book of two chapters with one page
        // each counts 2 and keeps the toolbar. book is used here without a null check, so this
        // path expects the intent to have carried it.
        if(this.currentPage.getBottom_link_block().getLinks().isEmpty() && pageCntInBook == 1)
            this.toolbar.setVisibility(View.GONE);
    }

    private void finishLoadIfIdle()
    {
        // The page renders only when every outstanding request has reported. If currentPage is
        // still null, this only closes the dialog.
        if(this.pendingRequests.isEmpty())
        {
            dismissProgressDialog();

            if(this.currentPage != null)
                showPage();
        }
    }

    public final void setupWindowFlags()
    {
        Window window = getWindow();
        // Taken together, these steps leave the status bar transparent and drawn by the window
        // itself. The layout flags let content extend under the status bar while the insets stay
        // stable.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(mContext, android.R.color.transparent));

        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
    }

    public final void onBrandInfoLoaded(Map<Integer, BrandInformationBean> brandInfoMap)
    {
        this.brandInfoMap.putAll(brandInfoMap);

        // The marker removed is the provider's class name. getBrandInfoProvider must therefore
        // return an object of the same class as when requestBrandInfo added it.
        this.pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        finishLoadIfIdle();
    }

    // 100: same page, 101: next page, 102: previous page
    public final void showPageFragment(int pageNavType)
    {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // A new fragment is built from currentPage on every call and replaces whatever the
        // container held.
        pageFragment = CmsPageFragment.newInstance(currentPage);

        // The animations are set before replace so they apply to this transaction. Type 100
        // matches neither branch and swaps without animation.
        if(pageNavType == 102)
            fragmentTransaction.setCustomAnimations(AttrIds.previousPageEnter, AttrIds.previousPageExit);

        if(pageNavType == 101)
            fragmentTransaction.setCustomAnimations(AttrIds.nextPageEnter, AttrIds.nextPageExit);

        fragmentTransaction.replace(ViewIds.pageContainer, pageFragment);
        // The swap still goes through if the load finishes after the activity has saved its state,
        // but that change is not kept in the saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    // Brand info related
    public final void requestBrandInfo(List<Integer> requestIds)
    {
        // Without a provider, no marker is added and no lookup runs, so the page shows as soon as
        // its own request is done.
        if(getBrandInfoProvider() != null)
        {
            this.pendingRequests.add(getBrandInfoProvider().getClass().getName());

            getBrandInfoProvider().getBrandInformation(
                    requestIds,
                    brandInfoMap ->
                    {
                        onBrandInfoLoaded(brandInfoMap);
                    }
            );
        }
    }

    private void onErrorRetryClick(View v)
    {
        // Reloads pageId. This is the last page shown, or the intent's page before any success,
        // which may differ from the page whose load failed.
        loadPage(this.pageId);
    }

    // Static utility methods
    public static Stream<PageBean> getChapterPages(ChapterBean chapterBean)
    {
        return Stream.of(chapterBean.getPages());
    }
}

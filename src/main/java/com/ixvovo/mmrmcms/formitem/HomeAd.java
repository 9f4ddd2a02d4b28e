/*
 * Shows a home-page ad carousel in which each CMS item becomes a HomeAdPage inside a ViewPager,
 * with either dot indicators or a page counter, plus an optional side list of information items.
 * Callers set data, visibility flags, the image ratio and listeners through chained setters and
 * then call build, which creates the pages from the flags as they stand at that moment.
 * Auto-scrolling is driven by MyHandler, which moves forward one page and re-posts itself each
 * interval until pauseAutoScroll removes the pending message. setBrandInfo and setTitleSourceData
 * change views that are already built, finding them by the same list index as their source data.
 */
package com.ixvovo.mmrmcms.formitem;

import theme.ThemeManager;

import formadapter.FormItemAdapter;

import app.cmspage.DimenIds;
import app.cmspage.LayoutIds;
import app.cmspage.ViewIds;

import app.formitem2.FormField;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.wmaformview.FormView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;

public class HomeAd extends FormField {

    /**
     * Delay used when no interval has been set, since an interval of zero means "use the default".
     */
    private static final int DEFAULT_INTERNAL_IM_MILLIS = 5000;
    private static final int MSG_AUTO_SCROLL = 0;
    private Context mContext;
    private boolean mBrandImageVisibility;
    private boolean mBrandLabelVisibility;
    private RelativeLayout mRootView;
    private FrameLayout mPagerContainer;
    /**
     * Filled in the same order as mInformationModelList, so setTitleSourceData can pair an item
     * with its model by index.
     */
    private List<InformationItem> mInformationItemList = new ArrayList<>();
    private FormView mLeftInformation;
    /**
     * Stays null in home style "2", whose layout is not searched for this view.
     */
    private View mInformationGuildView;
    private GeneralPagerAdapter mPagerAdapter;
    private MyHandler handler;
    private CircleIndicator mIndicator;
    private TextView mTotalPageNumber;
    private TextView mPageNumber;
    /**
     * Index i holds the page built from mCMSData index i; setBrandInfo relies on that match.
     */
    private List<HomeAdPage> mHomeAdPageList = new ArrayList<>();
    private int intervalInMillis;
    private boolean autoScroll;
    /**
     * Volatile so the paused flag read by startAutoScroll and isPause is the latest value written.
     */
    private volatile boolean isPause;
    private List<InformationModel> mInformationModelList = new ArrayList<>();
    private boolean mAdDescriptionVisibility;
    private HomeAdClickListener mHomeAdClickListener;
    private ViewPager mViewPager;
    private String mAdImageDimenRatio = "";
    private boolean mDateVisibility;
    private List<CMSSearchListItemBean> mCMSData = new ArrayList<>();
    private OnLeftInformationItemListener leftInformationItemListener;

    /**
     * defineView has to run first, because initView and initViewPager both read the child views it
     * looks up.
     */
    public HomeAd(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        defineView();
        initView();
        initViewPager();
    }

    private void initView() {
        mBrandImageVisibility = true;
        mBrandLabelVisibility = true;
        mTotalPageNumber.setTextColor(ThemeManager.getInstance().getColor("background_text_second"));
        mPageNumber.setTextColor(ThemeManager.getInstance().getColor("background_text_second"));
    }

    /**
     * Styles "1" and the default inflate the same layout and make its background transparent;
     * style "2" uses a side-info layout and sets no guide view.
     */
    private void initViewPager() {
        View pagerView;
        switch (ThemeManager.getInstance().getConfig().getHomeStyle()) {
            case "1":
                pagerView = LayoutInflater.from(mContext).inflate(LayoutIds.home_ad_pager, mPagerContainer, false);
                View guild = pagerView.findViewById(ViewIds.pager_background);
                guild.setBackgroundColor(Color.TRANSPARENT);
                mViewPager = pagerView.findViewById(ViewIds.view_pager);
                mInformationGuildView = pagerView.findViewById(ViewIds.information_guide);
                mLeftInformation = pagerView.findViewById(ViewIds.left_information);
                break;
            case "2":
                pagerView = LayoutInflater.from(mContext).inflate(LayoutIds.home_ad_pager_side_info, mPagerContainer, false);
                mViewPager = pagerView.findViewById(ViewIds.view_pager);
                mLeftInformation = pagerView.findViewById(ViewIds.left_information);
                break;
            default:
                pagerView = LayoutInflater.from(mContext).inflate(LayoutIds.home_ad_pager, mPagerContainer, false);
                View guildView = pagerView.findViewById(ViewIds.pager_background);
                guildView.setBackgroundColor(Color.TRANSPARENT);
                mViewPager = pagerView.findViewById(ViewIds.view_pager);
                mInformationGuildView = pagerView.findViewById(ViewIds.information_guide);
                mLeftInformation = pagerView.findViewById(ViewIds.left_information);
                break;
        }
        mPagerContainer.addView(pagerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Moves to the next page and wraps with modulo: with 3 pages, index 2 goes to (2 + 1) % 3 = 0.
     * It is only reached from the handler, which is only started when there is more than one page.
     */
    private void scroll() {
        mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPagerAdapter.getCount(), true);
    }

    /**
     * Example: with no setInterval call the interval is 0, so the first delay is 5000 ms.
     */
    private void startAutoScroll() {
        startAutoScroll(intervalInMillis == 0 ? DEFAULT_INTERNAL_IM_MILLIS : intervalInMillis);
    }

    /**
     * With one page or none nothing is scheduled. autoScroll is still set while paused, so
     * resumeAutoScroll can start the loop later.
     */
    private void startAutoScroll(int millis) {
        if (mPagerAdapter.getCount() > 1) {
            intervalInMillis = millis;
            autoScroll = true;
            // The handler is made once and reused, so pause and resume act on the same message
            // queue.
            if (handler == null) {
                handler = new MyHandler(this);
            }
            if (!isPause) {
                handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, millis);
            }
        }
    }

    /**
     * Must run after setCMSData and the visibility and ratio setters, because each page copies
     * those values when it is created here; later flag changes do not affect pages already built.
     */
    public void build() {
        List<View> pageViewList = new ArrayList<>();
        //建立頁面
        Stream.of(mCMSData).forEach(bean -> {
            HomeAdPage mHomeAdPage = new HomeAdPage(mContext)
                    .setImageDimenRatio(mAdImageDimenRatio)
                    .setAdImage(bean.getFeature_image())//廣告圖片
                    .setTitleText(bean.getTitle()) //標題
                    .setDescriptionText(bean.getSub_title())//描述
                    .setBrandImageVisibility(mBrandImageVisibility)//品牌圖片
                    .setSubtitleVisibility(mBrandLabelVisibility)//品牌名字
                    .setAdDescriptionVisibility(mAdDescriptionVisibility)//廣告描述
                    .setDateVisibility(mDateVisibility)//廣告日期
                    .setOnClickListener(view -> {
                        if (mHomeAdClickListener != null)
                            mHomeAdClickListener.onClick(bean);
                    });
            // Appended, not replaced, so clearData has to run before a second build to keep page
            // indexes matched with mCMSData.
            mHomeAdPageList.add(mHomeAdPage);//紀錄之後要跟更新品牌資訊
            pageViewList.add(mHomeAdPage.getRootLayout());

        });
        // The adapter is rebuilt from this call's page list, which is also what auto-scroll counts
        // pages from.
        mPagerAdapter = new GeneralPagerAdapter(pageViewList);
        mViewPager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mViewPager);
        //預設分頁顯示page數量
        mTotalPageNumber.setText(String.format("/ %d", mCMSData.size()));
        //預設目前頁數
        mPageNumber.setText("1");
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions start at 0, so position 2 shows "3".
                mPageNumber.setText(String.valueOf((position + 1)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With fewer than 2 pages the dots are hidden; a later setPagerControlType call with any
        // type other than "number" shows them again.
        if (pageViewList.size() < 2) {
            mIndicator.setVisibility(View.GONE);
        }
        // Clears any earlier pause so that build always tries to start auto-scroll.
        isPause = false;
        startAutoScroll();
    }

    /**
     * Empties only the data list and the page list; the adapter already set on the pager is left
     * as it is until the next build.
     */
    public HomeAd clearData() {
        if (!mCMSData.isEmpty()) {
            mCMSData.clear();
        }
        if (!mHomeAdPageList.isEmpty()) {
            mHomeAdPageList.clear();
        }
        return this;
    }

    public void defineView() {
        mRootView = getView().findViewById(ViewIds.root_view);
        mPagerContainer = getView().findViewById(ViewIds.pager_container);
        mIndicator = getView().findViewById(ViewIds.indicator);
        mTotalPageNumber = getView().findViewById(ViewIds.total_page_number);
        mPageNumber = getView().findViewById(ViewIds.page_number);
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.home_ad;
    }

    public List<InformationItem> getLeftInformationItemList() {
        return mInformationItemList;
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * Does nothing if already paused. Otherwise it removes the pending scroll message, which stops
     * the handler's repost loop.
     */
    public void pauseAutoScroll() {
        if (isPause)
            return;
        isPause = true;
        if (this.handler != null) {
            this.handler.removeMessages(MSG_AUTO_SCROLL);
        }
    }

    /**
     * Restarts only when a previous start found more than one page and set autoScroll.
     */
    public void resumeAutoScroll() {
        if (!isPause)
            return;
        isPause = false;
        if (autoScroll)
            startAutoScroll(intervalInMillis == 0 ? DEFAULT_INTERNAL_IM_MILLIS : intervalInMillis);
    }

    public HomeAd setAdClickListener(HomeAdClickListener homeAdClickListener) {
        mHomeAdClickListener = homeAdClickListener;
        return this;
    }

    public HomeAd setAdDescriptionHidden(boolean adDescriptionHidden) {
        mAdDescriptionVisibility = !adDescriptionHidden;
        return this;
    }

    /**
     * The ratio is kept for pages built later and, when the guide view exists, applied at once as
     * its ConstraintLayout dimensionRatio.
     */
    public HomeAd setAdImageScale(String scale) {
        mAdImageDimenRatio = scale;
        if (mInformationGuildView != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mInformationGuildView.getLayoutParams();
            params.dimensionRatio = mAdImageDimenRatio;
            mInformationGuildView.setLayoutParams(params);
        }
        return this;
    }

    public HomeAd setBrandImageHidden(boolean brandImageHidden) {
        mBrandImageVisibility = !brandImageHidden;
        return this;
    }

    /**
     * Must follow build, since page i is fetched from mHomeAdPageList at the index of each
     * mCMSData entry whose brand id, compared as a string, matches brandId. Every matching entry
     * is updated, and the brand image and label are set only where their visibility flags are on.
     */
    public HomeAd setBrandInfo(int brandId, BrandInformationBean brandInformationBean) {
        String brandName = brandInformationBean.getTitle();
        FeatureImage featureImage = brandInformationBean.getFeature_image_small();
        for (int i = 0; i < mCMSData.size(); i++) {
            if (TextUtils.equals(mCMSData.get(i).getBrand_id(), String.valueOf(brandId))) {
                HomeAdPage page = mHomeAdPageList.get(i);
                if (mBrandImageVisibility) {
                    page.setBrandImage(featureImage);
                }
                if (mBrandLabelVisibility) {
                    page.setSubtitleDrawable(ContextCompat.getDrawable(mContext, ThemeManager.getInstance().getDrawableResId("img_home_brandname_n_n")));
                    page.setSubtitleText(brandName);
                }
            }
        }
        return this;
    }

    public HomeAd setBrandLabelHidden(boolean brandLabelHidden) {
        mBrandLabelVisibility = !brandLabelHidden;
        return this;
    }

    /**
     * Adds to any data already held rather than replacing it.
     */
    public HomeAd setCMSData(List<CMSSearchListItemBean> bean) {
        mCMSData.addAll(bean);
        return this;
    }

    public void setCurrentItem(int index) {
        mViewPager.setCurrentItem(index, true);
    }

    public HomeAd setDateHidden(boolean dateHidden) {
        mDateVisibility = !dateHidden;
        return this;
    }

    /**
     * Always reports no error message.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }

    /**
     * Takes effect at the next scheduling; the handler reads this field each time it re-posts.
     */
    public void setInterval(int internalInMillis) {
        this.intervalInMillis = internalInMillis;
    }

    public HomeAd setLeftInformationBarVisibility(boolean visible) {
        if (visible) {
            mLeftInformation.setVisibility(View.VISIBLE);
        } else {
            mLeftInformation.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Replaces the model list but adds items to mInformationItemList, building one white-text
     * InformationItem per model. A top or bottom title is set only when the model gives a
     * non-empty one.
     */
    public HomeAd setLeftInformationData(List<InformationModel> informationModel) {
        mInformationModelList = informationModel;
        FormItemAdapter adapter = new FormItemAdapter();
        Stream.of(mInformationModelList).forEach(item -> {
            InformationItem information = new InformationItem(mContext)
                    .setTopPrefixText(item.getTop().getPrefix(mContext))
                    .setTopSuffixText(item.getTop().getSuffix(mContext))
                    .setBottomPrefixText(item.getBottom().getPrefix(mContext))
                    .setBottomSuffixText(item.getBottom().getSuffix(mContext))
                    .setTopTitleTextSize(DimenIds.information_top_title_text_size)
                    .setTopTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("fixed_white")))
                    .setTopPrefixTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("fixed_white")))
                    .setTopSuffixTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("fixed_white")))
                    .setBottomTitleTextSize(DimenIds.information_bottom_title_text_size)
                    .setBottomTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("fixed_white")))
                    .setBottomSuffixTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("fixed_white")))
                    .setBottomPrefixTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("fixed_white")))
                    .setBackgroundImage(ThemeManager.getInstance().getDrawableResId("img_home_bg_memberinfo_n"));
            if (!TextUtils.isEmpty(item.getTop().getTitle(mContext))) {
                information.setTopTitleText(item.getTop().getTitle(mContext));
            }
            if (!TextUtils.isEmpty(item.getBottom().getTitle(mContext))) {
                information.setBottomTitleText(item.getBottom().getTitle(mContext));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, mContext.getResources().getDimensionPixelSize(DimenIds.information_item_margin_top), 0, 0);
            int padding = mContext.getResources().getDimensionPixelSize(DimenIds.information_item_padding);
            information.getRootLayout().setPadding(0, padding, 0, padding);
            information.getRootLayout().setLayoutParams(params);
            // The click hands the source model to the listener set at click time, so the listener
            // may be set after this call.
            information.setOnClickListener(view -> {
                if (leftInformationItemListener != null) {
                    leftInformationItemListener.onClick(item);
                }
            });
            adapter.addItem(information);
            mInformationItemList.add(information);

        });
        mLeftInformation.setAdapter(adapter);
        return this;
    }

    public HomeAd setLeftInformationItemListener(OnLeftInformationItemListener onLeftInformationItemListener) {
        leftInformationItemListener = onLeftInformationItemListener;
        return this;
    }

    /**
     * Only the exact value "number" shows the page counter; any other value, null included, shows
     * the dots.
     */
    public HomeAd setPagerControlType(String Type) {
        if (TextUtils.equals(Type, "number")) {
            mPageNumber.setVisibility(View.VISIBLE);
            mTotalPageNumber.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.GONE);
        } else {
            mIndicator.setVisibility(View.VISIBLE);
            mPageNumber.setVisibility(View.GONE);
            mTotalPageNumber.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * For each model whose top or bottom title_source equals titleSource, sets that line's title.
     * Example: an empty or null titleText clears the matching title, prefix and suffix, so that
     * line shows no text at all.
     */
    public HomeAd setTitleSourceData(String titleSource, final String titleText) {
        if (!mInformationModelList.isEmpty()
                && !mInformationItemList.isEmpty()) {
            Stream.of(mInformationModelList).forEachIndexed((position, item) -> {
                InformationItem informationItem = mInformationItemList.get(position);
                if (TextUtils.equals(item.getTop().getTitle_source(), titleSource)) {
                    if (!TextUtils.isEmpty(titleText)) {
                        informationItem.setTopTitleText(titleText);
                    } else {
                        informationItem.setTopTitleText("");
                        informationItem.setTopSuffixText("");
                        informationItem.setTopPrefixText("");
                    }
                }
                if (TextUtils.equals(item.getBottom().getTitle_source(), titleSource)) {
                    if (!TextUtils.isEmpty(titleText)) {
                        informationItem.setBottomTitleText(titleText);
                    } else {
                        informationItem.setBottomTitleText("");
                        informationItem.setBottomSuffixText("");
                        informationItem.setBottomPrefixText("");
                    }
                }
            });
        }
        return this;
    }

    public interface OnLeftInformationItemListener {
        void onClick(InformationModel model);
    }

    public interface HomeAdClickListener {
        void onClick(CMSSearchListItemBean item);
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the HomeAd alive;
     * once it is collected, the message is dropped and the loop ends.
     */
    public static class MyHandler extends Handler {

        private WeakReference<HomeAd> hostWeakReference;

        public MyHandler(HomeAd mHomeAd) {
            hostWeakReference = new WeakReference<>(mHomeAd);
        }

        public void handleMessage(Message msg) {
            HomeAd mHomeAd = hostWeakReference.get();
            if (mHomeAd != null) {
                if (msg.what == MSG_AUTO_SCROLL) {
                    mHomeAd.scroll();
                    // Each scroll posts the next one, which keeps the loop running until
                    // removeMessages is called.
                    sendEmptyMessageDelayed(MSG_AUTO_SCROLL, mHomeAd.intervalInMillis);
                } else {
                    super.handleMessage(msg);
                }
            }
        }
    }
}

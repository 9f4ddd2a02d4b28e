/*
 * Hosts the home screen: it reads CMS ad lists and a scheme URL from the launching intent, builds
 * an information strip, an ad carousel and a main-button grid, and arranges them in one of the
 * configured home styles. onCreate runs readIntentExtras, initNavigation, initViews,
 * setupHomeLayout and loadHomeContent in that order, because each step reads fields the earlier
 * ones filled. CMS lookups put an entry in requestQueue, and the shared searchCallback removes it
 * and rebinds the carousel once the queue is empty. Clicks that need a login set isMemberCardClick
 * or isPointDetailClick, so onResume can finish the action once the user comes back logged in.
 */
package com.ixvovo.hanlin.home;

import utils.CommonUtils;
import core.ProgressListener;

import androidx.core.content.ContextCompat;

import databinding.CustomHomeBinding;

import formadapter.FormItemAdapter;

import app.formitem2.DividerField;

import app.home.HomeRatioHelper;
import app.home.SideMenuController;

import app.view.InformationListView;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import res.Colors;
import res.Dimens;
import res.Drawables;
import res.Ids;
import res.StringRes;

import com.annimon.stream.Stream;

import theme.ThemeManager;

import timber.log.Timber;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.view.WindowCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.InformationButtonIdManager;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.ConfigHandler;
import com.ixvovo.mmrmbase.helper.InformationHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmcms.formitem.HomeAd;
import com.ixvovo.mmrmcms.formitem.ModalAd;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmhome.buttonid.HomeNavigationButtonManager;
import com.ixvovo.mmrmhome.formitem.MainButtons;
import com.ixvovo.mmrmmember.helper.InformationDataGetter;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The companion ARouter injector assigns brandInfoProvider from the "/brand/BrandInfoProvider"
 * route whenever ARouter injection is run for this activity.
 */
@Route(path = "/app/CustomHomeActivity")
public class CustomHomeActivity extends BaseActivity {

    /**
     * Left public so the injector can assign it directly. It can still be null, which is why
     * loadHomeContent checks it before asking for brand data.
     */
    @Autowired(name = "/brand/BrandInfoProvider")
    public BaseBrandInfoProvider brandInfoProvider;
    /**
     * Assigned only in getContentViewWithViewBinding. initNavigation, setupHomeLayout and the
     * style layout methods all dereference it.
     */
    public CustomHomeBinding binding;

    /**
     * These three theme helpers come from ThemeManager in readIntentExtras, and every later step
     * reads its configuration from them.
     */
    public LocalConfigHelper localConfigHelper;
    public InformationHelper informationHelper;
    public ButtonHelper buttonHelper;
    /**
     * Works as a one-shot value: openSchemeUrl empties it after opening it, so later resumes do
     * not open the same scheme again.
     */
    public String schemeHomeUrl;
    /**
     * Holds the carousel data. It is seeded from the intent, replaced by searchCallback, and
     * cleared in onPause so that the next onResume asks for fresh ads.
     */
    public List<CMSSearchListItemBean> cmsListItems = new ArrayList<>();
    /**
     * Read only once, in initViews, where its items are handed to the modal ad at creation.
     */
    public List<CMSSearchListItemBean> modalAdCMSListItems = new ArrayList<>();

    //---- form view ----
    public FormItemAdapter primaryAdapter = new FormItemAdapter();  //top(info)、middle(ad)、bottom(button)
    /**
     * Receives the main buttons in styles two and three. setupHomeLayout always binds it to
     * bottomFormView, so in style one and the custom style that view gets an empty adapter.
     */
    public FormItemAdapter secondaryAdapter = new FormItemAdapter(); //bottom(button)
    public InformationListView informationFormView;
    public HomeAd homeAd;
    public MainButtons mainButtons;
    /**
     * drawerMenu stays null unless the navigation buttons ask for a drawer, which is why
     * onBackPressed checks it for null.
     */
    public HomeNavigationButtonManager navigationButtonManager;
    public SideMenuController drawerMenu;

    //---- request handler ----
    public List<String> requestQueue = new ArrayList<>();

    /**
     * Each flag is set when a login prompt is shown in place of the requested action. onResume
     * replays the action if the user is now logged in, and then resets both flags to false in
     * every case.
     */
    public boolean isPointDetailClick, isMemberCardClick;

    /**
     * If the intent or its extras are missing, both lists stay empty and schemeHomeUrl stays null.
     * Empty JSON strings are skipped, so parseList only ever sees non-empty text.
     */
    private void readIntentExtras() {
        localConfigHelper = ThemeManager.getInstance().getLocalConfigHelper();
        informationHelper = ThemeManager.getInstance().getInformationHelper();
        buttonHelper = ThemeManager.getInstance().getButtonHelper();

        if (getIntent() != null && getIntent().getExtras() != null) {
            String homecms = getIntent().getExtras().getString("home_cms_list");
            String modalAdCMS = getIntent().getExtras().getString("home_modal_ad");
            schemeHomeUrl = getIntent().getExtras().getString("home_scheme_url");

            if (!TextUtils.isEmpty(homecms))
                cmsListItems.addAll(CommonUtils.parseList(homecms, CMSSearchListItemBean.class));
            if (!TextUtils.isEmpty(modalAdCMS))
                modalAdCMSListItems.addAll(CommonUtils.parseList(modalAdCMS, CMSSearchListItemBean.class));

        }
    }

    /**
     * Relies on readIntentExtras having set informationHelper, buttonHelper and localConfigHelper.
     * The lambdas below route view callbacks back to the activity's public handlers.
     */
    private void initViews() {
        //information
        //---- Information View ----
        final CustomHomeActivity activity = this;
        // Shows the top information models in three columns. Its extra button only triggers a
        // plain login check; onResume hides that button once the user is logged in.
        informationFormView = new InformationListView(this.mContext)
                .setBackgroundRes(Drawables.img_home_info_bg_n)
                .setItemClickListener((model) -> activity.onInformationItemClick(model))
                .setTopTitleTextColor2(ContextCompat.getColor(this.mContext, Colors.information_top_text))
                .setTopSuffixTextColor2(ContextCompat.getColor(this.mContext, Colors.information_top_text))
                .setTopPrefixTextColor2(ContextCompat.getColor(this.mContext, Colors.information_top_text))
                .setBottomTitleTextColor2(ContextCompat.getColor(this.mContext, Colors.information_bottom_text))
                .setBottomPrefixTextColor2(ContextCompat.getColor(this.mContext, Colors.information_bottom_text))
                .setBottomSuffixTextColor2(ContextCompat.getColor(this.mContext, Colors.information_bottom_suffix_text))
                .setTitleColor(ContextCompat.getColor(this.mContext, Colors.information_title))
                .addModels(informationHelper.getHome().getTop())
                .setColumnCount(3)
                .setButtonClickListener(() -> activity.checkLogin());
        informationFormView.build();

        // The left information bar next to the ads is built here. onResume then shows or hides it
        // according to the login state.
        homeAd = new HomeAd(mContext)
                .setLeftInformationData(informationHelper.getHome().getLeft())
                .setLeftInformationItemListener((model) -> activity.onInformationItemClick(model))
                .setBrandImageHidden(localConfigHelper.getHomeAdBrandImageHidden())
                .setDateHidden(localConfigHelper.getHomeAdCaptionHidden())
                .setPagerControlType(localConfigHelper.getHomeAdPageControlStyle())
                .setAdClickListener((bean) -> activity.onAdClick(bean));

        //main buttons
        List<ButtonBean> buttonBeanList = Stream.of(buttonHelper.getHome().getMain_button())
                .filter((bean) -> isHomeBottomButton(bean))
                .toList();

        // Only the buttons that pass isHomeBottomButton reach the grid; the filter above drops
        // every other entry of the configured main-button list.
        mainButtons = new MainButtons(this.mContext, buttonBeanList)
                .setClickListener((bean) -> activity.onMainButtonClick(bean));

        // The modal ad is shown right away using the list parsed from the intent, with no further
        // request for it.
        ModalAd.newInstance(mContext)
                .setAdClickListener((bean) -> {
                    activity.onModalAdClick(bean);
                })
                .showModalAd(modalAdCMSListItems);
    }

    /**
     * Checks membership by button_id. For example, a bean whose id is missing from
     * HomeBottomButtonIdEnum's list returns false and is filtered out of the main buttons.
     */
    public static boolean isHomeBottomButton(ButtonBean bean) {

        return HomeBottomButtonIdEnum.getButtonIdList().contains(bean.getButton_id());
    }

    /**
     * Adds searchCallback's class name to requestQueue before sending.
     * searchCallback.onRequestDone later removes that name and calls refreshIfRequestsDone, so
     * loadHomeContent runs only when nothing is left pending.
     */
    private void requestHomeAds() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("home_ad");
        CMSSearchListItemBody body = new CMSSearchListItemBody(params);

        RequestCallback<CMSSearchListItemResponse> callback = searchCallback;
        requestQueue.add(callback.getClass().getName());
        CMSAPI.getInstance().searchCMSListItem(body, new ApiSubscriber<>(mContext, callback));
    }

    /**
     * The progress dialog spans onStart to onRequestDone. A failure is only logged, and the user
     * sees nothing apart from the dialog closing.
     */
    private void requestMemberSummaryAndOpenPointDetail() {
        MemberReflectHelper.getInstance().getMemberSummary(this.mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onFailure(boolean b, String s, String s1) {
                Timber.d(s1);
            }

            @Override
            public void onRequestDone() {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(MemberSummaryResponse memberSummaryResponse) {
                // Navigates with the first current point's id. If the list of current points is
                // empty, the success path does nothing.
                if (!memberSummaryResponse.getData().getPoint_summary().getCurrent_point().isEmpty()) {
                    ARouter.getInstance().build(getString(StringRes.point_detail_path))
                            .withInt("my_point_detail_point_id", memberSummaryResponse.getData().getPoint_summary().getCurrent_point().get(0).getPoint_id())
                            .navigation(mContext);
                }
            }
        });
    }

    // Hook for subclasses that build their own layout for the "custom" home style.
    public void setupCustomLayout(InformationListView informationListView, HomeAd homeAd, MainButtons mainButtons, FrameLayout contentLayout) {
    }

    /**
     * Called at the end of every onResume. Clearing schemeHomeUrl right after the call below makes
     * the scheme open at most once per intent value.
     */
    public final void openSchemeUrl() {
        if (!TextUtils.isEmpty(schemeHomeUrl)) {
            SchemeHelper.openScheme(mContext, schemeHomeUrl, new SchemeHelper.SchemeLoadListener() {
                @Override
                public void onFinishLoad() {

                    dismissProgressDialog();
                }

                @Override
                public void onStartLoad() {

                    showProgressDialog();
                }
            });

            schemeHomeUrl = "";
        }
    }

    // Rebuilds the home ads once every pending CMS request has finished.
    private void refreshIfRequestsDone() {
        if (requestQueue.isEmpty()) {
            loadHomeContent();
        }
    }

    /**
     * In style one, the ad and a single-row button strip both go into primaryAdapter, under any
     * information strip, and this style is the only one that shows the ad description.
     */
    public final void setupStyleOneLayout() {
        homeAd.setAdDescriptionHidden(false);
        homeAd.setAdImageScale(HomeRatioHelper.getHomeRatio());
        mainButtons.setBackgroundColor(ContextCompat.getColor(mContext, Colors.main_button_background))
                .setTitleColor(ContextCompat.getColor(mContext, Colors.main_button_title))
                .setIsMultiRow(false)
                .build();

        primaryAdapter.addItem(homeAd);
        primaryAdapter.addItem(mainButtons);

        FormView formView = new FormView(this);
        formView.setOrientation(LinearLayout.VERTICAL);
        formView.setAdapter(primaryAdapter);
        binding.contentLayout.addView(formView);
    }

    /**
     * In style two, the ad sits in the top FormView and the single-row buttons go to
     * secondaryAdapter, so they appear in bottomFormView; no image scale is set here.
     */
    public final void setupStyleTwoLayout() {
        homeAd.setBrandImageHidden(true);
        homeAd.setAdDescriptionHidden(true);
        mainButtons.setBackgroundColor(ContextCompat.getColor(mContext, Colors.main_button_background))
                .setTitleColor(ContextCompat.getColor(mContext, Colors.main_button_title))
                .setIsMultiRow(false)
                .build();

        primaryAdapter.addItem(homeAd);

        secondaryAdapter.addItem(mainButtons);

        FormView formView = new FormView(this);
        formView.setOrientation(LinearLayout.VERTICAL);
        formView.setAdapter(primaryAdapter);
        binding.contentLayout.addView(formView);
    }

    /**
     * In style three, the grid wraps across rows, with the per-row count taken from local config,
     * and it lives in the bottom view like style two.
     */
    public final void setupStyleThreeLayout() {
        homeAd.setBrandImageHidden(true);
        homeAd.setAdDescriptionHidden(true);
        homeAd.setAdImageScale(HomeRatioHelper.getHomeRatio());
        mainButtons.setTitleColor(ContextCompat.getColor(mContext, Colors.main_button_title_multi_row))
                .setIsMultiRow(true)
                .setItemNumberPerRow(localConfigHelper.getHomeMainButtonsNumberPerRow())
                .build();

        primaryAdapter.addItem(homeAd);
        secondaryAdapter.addItem(mainButtons);

        FormView formView = new FormView(this);
        formView.setOrientation(LinearLayout.VERTICAL);
        formView.setAdapter(primaryAdapter);
        binding.contentLayout.addView(formView);
    }

    /**
     * The information strip and its divider are added first so that they sit above whatever the
     * style adds to primaryAdapter, and only when the top model list has entries.
     */
    public final void setupHomeLayout() {
        // set info
        if (!informationHelper.getHome().getTop().isEmpty()) {
            primaryAdapter.addItem(informationFormView);
            final int divider = this.mContext.getResources().getDimensionPixelSize(Dimens.information_divider_height);
            primaryAdapter.addItem(new DividerField(this.mContext)
                    .setSpacerHeight(divider)
                    .setBackgroundColor2(ContextCompat.getColor(this.mContext, Colors.information_divider)));
        }

        // set home CMS
        String homeStyle = ThemeManager.getInstance().getLocalConfigHelper().getHomeStyle();
        // For "custom" or any unrecognised value no FormView is created here, so primaryAdapter,
        // including the information strip, is not shown unless a subclass's setupCustomLayout lays
        // out the views itself.
        switch (homeStyle) {
            case "1":
                setupStyleOneLayout();
                break;
            case "2":
                setupStyleTwoLayout();
                break;
            case "3":
                setupStyleThreeLayout();
                break;
            case "custom":
                setupCustomLayout(informationFormView, homeAd, mainButtons, binding.contentLayout);
                break;
        }

        // Done after the switch so that the adapter already holds the buttons for styles two and
        // three when it is bound.
        binding.bottomFormView.setAdapter(secondaryAdapter);
    }

    /**
     * The manager dispatches by the model's button id; only the coupon and point-detail cases come
     * back here, and both go through a login check.
     */
    public final void onInformationItemClick(InformationModel model) {
        InformationButtonIdManager.informationItemClick(mContext, model, new InformationButtonIdManager.InformationClickListener() {
            @Override
            public void onMyCouponClick() {
                loginCheckForCoupon();
            }

            @Override
            public void onPointDetailClick() {
                loginCheckForPointDetail();
            }
        });
    }

    /**
     * The drawer toggle relies on drawerMenu, which is created below only when isHomeDrawerNeed
     * reports that a drawer is needed.
     */
    public final void initNavigation() {
        final CustomHomeActivity contextWrapper = CustomHomeActivity.this;
        setTransparentNavigationAndStatusTextColor(binding.rootLayout, binding.navigationBar);
        binding.navigationBar.setAlpha(1f);

        // Only the exact config value "transparent" makes the navigation bar transparent; any
        // other value keeps the opaque bar set just above.
        if (TextUtils.equals(localConfigHelper.getHomeNavigationBarType(), "transparent")) {
            setNavTransparent();
        }

        navigationButtonManager = new HomeNavigationButtonManager(
                mContext
                , buttonHelper.getHome().getNavigation_bar()
                , new HomeButtonIdManager.NavBarItemClickListener() {
            @Override
            public void onDrawerClick() {
                if (!drawerMenu.isDrawerOpen()) {
                    drawerMenu.openDrawer();
                } else {
                    drawerMenu.closeDrawer();
                }
            }

            @Override
            public void onMemberCardClick() {
                openMemberCard();
            }
        });

        if (navigationButtonManager.isHomeDrawerNeed()) {
            //drawer
            drawerMenu = new SideMenuController((Activity)mContext, buttonHelper.getSideMenu().getMain_button());
            drawerMenu.setListener(bean -> contextWrapper.onDrawerItemClick(bean));
            drawerMenu.attach();
        }
    }

    //====== OnClickListener(primary view & bar) ======
    public final void checkLogin() {
        LoginChecker.loginCheck(this.mContext, "");
    }

    public final void loginCheckForCoupon() {
        // The coupon route string is passed to the login check as its target, unlike checkLogin,
        // which passes an empty path.
        LoginChecker.loginCheck(this.mContext, getString(StringRes.my_coupon_path));
    }

    /**
     * If the user is logged in, the member summary is fetched and point detail opens. If not, a
     * login prompt is shown and isPointDetailClick is set so onResume retries after login.
     */
    public final void loginCheckForPointDetail() {
        LoginChecker.loginCheckWithThirdPartyCheck(this.mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onStateLogin() {
                requestMemberSummaryAndOpenPointDetail();
            }

            @Override
            public void onStateNonLogin() {
                LoginChecker.loginCheck(mContext, "");
                isPointDetailClick = true;
            }
        });
    }

    /**
     * Main carousel ads open with the configured home ad style, while onModalAdClick uses the
     * linkBlock overload that takes no style.
     */
    public final void onAdClick(CMSSearchListItemBean bean) {
        LinkBlockBean linkBlock = bean.getLink_block();

        LinkBlockHelper.linkBlock(mContext, linkBlock, ThemeManager.getInstance().getLocalConfigHelper().getHomeADStyle(), new LinkBlockHelper.LinkBlockLoadListener() {
            @Override
            public void onFinishLoad() {
                dismissProgressDialog();

            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }
        });
    }

    public final void onMainButtonClick(ButtonBean bean) {
        HomeButtonIdManager.bottomButtonsItemClick(mContext, bean, new HomeButtonIdManager.MainButtonItemClickListener() {
            @Override
            public void onMemberCardClick() {
                openMemberCard();
            }

            @Override
            public void onPointDetailClick() {
                loginCheckForPointDetail();
            }
        }, new ProgressListener() {
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }
        });
    }

    public final void onModalAdClick(CMSSearchListItemBean bean) {
        LinkBlockBean linkBlock = bean.getLink_block();
        LinkBlockHelper.linkBlock(mContext, linkBlock, new LinkBlockHelper.LinkBlockLoadListener() {
            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }
        });
    }

    /**
     * Top and left models are merged into one list so the getter resolves both together, and each
     * title it resolves is applied to both views through applyTitleSourceData.
     */
    public final void loadInformationTitles() {
        final ArrayList<InformationModel> list = new ArrayList<InformationModel>() {{
            addAll(informationHelper.getHome().getTop());
            addAll(informationHelper.getHome().getLeft());
        }};

        InformationDataGetter.getInstance().getInformationDataFormTitleSource(mContext
                , list
                , (title, suffix) -> this.applyTitleSourceData(title, suffix));
    }

    public final void applyTitleSourceData(String title, String suffix) {
        informationFormView.setTitleSourceData(title, suffix);
        homeAd.setTitleSourceData(title, suffix);
    }

    /**
     * Resets every title that comes from a title source back to the placeholder, used when the
     * user is not logged in. Index i pairs model i with view item i, which relies on the views
     * having been built from these same lists in initViews.
     */
    public final void refreshInformationTitles() {
        List<InformationModel> topList = informationHelper.getHome().getTop();
        List<InformationModel> leftList = informationHelper.getHome().getLeft();

        for (int i = 0; i < topList.size(); i++) {
            InformationModel model = topList.get(i);
            InformationItem item = informationFormView.getInformationItem(i);

            if (!TextUtils.isEmpty(model.getTop().getTitle_source())) {
                item.setTopTitleText(StringRes.information_placeholder);
            }

            if (!TextUtils.isEmpty(model.getBottom().getTitle_source())) {
                item.setBottomTitleText(StringRes.information_placeholder);
            }
        }
        for (int i = 0; i < leftList.size(); i++) {
            InformationModel model = leftList.get(i);
            InformationItem item = homeAd.getLeftInformationItemList().get(i);
            if (!TextUtils.isEmpty(model.getTop().getTitle_source())) {
                item.setTopTitleText(StringRes.information_placeholder);
            }
            if (!TextUtils.isEmpty(model.getBottom().getTitle_source())) {
                item.setBottomTitleText(StringRes.information_placeholder);
            }
        }

    }

    /**
     * Does nothing while cmsListItems is empty, so when the intent brought no ads the carousel
     * stays unbuilt until searchCallback fills the list. Auto-scroll is paused before the data is
     * swapped.
     */
    public final void loadHomeContent() {
        if (!cmsListItems.isEmpty()) {
            if (!homeAd.isPause())
                homeAd.pauseAutoScroll();
            homeAd.setCMSData(cmsListItems);

            // With a single brand, the brand image and label on each ad are hidden.
            if (ThemeManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
                homeAd.setBrandImageHidden(true);
                homeAd.setBrandLabelHidden(true);
            }

            homeAd.build();

            //get brand info
            List<String> idList = Stream.of(cmsListItems)
                    .map((bean) -> bean.getBrand_id())
                    .distinct()
                    .toList();
            if (brandInfoProvider != null) {
                brandInfoProvider.getBrandInformation(idList, (map) -> {
                    this.applyBrandInfoMap(map);
                });
            }
        }
    }

    public final void applyBrandInfoMap(Map<String, BrandInformationBean> map) {
        Stream.of(map)
                .forEach((entry) -> this.applyBrandInfo(entry));
    }

    /**
     * Keys each entry by the brand_id inside the bean rather than by the map key.
     */
    public final void applyBrandInfo(Map.Entry<String, BrandInformationBean> entry) {
        homeAd.setBrandInfo(entry.getValue().getBrand_id(), entry.getValue());
    }

    /**
     * Queues searchCallback's class name the same way requestHomeAds does, but handles the
     * response with its own callback. It opens the first link of the first result's link block
     * using the FAQ style, and an empty response or an empty link list opens nothing.
     */
    public final void showFaq() {

        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("faq");
        CMSSearchListItemBody body = new CMSSearchListItemBody(params);
        RequestCallback<CMSSearchListItemResponse> callback = searchCallback;
        requestQueue.add(callback.getClass().getName());
        CMSAPI.getInstance().searchCMSListItem(body, new ApiSubscriber<>(mContext, new RequestCallback<CMSSearchListItemResponse>() {
            @Override
            public void onRequestSuccess(CMSSearchListItemResponse cmsSearchListItemResponse) {
                if (!cmsSearchListItemResponse.isEmpty()) {
                    List<LinkBean> linkBeanList = cmsSearchListItemResponse.getData().get(0).getLink_block().getLinks();

                    if (!linkBeanList.isEmpty()) {
                        LinkBlockHelper.linkBlock(mContext, linkBeanList.get(0), ThemeManager.getInstance().getLocalConfigHelper().getFAQStyle(), new LinkBlockHelper.LinkBlockLoadListener() {
                            @Override
                            public void onFinishLoad() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onStartLoad() {
                                showProgressDialog();
                            }
                        });
                    }
                }
            }

            @Override
            public void onRequestDone(String s) {
                dismissProgressDialog();
                // Removes the queue entry added above, then reloads the ads if none is pending.
                searchCallback.onRequestDone(callback.getClass().getName());
            }

            @Override
            public void onRequestFailure(boolean b, String s, String s1) {
                // Failures show a dialog here, while searchCallback's failure handler only logs.
                Utility.showRequestFailureDialog(mContext, b, s1);
            }
        }));
    }

    @Override
    public int getContentView() {
        // The layout comes from getContentViewWithViewBinding instead, so no layout resource id is
        // given.
        return 0;
    }

    @Override
    public View getContentViewWithViewBinding() {
        binding = CustomHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press and closes itself; the activity only finishes when
        // the drawer is absent or already closed.
        if (drawerMenu != null && drawerMenu.isDrawerOpen()) {
            drawerMenu.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initNavigation();
        initViews();
        setupHomeLayout();
        loadHomeContent();
        // The debug information dialog appears only when BuildConfigManager reports a debug build.
        if (BuildConfigManager.isDebug()) {
            showDebugInfoDialog();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dismissProgressDialog();
        // When the activity is brought back while logged out, titles taken from a title source are
        // reset to the placeholder.
        if (!LoginChecker.isLogin(this.mContext)) {
            refreshInformationTitles();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing both the carousel and cmsListItems makes onResume's empty check true, so ads
        // are requested again each time the screen returns.
        if (this.homeAd != null) {
            this.homeAd.clearData();
            this.homeAd.pauseAutoScroll();
        }
        cmsListItems.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringRes.screen_home));

        if(homeAd!=null) {
            homeAd.resumeAutoScroll();
        }

        // Normally empty here after onPause; this triggers the queued request that rebuilds the
        // carousel through searchCallback.
        if (cmsListItems.isEmpty()) {
            requestHomeAds();
        }


        if (LoginChecker.isLogin(this.mContext)) {

            // Replays the member-card action that openMemberCard deferred while the user was
            // logged out.
            if (isMemberCardClick) {
                LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onStateLogin() {
                        MemberReflectHelper.getInstance().showMemberCard(mContext);

                    }

                    @Override
                    public void onStateNonLogin() {

                    }
                });
            }
            // Replays the point-detail action deferred by loginCheckForPointDetail.
            if (isPointDetailClick) {
                LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onStateLogin() {
                        requestMemberSummaryAndOpenPointDetail();
                    }

                    @Override
                    public void onStateNonLogin() {

                    }
                });
            }
            // When logged in, the strip's login button is hidden, the left bar is shown and the
            // titles are fetched; the else branch does the reverse.
            informationFormView.setButtonVisible(false);
            homeAd.setLeftInformationBarVisibility(true);

            loadInformationTitles();
        } else {
            informationFormView.setButtonVisible(true);
            homeAd.setLeftInformationBarVisibility(false);
        }

        openSchemeUrl();
        // Reset whether or not the user logged in, so a deferred action survives only the first
        // resume after it was set.
        isMemberCardClick = false;
        isPointDetailClick = false;
    }

    @Override
    public void resetStatusBar(View navBar) {
    }

    @Override
    public void initBackgroundRootViewBackground() {
        View rootView = this.findViewById(Ids.background_root);
        if (rootView != null) {
            // The background comes from ThemeManager by drawable name and is only set when the
            // root view exists in the layout.
            rootView.setBackgroundResource(ThemeManager.getInstance().getDrawableId("img_home_bg_bottom_n"));
        }
    }

    @Override
    public void initStaturBarAndNavigationBar() {

        // On VANILLA_ICE_CREAM and later, content is laid out behind the system bars; on older
        // versions this override changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }

    }

    /**
     * Unlike the other login checks, this one leaves onStart and onFinish empty, so no progress
     * dialog is shown. A logged-out user is prompted to log in, and the card opens on the next
     * resume.
     */
    public final void openMemberCard(){
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onStateLogin() {
                MemberReflectHelper.getInstance().showMemberCard(mContext);
            }

            @Override
            public void onStateNonLogin() {
                isMemberCardClick = true;
                LoginChecker.loginCheck(mContext, "");
            }
        });
    }

    /**
     * Only reached through the drawer's listener, so drawerMenu is non-null here. The drawer is
     * closed before the item's action runs.
     */
    public final void onDrawerItemClick(ButtonBean bean) {
        drawerMenu.closeDrawer();
        HomeButtonIdManager.homeDrawerItemClick(mContext, bean, new HomeButtonIdManager.DrawerItemClickListener() {
            @Override
            public void onConfigFeatureClick(int configId) {
                ConfigHandler.handleConfig(mContext, configId, new ConfigHandler.ConfigHandlerLoadListener() {
                    @Override
                    public void onFinishLoad() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                    }
                });
            }

            @Override
            public void onFAQClick() {
                showFaq();
            }

            @Override
            public void onMemberCardClick() {
                openMemberCard();
            }

            @Override
            public void onPointDetailClick() {
                loginCheckForPointDetail();
            }
        }, new ProgressListener() {
            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }
        });
    }

    /**
     * Shared by requestHomeAds and showFaq's queue entry. Results replace the list, so with
     * several outstanding requests the last one to succeed is bound.
     */
    public RequestCallback searchCallback = new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestSuccess(CMSSearchListItemResponse response) {
            // Clearing and then adding replaces the whole list rather than appending to it.
            cmsListItems.clear();
            cmsListItems.addAll(response.getData());
        }

        @Override
        public void onRequestDone(String tag) {
            // List.remove(Object) removes one matching occurrence, so each queued copy of the same
            // class name needs its own done call before the queue empties.
            requestQueue.remove(tag);
            refreshIfRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isConnectionFail, String errorCode, String errorMessage) {
            Timber.d(errorMessage);
        }
    };

}

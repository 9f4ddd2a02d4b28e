/*
 * Builds the themed home screen: an information bar, a home ad carousel, main buttons in a row or
 * a grid, an optional side drawer and a modal ad, arranged by the configured home style. onCreate
 * runs bindViews, readIntentData, setupNavigation, setupHomeViews, applyHomeStyle and bindCmsData
 * in that order, because the later steps read fields the earlier ones set. Home ad items first
 * come from intent extras and later from a CMS request. The request callback and bindCmsData share
 * requestTags and cmsItems. Actions that need a member login set pendingMemberCard or
 * pendingPointDetail when the user is logged out, and onResume retries them once after login.
 */
package com.ixvovo.mmrmhome;

import app.home.HomeRatioHelper;
import app.home.SideMenuController;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import androidx.core.content.ContextCompat;

import formadapter.FormItemAdapter;

import utils.CommonUtils;
import core.ProgressListener;

import theme.ThemeManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.InformationButtonIdManager;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.helper.AppCommentsHelper;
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
import com.ixvovo.mmrmcms.formitem.HomeAd;
import com.ixvovo.mmrmcms.formitem.ModalAd;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmhome.buttonid.HomeNavigationButtonManager;
import com.ixvovo.mmrmhome.formitem.MainButtons;
import com.ixvovo.mmrmhome.helper.HomeModuleEventHelper;
import com.ixvovo.mmrmmember.helper.InformationDataGetter;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

import timber.log.Timber;

@Route(path = "/home/MainActivity")
public class MainActivity extends BaseActivity {

    /**
     * Root form from the layout; applyHomeStyle always gives it bottomAdapter.
     */
    public FormView formView;
    /**
     * Receives the FormView, or for style 3 the ScrollView, that shows topAdapter; setupNavigation
     * may also drop its BELOW rule.
     */
    public FrameLayout container;

    public SideMenuController sideMenu;
    public InformationBar informationBar;
    public HomeAd homeAd;
    public MainButtons mainButtons;

    public HomeNavigationButtonManager navigationButtonManager;
    public InformationHelper informationHelper;
    public ButtonHelper buttonHelper;
    public LocalConfigHelper localConfig;
    /**
     * Scheme from the "home_scheme_url" extra; openPendingScheme opens it on the next resume and
     * then sets it to empty so later resumes skip it.
     */
    public String schemeUrl;

    /**
     * Set when the member card was asked for while logged out; onResume shows the card once a
     * login holds and resets the flag at its end.
     */
    public boolean pendingMemberCard;
    /**
     * Set when point detail was asked for while logged out; onResume retries it in the same way as
     * pendingMemberCard.
     */
    public boolean pendingPointDetail;
    /**
     * topAdapter feeds the FormView that a style layout builds inside container, while
     * bottomAdapter feeds formView from the layout.
     */
    public FormItemAdapter topAdapter = new FormItemAdapter();
    public FormItemAdapter bottomAdapter = new FormItemAdapter();
    /**
     * Items shown by homeAd: filled from the "home_cms_list" extra, replaced by CMS results, and
     * cleared in onPause so that onResume requests them again.
     */
    public List<CMSSearchListItemBean> cmsItems = new ArrayList<>();
    /**
     * Modal ad items from the "home_modal_ad" extra, handed to ModalAd once in setupHomeViews.
     */
    public List<CMSSearchListItemBean> modalAdItems = new ArrayList<>();
    // Tags of pending home ad requests; the CMS data is bound once all of them are done.
    public List<String> requestTags = new ArrayList<>();
    /**
     * One instance serves every loadHomeAds call, so each request adds the same tag string, this
     * anonymous class's name.
     */
    public RequestCallback<CMSSearchListItemResponse> searchListCallback = new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestSuccess(CMSSearchListItemResponse response) {
            // Results replace the list, so with several outstanding requests the last one to
            // succeed is bound.
            cmsItems.clear();
            cmsItems.addAll(response.getData());
        }

        @Override
        public void onRequestDone(String tag) {
            // List.remove drops one matching entry. With two overlapping requests the list holds
            // two equal names, so the first completion leaves one and only the second empties the
            // list and triggers binding.
            requestTags.remove(tag);
            refreshIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
            // A failed request is only logged; no dialog is shown.
            Timber.e(errorMessage);
        }
    };

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Closes any progress dialog still open when the screen is brought back with a new intent.
        dismissProgressDialog();
        // When logged out, titles fed by member data are set back to the placeholder text so
        // earlier values do not stay on screen.
        if (!LoginChecker.isLogin(mContext)) {
            applyTitlePlaceholders();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the carousel and drops its data while the screen is hidden. Clearing cmsItems as
        // well makes the next onResume fetch fresh home ads.
        if (homeAd != null) {
            homeAd.clearData();
            homeAd.pauseAutoScroll();
        }
        cmsItems.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentData();
        setupNavigation();
        setupHomeViews();
        applyHomeStyle();
        bindCmsData();
        checkMemberCard();
        if (BuildConfigManager.isDebug()) {
            showDebugInfoDialog();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.home_layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.home_screen_name));
        if (homeAd != null) {
            homeAd.resumeAutoScroll();
        }

        // The list is empty after onPause, or when no "home_cms_list" extra was given. On the
        // first resume after an intent that carried items, no request is made, because onCreate
        // already bound them.
        if (cmsItems.isEmpty()) {
            loadHomeAds();
        }

        // The pending flags were set by openMemberCard or openPointDetailWithLogin while logged
        // out. Now that a login exists, each flagged action is retried through the third-party
        // check.
        if (LoginChecker.isLogin(mContext)) {
            if (pendingMemberCard) {
                LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                    @Override
                    public void onStateLogin() {
                        MemberReflectHelper.getInstance().showMemberCard(mContext);
                    }

                    @Override
                    public void onStateNonLogin() {

                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
            }
            if (pendingPointDetail) {
                LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                    @Override
                    public void onStateLogin() {
                        openPointDetail();
                    }

                    @Override
                    public void onStateNonLogin() {

                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
            }
            // While logged in, the cover over the information bar is hidden, the ad's left
            // information items are shown, and their member-based titles are fetched again.
            informationBar.setLoginCoverVisibility(false);
            homeAd.setLeftInformationBarVisibility(true);

            loadInformationData();
        } else {
            // While logged out, the login cover is shown and the left information items are
            // hidden.
            informationBar.setLoginCoverVisibility(true);
            homeAd.setLeftInformationBarVisibility(false);
        }

        // Runs on every resume; it does nothing once schemeUrl has been emptied.
        openPendingScheme();

        // Both flags are cleared on every resume, logged in or not, so a pending action is tried
        // at most once.
        pendingMemberCard = false;
        pendingPointDetail = false;
    }

    @Override
    public void onBackPressed() {
        // The side menu only exists when the home drawer is needed.
        if (sideMenu != null && sideMenu.isDrawerOpen()) {
            sideMenu.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Must run before setupNavigation, which changes container's layout params.
     */
    public void bindViews() {
        formView = (FormView) findViewById(R.id.formView);
        container = (FrameLayout) findViewById(R.id.container);
    }

    /**
     * Requests CMS items of type "home_ad". The tag is added before the call, so the entry exists
     * when onRequestDone removes it.
     */
    public void loadHomeAds() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("home_ad");

        CMSSearchListItemBody body = new CMSSearchListItemBody(params);

        requestTags.add(searchListCallback.getClass().getName());

        CMSAPI.getInstance().searchCMSListItem(body, new ApiSubscriber<>(
                mContext,
                searchListCallback
        ));
    }

    public void checkMemberCard() {
        AppCommentsHelper.getInstance().memberCardCheck(mContext);
    }

    /**
     * Binds only when no home ad request is still pending.
     */
    private void refreshIfIdle() {
        if (requestTags.isEmpty()) {
            bindCmsData();
        }
    }

    /**
     * Besides reading the extras, caches the theme core's local config and its information and
     * button helpers, which setupNavigation and setupHomeViews read.
     */
    private void readIntentData() {
        localConfig = ThemeManager.getCore().getLocalConfig();
        informationHelper = ThemeManager.getCore().getInformationHelper();
        buttonHelper = ThemeManager.getCore().getButtonHelper();

        if (getIntent() != null && getIntent().getExtras() != null) {
            String cmsList = getIntent().getExtras().getString("home_cms_list");
            String modalAdList = getIntent().getExtras().getString("home_modal_ad");
            schemeUrl = getIntent().getExtras().getString("home_scheme_url");

            // Missing or empty JSON strings are skipped and leave the lists empty.
            if (!TextUtils.isEmpty(cmsList)) {
                cmsItems.addAll(CommonUtils.parseList(cmsList, CMSSearchListItemBean.class));
            }
            if (!TextUtils.isEmpty(modalAdList)) {
                modalAdItems.addAll(CommonUtils.parseList(modalAdList, CMSSearchListItemBean.class));
            }
        }
    }

    // Layout hook for the "custom" home style; does nothing by default.
    public void applyCustomLayout(InformationBar informationBar, HomeAd homeAd, MainButtons mainButtons, FrameLayout container) {

    }

    /**
     * Creates the information bar, the home ad and the main buttons but does not place them;
     * applyHomeStyle adds them to adapters. informationBar is assigned the result of the setter
     * chain, and build() is then called on that object.
     */
    private void setupHomeViews() {
        (informationBar = new InformationBar(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("home_top_information_background")))
                .setItemClickListener(this::onInformationItemClick)
                .setItemTopTitleColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("home_top_information_top_title_text")))
                .setItemTopPrefixColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("home_top_information_top_title_text")))
                .setItemTopSuffixColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("home_top_information_top_title_text")))
                .setItemBottomTitleColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("home_top_information_bottom_title_text")))
                .setItemBottomPrefixColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("home_top_information_bottom_title_text")))
                .setItemBottomSuffixColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("home_top_information_bottom_suffix_text")))
                .setNeedLoginTextColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("foreground_text_main")))
                .setData(informationHelper.getHome().getTop())
                .setLoginCoverClickListener(this::requestLogin)).build();

        // Brand image, caption and page control style come from local config; styles 2 and 3 later
        // force the brand image hidden.
        homeAd = new HomeAd(mContext)
                .setLeftInformationData(informationHelper.getHome().getLeft())
                .setLeftInformationItemListener(this::onInformationItemClick)
                .setBrandImageHidden(localConfig.getHomeAdBrandImageHidden())
                .setDateHidden(localConfig.getHomeAdCaptionHidden())
                .setPagerControlType(localConfig.getHomeAdPageControlStyle())
                .setAdClickListener(this::onHomeAdClick);

        // Drops main buttons whose button_id is not in HomeBottomButtonIdEnum's list. For example,
        // if the config lists three buttons and one id is unknown, MainButtons gets two.
        List<ButtonBean> mainButton = Stream.of(buttonHelper.getHome().getMain_button())
                .filter(MainActivity::isMainButtonSupported)
                .toList();
        mainButtons = new MainButtons(mContext, mainButton)
                .setClickListener(this::onMainButtonClick);

        // Asked to show the intent's modal ad items right away, without waiting for the CMS
        // request.
        ModalAd.newInstance(mContext)
                .setAdClickListener(this::onModalAdClick)
                .showModalAd(modalAdItems);
    }

    private static boolean isMainButtonSupported(ButtonBean bean) {
        return HomeBottomButtonIdEnum.getButtonIdList().contains(bean.getButton_id());
    }

    /**
     * Needs container from bindViews, and localConfig and buttonHelper from readIntentData.
     */
    private void setupNavigation() {
        setNavTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("fixed_white")));
        if (TextUtils.equals(localConfig.getHomeNavigationBarType(), "transparent")) {
            ((RelativeLayout.LayoutParams) container.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
            setNavTransparent();
        } else {
            setNavBarBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("home_navigation_bar_background")));
        }

        // "light" and "dark" are checked separately; any other status bar style leaves the status
        // bar as it is.
        if (TextUtils.equals(ThemeManager.getCore().getLocalConfig().getHomeStatusBarStyle(), "light")) {
            CommonUtils.setLightStatusBar(mContext);
        }

        if (TextUtils.equals(ThemeManager.getCore().getLocalConfig().getHomeStatusBarStyle(), "dark")) {
            CommonUtils.setDarkStatusBar(mContext);
        }

        navigationButtonManager = new HomeNavigationButtonManager(mContext, buttonHelper.getHome().getNavigation_bar(), new HomeButtonIdManager.NavBarItemClickListener() {
            @Override
            public void onDrawerClick() {
                // Toggles the drawer: it opens when closed and closes when open.
                if (!sideMenu.isDrawerOpen()) {
                    sideMenu.openDrawer();
                } else {
                    sideMenu.closeDrawer();
                }
            }

            @Override
            public void onMemberCardClick() {
                openMemberCard();
            }
        });

        // sideMenu stays null when the navigation buttons do not need the drawer, which is why
        // onBackPressed checks it for null.
        if (navigationButtonManager.isHomeDrawerNeed()) {
            sideMenu = new SideMenuController((Activity) mContext, buttonHelper.getSideMenu().getMain_button());
            sideMenu.setListener(this::onDrawerItemClick);
            sideMenu.attach();
        }
    }

    private void applyHomeStyle() {
        // The information bar is added first, and only when top information items exist, so it
        // sits above the ad in the top form.
        if (!informationHelper.getHome().getTop().isEmpty()) {
            topAdapter.addItem(informationBar);
        }

        String homeStyle = ThemeManager.getCore().getLocalConfig().getHomeStyle();
        // Styles 1 and 2 put the ad in the top form and single-row buttons in formView. Style 3
        // puts the ad and a button grid in one scrolling top form. "custom" passes the views to
        // applyCustomLayout, and any other value adds nothing more.
        switch (homeStyle) {
            case "1":
                applyStyleOneLayout();
                break;
            case "2":
                applyStyleTwoLayout();
                break;
            case "3":
                applyStyleThreeLayout();
                break;
            case "custom":
                applyCustomLayout(informationBar, homeAd, mainButtons, container);
                break;
        }

        // For style 3, and for custom unless an override fills it, bottomAdapter stays empty.
        formView.setAdapter(bottomAdapter);
    }

    /**
     * Keeps the ad description, scales ad images by HomeRatioHelper's ratio and gives the
     * single-row buttons tab bar colours.
     */
    private void applyStyleOneLayout() {
        homeAd.setAdDescriptionHidden(false);
        homeAd.setAdImageScale(HomeRatioHelper.getHomeRatio());
        mainButtons.setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("common_btn_background_tabbar_background")))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("common_btn_background_tabbar_text")))
                .setIsMultiRow(false).build();
        topAdapter.addItem(homeAd);
        bottomAdapter.addItem(mainButtons);

        FormView mainForm = new FormView(this);
        mainForm.setOrientation(LinearLayout.VERTICAL);
        mainForm.setAdapter(topAdapter);

        container.addView(mainForm);
    }

    /**
     * Same placement as style 1, but it hides the brand image and the description and leaves the
     * image scale untouched.
     */
    private void applyStyleTwoLayout() {
        homeAd.setBrandImageHidden(true);
        homeAd.setAdDescriptionHidden(true);
        mainButtons.setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("common_btn_background_tabbar_background")))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("common_btn_background_tabbar_text")))
                .setIsMultiRow(false).build();
        topAdapter.addItem(homeAd);
        bottomAdapter.addItem(mainButtons);

        FormView mainForm = new FormView(this);
        mainForm.setOrientation(LinearLayout.VERTICAL);
        mainForm.setAdapter(topAdapter);

        container.addView(mainForm);
    }

    /**
     * Builds a multi-row grid with the configured number of buttons per row, under the ad in the
     * same form. The ScrollView lets a tall grid scroll, with its bar hidden.
     */
    private void applyStyleThreeLayout() {
        homeAd.setBrandImageHidden(true);
        homeAd.setAdDescriptionHidden(true);
        homeAd.setAdImageScale(HomeRatioHelper.getHomeRatio());
        container.setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("foreground_main")));
        mainButtons.setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("common_btn_background_bottom_main_background")))
                .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getCore().getColorId("common_btn_background_bottom_main_text")))
                .setIsMultiRow(true)
                .setItemNumberPerRow(localConfig.getHomeMainButtonsNumberPerRow())
                .build();
        topAdapter.addItem(homeAd);
        topAdapter.addItem(mainButtons);

        FormView mainForm = new FormView(this);
        mainForm.setOrientation(LinearLayout.VERTICAL);
        mainForm.setAdapter(topAdapter);

        ScrollView scrollView = new ScrollView(this);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(mainForm);

        container.addView(scrollView);
    }

    /**
     * Used by the information bar's login cover; passes an empty message.
     */
    private void requestLogin() {
        LoginChecker.loginCheck(mContext, "");
    }

    /**
     * Runs only the login check, with the login message string; nothing else is opened here.
     */
    private void openCouponWithLogin() {
        LoginChecker.loginCheck(mContext, getString(R.string.loginMessage));
    }

    /**
     * When logged in, opens point detail at once. Otherwise it prompts login and sets
     * pendingPointDetail, which onResume uses after the user returns.
     */
    private void openPointDetailWithLogin() {
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                openPointDetail();
            }

            @Override
            public void onStateNonLogin() {
                LoginChecker.loginCheck(mContext, "");
                pendingPointDetail = true;
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches CMS "faq" items and opens only the first link of the first item's link block, using
     * the FAQ style. An empty response or an empty link list opens nothing.
     */
    private void openFaq() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("faq");

        CMSSearchListItemBody body = new CMSSearchListItemBody(params);

        CMSAPI.getInstance().searchCMSListItem(
                body,
                new ApiSubscriber<>(
                        mContext,
                        new RequestCallback<CMSSearchListItemResponse>() {
                            @Override
                            public void onRequestSuccess(CMSSearchListItemResponse response) {
                                if (!response.isEmpty()) {
                                    List<LinkBean> linkList = response.getData().get(0).getLink_block().getLinks();
                                    if (!linkList.isEmpty()) {
                                        LinkBlockHelper.linkBlock(mContext, linkList.get(0), ThemeManager.getCore().getLocalConfig().getFAQStyle(), new LinkBlockHelper.LinkBlockLoadListener() {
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
                                }
                            }

                            @Override
                            public void onRequestDone(String tag) {
                                // Closes the progress dialog when the request finishes.
                                dismissProgressDialog();
                            }

                            @Override
                            public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                                Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
                            }
                        }
                )
        );
    }

    /**
     * Like openPointDetailWithLogin but shows no progress dialog while checking. When logged out
     * it sets pendingMemberCard before asking for login.
     */
    private void openMemberCard() {
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                MemberReflectHelper.getInstance().showMemberCard(mContext);
            }

            @Override
            public void onStateNonLogin() {
                pendingMemberCard = true;
                LoginChecker.loginCheck(mContext, "");

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the member summary and routes to point detail with the point_id of the first current
     * point. If the member has no current point nothing opens, and a failure is only logged.
     */
    private void openPointDetail() {
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onRequestDone() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                Timber.e(errorMessage);
            }

            @Override
            public void onSuccess(MemberSummaryResponse response) {
                if (!response.getData().getPoint_summary().getCurrent_point().isEmpty()) {
                    ARouter.getInstance().build(getString(R.string.pointDetailRoute)).withInt("my_point_detail_point_id", response.getData().getPoint_summary().getCurrent_point().get(0).getPoint_id()).navigation(mContext);
                }
            }
        });
    }

    /**
     * Builds one list with the top items first and the left items after them; each fetched title
     * value comes back through applyTitleSource.
     */
    private void loadInformationData() {
        List<InformationModel> modelList = new ArrayList<InformationModel>() {{
            addAll(informationHelper.getHome().getTop());
            addAll(informationHelper.getHome().getLeft());
        }};

        InformationDataGetter.getInstance().getInformationDataFormTitleSource(mContext, modelList, this::applyTitleSource);
    }

    /**
     * Does nothing while cmsItems is empty. Otherwise it pauses the carousel if it is running,
     * sets the data and rebuilds. onResume later restarts auto scroll.
     */
    private void bindCmsData() {
        if (!cmsItems.isEmpty()) {
            if (!homeAd.isPause()) {
                homeAd.pauseAutoScroll();
            }

            homeAd.setCMSData(cmsItems);

            // With a single brand, the brand image and the label are hidden whatever the style
            // set.
            if (ThemeManager.getCore().getLocalConfig().isSingleBrand()) {
                homeAd.setBrandImageHidden(true);
                homeAd.setBrandLabelHidden(true);
            }

            homeAd.build();

            // Collects each brand once; for example, items with brand ids A, B, A give [A, B].
            List<String> brandIdList = Stream.of(cmsItems).map(CMSSearchListItemBean::getBrand_id).distinct().toList();
            // Brand details are requested only when BaseActivity supplies a provider; otherwise
            // ads show without brand info.
            if (getBrandInfoProvider() != null) {
                getBrandInfoProvider().getBrandInformation(brandIdList, this::applyBrandInfoMap);
            }
        }
    }

    /**
     * Coupon and point detail clicks go through this screen's login-gated helpers; other ids are
     * handled by InformationButtonIdManager.
     */
    private void onInformationItemClick(InformationModel model) {
        InformationButtonIdManager.informationItemClick(mContext, model, new InformationButtonIdManager.InformationClickListener() {
            @Override
            public void onMyCouponClick() {
                openCouponWithLogin();
            }

            @Override
            public void onPointDetailClick() {
                openPointDetailWithLogin();
            }
        });
    }

    /**
     * Member card and point detail go to this screen's login-gated methods. The ProgressListener
     * lets the manager show and dismiss this screen's dialog.
     */
    private void onMainButtonClick(ButtonBean bean) {
        HomeButtonIdManager.bottomButtonsItemClick(mContext, bean, new HomeButtonIdManager.MainButtonItemClickListener() {
            @Override
            public void onMemberCardClick() {
                openMemberCard();
            }

            @Override
            public void onPointDetailClick() {
                openPointDetailWithLogin();
            }
        }, new ProgressListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void onHomeAdClick(CMSSearchListItemBean bean) {
        // Reports the click before opening the ad's link block with the home ad style.
        HomeModuleEventHelper.getInstance().homeClickHomeAd(bean);

        LinkBlockBean leftAdLinks = bean.getLink_block();
        LinkBlockHelper.linkBlock(mContext, leftAdLinks, ThemeManager.getCore().getLocalConfig().getHomeADStyle(), new LinkBlockHelper.LinkBlockLoadListener() {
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

    /**
     * Opens the modal ad's link block using the modal ad style.
     */
    private void onModalAdClick(CMSSearchListItemBean bean) {
        LinkBlockHelper.linkBlock(mContext, bean.getLink_block(), ThemeManager.getCore().getLocalConfig().getModalADStyle(), new LinkBlockHelper.LinkBlockLoadListener() {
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

    private void onDrawerItemClick(ButtonBean bean) {
        // The drawer closes before the action starts, so it is no longer open over whatever the
        // action shows.
        sideMenu.closeDrawer();

        HomeButtonIdManager.homeDrawerItemClick(mContext, bean, new HomeButtonIdManager.DrawerItemClickListener() {
            @Override
            public void onFAQClick() {
                openFaq();
            }

            @Override
            public void onConfigFeatureClick(int configFeature) {
                ConfigHandler.handleConfig(mContext, configFeature, new ConfigHandler.ConfigHandlerLoadListener() {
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
            public void onPointDetailClick() {
                openPointDetailWithLogin();
            }

            @Override
            public void onMemberCardClick() {
                openMemberCard();
            }
        }, new ProgressListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    private void openPendingScheme() {
        if (!TextUtils.isEmpty(schemeUrl)) {
            SchemeHelper.openScheme(mContext, schemeUrl, new SchemeHelper.SchemeLoadListener() {
                @Override
                public void onStartLoad() {
                    showProgressDialog();
                }

                @Override
                public void onFinishLoad() {
                    dismissProgressDialog();
                }
            });
            // Cleared after opening, so the same scheme opens only once.
            schemeUrl = "";
        }
    }

    /**
     * Both views get every fetched value, because the request list mixed top and left items.
     */
    private void applyTitleSource(String titleSource, String data) {
        informationBar.setTitleSourceData(titleSource, data);
        homeAd.setTitleSourceData(titleSource, data);
    }

    /**
     * Relies on index order: item i of the bar or of the ad's left list matches model i of the top
     * or left list. Only titles that have a title_source get the placeholder, and all other titles
     * keep their text.
     */
    private void applyTitlePlaceholders() {
        List<InformationModel> top = informationHelper.getHome().getTop();
        List<InformationModel> left = informationHelper.getHome().getLeft();
        for (int i = 0; i < top.size(); i++) {
            InformationModel model = top.get(i);
            InformationItem item = informationBar.getInformationItem(i);

            if (!TextUtils.isEmpty(model.getTop().getTitle_source())) {
                item.setTopTitleText(ThemeManager.getCore().getText("g_info_titleplaceholder"));
            }

            if (!TextUtils.isEmpty(model.getBottom().getTitle_source())) {
                item.setBottomTitleText(ThemeManager.getCore().getText("g_info_titleplaceholder"));
            }
        }
        for (int i = 0; i < left.size(); i++) {
            InformationModel model = left.get(i);
            // The ad's left item list is cast to InformationItem for each index.
            InformationItem item = (InformationItem) homeAd.getLeftInformationItemList().get(i);

            if (!TextUtils.isEmpty(model.getTop().getTitle_source())) {
                item.setTopTitleText(ThemeManager.getCore().getText("g_info_titleplaceholder"));
            }

            if (!TextUtils.isEmpty(model.getBottom().getTitle_source())) {
                item.setBottomTitleText(ThemeManager.getCore().getText("g_info_titleplaceholder"));
            }
        }
    }

    private void applyBrandInfoEntry(Map.Entry<String, BrandInformationBean> entry) {
        // Keys the update by the brand id inside the bean, not by the map key.
        homeAd.setBrandInfo(entry.getValue().getBrand_id(), entry.getValue());
    }

    private void applyBrandInfoMap(Map<String, BrandInformationBean> brandInfoMap) {
        // Applies every returned entry to homeAd one by one.
        Stream.of(brandInfoMap).forEach(this::applyBrandInfoEntry);
    }
}

/*
 * Shows a paged list of coupon activities that can be filtered and redeemed, and keeps several
 * backend lookups in step before rows are shown. A full reload fetches the brief redeem types
 * first, then the brand list, then one search page of activity ids, then information on those ids.
 * Point and brand details are fetched on top of that. Every outstanding request puts a tag in
 * pendingRequestTags. Each completion removes its tag and calls finishLoadingInternal, which adds
 * the buffered rows only once no tags are left. New loads are dropped while any tag is pending, so
 * the pages, the caches and the filter drawer are only ever changed by one load cycle at a time.
 */
package com.ixvovo.mmrmcouponactivity;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchCouponActivity;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityController;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityListPointSwitcherContentHelper;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityModuleEventHelper;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityRedeemHelper;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeBean;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityPointSwitchContentListener;
import com.ixvovo.mmrmcouponactivity.model.local.PointSwitcherDataBean;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmcouponactivity.widget.CouponListToolbar;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cache.MarkerCache;
import theme.ThemeManager;
import dialog.PointListDialogBuilder;
import format.DateFormatProvider;
import scroll.EndlessScrollListener;
import com.annimon.stream.Stream;
import style.ViewStyler;
import theme.ThemeManager;
import timber.log.Timber;

/**
 * The route path registers this screen with ARouter so other modules can open it by path instead
 * of by class.
 */
@Route(path = "/couponactivity/CouponActivityListActivity")
public class CouponActivityListActivity extends BaseActivity {
    @Override
    public int getContentView() {
        return CouponActivityLayoutResources.activityCouponActivityList;
    }

    public CouponListToolbar toolbar;

    public RecyclerView recyclerView;

    public SwipeRefreshLayout swipeRefresh;

    public TextView expiredCouponButton;

    public SearchDrawer searchDrawer;

    public CouponActivityAdapter adapter;

    /**
     * Runs single and multiple redemptions and reports progress and results back through the
     * listener set in initRedeemHelper; it receives the point maps as they load.
     */
    public CouponActivityRedeemHelper redeemHelper;

    /**
     * Hidden while the search drawer is open and shown again when it closes.
     */
    public FloatingButtonHelper floatingButton;

    /**
     * Calls onLoadMore when the list nears its end, which asks for the next search page; a full
     * reload or a new search calls resetState so paging starts over.
     */
    public EndlessScrollListener scrollListener;

    /**
     * Point details by point id, built up across loads by putAll. The whole map is handed to the
     * adapter and to redeemHelper each time it grows.
     */
    public Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();

    /**
     * Same as pointInfoMap but for external point ids; it is also the source of titles for
     * external point filter options.
     */
    public Map<Integer, PointInformationResponseBean> externalPointInfoMap = new HashMap<>();

    /**
     * Brand details by brand id, filled by the brand search and by the brand lookup for unknown
     * brands; buildCouponData and the brand filter options read it.
     */
    public Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

    /**
     * Activity information keyed by coupon activity id, filled by informationCallback and read by
     * buildCouponData when rows are built.
     */
    public MarkerCache<CouponActivityInformationBean> couponInfoCache = new MarkerCache<>();

    /**
     * Filter configuration from the theme; its items decide whether the filter button is shown and
     * which filter sections setupFilterDrawer fills.
     */
    public SearchCouponActivity searchResult;

    /**
     * Brand ids in the order the brand search returned them, replaced on each successful brand
     * search. It decides which brands show as filter options and whether an activity's brand still
     * needs a lookup.
     */
    public List<Integer> brandIds = new ArrayList<>();

    /**
     * Point ids from the first brief type whose redeem type is "point". Only point conditions that
     * use these ids trigger point lookups in informationCallback.
     */
    public Set<Integer> pointIds = new HashSet<>();

    public Set<Integer> externalPointIds = new HashSet<>();

    /**
     * Current paging state; reloadWithModeInternal sets it to the requested mode, and
     * searchCallback then sets it to 12 while more pages remain or to 13 after the last one.
     */
    public int loadMode;

    /**
     * Search offset of the next page to ask for; reset to 0 by a reload or a new search and
     * advanced to the response's next value.
     */
    public int offset;

    /**
     * Redeem types from the brief type request; cleared on each full reload. They feed both the
     * default search parameters and the point filter options.
     */
    public List<BriefCouponActivityTypeBean> briefTypes = new ArrayList<>();

    /**
     * Set by a full reload so the filter drawer is rebuilt exactly once, on the first
     * finishLoadingInternal call that finds no pending requests.
     */
    public boolean reloadPending;

    /**
     * Server time from the latest search page; it is copied into every row built afterwards.
     */
    public String systemDatetime;

    /**
     * Point entries from the point switcher helper; the toolbar shows them and the point list
     * dialog lists them.
     */
    public List<PointSwitcherDataBean> pointSwitcherData = new ArrayList<>();

    /**
     * Set when redeeming needed a login prompt; onResume redeems pendingCouponData if the user is
     * logged in by then, and clears this flag on every resume.
     */
    public boolean pendingRedeem;

    public CouponActivityData pendingCouponData;

    /**
     * Buffer of activity ids from search pages that are not yet shown; appendCouponData turns them
     * into rows and empties it.
     */
    public List<Integer> couponActivityIds = new ArrayList<>();

    /**
     * Search parameters reused for every page. Built lazily from the brief types, or replaced by
     * the drawer's selection in onOkClick; a mode 11 reload leaves it as it is.
     */
    public SearchCouponActivityBody.Params searchParams;

    /**
     * Multiset of tags for outstanding requests. ArrayList.remove(Object) drops only one matching
     * entry, so two lookups under the same provider class name need two removals before the list
     * is idle.
     */
    public List<String> pendingRequestTags = new ArrayList<>();

    /**
     * Looks up the views from the module's id resources; it must run before initList, which
     * configures these views.
     */
    public void bindViews() {
        toolbar = findViewById(CouponActivityIdResources.couponListToolbar);
        recyclerView = findViewById(CouponActivityIdResources.couponListRecyclerView);
        swipeRefresh = findViewById(CouponActivityIdResources.couponListSwipeRefresh);
        expiredCouponButton = findViewById(CouponActivityIdResources.couponListExpiredButton);
    }

    /**
     * Sets the initial paging mode, reads the filter configuration and builds the helpers. The
     * listener maps redeem progress to the progress dialog and redeem results to navigation or a
     * reload.
     */
    public void initRedeemHelper() {
        loadMode = 11;
        searchResult = ThemeManager.getInstance().getSearchConfig().getCouponActivity();
        floatingButton = new FloatingButtonHelper(mContext);
        redeemHelper = new CouponActivityRedeemHelper(mContext);
        redeemHelper.setRedeemListener(new CouponActivityRedeemHelper.CouponActivityRedeemListener() {

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            // Serializes the redeem result to JSON and passes it as a string extra to the result
            // screen resolved from the module's route string.
            @Override
            public void onRedeemSuccess(RedeemCouponActivityResponse result) {
                String jsonData = new Gson().toJson(result.getData());
                ARouter.getInstance().build(getString(CouponActivityStringResources.redeemResultRoute))
                    .withString("coupon_activity_redeem_result_json", jsonData)
                    .navigation(mContext);
            }

            // When needRefresh is true, it passes the my-coupon route to LoginChecker instead of
            // reloading; otherwise the list reloads fully so that the activity states are
            // refreshed.
            @Override
            public void onRedeemMultipleSuccess(boolean needRefresh) {
                if (needRefresh) {
                    LoginChecker.loginCheck(mContext, getString(CouponActivityStringResources.myCouponRoute));
                } else {
                    reloadWithModeInternal(11);
                }
            }
        });
    }

    /**
     * Builds the search drawer. It hides the floating button while the drawer is open, turns the
     * drawer's JSON selection into search parameters and keeps the view mode in step with the
     * toolbar.
     */
    public void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
        .addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerOpened(View r1) {
                floatingButton.hide();
            }

            @Override
            public void onDrawerSlide(View r1, float r2) {
            }

            @Override
            public void onDrawerClosed(View r1) {
                floatingButton.show();
            }

            @Override
            public void onDrawerStateChanged(int r1) {
            }
        })
        .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {

            @Override
            public void onItemClick(SearchItemBean r1) {
            }

            // Rebuilds searchParams from the drawer selection and merges in defaults, then starts
            // a new search from offset 0 with mode 14.
            @Override
            public void onOkClick(String jsonString) {
                searchParams = new SearchCouponActivityBody.Params();
                // The defaults come from the brief types. Only their redeem types are used, unless
                // the drawer JSON parses to null; then the whole default set is used.
                SearchCouponActivityBody.Params defaultSearchParams = createSearchParams();
                Gson gson = new Gson();
                SearchCouponActivityBody.Params resultParams = gson.fromJson(jsonString, SearchCouponActivityBody.Params.class);
                if (resultParams == null) {
                    searchParams = defaultSearchParams;
                } else {
                    // A brand filter is only sent when the user picked a subset. For example, with
                    // 4 known brands, picking 2 sends those 2, while picking all 4 sends no brand
                    // filter, so every brand matches.
                    if (!resultParams.getBrand_ids().isEmpty() && resultParams.getBrand_ids().size() != brandIds.size()) {
                        searchParams.setBrand_ids(resultParams.getBrand_ids());
                    }
                    // If no redeem type is chosen and no point id is chosen either, every brief
                    // redeem type is sent, which means no redeem type filter. If only point ids
                    // are chosen, the redeem types are left unset here, and the point branch below
                    // adds "point".
                    if (!resultParams.getRedeem_types().isEmpty()) {
                        searchParams.setRedeem_types(resultParams.getRedeem_types());
                    } else {
                        if (resultParams.getPoint_ids().isEmpty()) {
                            searchParams.setRedeem_types(defaultSearchParams.getRedeem_types());
                        }
                    }
                    // Choosing point ids means "point" redeem activities are wanted, so "point" is
                    // appended when it is missing. For example, types [free] with point ids [5]
                    // become [free, point].
                    if (!resultParams.getPoint_ids().isEmpty()) {
                        searchParams.setPoint_ids(resultParams.getPoint_ids());
                        List<String> redeemTypes = searchParams.getRedeem_types();
                        if (!redeemTypes.contains("point")) {
                            redeemTypes.add("point");
                            searchParams.setRedeem_types(redeemTypes);
                        }
                    }
                    // External point ids are treated like point ids and also make sure "point" is
                    // among the redeem types.
                    if (!resultParams.getExternal_point_ids().isEmpty()) {
                        searchParams.setExternal_point_ids(resultParams.getExternal_point_ids());
                        List<String> redeemTypes = searchParams.getRedeem_types();
                        if (!redeemTypes.contains("point")) {
                            redeemTypes.add("point");
                            searchParams.setRedeem_types(redeemTypes);
                        }
                    }
                }
                reloadWithModeInternal(14);
            }

            @Override
            public void onCancelClick() {
            }

            // 103 and 104 are the two view modes (card and list, as the default view mode config
            // maps them). Any other mode id leaves the adapter and the toolbar as they are.
            @Override
            public void onViewModeChange(int modeId) {
                if (modeId == 103 || modeId == 104) {
                    adapter.setViewType(modeId);
                    toolbar.setSwitchButtonSelected(modeId);
                }
            }
        });
    }

    /**
     * Sets up the navigation bar, the empty and error views, the toolbar, the adapter, the endless
     * scroll listener and the default view mode. The adapter and the scroll listener must exist
     * before the first reload in onCreate.
     */
    public void initList() {
        setNavTitleText(ThemeManager.getInstance().getStringId("couponactivitylist_title"));
        addNavRightButton(ThemeManager.getInstance().getDrawableId("btn_activity_nav_mycoupon_n"), this::onMyCouponClick);
        setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_activity_empty_n_n"), getString(ThemeManager.getInstance().getStringId("couponactivitylist_empty")));
        ViewStyler.applyStyle(expiredCouponButton);
        expiredCouponButton.setText(ThemeManager.getInstance().getStringId("couponactivitylist_expiredcoupon"));
        expiredCouponButton.setOnClickListener(this::onExpiredCouponClick);
        setOnEmptyViewClickListener(this::onEmptyViewClick);
        setOnErrorViewClickListener(this::onErrorViewClick);
        // The filter button only shows when the theme configures at least one filter item.
        toolbar.setFilterTextButtonVisibility(!searchResult.getItems().isEmpty());
        toolbar.setFilterTextTitle(ThemeManager.getInstance().getStringId("couponactivitylist_b_filter"));
        toolbar.setSwitchButtonGroupType(202);
        toolbar.setPointSwitcherClickListener(this::onPointMarqueeClick);
        // The filter button opens the drawer. The switch buttons change the adapter's view mode
        // and pass it on to the drawer, so both controls show the same mode.
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {

            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
                CouponActivityModuleEventHelper.getInstance().couponActivityListClickSearch();
            }

            @Override
            public void onSwitchButtonClick(int modeId) {
                if (modeId == 104 || modeId == 103) {
                    CouponActivityModuleEventHelper.getInstance().couponActivityListSwitchViewMode(modeId);
                    adapter.setViewType(modeId);
                    searchDrawer.setViewMode(modeId);
                }
            }
        });
        swipeRefresh.setOnRefreshListener(this::onRefresh);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, ((LinearLayoutManager) lm).getOrientation());
        divider.setDrawable(ThemeManager.getInstance().getDividerDrawable());
        // The footer starts on; the search callback calls setLoadComplete(true) after the last
        // page.
        adapter = new CouponActivityAdapter(mContext);
        adapter.setFooterState(true);
        // The label icon is only shown in multi-brand apps.
        adapter.setShowLabelIcon(!ThemeManager.getInstance().getAppConfig().isSingleBrand());
        adapter.setListener(new CouponActivityAdapter.CouponActivityListener() {

            // Only "opening" activities can be redeemed. The row is kept in pendingCouponData so
            // that either the login callback or onResume after a login prompt can redeem it.
            @Override
            public void onUseClick(CouponActivityData couponActivityData) {
                if (TextUtils.equals(couponActivityData.getActivityStatus(), "opening")) {
                    pendingCouponData = couponActivityData;
                    LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {

                        @Override
                        public void onStateLogin() {
                            redeemHelper.redeemCouponActivity(pendingCouponData);
                            pendingCouponData = null;
                        }

                        // Not logged in: pendingRedeem is set so onResume can redeem after the
                        // login screen returns, and the login check gets an empty route.
                        @Override
                        public void onStateNonLogin() {
                            pendingRedeem = true;
                            LoginChecker.loginCheck(mContext, "");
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
            }

            @Override
            public void onDetailClick(CouponActivityData data) {
                onCouponClick(data);
            }
        });
        // Asks for the next page as the list nears its end. The request is skipped during a
        // pull-to-refresh and after the last page, and it is dropped by reloadWithModeInternal
        // while requests are pending.
        scrollListener = new EndlessScrollListener((LinearLayoutManager) lm) {

            @Override
            public void onLoadMore(int i, RecyclerView recyclerView) {
                if (swipeRefresh.isRefreshing() == true) {
                } else {
                    // 13: every page has been loaded
                    if (loadMode == 13) {
                        return;
                    }
                    // Mode 11 here means no search page has been received since the last full
                    // reload, so the whole chain is restarted instead of paging.
                    if (loadMode == 11) {
                        reloadWithModeInternal(11);
                    } else {
                        reloadWithModeInternal(12);
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(lm);
        recyclerView.addOnScrollListener(scrollListener);
        // Applies the configured default view mode to the toolbar and the adapter; any value other
        // than "card" or "list" keeps the adapter's own default.
        if (TextUtils.equals(ThemeManager.getInstance().getAppConfig().getCouponActivityListDefaultViewMode(), "card")) {
            toolbar.setSwitchButtonSelected(103);
            adapter.setViewType(103);
        }
        if (TextUtils.equals(ThemeManager.getInstance().getAppConfig().getCouponActivityListDefaultViewMode(), "list")) {
            toolbar.setSwitchButtonSelected(104);
            adapter.setViewType(104);
        }
    }

    /**
     * From API level 35 on, the window draws behind the system bars, so the status and navigation
     * bars are set up by hand here.
     */
    @Override
    public void initStaturBarAndNavigationBar() {
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    /**
     * The order matters: views are bound first, then the helpers and the searchResult, then the
     * list and the drawer, because reloadWithModeInternal(11) uses the drawer, the adapter and the
     * scroll listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        initRedeemHelper();
        initList();
        initSearchDrawer();
        reloadWithModeInternal(11);
    }

    /**
     * Consumes the module-wide refresh flag so another screen can ask for one full reload. It also
     * finishes a redeem that was waiting on a login.
     */
    @Override
    public void onResume() {
        super.onResume();
        setGACurrentScreen(getString(CouponActivityStringResources.listScreenName));
        if (CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH) {
            CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH = false;
            reloadWithModeInternal(11);
        }
        // pendingRedeem is cleared right after this whether or not the user logged in, so only the
        // first resume after the login prompt can redeem.
        if (LoginChecker.isLogin(mContext) && pendingRedeem == true) {
            redeemHelper.redeemCouponActivity(pendingCouponData);
            pendingCouponData = null;
        }
        pendingRedeem = false;
    }

    /**
     * Back closes an open search drawer first and only leaves the screen when the drawer is
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.release();
        }
    }

    /**
     * Passes the my-coupon route to LoginChecker; the expired-coupon button uses this.
     */
    public void requireLogin() {
        LoginChecker.loginCheck(mContext, getString(CouponActivityStringResources.myCouponRoute));
    }

    /**
     * Loads the point switcher entries for the toolbar and the point dialog. It adds its own tag
     * on start and removes it on finish, so rows and the filter drawer wait for it; it is only
     * called during a full reload by a logged-in user.
     */
    public void loadPointSwitcherData() {
        CouponActivityListPointSwitcherContentHelper.getInstance().getPointSwitcherData(mContext, new CouponActivityPointSwitchContentListener() {

            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequestTags.add(CouponActivityListPointSwitcherContentHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(List<PointSwitcherDataBean> result) {
                pointSwitcherData = result;
                toolbar.setPointList(result);
            }

            @Override
            public void onFailure(boolean isMMRMAPI, String apiString, String message) {
                Utility.showRequestFailureDialog(mContext, isMMRMAPI, message);
                setErrorStatus(true);
            }

            @Override
            public void onFinish() {
                pendingRequestTags.remove(CouponActivityListPointSwitcherContentHelper.getInstance().getClass().getName());
                finishLoadingInternal();
            }
        });
    }

    /**
     * Taps on rows depend on status: "unopened" offers to add the start time to a calendar, and
     * "opening" opens the detail screen with the activity id. Any other status does nothing.
     */
    public void onCouponClick(CouponActivityData couponData) {
        String status = couponData.getActivityStatus();
        switch (status) {
            case "unopened": {
                Utility.showTwoButtonCommonDialog(
                    mContext,
                    getString(ThemeManager.getInstance().getStringId("couponactivitylist_a_addcal_title")),
                    getString(ThemeManager.getInstance().getStringId("couponactivitylist_a_addcal_msg")),
                    false,
                    getString(ThemeManager.getInstance().getStringId("g_ok")),
                    (View) -> {
                        onAddCalendarConfirmed(couponData, View);
                    },
                    getString(ThemeManager.getInstance().getStringId("g_cancel")),
                    null
                );
                break;
            }
            case "opening": {
                CouponActivityModuleEventHelper.getInstance().couponActivityListClickActivity(couponData);
                ARouter.getInstance().build(getString(CouponActivityStringResources.detailRoute))
                    .withInt("coupon_activity_detail_activity_id", couponData.getActivityId())
                    .navigation(mContext);
                break;
            }
        }
    }

    /**
     * Builds a calendar insert intent for the activity start time with a one-hour end. For
     * example, a start of 10:00 gives an event from 10:00 to 11:00 with milliseconds zeroed.
     */
    public void addToCalendar(CouponActivityData couponData) {
        try {
            Calendar beginTime = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();
            DateFormat dateFormatter = DateFormatProvider.getDateFormat(mContext);
            // The date format comes from DateFormatProvider, so the start datetime string has to
            // match it. A ParseException skips the intent and is only logged.
            Date startDate = dateFormatter.parse(couponData.getActivityStartDatetime());
            // If parse returns null, both times stay at the current moment from
            // Calendar.getInstance().
            if (startDate != null) {
                beginTime.setTime(startDate);
                beginTime.set(Calendar.MILLISECOND, 0);
                endTime.setTime(startDate);
                int extraHour = 1;
                endTime.add(Calendar.HOUR, extraHour);
                endTime.set(Calendar.MILLISECOND, 0);
            }
            Intent intent = new Intent(Intent.ACTION_EDIT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis());
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis());
            intent.putExtra(CalendarContract.Events.TITLE, getString(ThemeManager.getInstance().getStringId("couponactivitylist_cal_titleformat"), couponData.getActivityTitle()));
            // The analytics event is only logged when startActivity returns; if no app handles the
            // intent, ActivityNotFoundException is caught and logged.
            startActivity(intent);
            CouponActivityModuleEventHelper.getInstance().couponActivityListAddCalendar(couponData);
        } catch (ParseException e) {
            Timber.d(e);
        } catch (ActivityNotFoundException ane) {
            Timber.d(ane);
        }
    }

    /**
     * Passes the my-coupon route to LoginChecker and logs the click event.
     */
    public void onMyCouponClick(View View) {
        LoginChecker.loginCheck(mContext, getString(CouponActivityStringResources.myCouponRoute));
        CouponActivityModuleEventHelper.getInstance().couponActivityListClickMyCoupon();
    }

    public void onExpiredCouponClick(View View) {
        requireLogin();
    }

    public void onEmptyViewClick(View View) {
        reloadWithModeInternal(11);
    }

    public void onErrorViewClick(View View) {
        reloadWithModeInternal(11);
    }


    public void onAddCalendarConfirmed(CouponActivityData couponData, View View) {
        addToCalendar(couponData);
    }


    /**
     * Shows every point switcher entry in a dialog unless the app config turns marquee clicks off;
     * the point unit is only set when a point info provider exists.
     */
    public void onPointMarqueeClick(int pointId) {
        if (!ThemeManager.getInstance().getAppConfig().isCouponActivityListPointMarqueeClickDisable()) {
            CouponActivityModuleEventHelper.getInstance().couponActivityListClickPointMarquee();
            PointListDialogBuilder builder = new PointListDialogBuilder(mContext).setPointList(pointSwitcherData);
            if (getPointInfoProvider() != null) {
                builder.setPointUnit(getPointInfoProvider().getPointUnit());
            }
            builder.build().show();
        }
    }

    /**
     * Pull-to-refresh does a full reload. If requests are pending, the reload is dropped, and the
     * spinner stops at the next idle finishLoadingInternal.
     */
    public void onRefresh() {
        reloadWithModeInternal(11);
    }

    /**
     * Builds default search parameters from the current offset and the brief types. Each brief
     * type adds its redeem type, and a "point" type also copies its point id lists. For example,
     * briefs [free, point{3,4}] give types [free, point] and point_ids [3,4].
     */
    public SearchCouponActivityBody.Params createSearchParams() {
        SearchCouponActivityBody.Params params = new SearchCouponActivityBody.Params();
        params.setOffset(offset);
        params.setRedeem_types(Stream.of(briefTypes).map((brief) -> {
            return applyBriefType(params, brief);
        }).toList());
        return params;
    }

    /**
     * Mapping function with a side effect: for a "point" brief it writes the brief's non-empty
     * point and external point id lists into params, and it always returns the redeem type. If
     * there are several "point" briefs, the last one with ids wins.
     */
    public static String applyBriefType(SearchCouponActivityBody.Params params, BriefCouponActivityTypeBean briefType) {
        if (TextUtils.equals(briefType.getRedeem_type(), "point")) {
            if (!briefType.getPoint_ids().isEmpty()) {
                params.setPoint_ids(briefType.getPoint_ids());
            }
            if (!briefType.getExternal_point_ids().isEmpty()) {
                params.setExternal_point_ids(briefType.getExternal_point_ids());
            }
        }
        return briefType.getRedeem_type();
    }

    /**
     * Handles one search page. It updates the paging state, buffers the returned ids and asks for
     * their information. The rows are only built later, once every lookup has finished.
     */
    public RequestCallback searchCallback = new RequestCallback<SearchCouponActivityResponse>() {

        @Override
        public void onRequestSuccess(SearchCouponActivityResponse response) {
            setErrorStatus(false);
            // A next value not beyond the current offset marks the last page. For example, offset
            // 20 with next 20 gives mode 13; offset 0 with next 20 gives mode 12 and offset 20.
            if (response.getNext() <= offset) {
                loadMode = 13;
                adapter.setLoadComplete(true);
            } else {
                loadMode = 12;
                offset = response.getNext();
            }
            if (!response.isEmpty()) {
                setEmptyStatus(false);
                systemDatetime = response.getData().getSystem_datetime();
                couponActivityIds.addAll(response.getData().getCoupon_activity_ids());
                requestCouponInformation(response.getData().getCoupon_activity_ids());
            } else if (adapter.getDataList().size() == 0 && loadMode == 13) {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestFailure(boolean isMMRMAPI, String apiString, String message) {
            Utility.showRequestFailureDialog(mContext, isMMRMAPI, message);
            setErrorStatus(true);
        }

        // Every callback removes its tag and tries to finish; the last request to complete is the
        // one that builds the rows.
        @Override
        public void onRequestDone(String tag) {
            pendingRequestTags.remove(tag);
            finishLoadingInternal();
        }
    };

    /**
     * Asks for brief (non-full) information on one page of activity ids. informationCallback
     * caches the results and starts the point and brand lookups they need.
     */
    public void requestCouponInformation(List<Integer> couponActivityIds) {
        CouponActivityInformationBody.Params params = new CouponActivityInformationBody.Params();
        params.setCoupon_activity_ids(couponActivityIds);
        params.setFull_info(false);
        CouponActivityInformationBody body = new CouponActivityInformationBody(params);
        showProgressDialog();
        pendingRequestTags.add(informationCallback.getClass().getName());
        ApiSubscriber<CouponActivityInformationResponse> subscriber = new ApiSubscriber<>(mContext, informationCallback);
        CouponActivityAPI.getInstance().couponActivityInformation(body, subscriber);
    }

    /**
     * Caches activity information and then, for the activities on this page, starts lookups for
     * point details and for brands not seen before. Each lookup adds a tag, so the rows wait for
     * it.
     */
    public RequestCallback informationCallback = new RequestCallback<CouponActivityInformationResponse>() {

        @Override
        public void onRequestSuccess(CouponActivityInformationResponse response) {
            setErrorStatus(false);
            Stream.of(response.getData()).forEach((couponData) -> {
                cacheInformation(couponData);
            });
            // These local sets hold only those point ids that also appear in the activity's
            // tracked pointIds and externalPointIds fields, so points outside the brief "point"
            // type are never looked up.
            Set<Integer> pointIds = new HashSet<>();
            Set<Integer> externalPointIds = new HashSet<>();
            Stream.of(response.getData()).map(CouponActivityInformationBean::getPoint_condition).forEach((pointConditions) -> {
                collectTrackedPointIds(pointIds, pointConditions);
            });
            Stream.of(response.getData()).map(CouponActivityInformationBean::getExternal_point_condition).forEach((pointConditions) -> {
                collectExternalPointIds(externalPointIds, pointConditions);
            });
            // Point and external point lookups use the same provider class name as their tag;
            // pendingRequestTags holds one entry per lookup, and each loaded callback removes one.
            if (!pointIds.isEmpty()) {
                pendingRequestTags.add(getPointInfoProvider().getClass().getName());
                getPointInfoProvider().getPointInformation(pointIds, this::onPointInformationLoaded);
            }
            if (!externalPointIds.isEmpty()) {
                pendingRequestTags.add(getPointInfoProvider().getClass().getName());
                getPointInfoProvider().getExternalPointInformation(externalPointIds, this::onExternalPointInformationLoaded);
            }
            // If even one brand on the page is not in brandIds, the whole distinct brand list of
            // the page is looked up.
            List<Integer> brandIds = Stream.of(response.getData()).map(CouponActivityInformationBean::getBrand_id).distinct().toList();
            if (Stream.of(brandIds).anyMatch((brandId) -> {
                return !CouponActivityListActivity.this.brandIds.contains(brandId);
            })) {
                requestBrandInformation(brandIds);
            }
        }

        private void collectTrackedPointIds(Set<Integer> pointIds, List<PointConditionBean> pointConditions) {
            pointIds.addAll(Stream.of(pointConditions).map(PointConditionBean::getPoint_id).filter((pointId) -> {
                return CouponActivityListActivity.this.pointIds.contains(pointId);
            }).toList());
        }

        private void collectExternalPointIds(Set<Integer> externalPointIds, List<PointConditionBean> pointConditions) {
            externalPointIds.addAll(Stream.of(pointConditions).map(PointConditionBean::getPoint_id).filter((pointId) -> {
                return CouponActivityListActivity.this.externalPointIds.contains(pointId);
            }).toList());
        }

        private void cacheInformation(CouponActivityInformationBean couponData) {
            couponInfoCache.put(couponData.getCoupon_activity_id(), couponData);
        }

        @Override
        public void onRequestFailure(boolean isMMRMAPI, String apiString, String message) {
            Utility.showRequestFailureDialog(mContext, isMMRMAPI, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequestTags.remove(tag);
            finishLoadingInternal();
        }

        // Merges the new point details and pushes the whole accumulated map to the adapter and to
        // the redeem helper, then removes one provider tag.
        private void onPointInformationLoaded(Map<Integer, PointInformationResponseBean> pointInfoMapResponse) {
            pointInfoMap.putAll(pointInfoMapResponse);
            adapter.addPointInformation(pointInfoMap);
            redeemHelper.setPointInfoMap(pointInfoMap);
            pendingRequestTags.remove(getPointInfoProvider().getClass().getName());
            finishLoadingInternal();
        }

        private void onExternalPointInformationLoaded(Map<Integer, PointInformationResponseBean> externalPointInfoMapResponse) {
            externalPointInfoMap.putAll(externalPointInfoMapResponse);
            adapter.addPendingPointInformation(externalPointInfoMap);
            redeemHelper.setExternalPointInfoMap(externalPointInfoMap);
            pendingRequestTags.remove(getPointInfoProvider().getClass().getName());
            finishLoadingInternal();
        }

        // Looks up brand details when a brand info provider exists and adds a tag for it;
        // onBrandInformationLoaded merges the result and removes the tag.
        private void requestBrandInformation(List<Integer> brandIds) {
            if (getBrandInfoProvider() != null) {
                showProgressDialog();
                pendingRequestTags.add(getBrandInfoProvider().getClass().getName());
                getBrandInfoProvider().getBrandInformation(brandIds, CouponActivityListActivity.this::onBrandInformationLoaded);
            }
        }
    };

    /**
     * Handles the brief redeem types that start a full reload. It records the types and the
     * tracked point ids, starts point lookups, and then starts the brand search, which in turn
     * starts the first search page.
     */
    public RequestCallback briefTypeCallback = new RequestCallback<BriefCouponActivityTypeResponse>() {

        @Override
        public void onRequestSuccess(BriefCouponActivityTypeResponse response) {
            if (!response.isEmpty()) {
                briefTypes.addAll(response.getData());
                // Only the first "point" brief sets the tracked point ids; if there is none, the
                // previous sets are kept.
                Stream.of(briefTypes).filter((brief) -> {
                    return TextUtils.equals(brief.getRedeem_type(), "point");
                }).findFirst().ifPresent((brief) -> {
                    pointIds = new HashSet<>(brief.getPoint_ids());
                    externalPointIds = new HashSet<>(brief.getExternal_point_ids());
                });
                if (!pointIds.isEmpty()) {
                    pendingRequestTags.add(getPointInfoProvider().getClass().getName());
                    getPointInfoProvider().getPointInformation(pointIds, this::onPointInformationLoaded);
                }
                if (!externalPointIds.isEmpty()) {
                    pendingRequestTags.add(getPointInfoProvider().getClass().getName());
                    getPointInfoProvider().getExternalPointInformation(externalPointIds, this::onExternalPointInformationLoaded);
                }
            } else {
                // With no brief types the empty view is shown. The brand search below still runs,
                // but it will not issue a search because briefTypes is empty.
                setEmptyStatus(true);
            }
            // The brand search runs after the brief types have been stored, because
            // onBrandSearchSuccess only loads search results when briefTypes is non-empty.
            loadBrandsWithSearch();
        }

        @Override
        public void onRequestFailure(boolean isMMRMAPI, String apiString, String message) {
            Utility.showRequestFailureDialog(mContext, isMMRMAPI, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            pendingRequestTags.remove(tag);
            finishLoadingInternal();
        }


        // Same merge as in informationCallback: the accumulated point map goes to the adapter and
        // to the redeem helper, and one provider tag is removed.
        private void onPointInformationLoaded(Map<Integer, PointInformationResponseBean> pointInfoMapResponse) {
            pointInfoMap.putAll(pointInfoMapResponse);
            adapter.addPointInformation(pointInfoMap);
            redeemHelper.setPointInfoMap(pointInfoMap);
            pendingRequestTags.remove(getPointInfoProvider().getClass().getName());
            finishLoadingInternal();
        }

        private void onExternalPointInformationLoaded(Map<Integer, PointInformationResponseBean> externalPointInfoMapResponse) {
            externalPointInfoMap.putAll(externalPointInfoMapResponse);
            adapter.addPendingPointInformation(externalPointInfoMap);
            redeemHelper.setExternalPointInfoMap(externalPointInfoMap);
            pendingRequestTags.remove(getPointInfoProvider().getClass().getName());
            finishLoadingInternal();
        }

    };

    /**
     * Starts a full reload by asking for the brief redeem types; its tag keeps the list from
     * finishing until briefTypeCallback is done.
     */
    public void loadBriefTypes() {
        BriefCouponActivityBody body = new BriefCouponActivityBody();
        showProgressDialog();
        pendingRequestTags.add(briefTypeCallback.getClass().getName());
        ApiSubscriber<BriefCouponActivityTypeResponse> subscriber = new ApiSubscriber<>(mContext, briefTypeCallback);
        CouponActivityAPI.getInstance().briefCouponActivityType(body, subscriber);
    }

    /**
     * Requests one search page at the current offset. The first call builds searchParams from the
     * brief types, and later pages reuse the same parameters with a new offset.
     */
    public void loadSearchResults() {
        if (searchParams == null) {
            searchParams = createSearchParams();
        }
        searchParams.setOffset(offset);
        SearchCouponActivityBody body = new SearchCouponActivityBody(searchParams);
        showProgressDialog();
        pendingRequestTags.add(searchCallback.getClass().getName());
        ApiSubscriber<SearchCouponActivityResponse> subscriber = new ApiSubscriber<>(mContext, searchCallback);
        CouponActivityAPI.getInstance().searchCouponActivity(body, subscriber);
    }



    /**
     * Filter item ids 1, 3 and 7 are the ones handled by populateFilterItem: brand, point and view
     * mode.
     */
    public static boolean isSupportedFilterItem(SearchItemBean item) {
        return item.getItem_id() == 1 || item.getItem_id() == 3 || item.getItem_id() == 7;
    }

    // 11 reloads everything, 12 loads the next page, 14 starts a new search; ignored while requests are pending
    public void reloadWithModeInternal(int mode) {
        // A request made while anything is pending is dropped, not queued, so callers such as
        // scroll or refresh just fire again later.
        if (pendingRequestTags.isEmpty()) {
            loadMode = mode;
            switch (mode) {
                // A full reload clears the brief types, the drawer and the rows and resets paging.
                // The brand and point caches are kept and only added to.
                case 11: {
                    reloadPending = true;
                    offset = 0;
                    searchDrawer.clearData();
                    briefTypes.clear();
                    adapter.setLoadComplete(false);
                    adapter.clear();
                    scrollListener.resetState();
                    // Only the brief type request and the point switcher start here; brand search,
                    // search and information requests follow from their callbacks.
                    loadBriefTypes();
                    if (LoginChecker.isLogin(mContext)) {
                        loadPointSwitcherData();
                    }
                    break;
                }
                // The next page keeps the existing rows and uses the offset saved by the last
                // search response.
                case 12: {
                    loadSearchResults();
                    break;
                }
                // A new search clears the rows and paging but keeps the brief types, brands and
                // point details, because the drawer's options depend on them.
                case 14: {
                    offset = 0;
                    adapter.setLoadComplete(false);
                    adapter.clear();
                    scrollListener.resetState();
                    loadSearchResults();
                    break;
                }
            }
        }
    }

    /**
     * Runs after every request completes and only acts when none are pending. Then it rebuilds the
     * drawer once per full reload, adds buffered rows and stops the progress dialog and the
     * refresh spinner.
     */
    public void finishLoadingInternal() {
        if (pendingRequestTags.isEmpty()) {
            if (reloadPending) {
                reloadPending = false;
                setupFilterDrawer();
            }
            // Runs on every idle finish; couponActivityIds is empty unless a search page arrived,
            // so repeated calls add nothing.
            appendCouponData();
            dismissProgressDialog();
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * Fills the supported filter items from the loaded brands, the brief types and the view mode,
     * then builds the drawer. It is skipped when no filter items are configured.
     */
    public void setupFilterDrawer() {
        if (!searchResult.getItems().isEmpty()) {
            Stream.of(searchResult.getItems()).filter(CouponActivityListActivity::isSupportedFilterItem).forEach(this::populateFilterItem);
            searchDrawer.setData(searchResult).build();
        }
        resetStatusBar(getNavBarLayout());
    }

    public void populateFilterItem(SearchItemBean item) {
        if (item.getItem_id() == 1) {
            populateBrandFilter(item);
        }
        if (item.getItem_id() == 3) {
            populatePointFilter(item);
        }
        if (item.getItem_id() == 7) {
            populateViewModeFilter(item);
        }
    }

    /**
     * Fills the view mode filter with a grid option (103) and a list option (104) using themed
     * drawable entry names, and preselects the option matching the default view mode config.
     */
    public void populateViewModeFilter(SearchItemBean item) {
        ImageBean viewImageGrid = new ImageBean();
        viewImageGrid.setNormal(getResources().getResourceEntryName(ThemeManager.getInstance().getDrawableId("btn_filter_view_big_n")));
        viewImageGrid.setSelected(getResources().getResourceEntryName(ThemeManager.getInstance().getDrawableId("btn_filter_view_big_h")));
        SearchOption optionGrid = new SearchOption();
        optionGrid.setOption_id(103);
        optionGrid.setImage(viewImageGrid);
        ImageBean viewImageList = new ImageBean();
        viewImageList.setNormal(getResources().getResourceEntryName(ThemeManager.getInstance().getDrawableId("btn_filter_view_list_n")));
        viewImageList.setSelected(getResources().getResourceEntryName(ThemeManager.getInstance().getDrawableId("btn_filter_view_list_h")));
        SearchOption optionList = new SearchOption();
        optionList.setOption_id(104);
        optionList.setImage(viewImageList);
        List<SearchOption> options = new ArrayList<SearchOption>() {
            {
                add(optionGrid);
                add(optionList);
            }
        };
        item.setOptions(options);
        if (TextUtils.equals(ThemeManager.getInstance().getAppConfig().getCouponActivityListDefaultViewMode(), "card")) {
            item.setSelected_option(optionGrid);
        }
        if (TextUtils.equals(ThemeManager.getInstance().getAppConfig().getCouponActivityListDefaultViewMode(), "list")) {
            item.setSelected_option(optionList);
        }
    }

    /**
     * One option per known brand that has loaded details; all options start selected, so an
     * untouched drawer sends no brand subset.
     */
    public void populateBrandFilter(SearchItemBean item) {
        List<SearchOption> options = new ArrayList<>();
        Stream.of(brandIds).forEach((brandId) -> {
            addBrandOption(options, brandId);
        });
        item.setOptions(options);
        item.setSelected_options(options);
    }


    /**
     * Options come from the brief types, and all start selected.
     */
    public void populatePointFilter(SearchItemBean item) {
        List<SearchOption> options = new ArrayList<>();
        Stream.of(briefTypes).forEach((type) -> {
            addBriefTypeOptions(options, type);
        });
        item.setOptions(options);
        item.setSelected_options(options);
    }

    /**
     * Brands without loaded details are left out of the filter.
     */
    public void addBrandOption(List<SearchOption> options, Integer brandId) {
        SearchOption option;
        BrandInformationBean brandInfo = brandInfoMap.get(brandId);
        if (brandInfo != null) {
            option = new SearchOption();
            option.setOption_id(brandId);
            option.setOption_type(1);
            option.setOption_title(brandInfo.getTitle());
            ImageBean image = new ImageBean();
            image.setNormal(brandInfo.getFeature_image_small().getUrl());
            option.setImage(image);
            options.add(option);
        }
    }

    /**
     * "free" and "redeem_code" each add one redeem type option with a fixed id and key. "point"
     * adds one option per point id and external point id instead. Unknown redeem types add
     * nothing.
     */
    public void addBriefTypeOptions(List<SearchOption> options, BriefCouponActivityTypeBean type) {
        SearchOption option = new SearchOption();
        option.setOption_type(2);
        switch (type.getRedeem_type()) {
            case "free": {
                option.setOption_id(1024);
                option.setOption_key("free");
                option.setOption_title(getString(ThemeManager.getInstance().getStringId("couponactivitylist_free")));
                options.add(option);
                break;
            }
            case "point": {
                Stream.of(type.getPoint_ids()).forEach((pointId) -> {
                    addPointOption(options, pointId);
                });
                Stream.of(type.getExternal_point_ids()).forEach((pointId) -> {
                    addExternalPointOption(options, pointId);
                });
                break;
            }
            case "redeem_code": {
                option.setOption_id(2048);
                option.setOption_key("redeem_code");
                option.setOption_title(getString(ThemeManager.getInstance().getStringId("couponactivitylist_redeemcode")));
                options.add(option);
                break;
            }
        }
    }

    /**
     * Adds a point option whose request key comes from a themed string, so the drawer JSON puts it
     * under the point id list. The title is only set once point details are loaded, but the option
     * is added either way.
     */
    public void addPointOption(List<SearchOption> options, Integer pointId) {
        SearchOption option = new SearchOption();
        option.setOption_type(1);
        option.setOption_id(pointId);
        option.setOption_request_key(getString(ThemeManager.getInstance().getStringId("couponactivity_list_point_ids_name")));
        PointInformationResponseBean pointInfo = pointInfoMap.get(pointId);
        if (pointInfo != null) {
            option.setOption_title(getString(ThemeManager.getInstance().getStringId("couponactivitylist_categorypoint"), pointInfo.getTitle()));
        }
        options.add(option);
    }

    /**
     * Same as addPointOption but keyed for the external point id list and titled from
     * externalPointInfoMap.
     */
    public void addExternalPointOption(List<SearchOption> options, Integer pointId) {
        SearchOption option = new SearchOption();
        option.setOption_type(1);
        option.setOption_id(pointId);
        option.setOption_request_key(getString(ThemeManager.getInstance().getStringId("couponactivity_list_external_point_ids_name")));
        PointInformationResponseBean pointInfo = externalPointInfoMap.get(pointId);
        if (pointInfo != null) {
            option.setOption_title(getString(ThemeManager.getInstance().getStringId("couponactivitylist_categorypoint"), pointInfo.getTitle()));
        }
        options.add(option);
    }

    /**
     * Merges brand details fetched for unknown brands and removes the brand provider tag, so the
     * waiting rows can get their brand titles.
     */
    public void onBrandInformationLoaded(Map<Integer, BrandInformationBean> brandInfoMapResponse) {
        brandInfoMap.putAll(brandInfoMapResponse);
        pendingRequestTags.remove(getBrandInfoProvider().getClass().getName());
        finishLoadingInternal();
    }

    /**
     * Builds rows for every buffered id in search order, then clears the buffer so no id is added
     * twice.
     */
    public void appendCouponData() {
        List<CouponActivityData> dataList = Stream.of(couponActivityIds).map(this::buildCouponData).toList();
        adapter.addAll(dataList);
        couponActivityIds.clear();
    }

    /**
     * Combines cached activity information, brand details and the server time into one row. A
     * missing cache entry or brand falls back to a new empty bean.
     */
    public CouponActivityData buildCouponData(Integer couponActivityId) {
        CouponActivityInformationBean couponInfo = couponInfoCache.get(couponActivityId);
        if (couponInfo == null) {
            couponInfo = new CouponActivityInformationBean();
        }
        BrandInformationBean brandInfo = brandInfoMap.get(couponInfo.getBrand_id());
        if (brandInfo == null) {
            brandInfo = new BrandInformationBean();
        }
        CouponActivityData data = new CouponActivityData(couponActivityId, couponInfo);
        data.setBrandTitle(brandInfo.getTitle());
        data.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
        data.setSystemDatetime(systemDatetime);
        return data;
    }

    /**
     * Looks up the brand list with details and keeps the tag in a local so both callbacks remove
     * the same string. Without a brand info provider nothing happens, and no search page is
     * requested.
     */
    public void loadBrandsWithSearch() {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            String tagId = getBrandInfoProvider().getClass().getName();
            pendingRequestTags.add(tagId);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false,
                (brands, total) -> onBrandSearchSuccess(tagId, brands, total),
                (isMMRMAPI, apiString, msg) -> onBrandSearchFailure(tagId, isMMRMAPI, apiString, msg));
        }
    }

    /**
     * Replaces brandIds with the returned brands, caching each one's details, and then starts the
     * first search page. The search tag is added before this brand tag is removed, so the list
     * never looks idle in between.
     */
    public void onBrandSearchSuccess(String tagId, List<BrandInformationBean> brands, Integer total) {
        // An empty brand list keeps the previous brandIds and starts no search.
        if (!brands.isEmpty()) {
            brandIds = Stream.of(brands).map(this::cacheBrand).distinct().toList();
            if (!briefTypes.isEmpty()) {
                loadSearchResults();
            }
        }
        pendingRequestTags.remove(tagId);
        finishLoadingInternal();
    }

    /**
     * Shows the failure dialog and the error view, and removes the tag so the load can still
     * finish.
     */
    public void onBrandSearchFailure(String tagId, boolean isMMRMAPI, String apiString, String msg) {
        Utility.showRequestFailureDialog(mContext, isMMRMAPI, msg);
        setErrorStatus(true);
        pendingRequestTags.remove(tagId);
        finishLoadingInternal();
    }

    /**
     * Stores the brand's details and returns its id, so a single map call both fills brandInfoMap
     * and builds brandIds.
     */
    public Integer cacheBrand(BrandInformationBean brand) {
        brandInfoMap.put(brand.getBrand_id(), brand);
        return brand.getBrand_id();
    }
}

/*
 * Shows one milestone reward of a mission: a header with the required completion count, a
 * completed or not-completed progress row, one row per coupon and per point reward, and a button
 * that opens the reward page. onCreate runs a login check; a logged-in user triggers the
 * redeem-status, mission and milestone requests, while a guest only triggers the milestone
 * request. Milestone data then starts store, coupon and point lookups, and coupon data starts a
 * brand lookup, each filling one of the caches. Every request adds a key to pendingRequests and
 * removes it when done, and once the list is empty finishLoadingIfIdle builds the rows from the
 * caches and hides the progress dialog.
 */
package com.ixvovo.mmrmmission.view;

import utils.CommonUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mission.adapter.MilestoneRewardAdapter;
import androidx.core.content.ContextCompat;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import style.ViewStyler;
import theme.ThemeManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainCouponBean;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainPointBean;
import com.ixvovo.mmrmmission.R;
import com.ixvovo.mmrmmission.helper.MilestoneInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MilestoneInformationBean;
import com.ixvovo.mmrmmission.model.backend.MilestoneRewardBean;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationBody;
import com.ixvovo.mmrmmission.model.backend.MyMissionInformationResponse;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusBody;
import com.ixvovo.mmrmmission.model.backend.MyRewardRedeemStatusResponse;
import com.ixvovo.mmrmmission.model.local.MilestoneRewardListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import cache.MarkerCache;
import timber.log.Timber;
import com.annimon.stream.Stream;

/**
 * Activity for displaying mission progress rewards.
 */
@Route(path = "/mission/MissionProgressRewardActivity")
public class MissionProgressRewardActivity extends BaseActivity {

    // --- Constants & Static Strings ---
    private static final String REDEEM_STATUS_REDEEMED = "redeemed";

    /**
     * Ticket types tagged onto reward rows and read back in onRewardItemClick to choose the detail
     * page.
     */
    private static final int TICKET_TYPE_COUPON_VALUE = 1;
    private static final int TICKET_TYPE_POINT_VALUE = 2;
    
    // --- Intent Extras ---
    private static final String EXTRA_MISSION_ID = "mission_progress_reward_mission_id";
    /**
     * Keys for the int extras read in readIntent; a missing key leaves the matching id at 0.
     */
    private static final String EXTRA_MILESTONE_ID = "mission_progress_reward_milestone_id";
    private static final String EXTRA_MILESTONE_REWARD_ID = "mission_progress_reward_milestone_reward_id";


    // --- ViewContainer ---
    public RecyclerView recyclerView;
    /**
     * Hidden or shown by rebuildRewardList; it is only ever set visible there.
     */
    public TextView rewardsButton;

    // --- Data & State ---
    public int missionId;
    /**
     * Set from the intent and used to pick the milestone from mission, redeem-status and milestone
     * responses.
     */
    public int milestoneId;
    /**
     * Selects which entry of the milestone's reward list this screen shows and which redeem status
     * applies.
     */
    public int milestoneRewardId;
    /**
     * Stays 0 unless the logged-in mission response has a matching mission and milestone, so a
     * guest sees the reward as not completed whenever the required count is above 0.
     */
    public int completeCount;
    /**
     * Stays null for a guest or when no status matches; a null status never equals the redeemed
     * value in the checks below.
     */
    public String redeemStatus;

    // --- Data Cache ---
    public MarkerCache<PointInformationResponseBean> pointInfoCache = new MarkerCache<>();
    /**
     * Caches keyed by coupon id, written by the store-search callback; rebuildRewardList treats a
     * missing entry as zero stores and not all brands.
     */
    public MarkerCache<Integer> storeCountCache = new MarkerCache<>();
    public MarkerCache<Boolean> allBrandsCache = new MarkerCache<>();
    /**
     * Coupon details keyed by coupon id, and brand details keyed by brand id; missing entries
     * leave the row with only its type and status fields.
     */
    public MarkerCache<CouponInformationBean> couponInfoCache = new MarkerCache<>();
    public MarkerCache<BrandInformationBean> brandInfoCache = new MarkerCache<>();
    /**
     * Counts outstanding loads by key. Equal keys can sit here more than once (one per store
     * search), and List.remove drops a single occurrence, so each completion releases exactly one
     * pending load.
     */
    public List<String> pendingRequests = new ArrayList<>();

    /**
     * Built in setView and only filled by rebuildRewardList.
     */
    public MilestoneRewardAdapter rewardAdapter;
    /**
     * Null until the milestone request succeeds; rebuildRewardList does nothing while it is null.
     */
    public MilestoneInformationBean milestoneInformation;

    // --- Lifecycle & View Setup ---

    @Override
    public int getContentView() {
        return R.layout.activity_mission_progress_reward;
    }

    public void initViews() {
        // Must run before setView, which styles and wires rewardsButton and attaches the adapter
        // to recyclerView.
        recyclerView = findViewById(R.id.rvh);
        rewardsButton = findViewById(R.id.txh);
    }

    private void readIntent() {
        // Without extras the three ids keep their default 0, and the requests go out with id 0.
        if (getIntent() == null || getIntent().getExtras() == null) return;

        Bundle extras = getIntent().getExtras();
        missionId = extras.getInt(EXTRA_MISSION_ID);
        milestoneId = extras.getInt(EXTRA_MILESTONE_ID);
        milestoneRewardId = extras.getInt(EXTRA_MILESTONE_REWARD_ID);
    }

    /**
     * Sets the title, the empty-state image and text, the button label and click handler, and a
     * vertical list with themed dividers.
     */
    private void setView() {
        // Setup Navigation & Empty States
        setNavTitleText(ThemeManager.getInstance().getStringId("missionprogressreward_title"));
        setEmptyViewContent(
                ThemeManager.getInstance().getDrawableId("img_reward_list_empty_n"),
                getString(ThemeManager.getInstance().getStringId("missiontaskreward_empty"))
        );

        // Setup the rewards button
        ViewStyler.applyStyle(rewardsButton);
        rewardsButton.setText(ThemeManager.getInstance().getStringId("missionprogressreward_b_rewards"));
        rewardsButton.setOnClickListener(this::onRewardsButtonClick);

        // Configure the RecyclerView
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, manager.getOrientation());
        dividerItemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());
        
        rewardAdapter = new MilestoneRewardAdapter(mContext);
        // The reward list has a fixed set of rows, so the adapter footer is turned off.
        rewardAdapter.setFooterState(false);
        rewardAdapter.setListener(this::onRewardItemClick);
        
        recyclerView.setAdapter(rewardAdapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Views first, then ids, then the list setup, and only then the loads, because the fetches
        // read the ids and the callbacks fill rewardsButton and rewardAdapter.
        initViews();
        readIntent();
        setView();
        checkLoginAndLoad();
    }

    // --- Interaction Listeners ---

    private void onRewardsButtonClick(View v) {
        openRewardsPage();
    }

    /**
     * A coupon row always opens the coupon detail page; a point row opens the point detail page
     * only once redeemed. Both pages receive the row's id, which stays at its default when the
     * detail cache had no entry.
     */
    public final void onRewardItemClick(MilestoneRewardListData item) {
        if (item.getTicketType() == TICKET_TYPE_COUPON_VALUE) {
            ARouter.getInstance()
                    .build(getString(R.string.route_coupon_details_page))
                    .withInt("coupon_detail_coupon_id", item.getId())
                    .navigation(mContext);
        }
        if (item.getTicketType() == TICKET_TYPE_POINT_VALUE && TextUtils.equals(item.getRedeemStatus(), REDEEM_STATUS_REDEEMED)) {
            ARouter.getInstance()
                    .build(getString(R.string.route_my_point_detail_page))
                    .withInt("my_point_detail_point_id", item.getId())
                    .navigation(mContext);
        }
    }

    // --- Login & Loading Logic ---

    private void checkLoginAndLoad() {
        // onStart holds a pending entry for the whole check, so the list can't be rebuilt while
        // the check is still running; onFinish releases it.
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(LoginChecker.class.getName());
            }

            @Override
            public void onFinish() {
                pendingRequests.remove(LoginChecker.class.getName());
                finishLoadingIfIdle();
            }

            @Override
            public void onStateLogin() {
                // A logged-in user needs the redeem status and completion count as well as the
                // milestone data; the fetches add their own keys, so the rebuild waits for all of
                // them.
                fetchRewardRedeemStatus();
                fetchMissionInformation();
                fetchMilestoneInformation();
            }

            @Override
            public void onStateNonLogin() {
                // A guest only loads the milestone, so completeCount stays 0 and redeemStatus
                // stays null.
                fetchMilestoneInformation();
            }
        });
    }

    /**
     * Called by every completion path. The rebuild and the dialog dismissal happen only when no
     * load is left, so the rows are built once from complete caches.
     */
    private void finishLoadingIfIdle() {
        if (pendingRequests.isEmpty()) {
            rebuildRewardList();
            dismissProgressDialog();
        }
    }

    // --- Data Fetching (API & Helpers) ---

    private void fetchMissionInformation() {
        showProgressDialog();
        // The key is the callback's class name and is removed through onRequestDone with the tag
        // the subscriber passes.
        pendingRequests.add(missionInfoCallback.getClass().getName());
        // Requests data for this one mission; the callback still filters the response by
        // missionId.
        MyMissionInformationBody body = new MyMissionInformationBody(new MyMissionInformationBody.Params(Collections.singletonList(missionId)));
        MissionAPI.getInstance().myMissionInformation(
                body,
                new ApiSubscriber<>(mContext, missionInfoCallback)
        );
    }

    public final void fetchMilestoneInformation() {
        showProgressDialog();
        // Keyed by the helper's class name, which onMilestoneInfoLoaded and onMilestoneInfoFailed
        // remove.
        pendingRequests.add(MilestoneInformationHelper.getInstance().getClass().getName());
        MilestoneInformationHelper.getInstance().getCacheInformation(
                mContext,
                milestoneId,
                true,
                this::onMilestoneInfoLoaded,
                this::onMilestoneInfoFailed
        );
    }

    public final void fetchRewardRedeemStatus() {
        showProgressDialog();
        pendingRequests.add(rewardStatusCallback.getClass().getName());
        // Asks for the "milestone" redeem status of this milestone only; the callback picks out
        // milestoneRewardId.
        MyRewardRedeemStatusBody body = new MyRewardRedeemStatusBody(
                new MyRewardRedeemStatusBody.Params("milestone", Collections.singletonList(milestoneId))
        );
        MissionAPI.getInstance().myRewardRedeemStatus(
                body,
                new ApiSubscriber<>(mContext, rewardStatusCallback)
        );
    }

    // --- Navigation & View Helpers ---

    public void openRewardsPage() {
        ARouter.getInstance().build(getString(R.string.route_my_reward_page)).navigation(mContext);
    }

    /**
     * Builds, in this order, a header row, a progress row, the coupon rows and the point rows for
     * the reward whose id equals milestoneRewardId. If no reward matches, the list stays empty and
     * the empty state shows.
     */
    public final void rebuildRewardList() {
        // Milestone information is missing when its request failed
        if (milestoneInformation == null) {
            return;
        }
        List<MilestoneRewardListData> list = new ArrayList<>();
        MilestoneRewardBean milestoneReward = Stream.of(milestoneInformation.getMilestone_rewards())
                .filter(item -> item.getMilestone_reward_id() == milestoneRewardId)
                .findFirst()
                .orElse(null);
        if (milestoneReward != null) {
            // The header text shows the reward's complete count, with that number drawn in the
            // theme's emphasis color.
            MilestoneRewardListData header = new MilestoneRewardListData(1);
            header.setTitle(CommonUtils.colorizeNumber(
                    ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("background_text_emphasize")),
                    milestoneReward.getComplete_count(),
                    getString(
                            ThemeManager.getInstance().getStringId("missionprogressreward_milestonerewardprogress"),
                            milestoneReward.getComplete_count()
                    ), false));
            list.add(header);

            MilestoneRewardListData progress = new MilestoneRewardListData(2);
            // Example: completeCount 3 against a required 5 gives the not-completed title, marks
            // every reward row incomplete and keeps the button hidden.
            if (completeCount >= milestoneReward.getCompleteCountNumeric()) {
                progress.setTitle(getString(ThemeManager.getInstance().getStringId("missionprogressreward_progresscompleted")));
            } else {
                progress.setTitle(getString(ThemeManager.getInstance().getStringId("missionprogressreward_progressincompleted")));
            }
            list.add(progress);

            // One row per coupon in the reward, even when its details were not loaded; such a row
            // keeps only its type, redeem status, limit, stock and completion flags.
            List<MilestoneRewardListData> couponItems = Stream.of(milestoneReward.getReward_info().getObtain_coupons())
                    .map(obj -> {
                        CouponInformationBean couponInformationBean = couponInfoCache.get(obj.getCoupon_id());
                        MilestoneRewardListData couponListData = new MilestoneRewardListData(3);
                        couponListData.setTicketType(TICKET_TYPE_COUPON_VALUE);
                        couponListData.setRedeemStatus(redeemStatus);
                        couponListData.setHasLimit(milestoneReward.isHas_reward_limit());
                        couponListData.setRewardStock(milestoneReward.isReward_stock());
                        couponListData.setComplete(completeCount >= milestoneReward.getCompleteCountNumeric());
                        if (couponInformationBean != null) {
                            couponListData.setId(couponInformationBean.getCoupon_id());
                            couponListData.setTitle(couponInformationBean.getTitle());
                            couponListData.setUsageDuration(
                                    getString(ThemeManager.getInstance()
                                            .getStringId("missionprogressreward_couponusageduration"),
                                            couponInformationBean.getDuration())
                            );

                            // Fun tickets get no brand or description; other coupons show their
                            // first brand, the one that onCouponInfoLoaded requested.
                            if (!couponInformationBean.isFunTicket()) {

                                if (!couponInformationBean.getBrand_ids().isEmpty()) {
                                    BrandInformationBean brandInformationBean = brandInfoCache.get(couponInformationBean.getBrand_ids().get(0));
                                    if (brandInformationBean != null) {
                                        couponListData.setBrandId(brandInformationBean.getBrand_id());
                                        couponListData.setBrandName(brandInformationBean.getTitle());
                                        couponListData.setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
                                    }
                                }

                                Boolean allBrandsEnabled = allBrandsCache.get(couponInformationBean.getCoupon_id());

                                // A coupon usable at all brands gets the all-brands text with its
                                // amount; otherwise the text names the store count, which falls
                                // back to 0 when the store search failed or was never made.
                                // Example: a search that returned 4 store ids gives "4".
                                if (allBrandsEnabled != null && allBrandsEnabled) {
                                    couponListData.setDescription(
                                            getString(ThemeManager.getInstance()
                                                            .getStringId("missionprogressreward_couponusagedescriptionallbrands"),
                                                    obj.getAmount())
                                    );
                                } else {
                                    Integer storeCount = storeCountCache.get(couponInformationBean.getCoupon_id());
                                    if (storeCount == null) {
                                        storeCount = 0;
                                    }
                                    couponListData.setDescription(
                                            getString(ThemeManager.getInstance()
                                                            .getStringId("missionprogressreward_couponusagedescription"),
                                                    String.valueOf(storeCount), obj.getAmount())
                                    );
                                }
                            }
                        }
                        return couponListData;
                    }).toList();

            // The pattern comes from a themed string and is built once, then shared by every point
            // row.
            SimpleDateFormat dateFormat = new SimpleDateFormat(getString(ThemeManager.getInstance()
                    .getStringId("missionprogressreward_pointusagedurationdatetimeformat")));
            // Point rows follow the same pattern as coupon rows, with the title made from the
            // point title and amount.
            List<MilestoneRewardListData> pointItems = Stream.of(milestoneReward.getReward_info().getObtain_points())
                    .map(obj -> {
                        PointInformationResponseBean pointInformationResponseBean = pointInfoCache.get(obj.getPoint_id());
                        MilestoneRewardListData pointListData = new MilestoneRewardListData(3);
                        pointListData.setTicketType(TICKET_TYPE_POINT_VALUE);
                        pointListData.setRedeemStatus(redeemStatus);
                        pointListData.setHasLimit(milestoneReward.isHas_reward_limit());
                        pointListData.setRewardStock(milestoneReward.isReward_stock());
                        pointListData.setComplete(completeCount >= milestoneReward.getCompleteCountNumeric());
                        if (pointInformationResponseBean != null) {
                            pointListData.setId(pointInformationResponseBean.getPoint_id());
                            pointListData.setTitle(getString(
                                    ThemeManager.getInstance().getStringId("missionprogressreward_pointamount"),
                                    pointInformationResponseBean.getTitle(),
                                    obj.getAmount()));
                            pointListData.setImageUrl(pointInformationResponseBean.getFeature_image().getUrl());
                            String time = Utility.getDisplayDateFromResponse(
                                    mContext,
                                    pointInformationResponseBean.getPoint_circulate_end_datetime(),
                                    dateFormat);
                            String validTime = getString(ThemeManager.getInstance()
                                            .getStringId("missionprogressreward_pointusageduration"),
                                    time);
                            // Points marked hide_duration show the normal-point text instead of
                            // the formatted circulation end date.
                            pointListData.setUsageDuration(pointInformationResponseBean.isHide_duration() ?
                                    getString(ThemeManager.getInstance()
                                            .getStringId("missionprogressreward_normalpoint")) : validTime);
                        }
                        return pointListData;
                    }).toList();

            list.addAll(couponItems);
            list.addAll(pointItems);
            //只有progress都完成且沒領取過且有re limit再有stock才要顯示
            if (completeCount >= milestoneReward.getCompleteCountNumeric() && !TextUtils.equals(redeemStatus, REDEEM_STATUS_REDEEMED)) {
                if (!milestoneReward.isHas_reward_limit() || milestoneReward.isReward_stock()) {
                    rewardsButton.setVisibility(View.VISIBLE);
                }
            }
        }

        if (list.isEmpty()) {
            setEmptyStatus(true);
        } else {
            setEmptyStatus(false);
            // Only reached when at least the header and progress rows exist, since they are added
            // whenever a reward matches.
            rewardAdapter.addAll(list);
        }
    }

    // --- Reward Detail Loading ---

    private void loadStores(int couponId) {
        // Without a store provider no search runs, so this coupon's description shows 0 stores.
        if (getStoreProvider() == null) {
            return;
        }
        // Called once per coupon, so the same key can be added several times; each result or
        // failure removes one copy.
        pendingRequests.add(getStoreProvider().getClass().getName());
        getStoreProvider().searchCouponAvailableStore(
                couponId,
                results -> onStoresLoaded(couponId, results),
                this::onStoresFailed
        );
    }

    private void loadBrand(List<Integer> brandIds) {
        if (getBrandInfoProvider() == null || brandIds.isEmpty()) {
            return;
        }
        // Duplicates are removed before the request, e.g. brand ids [7, 7, 9] become [7, 9].
        List<Integer> uniqueBrandIds = Stream.of(brandIds).distinct().toList();
        pendingRequests.add(getBrandInfoProvider().getClass().getName());
        getBrandInfoProvider().getBrandInformation(
                uniqueBrandIds,
                this::onBrandInfoLoaded
        );
    }

    private void loadCoupons(List<Integer> couponIds) {
        // An empty id list adds no pending entry, so nothing has to wait for a request that never
        // runs.
        if (getMyCouponInfoProvider() == null || couponIds.isEmpty()) {
            return;
        }
        pendingRequests.add(getMyCouponInfoProvider().getClass().getName());
        getMyCouponInfoProvider().getCouponInformation(
                couponIds,
                true,
                this::onCouponInfoLoaded,
                this::onCouponInfoFailed
        );
    }

    private void loadPoints(List<Integer> pointIds) {
        if (getPointInfoProvider() == null || pointIds.isEmpty()) {
            return;
        }
        pendingRequests.add(getPointInfoProvider().getClass().getName());
        // The HashSet drops repeated point ids before the request.
        getPointInfoProvider().getPointInformation(
                new HashSet<>(pointIds),
                this::onPointInfoLoaded
        );
    }

    // --- API Callbacks ---
    public RequestCallback<MyMissionInformationResponse> missionInfoCallback =
            new RequestCallback<MyMissionInformationResponse>() {
                @Override
                public void onRequestSuccess(MyMissionInformationResponse successResponse) {
                    // Keeps completeCount only from the milestone whose id equals milestoneId
                    // inside the mission whose id equals missionId; if either is missing it stays
                    // 0.
                    Stream.of(successResponse.getData())
                            .filter(item -> item.getMission_id() == missionId)
                            .findFirst().ifPresent(
                                    missionInformation -> {
                                        Stream.of(missionInformation.getMilestones())
                                                .filter(item -> item.getMilestone_id() == milestoneId)
                                                .findFirst().ifPresent(myMissionMilestoneBean -> {
                                                    completeCount = myMissionMilestoneBean.getTask().getCompleteCountNumeric();
                                                });
                                    });
                }

                @Override
                public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                    Timber.e("%s %s", errorCode, errorMessage);
                    Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
                    // The error status is set but pending entries are still released through
                    // onRequestDone, so the dialog is dismissed once the other loads finish.
                    setErrorStatus(true);
                }

                @Override
                public void onRequestDone(String tag) {
                    pendingRequests.remove(tag);
                    finishLoadingIfIdle();
                }
            };

    public RequestCallback<MyRewardRedeemStatusResponse> rewardStatusCallback =
            new RequestCallback<MyRewardRedeemStatusResponse>() {
                @Override
                public void onRequestSuccess(MyRewardRedeemStatusResponse successResponse) {
                    // Sets redeemStatus only when both the milestone id and the reward id match;
                    // otherwise it keeps its previous value.
                    Stream.of(successResponse.getData())
                            .filter(item -> item.getId() == milestoneId)
                            .findFirst().ifPresent(
                                    myRewardRedeemInfoBean -> {
                                        Stream.of(myRewardRedeemInfoBean.getMy_reward_redeem_status())
                                                .filter(item -> item.getReward_id() == milestoneRewardId)
                                                .findFirst().ifPresent(myRewardRedeemStatusBean -> redeemStatus = myRewardRedeemStatusBean.getReward_redeem_status());
                                    });
                }

                @Override
                public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                    Timber.e("%s %s", errorCode, errorMessage);
                    Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
                    setErrorStatus(true);
                }

                @Override
                public void onRequestDone(String tag) {
                    pendingRequests.remove(tag);
                    finishLoadingIfIdle();
                }
            };

    // --- Data Loaded Callbacks ---

    private void onStoresLoaded(int couponId, SearchCouponAvailableStoreResponse.Results results) {
        // The count is the number of store ids returned for this coupon; the all-brands flag
        // decides whether that count is shown at all.
        storeCountCache.put(couponId, results.getStore_ids().size());
        allBrandsCache.put(couponId, results.isAll_brands_avaliable());
        pendingRequests.remove(getStoreProvider().getClass().getName());
        finishLoadingIfIdle();
    }

    /**
     * On failure the caches get no entry, so the coupon falls back to the 0-store text.
     */
    private void onStoresFailed(boolean isNetworkError, String code, String msg) {
        Utility.showRequestFailureDialog(mContext, isNetworkError, msg);
        pendingRequests.remove(getStoreProvider().getClass().getName());
        finishLoadingIfIdle();
    }

    private void onBrandInfoLoaded(Map<Integer, BrandInformationBean> data) {
        Stream.of(data)
                .forEach(brand -> brandInfoCache.put(brand.getKey(), brand.getValue()));
        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        finishLoadingIfIdle();
    }

    /**
     * Cached under each value's own coupon_id rather than the map key, which is the id
     * rebuildRewardList looks up.
     */
    private void onCouponInfoLoaded(Map<Integer, CouponInformationBean> couponInfo) {
        Stream.of(couponInfo)
                .forEach(item -> couponInfoCache.put(item.getValue().getCoupon_id(), item.getValue()));

        // Only each coupon's first brand is requested, matching the single brand shown per coupon
        // row.
        List<Integer> brandIds = Stream.of(couponInfo)
                .map(Map.Entry::getValue)
                .filter(item -> !item.getBrand_ids().isEmpty())
                .map(item -> item.getBrand_ids().get(0))
                .toList();

        if (!brandIds.isEmpty()) {
            // The brand key is added before this callback removes its own key, so the pending list
            // can't empty in between and trigger a rebuild without brand data.
            loadBrand(brandIds);
        }

        pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
        finishLoadingIfIdle();
    }

    private void onCouponInfoFailed(boolean isNetworkError, String errorCode, String errorMessage) {
        Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
        pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
        finishLoadingIfIdle();
    }

    private void onPointInfoLoaded(Map<Integer, PointInformationResponseBean> data) {
        // Unlike coupons, points are cached under the map key.
        Stream.of(data.entrySet())
                .forEach(item -> pointInfoCache.put(item.getKey(), item.getValue()));
        pendingRequests.remove(getPointInfoProvider().getClass().getName());
        finishLoadingIfIdle();
    }

    /**
     * Stores the milestone and, for the matching reward only, starts one store search per coupon
     * plus the coupon and point lookups. All of these add their keys before this method removes
     * its own, so the rebuild waits for them.
     */
    public final void onMilestoneInfoLoaded(MilestoneInformationBean data) {
        milestoneInformation = data;
        Stream.of(milestoneInformation.getMilestone_rewards())
                .filter(item -> item.getMilestone_reward_id() == milestoneRewardId)
                .findFirst()
                .ifPresent(milestoneRewardBean -> {
                    List<Integer> couponIds = Stream.of(milestoneRewardBean.getReward_info().getObtain_coupons())
                            .map(MissionObtainCouponBean::getCoupon_id)
                            .toList();

                    List<Integer> pointIds = Stream.of(milestoneRewardBean.getReward_info().getObtain_points())
                            .map(MissionObtainPointBean::getPoint_id)
                            .toList();

                    Stream.of(couponIds)
                            .forEach(this::loadStores);
                    loadCoupons(couponIds);
                    loadPoints(pointIds);
                });

        pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getName());
        finishLoadingIfIdle();
    }

    /**
     * milestoneInformation stays null, so the rebuild triggered here returns early and only the
     * error status remains.
     */
    public final void onMilestoneInfoFailed(boolean isNetworkError, String errorCode, String errorMessage) {
        Timber.e("%s %s", errorCode, errorMessage);
        Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
        setErrorStatus(true);
        pendingRequests.remove(MilestoneInformationHelper.getInstance().getClass().getName());
        finishLoadingIfIdle();
    }
}

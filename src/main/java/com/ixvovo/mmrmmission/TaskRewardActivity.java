/*
 * Shows the rewards of one or more mission task types as a single list, which is built only after
 * every related network load has finished. For each task type taken from the intent, it fetches
 * task information, then asks the inherited providers for point details, coupon details and
 * per-coupon store availability, and finally for the brand details of the loaded coupons. Each
 * load adds a name to pendingProviders when it starts, and each finished or failed load removes
 * one occurrence and calls checkLoadingDone, which rebuilds the adapter once the list is empty.
 * Results are cached in id-keyed sparse arrays that buildList reads to assemble headers,
 * descriptions, reward rows and section separators.
 */
package com.ixvovo.mmrmmission;

import app.mission.adapter.TaskRewardAdapter;


import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainCouponBean;
import com.ixvovo.mmrmbase.model.backend.mission.MissionObtainPointBean;
import com.ixvovo.mmrmbase.model.backend.mission.MissionRewardInfoBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.model.backend.TaskInformationBody;
import com.ixvovo.mmrmmission.model.backend.TaskInformationResponse;
import com.ixvovo.mmrmmission.model.local.TaskRewardListData;
import com.ixvovo.mmrmmission.network.MissionAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;

import resources.IdRes;
import resources.LayoutRes;

import theme.ThemeManager;

import utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import androidx.collection.SparseArrayCompat;

import com.annimon.stream.Stream;

/**
 * 任務獎勵列表頁
 */
@Route(path = "/mission/TaskRewardActivity")
public class TaskRewardActivity extends BaseActivity {

    public RecyclerView recyclerView;

    public TaskRewardAdapter adapter;

    public String rewardTitle;

    /**
     * Latest task response per task type; a retry overwrites the entry for each type that returns
     * data.
     */
    public Map<String, TaskInformationResponse> taskResponses = new HashMap<>();
    /**
     * Point details keyed by point id.
     */
    public SparseArrayCompat<PointInformationResponseBean> pointInfoResult = new SparseArrayCompat<>();
    /**
     * Number of stores where a coupon can be used, keyed by coupon id.
     */
    public SparseArrayCompat<Integer> storeResult = new SparseArrayCompat<>();
    /**
     * Whether a coupon is usable at all brands, keyed by coupon id; buildCouponItem checks this
     * before the store count.
     */
    public SparseArrayCompat<Boolean> allBrandsAvailable = new SparseArrayCompat<>();
    /**
     * Coupon details keyed by the coupon id inside each bean (see putCoupon).
     */
    public SparseArrayCompat<CouponInformationBean> couponInfoResult = new SparseArrayCompat<>();
    /**
     * Brand details keyed by brand id.
     */
    public SparseArrayCompat<BrandInformationBean> brandInfoResult = new SparseArrayCompat<>();

    /**
     * Task types from the intent; their order fixes the order of sections in the list.
     */
    public List<String> taskTypes = new ArrayList<>();
    /**
     * Outstanding loads, holding task types and provider class names, and names may repeat. For
     * example, three coupons start three store searches and add the store provider name three
     * times; each callback removes one occurrence, so the list empties only after the third
     * callback.
     */
    public List<String> pendingProviders = new ArrayList<>();

    public void bindViews() {
        recyclerView = (RecyclerView) this.findViewById(IdRes.task_reward_list);
    }

    @Override
    public int getContentView() {
        return LayoutRes.activity_task_reward;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentExtras();
        this.setupViews();
        this.loadTasks();
    }

    /**
     * Reads the page title and a serialized list of task types; if the list extra is missing or
     * empty, taskTypes stays empty.
     */
    private void readIntentExtras() {
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            this.rewardTitle = this.getIntent().getExtras().getString("task_reward_title");

            String listString = this.getIntent().getExtras().getString("task_reward_type_list");
            timber.log.Timber.d(listString);

            if (!TextUtils.isEmpty(listString)) {
                this.taskTypes = CommonUtils.parseList(listString, String.class);
            }
        }
    }

    /**
     * The close button goes back, the error view retries every task type, and the empty view shows
     * a themed image and text.
     */
    private void setupViews() {
        if (!TextUtils.isEmpty(rewardTitle)) {
            this.setNavTitleText(this.rewardTitle);
        }
        this.addNavLeftButtonImage(ThemeManager.getInstance().getDrawableId("btn_nav_close_std_n"), this::onCloseClicked);

        this.setOnErrorViewClickListener(this::onRetryClicked);
        this.setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_reward_list_empty_n"), getString(ThemeManager.getInstance().getStringId("missiontaskreward_empty")));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());
        adapter = new TaskRewardAdapter(mContext);
        adapter.setFooterState(false);

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void onCloseClicked(View v) {
        onBackPressed();
    }

    private void onRetryClicked(View v) {
        loadTasks();
    }

    /**
     * Starts one task request per type. With no task types nothing is requested, so
     * checkLoadingDone is never reached and the list is not built.
     */
    private void loadTasks() {
        Stream.of(taskTypes)
                .forEach(this::fetchTasks);
    }

    public final void fetchTasks(String taskType) {
        TaskInformationBody.Params params = new TaskInformationBody.Params();
        params.setQuery("task_type");
        params.setTask_type(taskType);
        params.setFull_info(true);
        TaskInformationBody body = new TaskInformationBody(params);
        showProgressDialog();
        // Registered before the request starts, so another task type finishing first cannot find
        // the pending list empty and build a partial list.
        pendingProviders.add(taskType);
        MissionAPI.getInstance().taskInformation(body, new ApiSubscriber<>(mContext, new RequestCallback<TaskInformationResponse>() {
            @Override
            public void onRequestSuccess(TaskInformationResponse result) {
                // An empty response is not cached, so that task type gets no section in buildList.
                if (!result.isEmpty()) {
                    taskResponses.put(taskType, result);
                    // Collects the point id of every reward point across all tasks of this type;
                    // the HashSet in updatePoints removes duplicates.
                    List<Integer> pointIds = Stream.of(result.getData())
                            .flatMap(TaskRewardActivity.this::getPointStream)
                            .flatMap(TaskRewardActivity.this::toPointIdStream)
                            .toList();

                    updatePoints(pointIds);

                    List<Integer> couponIds = Stream.of(result.getData())
                            .flatMap(TaskRewardActivity.this::getCouponStream)
                            .flatMap(TaskRewardActivity.this::toCouponIdStream)
                            .toList();

                    // Each coupon id also gets its own store search, and onStoreLoaded stores that
                    // result under the same id.
                    if (!couponIds.isEmpty()) {
                        updateCoupons(couponIds);
                        Stream.of(couponIds)
                                .forEach(TaskRewardActivity.this::loadStoreById);
                    }
                }
            }

            @Override
            public void onRequestFailure(boolean isNetWorkError, String errorCode, String errorMessage) {
                setErrorStatus(true);
                Utility.showRequestFailureDialog(mContext, isNetWorkError, errorMessage);
            }

            @Override
            public void onRequestDone(String platformName) {
                // The task type is removed here whether the request succeeded or failed. Provider
                // loads started in onRequestSuccess have already added their names, so the build
                // still waits for them.
                pendingProviders.remove(taskType);
                checkLoadingDone();
            }
        }));
    }

    public final void updatePoints(List<Integer> pointIds) {
        // Start loading only if IDs are provided
        if (getPointInfoProvider() != null && !pointIds.isEmpty()) {
            // One name is added per point batch, and onPointsLoaded removes it.
            pendingProviders.add(getPointInfoProvider().getClass().getName());
            getPointInfoProvider().getPointInformation(new HashSet<>(pointIds), this::onPointsLoaded);
        }
    }

    private void updateCoupons(List<Integer> couponIds) {
        // Start loading only if there are coupons
        if (getMyCouponInfoProvider() != null && !couponIds.isEmpty()) {
            pendingProviders.add(getMyCouponInfoProvider().getClass().getName());
            getMyCouponInfoProvider().getCouponInformation(couponIds,
                    false,
                    this::onCouponsLoaded,
                    this::onCouponsFailed);
        }
    }

    private void updateBrands(List<Integer> brandIds) {
        if (getBrandInfoProvider() != null) {
            // Duplicate brand ids are removed: for example, [5, 5, 7] from three coupons becomes
            // [5, 7], so each brand is requested once.
            List<Integer> distinctBrandIds = Stream.of(brandIds)
                    .distinct()
                    .toList();

            pendingProviders.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(distinctBrandIds, this::onBrandInfoLoaded);
        }
    }

    public final void loadStoreById(int id) {
        if (getStoreProvider() != null) {
            pendingProviders.add(getStoreProvider().getClass().getName());
            // The lambda captures the coupon id so the store result can be stored against it.
            getStoreProvider().searchCouponAvailableStore(id, results -> onStoreLoaded(id, results), this::onStoreFailed);
        }
    }

    private Stream<MissionObtainPointBean> getPointStream(TaskInformationBean bean) {
        return Stream.of(bean.getReward_info().getObtain_points());
    }

    private Stream<MissionObtainCouponBean> getCouponStream(TaskInformationBean bean) {
        return Stream.of(bean.getReward_info().getObtain_coupons());
    }

    private Stream<Integer> toPointIdStream(MissionObtainPointBean bean) {
        return Stream.of(bean.getPoint_id());
    }

    private Stream<Integer> toCouponIdStream(MissionObtainCouponBean bean) {
        return Stream.of(bean.getCoupon_id());
    }

    public final void onPointsLoaded(Map<Integer, PointInformationResponseBean> responseMap) {
        Stream.of(responseMap.entrySet())
                .forEach((this::putPoint));

        // Loading done, remove from list
        pendingProviders.remove(getPointInfoProvider().getClass().getName());
        // Check if completed
        checkLoadingDone();
    }

    public final void onCouponsLoaded(Map<Integer, CouponInformationBean> responseMap) {
        Stream.of(responseMap)
                .forEach((this::putCoupon));

        // Load the first brand of every coupon that has one
        List<Integer> brandIds = Stream.of(responseMap)
                .map(Map.Entry::getValue)
                .filter(coupon -> !coupon.getBrand_ids().isEmpty())
                .map(coupon -> coupon.getBrand_ids().get(0))
                .toList();
        // Brand loading is registered before the coupon provider name is removed below, so the
        // pending list cannot empty and trigger a build before brand data arrives.
        if (!brandIds.isEmpty()) {
            updateBrands(brandIds);
        }

        // Loading done, remove from list
        pendingProviders.remove(getMyCouponInfoProvider().getClass().getName());
        // Check if completed
        checkLoadingDone();
    }

    public final void onBrandInfoLoaded(Map<Integer, BrandInformationBean> responseMap) {
        Stream.of(responseMap)
                .forEach((this::putBrand));

        // Loading done, remove from list
        pendingProviders.remove(getBrandInfoProvider().getClass().getName());

        // Check if completed
        checkLoadingDone();
    }

    public final void onCouponsFailed(boolean isNetworkError, String errorCode, String errorMessage) {
        Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
        pendingProviders.remove(getMyCouponInfoProvider().getClass().getName());
        checkLoadingDone();
    }

    public final void onStoreLoaded(int id, SearchCouponAvailableStoreResponse.Results results) {
        // Only the count of store ids is kept (three ids give 3), together with the all-brands
        // flag, both under the coupon id.
        storeResult.put(id, results.getStore_ids().size());
        allBrandsAvailable.put(id, results.isAll_brands_avaliable());

        // Loading done, remove from list
        pendingProviders.remove(getStoreProvider().getClass().getName());

        // Check if completed
        checkLoadingDone();
    }

    /**
     * Something went wrong. Show the failure, remove from pending list and check
     */
    public final void onStoreFailed(boolean isNetworkError, String errorCode, String errorMessage) {
        Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
        pendingProviders.remove(getStoreProvider().getClass().getName());
        checkLoadingDone();
    }

    /**
     * Runs after every load and builds each time the list becomes empty, so a retry rebuilds from
     * the cached results.
     */
    private void checkLoadingDone() {
        if (pendingProviders.isEmpty()) {
            buildList();
            dismissProgressDialog();
        }
    }

    public final void putPoint(Map.Entry<Integer, PointInformationResponseBean> entry) {
        pointInfoResult.put(entry.getKey(), entry.getValue());
    }

    public final void putCoupon(Map.Entry<Integer, CouponInformationBean> entry) {
        // Keyed by the coupon id inside the bean rather than the map key, matching findCoupon and
        // the other arrays keyed by coupon id.
        couponInfoResult.put(entry.getValue().getCoupon_id(), entry.getValue());
    }

    public final void putBrand(Map.Entry<Integer, BrandInformationBean> entry) {
        brandInfoResult.put(entry.getKey(), entry.getValue());
    }

    public final void buildList() {
        // The adapter is cleared first so that a rebuild after a retry does not duplicate rows.
        adapter.clear();
        List<TaskRewardListData> list = new ArrayList<>();
        Stream.of(taskTypes)
                .forEach((taskType -> {
                    addTaskSection(list, taskType);
                }));

        if (list.isEmpty()) {
            this.setEmptyStatus(true);
        } else {
            this.setEmptyStatus(false);
            // Every section ends with a type 4 item, and the last one is dropped so the list does
            // not end with it. For example, sections A and B give [1, …, 4, 1, …, 4], which is
            // trimmed to end with B's last reward.
            if (list.get(list.size() -1).getViewType() == 4) {
                list.remove(list.size() - 1);
            }
            adapter.addAll(list);
        }
    }

    public final void addTaskSection(List<TaskRewardListData> list, String taskType) {
        TaskInformationResponse taskResp = taskResponses.get(taskType);
        if (taskResp != null && !taskResp.isEmpty()) {
            // The section header is type 1 and takes the title of the first task in the response.
            TaskRewardListData header = new TaskRewardListData(1);
            header.setTitle(taskResp.getData().get(0).getTitle());
            list.add(header);

            Stream.of(taskResp.getData())
                    .forEach(bean -> addTaskRewards(list, bean));
            // Type 4 separator closing this section; buildList drops the final one.
            list.add(new TaskRewardListData(4));
        }
    }

    public final void addTaskRewards(List<TaskRewardListData> list, TaskInformationBean taskInfo) {
        list.addAll(buildRewardItems(taskInfo));
    }

    public final List<TaskRewardListData> buildRewardItems(TaskInformationBean taskInfo) {
        MissionRewardInfoBean rewardInfo = taskInfo.getReward_info();
        // A task with neither coupon nor point rewards adds nothing, not even its description.
        if (rewardInfo.getObtain_coupons().isEmpty() && rewardInfo.getObtain_points().isEmpty()) {
            return new ArrayList<>();
        }
        List<TaskRewardListData> result = new ArrayList<>();
        if (!TextUtils.isEmpty(taskInfo.getDescription())) {
            TaskRewardListData description = new TaskRewardListData(2);
            description.setTitle(taskInfo.getDescription());
            result.add(description);
        }
        // Coupons without loaded details, for example after onCouponsFailed, are left out of the
        // list.
        result.addAll(Stream.of(rewardInfo.getObtain_coupons())
                .map(this::findCoupon)
                .filter(coupon -> coupon != null)
                .map(this::buildCouponItem)
                .toList());
        // One date formatter per task, built from the themed pattern string and shared by all its
        // point rows.
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(ThemeManager.getInstance()
                .getStringId("missiontaskreward_pointusagedurationdatetimeformat")));
        // Only points whose details were loaded are shown.
        result.addAll(Stream.of(rewardInfo.getObtain_points())
                .filter(this::hasPoint)
                .map(pointBean -> buildPointItem(dateFormat, pointBean))
                .toList());
        return result;
    }

    public final boolean hasPoint(MissionObtainPointBean pointBeam) {
        return pointInfoResult.get(pointBeam.getPoint_id()) != null;
    }

    public final TaskRewardListData buildPointItem(SimpleDateFormat dateFormat, MissionObtainPointBean it) {
        PointInformationResponseBean pointInfo = pointInfoResult.get(it.getPoint_id());
        TaskRewardListData item = new TaskRewardListData(3);
        // hasPoint has already filtered the point beans, so pointInfo is normally present here;
        // otherwise the row stays an untitled type 3 item.
        if (pointInfo != null) {

            item.setTitle(getString(ThemeManager.getInstance().getStringId("missiontaskreward_pointamount"), pointInfo.getTitle(), it.getAmount()));
            item.setImageUrl(pointInfo.getFeature_image().getUrl());

            String endDate = Utility.getDisplayDateFromResponse(mContext,
                    pointInfo.getPoint_circulate_end_datetime(),
                    dateFormat);

            String durationString = getString(
                    ThemeManager.getInstance().getStringId("missiontaskreward_pointusageduration"),
                    endDate);

            // When the point hides its duration, a fixed themed label replaces the end-date text
            // computed above.
            if (pointInfo.isHide_duration()) { //是否hide_duration
                item.setUsageDuration(getString(ThemeManager.getInstance().getStringId("missiontaskreward_normalpoint")));
            } else {
                item.setUsageDuration(durationString);
            }
        }
        return item;
    }

    public final CouponInformationBean findCoupon(MissionObtainCouponBean it) {
        return couponInfoResult.get(it.getCoupon_id());
    }

    public final TaskRewardListData buildCouponItem(CouponInformationBean it) {
        TaskRewardListData item = new TaskRewardListData(3);
        item.setTitle(it.getTitle());
        item.setUsageDuration(getString(
                ThemeManager.getInstance().getStringId("missiontaskreward_couponusageduration"),
                it.getDuration()));
        item.setImageUrl(it.getFeature_image().getUrl());

        // Fun tickets get no store description and no brand.
        if (!it.isFunTicket()) {
            Boolean allAvailable = allBrandsAvailable.get(it.getCoupon_id());

            // All-brands availability takes precedence over the store count.
            if (allAvailable != null && allAvailable) {
                item.setDescription(getString(
                        ThemeManager.getInstance().getStringId("missiontaskreward_couponusagedescriptionallbrands"),
                        it.getTotal()));
            } else {
                // A missing count, for example when the store search failed or never started, is
                // shown as 0 stores.
                Integer storeNum = storeResult.get(it.getCoupon_id());
                if (storeNum == null) {
                    storeNum = 0;
                }

                item.setDescription(getString(
                        ThemeManager.getInstance().getStringId("missiontaskreward_couponusagedescription"),
                        String.valueOf(storeNum),
                        it.getTotal()));
            }

            // Only the first brand id is used, the same one onCouponsLoaded requested; the brand
            // fields stay unset if that brand was not loaded.
            if (!it.getBrand_ids().isEmpty()) {
                BrandInformationBean brandBean = brandInfoResult.get(it.getBrand_ids().get(0));

                if (brandBean != null) {
                    item.setBrandName(brandBean.getTitle());
                    item.setBrandImageUrl(brandBean.getFeature_image_small().getUrl());
                }
            }
        }
        return item;
    }
}

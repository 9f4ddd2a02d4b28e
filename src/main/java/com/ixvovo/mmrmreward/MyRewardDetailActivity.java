/*
 * Shows one reward the user holds: its header, meta and remark rows, the coupons and points it
 * grants, and a redeem button. Loading runs in stages. The detail request comes first; its success
 * starts the coupon and point lookups, and the coupon results start one store lookup per coupon
 * plus a brand lookup. Each outstanding request adds a name to pendingRequests and removes it when
 * it finishes, and renderViewsIfIdle rebuilds every section only once that list is empty. Results
 * are kept in couponBeans, pointInfos and brandInfos, which the ticket builders read while
 * rendering.
 */
package com.ixvovo.mmrmreward;

import app.network.RequestCallback;

import app.formitem2.DividerField;

import app.network.ApiSubscriber;

import androidx.core.content.ContextCompat;

import app.res.RewardColors;
import app.res.RewardDimens;
import app.res.RewardIds;
import app.res.RewardLayouts;
import app.res.RewardStrings;

import style.ViewStyler;

import theme.ThemeManager;

import formadapter.FormItemAdapter;

import app.ticket.PointTicketBuilder;

import com.annimon.stream.Stream;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.TicketImageView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailBean;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailResponse;
import com.ixvovo.mmrmreward.model.backend.ObtainPointsBean;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResultBean;
import com.ixvovo.mmrmreward.model.local.MyRewardDetailCouponBean;
import com.ixvovo.mmrmreward.network.RewardAPI;
import com.ixvovo.wmaformview.FormView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@Route(path = "/reward/MyRewardDetailActivity")
public class MyRewardDetailActivity extends BaseActivity {

    /**
     * Class names of running requests. A name is added once per request, so the same name can
     * appear several times, and List.remove drops one copy per finished request, which makes the
     * list act as a counter. Rendering waits until it is empty.
     */
    public List<String> pendingRequests;

    public TextView titleView;
    public TextView subtitleView;
    public FormView metaFormView;
    public FormView remarkFormView;
    public FormView pointFormView;
    public FormView couponFormView;
    public TextView redeemButton;

    /**
     * Read from the intent extras. It stays 0 when the intent or its extras are missing, and is -1
     * when the extras lack the key.
     */
    public int rewardId;

    /**
     * Coupon display data by coupon id. It is filled by onCouponInfoLoaded and later updated with
     * store results.
     */
    public Map<Integer, MyRewardDetailCouponBean> couponBeans;
    /**
     * Point details by point id, replaced as a whole by each onPointInfoLoaded call.
     */
    public Map<Integer, PointInformationResponseBean> pointInfos;
    /**
     * Brand details by brand id, merged in from each brand lookup.
     */
    public Map<Integer, BrandInformationBean> brandInfos;
    /**
     * Null until the detail request succeeds with data; every render method returns early while it
     * is null.
     */
    public MyRewardDetailBean rewardDetail;

    public MyRewardDetailActivity() {
        couponBeans = new HashMap<>();
        pointInfos = new HashMap<>();
        brandInfos = new HashMap<>();
        pendingRequests = new ArrayList<>();
    }

    @Override
    public int getContentView() {
        return RewardLayouts.activity_my_reward_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound before setupViews styles them, and the reward id is read before
        // requestRewardDetail sends it.
        bindViews();
        readRewardId();
        setupViews();

        requestRewardDetail();
    }

    public void bindViews() {
        titleView = findViewById(RewardIds.titleId);
        subtitleView = findViewById(RewardIds.subtitleId);
        metaFormView = findViewById(RewardIds.metaFormId);
        couponFormView = findViewById(RewardIds.couponFormId);
        pointFormView = findViewById(RewardIds.pointFormId);
        remarkFormView = findViewById(RewardIds.remarkFormId);
        redeemButton = findViewById(RewardIds.redeemButtonId);
    }

    private void readRewardId() {
        if (getIntent() == null) {
            return;
        }

        if (getIntent().getExtras() == null) {
            return;
        }

        rewardId = getIntent().getExtras().getInt("my_reward_detail_reward_id", -1);
    }

    private void setupViews() {
        setNavTitleText(ThemeManager.getInstance().getStringId("myrewarddetail_title"));
        // A tap on the error view reruns the whole detail request, which then restarts the coupon
        // and point lookups.
        setOnErrorViewClickListener(this::onRetryClick);
        titleView.setTextColor(ThemeManager.getInstance().getColor("background_text_main"));
        subtitleView.setTextColor(ThemeManager.getInstance().getColor("background_text_main"));
        ViewStyler.apply(redeemButton);
        redeemButton.setOnClickListener(this::onRedeemClick);
    }

    private void onRetryClick(View v) {
        requestRewardDetail();
    }

    private void onRedeemClick(View v) {
        // Redeems by the id returned in the loaded detail, not by the rewardId taken from the
        // intent.
        redeemReward(rewardDetail.getMy_reward_id());
    }

    /**
     * On success with data, stores the detail and starts the coupon and point lookups. Their names
     * join pendingRequests, so renderViewsIfIdle waits for them as well. A response without data
     * only flags the error view.
     */
    public RequestCallback<MyRewardDetailResponse> detailCallback = new RequestCallback<MyRewardDetailResponse>() {
        @Override
        public void onRequestSuccess(MyRewardDetailResponse response) {
            if (null == response.getData()) {
                setErrorStatus(true);
            } else {
                setErrorStatus(false);
                rewardDetail = response.getData();
                // request coupon info
                requestCouponInfo(rewardDetail.getObtainCouponIdList());
                // request point info
                requestPointInfo(rewardDetail.getObtainPointsIdList());
            }
        }

        @Override
        public void onRequestDone(String requestName) {
            // Removes one entry equal to requestName and renders if nothing else is pending.
            pendingRequests.remove(requestName);
            renderViewsIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isShowDialog, String code, String message) {
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, isShowDialog, message);
        }
    };

    public final void requestRewardDetail() {
        showProgressDialog();
        // Registered under the callback's class name before the call goes out, so the pending list
        // is non-empty while the detail loads.
        pendingRequests.add(detailCallback.getClass().getName());

        MyRewardDetailBody.Params params = new MyRewardDetailBody.Params();
        params.setMy_reward_id(rewardId);
        MyRewardDetailBody myRewardDetailBody = new MyRewardDetailBody(params);
        RewardAPI.getInstance().myRewardDetail(myRewardDetailBody, new ApiSubscriber<>(mContext, detailCallback));
    }

    public final void redeemReward(int rewardId) {
        // Redeeming is not tracked in pendingRequests; redeemCallback dismisses the progress
        // dialog itself when the call is done.
        showProgressDialog();
        RewardRedeemBody.Params params = new RewardRedeemBody.Params();
        params.setMy_reward_id(rewardId);
        RewardRedeemBody rewardRedeemBody = new RewardRedeemBody(params);
        RewardAPI.getInstance().rewardRedeem(rewardRedeemBody, new ApiSubscriber<>(mContext, redeemCallback));
    }

    /**
     * Shows the server's redeem result message in a dialog whose button leads home. A failure only
     * shows the failure dialog and leaves the screen as it is.
     */
    public RequestCallback<RewardRedeemResponse> redeemCallback = new RequestCallback<RewardRedeemResponse>() {
        @Override
        public void onRequestSuccess(RewardRedeemResponse response) {
            RewardRedeemResultBean data = response.getData();
            Utility.showCommonDialog(mContext, data.getRedeemResultMessage(mContext), (View v) -> navigateToHome(v));
        }

        @Override
        public void onRequestDone(String requestName) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isShowDialog, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isShowDialog, message);
        }

        private void navigateToHome(View v) {
            // CLEAR_TOP with SINGLE_TOP brings an existing home activity in the task to the front
            // and finishes the activities above it, this screen included, instead of stacking a
            // new copy.
            ARouter.getInstance()
                .build(getString(RewardStrings.routeHome))
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(mContext);
        }
    };

    private void renderViewsIfIdle() {
        // Runs after every completed request but renders only when none remain. It can fire more
        // than once, and each render method sets a newly built adapter, so repeats replace the
        // sections.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            bindDetailHeader();
            showObtainedCoupons();
            showObtainedPoints();
            bindRemarkForm();
            updateRedeemButton();
        }
    }

    public final void updateRedeemButton() {
        if (rewardDetail == null) {
            return;
        }

        // Shown for every loaded detail; only refund hides it. An unknown status keeps whatever
        // enabled state and text the button already had.
        redeemButton.setVisibility(View.VISIBLE);

        // 兌換狀態，available 可兌換，redeemed 已兌換，refund 已退點
        String status = rewardDetail.getStatus();
        switch (status) {
            case "redeemed":
                redeemButton.setVisibility(View.VISIBLE);
                redeemButton.setEnabled(false);
                redeemButton.setText(ThemeManager.getInstance().getStringId("myrewarddetail_b_redeemed"));
                break;
            case "available":
                redeemButton.setVisibility(View.VISIBLE);
                redeemButton.setEnabled(true);
                redeemButton.setText(ThemeManager.getInstance().getStringId("myrewarddetail_b_redeem"));
                break;
            case "refund":
                redeemButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public final void bindDetailHeader() {
        if (rewardDetail == null) {
            return;
        }

        // Only refund changes the navigation title; every other status uses the default title that
        // setupViews also sets.
        switch (rewardDetail.getStatus()) {
            case "refund":
                setNavTitleText(ThemeManager.getInstance().getStringId("myrewarddetail_refundtitle"));
                break;
            default:
                setNavTitleText(ThemeManager.getInstance().getStringId("myrewarddetail_title"));
                break;
        }

        titleView.setText(rewardDetail.getTitle());
        subtitleView.setText(rewardDetail.getSubtitle());

        // The meta rows come straight from the detail's meta list and use the themed colon as
        // separator.
        FormItemAdapter metaFormAdapter = new FormItemAdapter();
        metaFormAdapter.addItem(new KeyValueView(mContext)
                .setKeyValueTextSize(RewardDimens.keyValueTextSize)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("background_text_second")))
                .setSeparator(ThemeManager.getInstance().getStringId("g_colon"))
                .addKeyValueDataList(rewardDetail.getMeta())
                .setKeyTextWidthByTextLength(0)
                .build()
        );
        metaFormView.setAdapter(metaFormAdapter);
    }

    public final void bindRemarkForm() {
        if (rewardDetail == null) {
            return;
        }

        // The remark is shown as a single key-value row, so it matches the meta form's styling.
        KeyValueBean keyValueBean = new KeyValueBean();
        keyValueBean.setKey(getString(ThemeManager.getInstance().getStringId("myrewarddetail_remark")));
        keyValueBean.setValue(rewardDetail.getRemark());
        List<KeyValueBean> kvList = Collections.singletonList(keyValueBean);

        FormItemAdapter remarkFormAdapter = new FormItemAdapter();
        remarkFormAdapter.addItem(new KeyValueView(mContext)
                .setKeyValueTextSize(RewardDimens.keyValueTextSize)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("background_text_second")))
                .setSeparator(ThemeManager.getInstance().getStringId("g_colon"))
                .addKeyValueDataList(kvList)
                .setKeyTextWidthByTextLength(0)
                .build()
        );
        remarkFormView.setAdapter(remarkFormAdapter);
    }

    // coupon
    private void requestCouponInfo(List<Integer> couponIdList) {
        showProgressDialog();
        // One entry covers the whole coupon batch; onCouponInfoLoaded or onCouponInfoFailed
        // removes it.
        String name = getMyCouponInfoProvider().getClass().getName();
        pendingRequests.add(name);

        MyRewardDetailActivity self = this;
        getMyCouponInfoProvider().getCouponInformation(
            couponIdList,
            true,
            byId -> self.onCouponInfoLoaded(byId),
            (show, code, message) -> self.onCouponInfoFailed(show, code, message)
        );
    }

    public final void onCouponInfoLoaded(Map<Integer, CouponInformationBean> byId) {
        setErrorStatus(false);

        MyRewardDetailActivity self = this;
        // Coupon beans are cached before the store lookups start, so onStoresLoaded finds the bean
        // for its coupon id.
        Stream.of(byId)
            .map(MyRewardDetailActivity::toCouponBean)
            .forEach(bean -> self.cacheCouponBean(bean));

        // distinct keeps a coupon id from triggering two store lookups; each lookup adds its own
        // pending entry.
        Stream.of(byId)
            .map(MyRewardDetailActivity::extractCouponId)
            .distinct()
            .forEach(couponId -> self.requestAvailableStores(couponId));

        // only coupons that name a brand have a first brand id to look up
        List<Integer> brandIds = Stream.of(byId)
            .filter(entry -> !hasNoBrands(entry))
            .map(MyRewardDetailActivity::extractFirstBrandId)
            .distinct()
            .toList();
        requestBrandInfo(brandIds);

        // The coupon entry is removed only after the store and brand requests are queued, so the
        // list cannot drain and render before their results arrive.
        String name = getMyCouponInfoProvider().getClass().getName();
        pendingRequests.remove(name);
        renderViewsIfIdle();
    }

    public final void cacheCouponBean(MyRewardDetailCouponBean bean) {
        // A later coupon with the same id overwrites the earlier bean.
        couponBeans.put(bean.getCouponId(), bean);
    }

    /**
     * Copies the fields a ticket shows. brandId is set only when the coupon lists brands, and the
     * type is 2 for a fun ticket and 1 otherwise; buildCouponTicket uses the type to pick the
     * layout.
     */
    public static MyRewardDetailCouponBean toCouponBean(Map.Entry<Integer, CouponInformationBean> entry) {
        CouponInformationBean rest_coupon = entry.getValue();
        MyRewardDetailCouponBean bean = new MyRewardDetailCouponBean(rest_coupon.getCoupon_id());
        if (!rest_coupon.getBrand_ids().isEmpty()) {
            bean.setBrandId(rest_coupon.getBrand_ids().get(0));
        }
        bean.setCouponName(rest_coupon.getTitle());
        bean.setCouponImageUrl(rest_coupon.getFeature_image().getUrl());
        bean.setCouponTotal(rest_coupon.getTotal());
        bean.setCouponDuration(rest_coupon.getDuration());
        bean.setCouponType(rest_coupon.isFunTicket() ? 2 : 1);

        return bean;
    }

    public static boolean hasNoBrands(Map.Entry<Integer, CouponInformationBean> e) {
        return e.getValue().getBrand_ids().isEmpty();
    }

    public static Integer extractCouponId(Map.Entry<Integer, CouponInformationBean> e) {
        return e.getValue().getCoupon_id();
    }

    /**
     * Callers must exclude coupons with no brands first, because get(0) throws on an empty list.
     */
    public static Integer extractFirstBrandId(Map.Entry<Integer, CouponInformationBean> e) {
        return e.getValue().getBrand_ids().get(0);
    }

    private void requestBrandInfo(List<Integer> brandIdList) {
        // With no brand provider nothing is added to the pending list, so rendering is not held up
        // and tickets use empty brand data.
        if (getBrandInfoProvider() == null) {
            return;
        }
        pendingRequests.add(getBrandInfoProvider().getClass().getName());
        MyRewardDetailActivity self = this;
        getBrandInfoProvider().getBrandInformation(brandIdList, byId -> self.onBrandInfoLoaded(byId));
    }

    /**
     * Flags the error view but still removes the coupon entry, so the other sections can render.
     */
    public final void onCouponInfoFailed(boolean t, String code, String message) {
        Utility.showRequestFailureDialog(mContext, t, message);
        setErrorStatus(true);
        String name = getMyCouponInfoProvider().getClass().getName();
        pendingRequests.remove(name);
        renderViewsIfIdle();
    }

    public final void onBrandInfoLoaded(Map<Integer, BrandInformationBean> byId) {
        // putAll merges, keeping brands from earlier lookups.
        this.brandInfos.putAll(byId);
        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
        renderViewsIfIdle();
    }

    // Point
    private void requestPointInfo(List<Integer> pointIdList) {
        showProgressDialog();

        MyRewardDetailActivity self = this;
        // One point-provider entry is added per id, so rendering waits for one callback per id.
        Stream.of(pointIdList).forEach(pointId -> {
            self.requestPointDetail(pointIdList, pointId);
        });
    }

    /**
     * Each call asks for the whole id set, with duplicates dropped by the HashSet, not just
     * pointId; it still adds exactly one pending entry.
     */
    public final void requestPointDetail(List pointIdList, Integer pointId) {
        String name = getPointInfoProvider().getClass().getName();
        pendingRequests.add(name);
        new PointDueToExpireBody.Params().setPoint_id(pointId);
        MyRewardDetailActivity self = this;
        getPointInfoProvider().getPointInformation(new HashSet(pointIdList), byId -> self.onPointInfoLoaded(byId));
    }

    public final void onPointInfoLoaded(Map<Integer, PointInformationResponseBean> byId) {
        // Replaces the map, so the last response to arrive is the one rendered.
        this.pointInfos = byId;
        String name = getPointInfoProvider().getClass().getName();
        pendingRequests.remove(name);
        renderViewsIfIdle();
    }

    // Store
    private void requestAvailableStores(int couponId) {
        // Without a store provider the coupon keeps its defaults and no pending entry is added.
        if (getStoreProvider() == null) {
            return;
        }

        showProgressDialog();
        // One entry per coupon id, all under the same provider name; the list counts them.
        String name = getStoreProvider().getClass().getName();
        pendingRequests.add(name);

        MyRewardDetailActivity self = this;
        getStoreProvider().searchCouponAvailableStore(
            couponId,
            results -> self.onStoresLoaded(couponId, results),
            (show, code, message) -> self.onStoresFailed(show, code, message)
        );
    }

    public final void onStoresLoaded(int couponId, SearchCouponAvailableStoreResponse.Results response) {
        // The bean is cached in onCouponInfoLoaded before this lookup starts; if no bean is found,
        // the update is skipped.
        MyRewardDetailCouponBean couponBean = couponBeans.get(couponId);
        if (couponBean != null) {
            couponBean.setAll_brands_avaliable(response.isAll_brands_avaliable());
            // Stores the count as text for the coupon info string; three store ids give "3".
            couponBean.setCouponAvailableStore(String.valueOf(response.getStore_ids().size()));
        }
        pendingRequests.remove(getStoreProvider().getClass().getName());
        renderViewsIfIdle();
    }

    public final void onStoresFailed(boolean t, String code, String message) {
        Utility.showRequestFailureDialog(mContext, t, message);
        setErrorStatus(true);
        // Like a successful load, removes one store entry so the pending list can still drain.
        pendingRequests.remove(getStoreProvider().getClass().getName());
        renderViewsIfIdle();
    }

    // obtain coupon
    public final MyRewardDetailCouponBean getOrCreateCouponBean(Integer id) {
        // A fallback bean is not put in the map, so a coupon whose info never arrived renders with
        // only its id on every pass.
        MyRewardDetailCouponBean bean = couponBeans.get(id);
        if (bean == null) {
            bean = new MyRewardDetailCouponBean(id);
        }
        return bean;
    }

    private void showObtainedCoupons() {
        if (rewardDetail == null) {
            return;
        }

        final int couponSpacerSize = getResources().getDimensionPixelSize(RewardDimens.couponSpacer);
        FormItemAdapter adapter = new FormItemAdapter();
        MyRewardDetailActivity self = this;
        // Tickets follow the order of the detail's coupon id list, not the order of the info map.
        Stream.of(rewardDetail.getObtainCouponIdList())
                .map(id->self.getOrCreateCouponBean(id))
                .forEachIndexed((index, bean) -> self.buildCouponTicket(adapter, couponSpacerSize, index, bean));
        couponFormView.setAdapter(adapter);
    }

    public final void readyToOpenCouponDetail(MyRewardDetailCouponBean rest_coupon, View v) {
        ARouter.getInstance()
            .build(getString(RewardStrings.couponDetailRoute))
            .withInt("coupon_detail_coupon_id", rest_coupon.getCouponId())
            .navigation(mContext);
    }

    public final void buildCouponTicket(FormItemAdapter adapter, int couponSpacerSize, int idx, MyRewardDetailCouponBean rest_coupon) {
        // A brand that was never loaded falls back to an empty BrandInformationBean.
        BrandInformationBean brandInfo = brandInfos.get(rest_coupon.getBrandId());
        if (brandInfo == null) {
            brandInfo = new BrandInformationBean();
        }

        List<KeyValueBean> kvList = new ArrayList<>();
        // Builds the key from the label, the colon and the duration, joined with no spaces.
        String time = String.format("%s%s%s", getString(ThemeManager.getInstance().getStringId("myrewarddetail_obtaincouponduration")), getString(ThemeManager.getInstance().getStringId("g_colon")), rest_coupon.getCouponDuration());
        KeyValueBean timeBean = new KeyValueBean();
        timeBean.setKey(time);
        kvList.add(timeBean);

        // Only type-1 coupons get a line about where they can be used.
        if (rest_coupon.getCouponType() == 1) {
            KeyValueBean couponLimitedBean = new KeyValueBean();
            // When all brands are available the line shows only the total; otherwise it also shows
            // the store count set by onStoresLoaded.
            if (rest_coupon.isAll_brands_avaliable()) {
                couponLimitedBean.setKey(getString(ThemeManager.getInstance().getStringId("myrewarddetail_obtaincouponinfo"), rest_coupon.getCouponTotal()));
            } else {
                couponLimitedBean.setKey(getString(ThemeManager.getInstance().getStringId("myrewarddetail_obtaincouponinfoallbrands"),
                    rest_coupon.getCouponAvailableStore(), rest_coupon.getCouponTotal()));
            }

            kvList.add(couponLimitedBean);
        }

        TicketView ticket = new TicketView(mContext)
            .setLeftLayoutSize(getResources().getDimensionPixelSize(RewardDimens.ticketLeftWidth), getResources().getDimensionPixelSize(RewardDimens.ticketLeftHeight))
            .setLeftLayoutMask(ThemeManager.getInstance().getDrawableId("img_common_coupon_mask_left"))
            .setContentViewMask(ThemeManager.getInstance().getDrawableId("img_common_coupon_mask_right"))
            .setTitleText(rest_coupon.getCouponName()).setKeyValueData(kvList);

        ticket.getDescriptionView().getKeyValueView().setIsItemSingleLine(true);
        if (TextUtils.equals(rewardDetail.getStatus(), "redeemed")) {
            applyRedeemedMask(ticket.getTicketImageView());
        }
        MyRewardDetailActivity self = this;
        ticket.setItemClickListener(v -> self.readyToOpenCouponDetail(rest_coupon, v));
        // Type 2 never shows the brand icon and label; type 1 shows them unless the theme config
        // is single-brand.
        switch (rest_coupon.getCouponType()) {
            case 2:
                ticket.getDescriptionView().getIconLabelContainer().setVisibility(View.GONE);
                break;
            case 1:
                if (ThemeManager.getInstance().getConfig().isSingleBrand()) {
                    ticket.getDescriptionView().getIconLabelContainer().setVisibility(View.GONE);
                } else {
                    ticket.setIconImageUrl(brandInfo.getFeature_image_small().getUrl()).setLabelText(brandInfo.getTitle());
                }
                break;
        }
        // The coupon image loads asynchronously and is set on the ticket when the bitmap arrives.
        ImageHelper.loadImageBitmap(mContext, rest_coupon.getCouponImageUrl(), bitmap -> setTicketBitmap(ticket, bitmap));
        adapter.addItem(ticket);

        // A spacer follows every ticket but the last: three coupons give spacers after indexes 0
        // and 1.
        if(idx != rewardDetail.getObtainCouponIdList().size() -1) {
            adapter.addItem(new DividerField(mContext).setSpacerHeight(couponSpacerSize));
        }
    }

    public  static  void setTicketBitmap(TicketView tiket,Bitmap image){
        tiket.setImageBitmap(image);
    }

    /**
     * Shared by coupon and point tickets to show the obtained state on a redeemed reward.
     */
    public final void applyRedeemedMask(TicketImageView ticketImage) {
        ticketImage.setMaskColor(ContextCompat.getColor(mContext, RewardColors.maskColor));
        ticketImage.setMaskTextColor(ContextCompat.getColor(mContext, RewardColors.maskTextColor));
        ticketImage.setMaskImage(ThemeManager.getInstance().getDrawableId("img_reward_list_obtained_n"));
    }

    // obtain point
    private void showObtainedPoints() {
        if (rewardDetail == null) {
            return;
        }

        final int pointSpacerSize = getResources().getDimensionPixelSize(RewardDimens.pointSpacer);
        FormItemAdapter adapter = new FormItemAdapter();
        MyRewardDetailActivity self = this;
        // One ticket per obtain_points entry, looked up in pointInfos by point id.
        Stream.of(rewardDetail.getObtain_points())
            .forEachIndexed((index, bean) ->
                self.buildPointTicket(adapter, pointSpacerSize,  index, bean)
            );
        pointFormView.setAdapter(adapter);
    }

    public final void buildPointTicket(FormItemAdapter adapter, int pointSpacerSize, int idx, ObtainPointsBean rest_point) {
        PointInformationResponseBean pointInfo = pointInfos.get(rest_point.getPoint_id());
        // Points whose info never loaded are left out; both the ticket and its spacer are skipped.
        if(pointInfo==null){
            return;
        }

        // The date pattern comes from a themed string resource and formats the point's circulation
        // end time.
        SimpleDateFormat pointFormat = new SimpleDateFormat(getString(ThemeManager.getInstance().getStringId("myrewarddetail_obtainpointdurationdatetimeformat")));
        PointTicketBuilder pointTicket = new PointTicketBuilder(mContext)
            .setImageUrl(pointInfo.getFeature_image().getUrl())
            .setAmountText(getString(ThemeManager.getInstance().getStringId("myrewarddetail_pointamount"), pointInfo.getTitle(), rest_point.getAmount()))
            .setSubtitle(getString(ThemeManager.getInstance().getStringId("myrewarddetail_obtainpointduration"),
                Utility.getDisplayDateFromResponse(mContext, pointInfo.getPoint_circulate_end_datetime(), pointFormat)));
        // 已換取
        if (TextUtils.equals(rewardDetail.getStatus(), "redeemed")) {
            applyRedeemedMask(pointTicket.getTicketImageView());
        }

        // 無效期
        if (pointInfo.isHide_duration()) {
            // Replaces the end-date subtitle set above with the plain point text.
            pointTicket.setSubtitle(getString(ThemeManager.getInstance().getStringId("myrewarddetail_normalpoint")));
        }

        MyRewardDetailActivity self = this;
        // A tap opens the point detail route with this point's id.
        pointTicket.setItemClickListener(v -> self.openPointDetail(pointInfo, v));
        adapter.addItem(pointTicket);
        // Same spacer rule as coupons, counted over the obtain_points list.
        if(idx != rewardDetail.getObtain_points().size() -1) {
            adapter.addItem(new DividerField(mContext).setSpacerHeight(pointSpacerSize));
        }
    }

    public final void openPointDetail(PointInformationResponseBean pointInfo, View v) {
        ARouter.getInstance().build(getString(RewardStrings.pointDetailRoute))
            .withInt("my_point_detail_point_id", pointInfo.getPoint_id()).navigation(mContext);
    }


}

/*
 * Shows the outcome of a coupon-activity redemption by reading the result JSON from the launching
 * intent, theming a header and a three-button tab bar, and listing the transaction meta as
 * key-value rows. The use-coupon button either routes straight to a single coupon or voucher, or
 * fetches each coupon's detail, then coupon and voucher titles, and offers them in a choice
 * dialog. Every load adds a name to pendingLoaderNames and each completion or failure removes one;
 * tryFinishLoading opens the dialog once the list is empty. Three maps filled by the callbacks
 * supply the row titles.
 */
package com.ixvovo.mmrmcouponactivity;

import app.network.RequestCallback;

import utils.CommonUtils;

import app.formitem2.LabelField;
import app.formitem2.DividerField;

import formadapter.FormItemAdapter;

import androidx.core.content.ContextCompat;

import theme.ThemeManager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.AppCommentsHelper;
import com.ixvovo.mmrmbase.helper.VoucherReflectHelper;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityController;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

/**
 * ARouter registers this screen under the given path so it can be opened by route string.
 */
@Route(path = "/couponactivity/CouponRedeemResultActivity")
public class CouponRedeemResultActivity extends BaseActivity {
    public ConstraintLayout statusBarLayout, rootLayout;
    public ImageView topAreaImage, leftTabImage, midTabImage, rightTabImage;
    public TextView titleText, descriptionText, myCouponText, useCouponText, backToActivityText;
    public FormView formView;
    public RedeemCouponActivityBean redeemResultBean;
    /**
     * Key is the my-coupon id from a detail response and value is its coupon id; filled by
     * myCouponDetailCallback and read by loadCouponInformation and addCouponChoice.
     */
    public Map<Integer, Integer> couponIdToMyCouponId = new HashMap<>();
    /**
     * Coupon titles keyed by coupon id, as returned by the coupon information request.
     */
    public Map<Integer, String> couponTitles = new HashMap<>();
    /**
     * Voucher titles keyed by voucher id; a missing entry shows as an empty row title.
     */
    public Map<Integer, String> voucherTitles = new HashMap<>();
    // Class names of the requests that are still running
    public List<String> pendingLoaderNames = new ArrayList<>();
    /**
     * Choice dialog from showChooseCouponDialog, kept so a voucher row can dismiss it before
     * opening the exchange prompt.
     */
    public Dialog resultDialog;

    /**
     * Layout id for this screen; it must provide the views that bindViews and
     * initStaturBarAndNavigationBar look up.
     */
    @Override
    public int getContentView() {
        return CouponActivityLayoutResources.couponRedeemResultLayoutId;
    }

    @Override
    public void initStaturBarAndNavigationBar() {
        // Below Android 15 the system bars are left as they are and statusBarLayout is never
        // looked up, so it stays null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }

        // Turns off fitting the decor to the system windows so content can extend behind the bars;
        // the themed status bar view is then handed to setStatusBar.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        statusBarLayout = findViewById(CouponActivityIdResources.statusBarLayoutId);
        statusBarLayout.setBackgroundColor(ThemeManager.getInstance().getColor("common_complete_status_bar"));
        setStatusBar(statusBarLayout);
        setNavigationBar(false);
    }

    // Collects the coupon id of every redeemed coupon; once all are known, their titles are loaded
    public RequestCallback<MyCouponDetailResponse> myCouponDetailCallback = new RequestCallback<MyCouponDetailResponse>() {
        @Override
        public void onRequestSuccess(MyCouponDetailResponse response) {
            MyCouponDetailBean data = response.getData();
            // A repeated my-coupon id overwrites its entry, so duplicates in the id list keep the
            // size below the target and the title load is not started from here.
            couponIdToMyCouponId.put(data.getMy_coupon_id(), data.getCoupon_id());

            // Example: with ids [501, 502] the first response gives size 1 and waits; the second
            // gives size 2 and starts the title request.
            if (couponIdToMyCouponId.size() == redeemResultBean.getMy_coupon_ids().size()) {
                loadCouponInformation();
            }
        }

        @Override
        public void onRequestDone(String requestTag) {
            // Removes one entry per completed detail request, assuming requestTag equals the class
            // name loadMyCouponDetail added. If onRequestSuccess ran first, loadCouponInformation
            // has already added its own name, which keeps the list non-empty.
            pendingLoaderNames.remove(requestTag);
            tryFinishLoading();
        }

        @Override
        public void onRequestFailure(boolean timeout, String requestTag, String message) {
            // Shows the failure dialog without touching pendingLoaderNames; this callback shrinks
            // that list only in onRequestDone.
            Utility.showRequestFailureDialog(mContext, timeout, message);
        }
    };

    /**
     * Whenever the pending list is empty it hides the progress dialog and opens the choice dialog,
     * even after failures, in which case rows may be missing or untitled.
     */
    private void tryFinishLoading() {
        if (pendingLoaderNames.isEmpty()) {
            dismissProgressDialog();

            showChooseCouponDialog();
        }
    }

    public void showAppCommentsIfNeeded() {
        AppCommentsHelper.getInstance().needShow(mContext);
    }

    /**
     * Routes to the homePagePath string with CLEAR_TOP and SINGLE_TOP, so an existing instance of
     * that screen in the task is brought forward and the screens above it are cleared; then this
     * screen closes.
     */
    public void openMyCouponPage() {
        String myCouponPagePath = getString(CouponActivityStringResources.homePagePath);
        ARouter.getInstance().build(myCouponPagePath)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(mContext);
        finish();
    }

    /**
     * One coupon and no vouchers opens that coupon's detail; no coupons and one voucher opens the
     * exchange prompt; any other mix loads data for the choice dialog. Example: 2 coupons and 1
     * voucher start two detail requests and one voucher request.
     */
    public void handleUseCoupon() {
        List<Integer> my_coupon_ids = redeemResultBean.getMy_coupon_ids();
        List<Integer> voucher_ids = redeemResultBean.getVoucher_ids();

        if (my_coupon_ids.size() == 1 && voucher_ids.size() == 0) {
            openMyCouponDetail(my_coupon_ids.get(0));
            finish();
        } else if (my_coupon_ids.size() == 0 && voucher_ids.size() == 1) {
            showVoucherExchangeDialog();
        } else {
            // With zero coupons and zero vouchers neither load runs, nothing is pending and no
            // dialog appears.
            if (my_coupon_ids.size() >= 1) {
                // Each id sends its own detail request; titles are fetched only after the last
                // response arrives.
                Stream.of(redeemResultBean.getMy_coupon_ids()).forEach((my_coupon_id) -> {
                    loadMyCouponDetail(my_coupon_id);
                });
            }
            if (voucher_ids.size() >= 1) {
                loadVoucherInformation(redeemResultBean.getVoucher_ids());
            }
        }
    }

    /**
     * Precondition: bindViews has run and redeemResultBean is set, since its meta is read below.
     */
    private void bindResultViews() {
        rootLayout.setBackgroundColor(ThemeManager.getInstance().getColor("common_complete_content_background"));
        topAreaImage.setBackgroundResource(ThemeManager.getInstance().getDrawableId("img_result_area_top_n"));
        leftTabImage.setBackgroundResource(ThemeManager.getInstance().getDrawableId("btn_result_tabbar_left_n"));
        midTabImage.setBackgroundResource(ThemeManager.getInstance().getDrawableId("btn_result_tabbar_mid_n"));
        rightTabImage.setBackgroundResource(ThemeManager.getInstance().getDrawableId("btn_result_tabbar_right_n"));
        titleText.setTextColor(ThemeManager.getInstance().getColor("common_complete_header_text"));
        titleText.setText(ThemeManager.getInstance().getStringId("couponactivityredeemresult_successtitle"));
        descriptionText.setTextColor(ThemeManager.getInstance().getColor("common_complete_header_text"));
        descriptionText.setText(ThemeManager.getInstance().getStringId("couponactivityredeemresult_description"));
        myCouponText.setText(ThemeManager.getInstance().getStringId("couponactivityredeemresult_b_mycoupon"));
        myCouponText.setTextColor(ThemeManager.getInstance().getColor("common_complete_btn_second_text"));
        myCouponText.setCompoundDrawablesWithIntrinsicBounds(0, ThemeManager.getInstance().getDrawableId("btn_activity_tabbar_mycoupon_n"), 0, 0);
        useCouponText.setText(ThemeManager.getInstance().getStringId("couponactivityredeemresult_b_use"));
        useCouponText.setTextColor(ThemeManager.getInstance().getColor("common_complete_btn_main_text"));
        useCouponText.setCompoundDrawablesWithIntrinsicBounds(0, ThemeManager.getInstance().getDrawableId("btn_activity_tabbar_usecoupon_n"), 0, 0);
        backToActivityText.setText(ThemeManager.getInstance().getStringId("couponactivityredeemresult_b_backtocouponactivity"));
        backToActivityText.setTextColor(ThemeManager.getInstance().getColor("common_complete_btn_second_text"));
        backToActivityText.setCompoundDrawablesWithIntrinsicBounds(0, ThemeManager.getInstance().getDrawableId("btn_activity_tabbar_returncoupon_n"), 0, 0);

        // Click listeners are set on the three images, not on their text views.
        leftTabImage.setOnClickListener(v -> {
            onBackToActivityClicked(v);
        });
        midTabImage.setOnClickListener(v -> {
            onUseCouponClicked(v);
        });
        rightTabImage.setOnClickListener(v -> {
            onMyCouponClicked(v);
        });

        // Form order is the label, a spacer of dividerHeight pixels, then the filtered meta as
        // key-value rows.
        int dividerHeight = getResources().getDimensionPixelSize(CouponActivityDimenResources.dividerHeight);
        FormItemAdapter adapter = new FormItemAdapter();
        LabelField labelField = new LabelField(mContext)
                .setPaddingAll(0)
                .setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_complete_content_second_text")))
                .setTextSizeResource(CouponActivityDimenResources.rowTextSize)
                .setTextResource(ThemeManager.getInstance().getStringId("couponactivityredeemresult_transactioninfo"));
        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_complete_content_second_text")))
                .setKeyValueTextSize(CouponActivityDimenResources.keyValueTextSize)
                .setSeparator(ThemeManager.getInstance().getStringId("g_colon"))
                .addKeyValueDataList(redeemResultBean.getMeta())
                .build();
        adapter.addItem(labelField);
        adapter.addItem(new DividerField(mContext)
                .setSpacerHeight(dividerHeight));
        adapter.addItem(keyValueView);
        formView.setAdapter(adapter);
    }

    private void onBackToActivityClicked(View v) {
        openCouponActivity();
    }

    private void onUseCouponClicked(View v) {
        handleUseCoupon();
    }

    private void onMyCouponClicked(View v) {
        openMyCouponPage();
    }

    private void parseResultFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The list-refresh flag is raised as soon as extras exist, before the JSON is checked.
            CouponActivityController.COUPON_ACTIVITY_LIST_REFRESH = true;
            String jsonStr = getIntent().getExtras().getString("coupon_activity_redeem_result_json");
            if (!TextUtils.isEmpty(jsonStr)) {
                Gson gson = new Gson();
                redeemResultBean = gson.fromJson(jsonStr, RedeemCouponActivityBean.class);
                // Meta entries go through filterEmptyValueMeta before bindResultViews shows them.
                redeemResultBean.setMeta(Utility.filterEmptyValueMeta(redeemResultBean.getMeta()));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews must precede bindResultViews, and parseResultFromIntent must set
        // redeemResultBean before bindResultViews reads it.
        bindViews();
        parseResultFromIntent();
        bindResultViews();
        showAppCommentsIfNeeded();
    }

    /**
     * Builds a centered, vertically padded row used for each coupon and voucher entry of the
     * choice dialog.
     */
    public final LabelField createSelectableRow(String text) {
        int rowPaddingVertical = getResources().getDimensionPixelSize(CouponActivityDimenResources.rowPaddingVertical);
        LabelField labelField = new LabelField(mContext)
                .setPadding2(0, rowPaddingVertical, 0, rowPaddingVertical)
                .setText(text)
                .setTextColor(ContextCompat.getColor(mContext, CouponActivityColorResources.rowTextColor))
                .setTextSizeResource(CouponActivityDimenResources.rowTextSize);
        labelField.getTextView().setGravity(Gravity.CENTER);
        return labelField;
    }

    public void bindViews() {
        // The root layout is found under contentLayoutId; each lookup returns null if the layout
        // lacks that id.
        rootLayout = findViewById(CouponActivityIdResources.contentLayoutId);
        formView = findViewById(CouponActivityIdResources.formViewId);
        topAreaImage = findViewById(CouponActivityIdResources.topAreaImageId);
        titleText = findViewById(CouponActivityIdResources.titleTextId);
        descriptionText = findViewById(CouponActivityIdResources.descriptionTextId);
        leftTabImage = findViewById(CouponActivityIdResources.leftTabImageId);
        myCouponText = findViewById(CouponActivityIdResources.myCouponTextId);
        midTabImage = findViewById(CouponActivityIdResources.midTabImageId);
        useCouponText = findViewById(CouponActivityIdResources.useCouponTextId);
        rightTabImage = findViewById(CouponActivityIdResources.rightTabImageId);
        backToActivityText = findViewById(CouponActivityIdResources.backToActivityTextId);
    }

    /**
     * Still removes the coupon provider's name so the choice dialog opens; coupon rows then have
     * empty titles.
     */
    public final void onCouponInfoFailure(boolean timeout, String requestTag, String message) {
        Utility.showRequestFailureDialog(mContext, timeout, message);
        pendingLoaderNames.remove(getMyCouponInfoProvider().getClass().getName());
        tryFinishLoading();
    }

    public final void collectCouponTitle(Map.Entry<Integer, CouponInformationBean> entry) {
        // Keyed by the bean's coupon id, which matches the value side of couponIdToMyCouponId.
        couponTitles.put(entry.getValue().getCoupon_id(), entry.getValue().getTitle());
    }

    public final void onCouponInfoLoaded(Map<Integer, CouponInformationBean> couponInformationBeanMap) {
        Stream.of(couponInformationBeanMap).forEach(entry -> collectCouponTitle(entry));
        // Removes the entry loadCouponInformation added, matched by the same provider class name.
        pendingLoaderNames.remove(getMyCouponInfoProvider().getClass().getName());
        tryFinishLoading();
    }

    public final void collectVoucherTitle(Map.Entry<Integer, ?> entry) {
        // The map's values are cast to VoucherInformationBean; the entry key is not used.
        voucherTitles.put(
                ((VoucherInformationBean)entry.getValue()).getVoucher_id(),
                ((VoucherInformationBean)entry.getValue()).getTitle());
    }

    public final void onVoucherInfoLoaded(Map<Integer, VoucherInformationBean> voucherInformationBeanMap) {
        Stream.of(voucherInformationBeanMap).forEach(this::collectVoucherTitle);
        pendingLoaderNames.remove(getVoucherInfoProvider().getClass().getName());
        tryFinishLoading();
    }

    public final void onVoucherInfoFailure(boolean timeout, String requestTag, String message) {
        Utility.showRequestFailureDialog(mContext, timeout, message);
        pendingLoaderNames.remove(getVoucherInfoProvider().getClass().getName());
        tryFinishLoading();
    }

    /**
     * couponId here is a my-coupon id, passed on unchanged as the detail route's extra.
     */
    public final void onCouponChoiceClicked(Integer couponId, View v) {
        openMyCouponDetail(couponId);
        finish();
    }

    public final void addCouponChoice(List dialogItems, Integer couponId) {
        // Example: row id 501 maps to coupon 77, the row shows the title stored for 77, and a
        // click opens detail for 501. An id whose detail request failed has no entry and gets no
        // row.
        Integer my_coupon_id = couponIdToMyCouponId.get(couponId);
        if (my_coupon_id == null) {
            return;
        }

        String title = couponTitles.get(my_coupon_id) != null ? couponTitles.get(my_coupon_id) : "";
        LabelField label = createSelectableRow(title);
        label.getTextView().setOnClickListener(v -> onCouponChoiceClicked(couponId, v));

        // Each row is preceded by a 1 dp themed separator, so the dialog list alternates divider
        // and row.
        dialogItems.add(new DividerField(mContext).setSpacerHeight(CommonUtils.dpToPx(mContext, 1))
                .setBackgroundColor2(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_complete_content_separate_line"))));
        dialogItems.add(label);
    }

    public final void onVoucherChoiceClicked(View v) {
        // Every voucher row behaves the same: the choice dialog closes and the exchange prompt
        // opens, whichever voucher was tapped.
        resultDialog.dismiss();
        showVoucherExchangeDialog();
    }

    public final void addVoucherChoice(List dialogItems, Integer voucherId) {
        // Unlike coupon rows, voucher rows are added even when no title was loaded, with empty
        // text.
        String title = voucherTitles.get(voucherId) != null ? voucherTitles.get(voucherId) : "";
        LabelField labelField = createSelectableRow(title);
        labelField.getTextView().setOnClickListener(v -> onVoucherChoiceClicked(v));
        dialogItems.add(new DividerField(mContext).setSpacerHeight(CommonUtils.dpToPx(mContext, 1))
                .setBackgroundColor2(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_complete_content_separate_line"))));
        dialogItems.add(labelField);
    }

    /**
     * Opens the voucher-box exchange list through the helper and closes this screen.
     */
    public final void onVoucherBoxClicked(View v) {
        VoucherReflectHelper.getInstance().openMyVoucherBoxExchangeListPage(mContext);
        finish();
    }

    public void openCouponActivity() {
        String couponActivityPath = getString(CouponActivityStringResources.couponActivityPath);
        ARouter.getInstance().build(couponActivityPath).navigation(mContext);
        finish();
    }

    /**
     * Passes the id as the int extra my_coupon_detail_coupon_id; it does not finish this screen,
     * so the callers do that.
     */
    public final void openMyCouponDetail(int my_coupon_id) {
        String myCouponDetailPath = getString(CouponActivityStringResources.myCouponDetailPath);
        ARouter.getInstance().build(myCouponDetailPath)
                .withInt("my_coupon_detail_coupon_id", my_coupon_id)
                .navigation(mContext);
    }

    public final void loadCouponInformation() {
        // The request uses the coupon ids gathered from the detail responses, not the my-coupon
        // ids from the result.
        List<Integer> coupon_ids = Stream.of(couponIdToMyCouponId).map(Map.Entry::getValue).toList();

        showProgressDialog();
        pendingLoaderNames.add(getMyCouponInfoProvider().getClass().getName());
        getMyCouponInfoProvider().getCouponInformation(
                coupon_ids,
                false,
                couponInformationBeanMap -> onCouponInfoLoaded(couponInformationBeanMap),
                (timeout, requestTag, message) -> onCouponInfoFailure(timeout, requestTag, message)
        );
    }

    public final void loadMyCouponDetail(int my_coupon_id) {
        // Each call shows the progress dialog and adds another copy of the callback's class name;
        // onRequestDone removes one copy per request.
        showProgressDialog();
        pendingLoaderNames.add(myCouponDetailCallback.getClass().getName());
        getMyCouponInfoProvider().getMyCouponDetail(my_coupon_id, myCouponDetailCallback);
    }

    public final void loadVoucherInformation(List<Integer> voucher_ids) {
        // With no voucher provider or no ids nothing is added to the pending list, so no voucher
        // titles are fetched.
        if (getVoucherInfoProvider() == null || voucher_ids.isEmpty()) {
            return;
        }

        showProgressDialog();
        pendingLoaderNames.add(getVoucherInfoProvider().getClass().getName());
        getVoucherInfoProvider().getVoucherInformation(
                voucher_ids,
                false,
                voucherInformationBeanMap -> onVoucherInfoLoaded(voucherInformationBeanMap),
                (timeout, requestTag, message) -> onVoucherInfoFailure(timeout, requestTag, message));
    }

    public final void showChooseCouponDialog() {
        List dialogItems = new ArrayList();
        // Coupon rows come first, in result order, then voucher rows.
        Stream.of(redeemResultBean.getMy_coupon_ids()).forEach(couponId -> addCouponChoice(dialogItems, couponId));
        Stream.of(redeemResultBean.getVoucher_ids()).forEach(voucherId -> addVoucherChoice(dialogItems, voucherId));

        // Stored in resultDialog so that a voucher row can dismiss it.
        resultDialog = Utility.showFormDialog(
                mContext,
                getString(ThemeManager.getInstance().getStringId("couponactivityredeemresult_a_choosemycoupontitle")),
                getString(ThemeManager.getInstance().getStringId("g_cancel")),
                dialogItems
        );
    }

    public final void showVoucherExchangeDialog() {
        // The listener runs onVoucherBoxClicked, which opens the exchange list and closes this
        // screen.
        Utility.showTwoButtonCommonDialog(
                mContext,
                getString(ThemeManager.getInstance().getStringId("couponactivityredeemresult_a_voucherboxexchangependingmsg")),
                getString(ThemeManager.getInstance().getStringId("couponactivityredeemresult_a_voucherboxexchange")),
                v -> onVoucherBoxClicked(v)
        );
    }
}

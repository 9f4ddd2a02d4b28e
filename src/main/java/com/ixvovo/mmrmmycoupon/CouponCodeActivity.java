/*
 * Displays one coupon, passed in the intent as JSON, with its title, duration, image and a
 * scannable code. The code can be switched between linear barcode pages and a QR code page.
 * onCreate parses the coupon and the default code type, then binds and themes the views. It then
 * waits for the ViewPager's first layout, since only then is its height known. At that point
 * fillBarcodeData builds the barcode data, and the BarcodeRefreshListener calls refreshBarcodes to
 * build the pages. The toggle button flips barcodeType and rebuilds the pages. Screen brightness
 * is raised in onResume and set back in onStop.
 */
package com.ixvovo.mmrmmycoupon;

import androidx.core.content.ContextCompat;

import utils.CommonUtils;

import theme.ThemeManager;

import CouponResources.CouponDimens;
import CouponResources.CouponIds;
import CouponResources.CouponLayouts;
import CouponResources.CouponStrings;

import formadapter.FormItemAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.widget.FullBarcode;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmmycouponapi.model.local.CouponCodeQRCodeData;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

@Route(path = "/mycoupon/CouponCodeActivity")
public class CouponCodeActivity extends BaseActivity {

    ConstraintLayout backgroundLayout;
    ImageView closeButton;
    ImageView couponImage;
    TextView barcodeTypeButton;
    TextView titleText;
    TextView durationText;
    ViewPager viewPager;
    CircleIndicator indicator;
    ImageView topImage;

    /**
     * 會使用到的資料
     */
    private MyCouponData couponData;
    /**
     * 現在條碼的模式
     */
    private int barcodeType;
    /**
     * Holds the linear entries and the QR entry built by fillBarcodeData. refreshBarcodes reads it
     * to build pages, and tapping a code shows it whole in the full-screen view.
     */
    private BarcodeData barcodeData;
    /**
     * The window's screenBrightness, captured in onResume before it is raised so that onStop can
     * put it back.
     */
    float savedBrightness;
    /**
     * Measured ViewPager height, 0 until the first layout. getItemsPerPage divides it by the item
     * height.
     */
    private int viewPagerHeight;
    private BarcodeRefreshListener barcodeRefresher;

    /**
     * Values of barcodeType, compared against in refreshBarcodes and toggleBarcodeType.
     */
    public static final int BAR_CODE_LINEAR = 1;
    public static final int BAR_CODE_2D = 2;

    @Override
    public int getContentView() {
        return CouponLayouts.activityCouponCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the coupon must be parsed before setupViews reads its title and image,
        // and the views must be bound before they are themed.
        loadCouponData();
        bindView();
        setupViews();
    }

    private void loadCouponData() {
        barcodeData = new BarcodeData();
        // Only an intent with extras sets couponData. Within that, an empty or missing JSON string
        // gives a blank MyCouponData.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String couponJson = getIntent().getExtras().getString("coupon_code_coupon_info");
            if (!TextUtils.isEmpty(couponJson)) {
                couponData = new Gson().fromJson(couponJson, MyCouponData.class);
            } else {
                couponData = new MyCouponData();
            }
        }
        // set default barcode type
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getMyCouponCardDefaultBarcodeType(), "linear")) {
            barcodeType = BAR_CODE_LINEAR;
        }
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getMyCouponCardDefaultBarcodeType(), "qrcode")) {
            barcodeType = BAR_CODE_2D;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(CouponStrings.couponCodeScreen));
        // Read before the brightness is raised, so onStop restores the setting that was in place
        // before this call.
        savedBrightness = getWindow().getAttributes().screenBrightness;
        CommonUtils.setScreenBrightness((Activity) mContext, 255);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Converts the saved fraction back to the 0–255 scale used in onResume: 0.5 becomes 127.
        CommonUtils.setScreenBrightness((Activity) mContext, (int)(savedBrightness * 255));
    }

    protected void bindView() {
        backgroundLayout = findViewById(CouponIds.backgroundLayout);
        closeButton = findViewById(CouponIds.closeButton);
        couponImage = findViewById(CouponIds.couponImage);
        barcodeTypeButton = findViewById(CouponIds.barcodeTypeButton);
        titleText = findViewById(CouponIds.titleText);
        durationText = findViewById(CouponIds.durationText);
        viewPager = findViewById(CouponIds.viewPager);
        indicator = findViewById(CouponIds.indicator);
        topImage = findViewById(CouponIds.topImage);
    }

    private void setupViews() {
        BaseMyApplication.addMemberCardBlockList(this.getClass().getSimpleName());

        closeButton.setOnClickListener(this::onCloseClicked);
        titleText.setText(couponData.getTitle());
        durationText.setText(getString(ThemeManager.getInstance().getStringResId("couponcode_duration"), couponData.getDuration()));
        backgroundLayout.setBackgroundResource(ThemeManager.getInstance().getDrawableResId("img_mycoupon_code_bg_n"));
        couponImage.setBackgroundColor((int) ThemeManager.getInstance().getColor("image_placeholder"));
        topImage.setBackgroundResource(ThemeManager.getInstance().getDrawableResId("img_mycoupon_code_top_n"));
        titleText.setTextColor((int) ThemeManager.getInstance().getColor("card_coupon_card_header_title_text"));
        durationText.setTextColor((int) ThemeManager.getInstance().getColor("card_coupon_card_header_content_text"));
        viewPager.setBackgroundResource(ThemeManager.getInstance().getDrawableResId("img_mycoupon_code_bottom_n"));
        closeButton.setImageResource(ThemeManager.getInstance().getDrawableResId("btn_nav_close_mycouponcode_n"));
        barcodeTypeButton.setTextColor((int) ThemeManager.getInstance().getColor("common_btn_barcode_type_fixed_text"));
        barcodeTypeButton.setOnClickListener(this::onBarcodeTypeClicked);
        // Stored so the layout callback can pass it to fillBarcodeData, which triggers the rebuild
        // through the interface.
        barcodeRefresher = this::refreshBarcodes;
        ImageHelper.loadRoundImage(mContext, couponImage, couponData.getCouponImageUrl(), true);

        // Page size depends on the ViewPager's height, which is 0 until it is laid out. Filling
        // therefore waits for the first global layout, and the listener removes itself so the
        // codes are built only once from this path.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewPager().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewPagerHeight = getViewPager().getHeight();
                fillBarcodeData(getCouponNumber(), barcodeRefresher);
            }
        });

    }

    /**
     * 依照傳入的資料建立，顯示用的 Bean
     * 在這邊處理所有需要顯示的資料
     * @param refresher
     */
    public void fillBarcodeData(String couponNumber, BarcodeRefreshListener refresher) {
        // The linear entry uses the coupon number as both code and caption, under the themed
        // label. The QR entry instead encodes the number as JSON with a coupon_no field.
        BarcodeDataBean barcodeDataBean = new BarcodeDataBean();
        barcodeDataBean.setTopText(getString(ThemeManager.getInstance().getStringResId("couponcode_couponnumber")));
        barcodeDataBean.setCode(couponNumber);
        barcodeDataBean.setBottomText(couponNumber);

        CouponCodeQRCodeData qrCodeData = new CouponCodeQRCodeData();
        qrCodeData.setCoupon_no(couponNumber);
        BarcodeDataBean barcodeDataQr = new BarcodeDataBean();
        barcodeDataQr.setCode(new Gson().toJson(qrCodeData));

        barcodeData.setQrCode(barcodeDataQr);
        // Only one linear entry is created, so linear mode yields a single page.
        barcodeData.setBarcodeData(Collections.singletonList(barcodeDataBean));
        // Rebuilds the pager only after both entries are in place.
        refresher.refresh();
    }

    public String getCouponNumber() {
        String couponCode = couponData.getCouponCode();
        // The meta value goes through Boolean.parseBoolean, so only "true" in any letter case
        // hides the prefix. A missing or empty value keeps the full code.
        String isHide = couponData.getCouponExternalMetaValue("coupon_id_hide");
        // 如果有hide要隱藏couponNumber左邊6碼
        if (!TextUtils.isEmpty(isHide)) {
            boolean hide = Boolean.parseBoolean(isHide);
            if (hide) {
                // Drops the first six characters: "ABC123456789" becomes "456789".
                couponCode = couponCode.substring(6);
            }
        }
        return couponCode;
    }

    /**
     * 依照現在的模式建立資料，並讓 viewPager 顯示結果
     */
    public void refreshBarcodes() {

        // The button names the mode it would switch to, not the current one.
        if (barcodeType == BAR_CODE_LINEAR) {
            barcodeTypeButton.setText(ThemeManager.getInstance().getStringResId("couponcode_b_2dbarcode"));
        }
        if (barcodeType == BAR_CODE_2D) {
            barcodeTypeButton.setText(ThemeManager.getInstance().getStringResId("couponcode_b_1dbarcode"));
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        List<View> formViewList = new ArrayList<>();
        // The QR branch uses this first page holder. The linear branch replaces it with a new page
        // for each group of items.
        FormView formView = new FormView(mContext);
        formView.setGravity(Gravity.CENTER);
        formView.setOrientation(LinearLayout.VERTICAL);
        formView.setLayoutParams(layoutParams);
        FormItemAdapter pagerAdapter = new FormItemAdapter();

        if (barcodeType == BAR_CODE_LINEAR) {
            int barCodeItemHeight = getResources().getDimensionPixelSize(CouponDimens.barcodeItemHeight);
            ViewGroup.LayoutParams barCodeViewLayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    barCodeItemHeight
            );
            // At least one item per page, so a ViewPager shorter than one item still gets pages
            // and the modulo below never divides by zero. Height 900 with item height 300 gives 3
            // per page, so 7 entries would fill pages of 3, 3 and 1.
            int itemPerPage = Math.max(1, getItemsPerPage(barCodeItemHeight));
            for (int index = 0; index < barcodeData.getBarcodeData().size(); index++) {
                BarcodeDataBean barcodeData = (BarcodeDataBean) this.barcodeData.getBarcodeData().get(index);
                // Every itemPerPage-th entry starts a new FormView page with its own adapter, and
                // the following entries go into that adapter.
                if (index % itemPerPage == 0) {
                    formView = new FormView(mContext);
                    formView.setGravity(Gravity.CENTER);
                    formView.setOrientation(LinearLayout.VERTICAL);
                    formView.setLayoutParams(layoutParams);
                    pagerAdapter = new FormItemAdapter();
                    formView.setAdapter(pagerAdapter);
                    formViewList.add(formView);
                }
                BarcodeView barcodeView = new BarcodeView(mContext)
                        .setTopText(barcodeData.getTopText())
                        .setTopTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("barcode_text")))
                        .setTopTextSize(CouponDimens.barcodeTopTextSize)
                        .setBottomText(barcodeData.getBottomText())
                        .setBottomTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("barcode_text")))
                        .setBottomTextSize(CouponDimens.barcodeBottomTextSize);
                barcodeView.getView().setLayoutParams(barCodeViewLayoutParams);
                pagerAdapter.addItem(barcodeView);
                // Chooses the linear symbology from the entry's type string. A value other than
                // these three leaves the view without a barcode image.
                switch (barcodeData.getBarcodeType()) {
                    case "type_39":
                        barcodeView.setBarcode39ImageContent(barcodeData.getCode());
                        break;
                    case "type_93":
                        barcodeView.setBarcode93ImageContent(barcodeData.getCode());
                        break;
                    case "type_128":
                        barcodeView.setBarcode128ImageContent(barcodeData.getCode());
                        break;
                }
                // Tapping any code opens the full-screen view of all the barcode data.
                barcodeView.setOnClickListener(this::onBarcodeClicked);
                pagerAdapter.notifyDataSetChanged();
            }
        }
        if (barcodeType == BAR_CODE_2D) {
            // The QR view is added only for a non-empty code, but the page is added either way, so
            // an empty code still gives one blank page.
            if (!TextUtils.isEmpty(barcodeData.getQrCode().getCode())) {
                BarcodeView barcodeView = new BarcodeView(mContext);
                barcodeView.setQRCodeImageContent(barcodeData.getQrCode().getCode());
                pagerAdapter.addItem(barcodeView);
                formView.setAdapter(pagerAdapter);
            }
            formViewList.add(formView);
        }
        GeneralPagerAdapter generalPagerAdapter = new GeneralPagerAdapter(formViewList);
        viewPager.setAdapter(generalPagerAdapter);
        indicator.setViewPager(viewPager);
        // With one page or none, the dots indicator is hidden.
        if (formViewList.size() < 2) {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * 由於 viewPager 工作流程結束前，無法取得高度資訊，
     * 所以暴露接口，讓 UI 層計算出適當的高度
     * @param itemHeight 要顯示的 children 高度
     * @return 每頁顯示的 children 量
     */
    int getItemsPerPage(int itemHeight) {
        // Integer division rounds down, so only whole items count: 950 / 300 gives 3.
        return viewPagerHeight / itemHeight;
    }

    void toggleBarcodeType() {
        // Any value other than linear, including the unset 0, switches to linear.
        if (barcodeType == BAR_CODE_LINEAR) {
            barcodeType = BAR_CODE_2D;
        } else {
            barcodeType = BAR_CODE_LINEAR;
        }
        refreshBarcodes();
    }

    /****************************************************************************
     * Getter
     ****************************************************************************/

    public ViewPager getViewPager() {
        return viewPager;
    }

    public BarcodeData getBarcodeData() {
        return barcodeData;
    }

    /****************************************************************************
     * Event Handler
     ****************************************************************************/

    private void onCloseClicked(View v) {
        onBackPressed();
    }

    private void onBarcodeTypeClicked(View v) {
        toggleBarcodeType();
    }

    private void onBarcodeClicked(View v) {
        FullBarcode.newInstance(mContext)
                .showCouponCode(barcodeData);
    }

    /**
     * Callback that fillBarcodeData runs once the data is ready. This screen sets it to
     * refreshBarcodes.
     */
    public interface BarcodeRefreshListener {
        void refresh();
    }
}

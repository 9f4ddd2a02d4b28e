/*
 * Coupon code screen built on the base coupon activity. onCreate loads a header image and requests
 * the member card. fillBarcodeData only stores the coupon number and refresh listener. When the
 * card arrives, populateCodeViews builds the barcode list and a JSON QR code from the coupon
 * number and card info, then triggers the listener. refreshBarcodes replaces the pager's adapter
 * with a single QR page. The listener from fillBarcodeData must be stored before the member card
 * response arrives.
 */
package com.ixvovo.hanlin.member;

import resources.Colors;
import resources.Dimens;
import resources.Ids;
import resources.Images;
import resources.Strings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.network.ApiSubscriber;
import app.network.RequestCallback;
import app.view.QrCodeView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.hanlin.model.CustomCouponCodeQRCodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBean;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmycoupon.CouponCodeActivity;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;

import formadapter.FormItemAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;

@Route(path = "/app/CustomCouponCodeActivity")
public class CustomCouponCodeActivity extends CouponCodeActivity {
    public GetMemberCardBean memberCard;
    public ImageView qrImageView;
    /**
     * Success stores the card and rebuilds the codes. Failure is ignored. onRequestDone closes the
     * progress dialog opened by requestMemberCard.
     */
    public RequestCallback memberCardCallback = new RequestCallback<GetMemberCardResponse>() {
        public void onRequestSuccess(GetMemberCardResponse response) {
            memberCard = response.getData();
            populateCodeViews();
        }

        public void onRequestFailure(boolean isTokenExpired, String title, String message) {
        }

        public void onRequestDone(String eventId) {
            dismissProgressDialog();
        }
    };
    public String couponNo;
    public BarcodeRefreshListener couponCallback;

    public final void requestMemberCard() {
        showProgressDialog();
        GetMemberCardBody body = new GetMemberCardBody();
        // The request body is sent with no fields set.
        MemberAPI.getInstance().getMemberCard(body, new ApiSubscriber<>(mContext, memberCardCallback));
    }

    @Override
    public void fillBarcodeData(String couponNo, BarcodeRefreshListener listener) {
        this.couponNo = couponNo;
        this.couponCallback = listener;
    }

    public final void populateCodeViews() {
        List<BarcodeDataBean> barcodeDataList = new ArrayList<>();
        BarcodeDataBean memberCardNoBarcode = new BarcodeDataBean();
        memberCardNoBarcode.setTopText(getString(Strings.coupon_code_title));
        memberCardNoBarcode.setCode(couponNo);
        memberCardNoBarcode.setBottomText(couponNo);
        barcodeDataList.add(memberCardNoBarcode);
        // The coupon barcode comes first, then one barcode per card_info key/value pair, converted
        // by toBarcodeData.
        barcodeDataList.addAll(new ArrayList<>(Stream.of(memberCard.getCode_info().getCard_info()).map(bean -> toBarcodeData(bean)).toList()));

        CustomCouponCodeQRCodeData qrCodeData = new CustomCouponCodeQRCodeData();
        qrCodeData.setCoupon_no(couponNo);
        qrCodeData.setCard_info(memberCard.getCode_info().getCard_info());

        BarcodeDataBean qrCode = new BarcodeDataBean();
        // The QR content is Gson's JSON of the coupon number and the same card_info list used for
        // the barcodes.
        qrCode.setCode(new Gson().toJson(qrCodeData));
        qrCode.setBottomText(couponNo);
        getBarcodeData().setQrCode(qrCode);
        getBarcodeData().setBarcodeData(barcodeDataList);

        // Depends on fillBarcodeData having stored the listener before the member card response
        // arrives.
        couponCallback.refresh();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qrImageView = findViewById(Ids.coupon_image_view);
        com.bumptech.glide.Glide.with(mContext).load(Images.coupon_image).into(qrImageView);
        // The request runs after super.onCreate, so the progress dialog and base views are already
        // set up.
        requestMemberCard();
    }

    /**
     * Calls the base refresh first, then replaces the pager's adapter with one holding a single QR
     * code page.
     */
    public void refreshBarcodes() {
        super.refreshBarcodes();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        List<View> pagerViewList = new ArrayList<>();
        FormView pageCouponQrcode = new FormView(mContext);
        pageCouponQrcode.setGravity(Gravity.CENTER);
        pageCouponQrcode.setOrientation(LinearLayout.VERTICAL);
        pageCouponQrcode.setLayoutParams(layoutParams);
        FormItemAdapter formItemAdapter = new FormItemAdapter();
        // With no coupon number the page gets no adapter and shows empty; otherwise the QR code is
        // drawn from the content set in populateCodeViews.
        if (!TextUtils.isEmpty(couponNo)) {
            formItemAdapter.addItem(new QrCodeView(mContext)
                    .setMessage(couponNo)
                    .setMessageSize(Dimens.coupon_message_text_size)
                    .setMessageColor(ContextCompat.getColor(mContext, Colors.coupon_message_text))
                    .setCodeContent(getBarcodeData().getQrCode().getCode()));
            pageCouponQrcode.setAdapter(formItemAdapter);
        }
        pagerViewList.add(pageCouponQrcode);
        GeneralPagerAdapter viewPagerAdapter = new GeneralPagerAdapter(pagerViewList);
        getViewPager().setAdapter(viewPagerAdapter);
    }

    /**
     * Uses the key as the caption and the value as both the encoded content and the text below it.
     */
    public static BarcodeDataBean toBarcodeData(KeyValueBean bean) {
        BarcodeDataBean barcodeData = new BarcodeDataBean();
        barcodeData.setTopText(bean.getKey());
        barcodeData.setCode(bean.getValue());
        barcodeData.setBottomText(bean.getValue());
        return barcodeData;
    }
}

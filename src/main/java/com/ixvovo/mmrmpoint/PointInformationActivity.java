/*
 * Shows one point's full information: feature image, title, a key-value block of metadata and HTML
 * content in a WebView. onCreate binds views, reads the point ID from the launching intent and
 * styles views from ThemeManager. It then builds a single KeyValueView inside the FormView and
 * requests full information for that one ID. responseCallback renders the bean whose ID matches
 * pointId, or shows the error view when none matches. The error view's retry sends the same
 * request again.
 */
package com.ixvovo.mmrmpoint;

import utils.CommonUtils;

import app.popup.DimenIds;
import app.popup.LayoutIds;
import app.popup.ViewIds;
import androidx.core.content.ContextCompat;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import formadapter.FormItemAdapter;
import app.api.ApiClient;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationResponse;
import com.ixvovo.wmaformview.FormView;

import java.util.HashSet;
import java.util.Set;

import com.annimon.stream.Stream;
import theme.ThemeManager;

@Route(path = "/point/PointInformationActivity")
public class PointInformationActivity extends BaseActivity {
    // UI
    public ImageView featureImage;
    public TextView titleView;
    public FormView formView;
    public KeyValueView keyValueView;
    public WebView webView;
    public LinearLayout contentLayout;
    public ScrollView scrollView;
    public FloatingButtonHelper floatingButtonHelper;

    // Data
    public int pointId;

    @Override
    public int getContentView() {
        return LayoutIds.pointInformationLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views must be bound before styling and before the form adapter is set,
        // and keyValueView must exist before a response is rendered.
        bindViews();
        readIntentAndInit();
        applyViewStyles();
        initKeyValueView();
        loadPointInformation();
    }

    public void bindViews() {
        featureImage = findViewById(ViewIds.subtitleId);
        titleView = findViewById(ViewIds.bodyTextId);
        formView = findViewById(ViewIds.footerLabelId);
        webView = findViewById(ViewIds.closeIconId);
        contentLayout = findViewById(ViewIds.footerActionId);
        scrollView = findViewById(ViewIds.summaryValueId);
    }

    private void readIntentAndInit(){
        if(getIntent() != null && getIntent().getExtras() != null){
            // Bundle.getInt returns 0 when the key is absent.
            pointId = getIntent().getExtras().getInt("point_search_result_point_id");
        }
        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    /**
     * Only one KeyValueView is created; renderPointInformation adds the response's meta entries to
     * it.
     */
    private void initKeyValueView(){
        FormItemAdapter formItemAdapter = new FormItemAdapter();
        keyValueView = new KeyValueView(mContext)
                .setKeyTextSize(DimenIds.textSizeBody)
                .setSeparator(ThemeManager.getInstance().getStringResId("g_colon"))
                .setSeparatorTextSize(DimenIds.textSizeBody)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_detail_content_background_second_text")))
                .setValueTextSize(DimenIds.textSizeBody);
        formItemAdapter.addItem(keyValueView);
        formView.setAdapter(formItemAdapter);
    }

    private void applyViewStyles(){
        // Nav Title
        setNavTitleText(ThemeManager.getInstance().getStringResId("pointinformation_title"));

        // Error View - Click Retry
        setOnErrorViewClickListener(this::onRetryClick);

        // Content Layout
        contentLayout.setBackgroundColor(ThemeManager.getInstance().getColor("common_detail_content_background_background"));

        // Scroll View
        scrollView.setBackgroundColor(ThemeManager.getInstance().getColor("common_detail_content_foreground_main"));

        // Feature Image
        featureImage.setVisibility(View.VISIBLE);
        // The feature image is made square, both sides taking the paddingLarge dimension in
        // pixels.
        featureImage.getLayoutParams().width = getResources().getDimensionPixelSize(DimenIds.paddingLarge);
        featureImage.getLayoutParams().height = getResources().getDimensionPixelSize(DimenIds.paddingLarge);

        // Title
        titleView.setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_detail_content_background_main_text")));
        // getDimensionPixelSize already yields pixels, so the pixel unit keeps the size from being
        // scaled a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenIds.paddingSmall));

    }

    private void onRetryClick(View view){
        loadPointInformation();
    }

    private void loadPointInformation(){
        // Params
        Set<Integer> pointIds = new HashSet<>();
        pointIds.add(pointId);
        PointInformationBody.Params params = new PointInformationBody.Params();
        params.setFull_info(true);
        params.setPoint_id(pointIds);

        // Body
        PointInformationBody body = new PointInformationBody(params);

        // API call
        showProgressDialog();
        // The subscriber routes results to responseCallback, whose onRequestDone closes the dialog
        // shown just before.
        ApiClient.getInstance().requestPointInformation(body, new ApiSubscriber<>(mContext, responseCallback));
    }

    private void renderPointInformation(PointInformationResponseBean pointInformation){
        ImageHelper.loadImage(mContext,
                featureImage,
                pointInformation.getFeature_image().getUrl(),
                ThemeManager.getInstance().getDrawableResId("img_common_placeholder_point_n"));

        titleView.setText(pointInformation.getTitle());

        // keyValueView
        keyValueView.addKeyValueDataList(pointInformation.getMeta()).build();


        // Content
        if(!TextUtils.isEmpty(pointInformation.getContent())) {
            CommonUtils.loadWebContent(this, webView, pointInformation.getContent());
        }
    }

    public RequestCallback<PointInformationResponse> responseCallback = new RequestCallback<PointInformationResponse>() {
        @Override
        public void onRequestSuccess(PointInformationResponse response) {
            // The error state is cleared before matching, and showError sets it again if no bean
            // matches.
            setErrorStatus(false);
            // The response may list several beans; only the first whose point_id equals pointId is
            // rendered. For example, data for IDs 5 and 7 with pointId 7 renders the second bean.
            // No match shows the error view even though the call succeeded.
            Stream.of(response.getData())
                    .filter((PointInformationResponseBean bean) -> bean.getPoint_id() == pointId)
                    .findFirst()
                    .ifPresentOrElse(this::applyResponseBean, this::showError);
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
            Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String tag) {
            // Dismisses the progress dialog shown in loadPointInformation.
            dismissProgressDialog();
        }

        private void applyResponseBean(PointInformationResponseBean bean) {
            renderPointInformation(bean);
        }

        private void showError() {
            setErrorStatus(true);
        }
    };

}

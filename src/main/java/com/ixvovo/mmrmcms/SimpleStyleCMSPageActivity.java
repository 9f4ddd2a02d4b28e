/*
 * Shows one CMS page as web content. It reads the page id from the intent, requests that page,
 * then sets the screen title and loads the returned content into the WebView. A progress dialog
 * covers the request. A failure shows a dialog and switches to the error view.
 */
package com.ixvovo.mmrmcms;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import utils.CommonUtils;

import app.cmspage.LayoutIds;
import app.cmspage.ViewIds;

import theme.ThemeManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookPageResponse;
import com.ixvovo.mmrmcms.network.CMSAPI;

@Route(path = "/cms/SimpleStyleCMSPageActivity")
public class SimpleStyleCMSPageActivity extends BaseActivity {
    private WebView webView;
    private FrameLayout contentContainer;

    private int pageId;

    @Override
    public int getContentView() {
        return LayoutIds.simpleStylePageLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id must be read before loadPage builds the request. A missing extra leaves it at 0.
        readIntentPageId();

        bindViews();

        loadPage();
    }

    //region Intent
    private void readIntentPageId() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            pageId = getIntent().getExtras().getInt("simple_style_cms_page_page_id");
        }
    }
    //endregion

    //region Views
    private void bindViews() {
        contentContainer = findViewById(ViewIds.contentContainerId);
        webView = findViewById(ViewIds.webViewId);

        // The themed background is applied before any content is loaded.
        webView.setBackground(ThemeManager.getInstance().getWebContentBackground());
    }
    //endregion

    //region Helper
    private WebView getWebView() {
        return webView;
    }

    private Context getActivityContext() {
        return mContext;
    }
    //endregion

    //region Network
    private void loadPage() {
        CMSBookPageBody.Params params = new CMSBookPageBody.Params();
        params.setPage_id(pageId);

        CMSBookPageBody body = new CMSBookPageBody(params);

        // This dialog is dismissed in onRequestDone.
        showProgressDialog();

        CMSAPI.getInstance().cmsBookPage(body, new ApiSubscriber<>(mContext, pageCallback));
    }

    private RequestCallback pageCallback = new RequestCallback<CMSBookPageResponse>() {
        @Override
        public void onRequestSuccess(CMSBookPageResponse body) {
            setNavTitleText(body.getData().getTitle());

            String content = body.getData().getContent();

            // Empty or null content leaves the WebView untouched, while the title is still set
            // from the response.
            if (!TextUtils.isEmpty(content)) {
                // The cast requires mContext to be this activity.
                CommonUtils.loadWebContent((Activity) getActivityContext(), getWebView(), content);
            }
        }

        @Override
        public void onRequestFailure(boolean bForceLogout, String message, String response) {
            Utility.showRequestFailureDialog(mContext, bForceLogout, response);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String message) {
            dismissProgressDialog();
        }
    };
    //endregion
}

/*
 * Web screen that sends app id, device UUID and an encrypted access token as extra headers on its
 * initial load, and on later navigation that stays on the first page's host. getExtraHeaders fills
 * the header map once and merges it into the base header map before loadPage. The WebViewClient
 * records the host of the first page to start. It intercepts each navigation and loads the URL
 * itself, with headers only when the host matches.
 */
package com.ixvovo.mmrmbase;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/base/OAuthWebActivity")
public class OAuthWebActivity extends WebActivity {

    /**
     * Filled only on the first call while empty, so a token change after that is not picked up.
     */
    public Map<String, String> extraHeaders = new HashMap<>();

    /**
     * Host of the first page to start loading; it is set once and never changed.
     */
    private String headerHost;

    @Override
    public void loadPage() {
        getHeaders().putAll(getExtraHeaders());

        super.loadPage();
    }

    public Map<String, String> getExtraHeaders() {
        if (extraHeaders.isEmpty()) {
            extraHeaders.put("app-id", getString(R.string.app_id));
            extraHeaders.put("device-uuid", Utility.getUUID(mContext));
            extraHeaders.put("X-MMRM-TOKEN", EncryptHelper.encryptParamsAES(mContext, MemberHelper.getMemberAccessToken(mContext)));
        }
        return extraHeaders;
    }

    private boolean isHeaderHost(String url) {
        String host = Uri.parse(url).getHost();
        // The comparison ignores case; it is false when either host is null, for example before
        // any page has started.
        return host != null && headerHost != null && host.equalsIgnoreCase(headerHost);
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String webTitle = view.getTitle();
                if (isTitleFromWebPage() && !TextUtils.isEmpty(webTitle))
                    setNavTitleText(webTitle);

                setLoading(false);

                backButton.setEnabled(webView.canGoBack());
                forwardButton.setEnabled(webView.canGoForward());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (headerHost == null && url != null) {
                    headerHost = Uri.parse(url).getHost();
                }
                setLoading(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL directly stops the WebView from loading it
                // a second time without the headers.
                setUrl(url);
                if (isHeaderHost(url)) {
                    view.loadUrl(url, getExtraHeaders());
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        };
    }
}

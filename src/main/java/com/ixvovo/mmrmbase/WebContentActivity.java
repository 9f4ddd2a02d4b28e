/*
 * Shows a titled screen whose WebView is filled with content passed as an intent extra instead of
 * a URL. onCreate binds the WebView, reads the title and content extras, sets the nav title, a
 * close button and a themed frame background, then hands the content to
 * CommonUtils.loadWebContent. findViews and readArguments run before loadContent because it uses
 * both fields.
 */
package com.ixvovo.mmrmbase;

import utils.CommonUtils;

import skin.SkinResourceManager;
import theme.ThemeManager;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/base/WebContentActivity")
public class WebContentActivity extends BaseActivity {
    @Override
    public int getContentView() {
        return ContentLayouts.webContent;
    }

    public WebView webView;

    public String title;
    public String content;

    /**
     * Missing extras leave both title and content null.
     */
    private void readArguments() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            title = bundle.getString("web_activity_title");
            content = bundle.getString("web_activity_content");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        findViews();
        readArguments();
        setupToolbar();
        loadContent();
    }

    public void findViews() {
        webView = (WebView) findViewById(ViewIds.webView);
    }

    private void setupToolbar() {
        setNavTitleText(title);

        addNavLeftButtonImage(SkinResourceManager.getInstance().getDrawableId("btn_nav_close_std_n"), this::onBackClick);
        ((FrameLayout) findViewById(ViewIds.webContentFrame)).setBackground(ThemeManager.getInstance().getWebContentBackground());
    }

    /**
     * The close button finishes the activity.
     */
    private void onBackClick(View view) {
        finish();
    }

    private void loadContent() {
        CommonUtils.loadWebContent(this, webView, content);
    }
}

package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.Intent;

import com.ixvovo.mmrmbase.OAuthWebActivity;
import com.ixvovo.mmrmbase.WebActivity;

/**
 * Opens a web page in the app: WebActivity, or OAuthWebActivity (which sends the member's token
 * in its headers) when OAuth is set. The url goes through WebActivity.saveUrl, where the screen
 * reads it; the title is shown in the screen's toolbar.
 */
public class WebActivitySettingHelper {
    private final Context context;
    private final String url;
    private String title;
    private boolean oAuth;

    public WebActivitySettingHelper(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOAuth(boolean oAuth) {
        this.oAuth = oAuth;
    }

    public void build() {
        WebActivity.saveUrl(context, url);
        Intent intent = new Intent(context, oAuth ? OAuthWebActivity.class : WebActivity.class);
        intent.putExtra("web_activity_title", title);
        intent.putExtra("web_activity_toolbar_enable", true);
        context.startActivity(intent);
    }
}

/*
 * Binds WebContentActivity's single required web view to mWebView; a missing id or a view that is
 * not a WebView throws IllegalStateException. With no listeners, unbind only clears that field and
 * throws if called twice.
 */
package com.ixvovo.mmrmbase;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.res.ids.ViewIds;

public class WebContentActivity_ViewBinding implements Unbinder {
    public WebContentActivity target;

    public WebContentActivity_ViewBinding(WebContentActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, ViewIds.webview, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebContentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
    }
}

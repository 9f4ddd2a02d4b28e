/*
 * Connects WebActivity's web view, navigation buttons, progress bar and toolbar layout by id, and
 * attaches four debounced click listeners that forward to webBack, webNext, webReload and btnBack.
 * Each clickable view is kept in view2 through view5 so unbind can detach its listener, because
 * the anonymous listeners capture target and would keep calling into the activity otherwise. Every
 * lookup is required and type-checked, and unbind may run only once.
 */
package com.ixvovo.mmrmbase;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.res.ids.ViewIds;

public class WebActivity_ViewBinding implements Unbinder {
    public WebActivity target;
    /**
     * view2 to view5 hold the back, next, reload and btn_back views, in that order, for listener
     * removal.
     */
    public View view2;
    public View view3;
    public View view4;
    public View view5;

    public WebActivity_ViewBinding(final WebActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, ViewIds.webview, "field 'mWebView'", WebView.class);
        // This one local is reused for each clickable view, so its value is copied into the
        // matching viewN field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, ViewIds.web_previous, "field 'mWebBack' and method 'webBack'");
        target.mWebBack = Utils.castView(view, ViewIds.web_previous, "field 'mWebBack'", ImageView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.webBack();
            }
        });
        view = Utils.findRequiredView(source, ViewIds.web_next, "field 'mWebNext' and method 'webNext'");
        target.mWebNext = Utils.castView(view, ViewIds.web_next, "field 'mWebNext'", ImageView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.webNext();
            }
        });
        view = Utils.findRequiredView(source, ViewIds.web_reload, "field 'mWebReload' and method 'webReload'");
        target.mWebReload = Utils.castView(view, ViewIds.web_reload, "field 'mWebReload'", ImageView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.webReload();
            }
        });
        target.mWebLoadingLayout = Utils.findRequiredViewAsType(source, ViewIds.web_progress, "field 'mWebLoadingLayout'", ProgressBar.class);
        target.mWebToolbar = Utils.findRequiredViewAsType(source, ViewIds.web_status_container, "field 'mWebToolbar'", RelativeLayout.class);

        // btn_back has a click handler but no field, so only the view reference is kept and unbind
        // nulls no target field for it.
        view = Utils.findRequiredView(source, ViewIds.btn_back, "method 'btnBack'");
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnBack();
            }
        });
    }

    @Override
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
        target.mWebBack = null;
        target.mWebNext = null;
        target.mWebReload = null;
        target.mWebLoadingLayout = null;
        target.mWebToolbar = null;

        // Detaches each listener in the order it was set; every viewN is non-null here because the
        // constructor sets all four before returning.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}

/*
 * Binds TermActivity's scroll view, content frame, web view, agree button and header by id, and
 * sends agree-button clicks to privacyAgree. Every lookup is required, so a missing id or a view
 * of another class throws IllegalStateException naming the field from the description string.
 * unbind clears all five fields and the listener once; calling it again throws.
 */
package com.ixvovo.mmrmbase;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.res.ids.ViewIds;

public class TermActivity_ViewBinding implements Unbinder {
    public TermActivity target;
    public View view2;

    public TermActivity_ViewBinding(final TermActivity target, View source) {
        this.target = target;

        target.mScrollView = Utils.findRequiredViewAsType(source, ViewIds.register_term_scroll, "field 'mScrollView'", NestedScrollView.class);
        target.mContentContainer = Utils.findRequiredViewAsType(source, ViewIds.register_term_content_container, "field 'mContentContainer'", FrameLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, ViewIds.register_term_content, "field 'mWebView'", WebView.class);
        View view;
        // One lookup serves both the field and the click method, which is why the description
        // string names both for the error message.
        view = Utils.findRequiredView(source, ViewIds.register_privacy_agree, "field 'mRegisterPrivacyAgree' and method 'privacyAgree'");
        target.mRegisterPrivacyAgree = Utils.castView(view, ViewIds.register_privacy_agree, "field 'mRegisterPrivacyAgree'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.privacyAgree();
            }
        });
        target.mTermHeader = Utils.findRequiredViewAsType(source, ViewIds.term_header, "field 'mTermHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        TermActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the null check above makes any later unbind fail fast.
        this.target = null;

        target.mScrollView = null;
        target.mContentContainer = null;
        target.mWebView = null;
        target.mRegisterPrivacyAgree = null;
        target.mTermHeader = null;

        // Removing the listener stops clicks from reaching privacyAgree on an unbound activity.
        view2.setOnClickListener(null);
        view2 = null;
    }
}

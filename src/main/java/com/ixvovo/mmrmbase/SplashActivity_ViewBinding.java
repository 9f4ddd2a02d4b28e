/*
 * Wires SplashActivity's splash image and loading text from a source view, and sends clicks on the
 * image to reloadClick. The constructor must finish before unbind is called, and unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.ixvovo.mmrmbase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.res.ids.ViewIds;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;
    public View view2;

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, ViewIds.splash_image, "field 'mSplashImage' and method 'reloadClick'");
        target.mSplashImage = Utils.castView(view, ViewIds.splash_image, "field 'mSplashImage'", ImageView.class);
        // Kept so unbind can detach the listener, whose closure holds target.
        view2 = view;
        // The debouncing listener ignores further clicks until its re-enable has been posted, so a
        // quick double tap runs reloadClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reloadClick();
            }
        });
        target.mLoadingText = Utils.findRequiredViewAsType(source, ViewIds.loading_text, "field 'mLoadingText'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSplashImage = null;
        target.mLoadingText = null;

        view2.setOnClickListener(null);
        view2 = null;
    }
}

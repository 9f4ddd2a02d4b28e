package com.ixvovo.mmrmpoint;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

/**
 * Binds the icon, the label, the meta form and the web view. unbind() nulls them and runs only
 * once.
 */
public class PointInformationActivity_ViewBinding implements Unbinder {
    public PointInformationActivity target;

    public PointInformationActivity_ViewBinding(PointInformationActivity target, View source) {
        this.target = target;

        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", TextView.class);
        target.mPointInfoMeta = Utils.findRequiredViewAsType(source, R.id.point_info_meta, "field 'mPointInfoMeta'", FormView.class);
        // The web view is required like the others, so the layout must contain a WebView with this
        // id.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        PointInformationActivity target = this.target;
        // Calling unbind() twice throws here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIcon = null;
        target.mLabel = null;
        target.mPointInfoMeta = null;
        target.mWebView = null;
    }
}

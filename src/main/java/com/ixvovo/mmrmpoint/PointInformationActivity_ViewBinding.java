/*
 * Binds the information activity's feature image, title text, form and web view by id and type,
 * and nulls all four on unbind. The target reference is cleared first, so a repeated unbind
 * throws.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class PointInformationActivity_ViewBinding implements Unbinder {
    public PointInformationActivity target;

    public PointInformationActivity_ViewBinding(PointInformationActivity target, View source) {
        this.target = target;

        // A lookup fails if the layout lacks the id or holds a view of a type other than the
        // field's.
        target.featureImage = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'featureImage'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.bodyTextId, "field 'titleView'", TextView.class);
        target.formView = Utils.findRequiredViewAsType(source, R.id.footerLabelId, "field 'formView'", FormView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.closeIconId, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        PointInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.featureImage = null;
        target.titleView = null;
        target.formView = null;
        target.webView = null;
    }
}

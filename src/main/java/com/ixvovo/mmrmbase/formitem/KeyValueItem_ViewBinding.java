/*
 * Binds KeyValueItem's LinearLayout container and its key, separator and value TextViews from a
 * source view. Each lookup is required and type-checked, throwing IllegalStateException if the id
 * is missing or the view has another class. unbind nulls the four fields once; a second call
 * throws.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.res.ids.ViewIds;

public class KeyValueItem_ViewBinding implements Unbinder {
    public KeyValueItem target;

    public KeyValueItem_ViewBinding(KeyValueItem target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, ViewIds.container, "field 'mContainer'", LinearLayout.class);
        target.mKey = Utils.findRequiredViewAsType(source, ViewIds.key, "field 'mKey'", TextView.class);
        // The separator is a required TextView too, so a layout without it fails to bind.
        target.mSeparator = Utils.findRequiredViewAsType(source, ViewIds.separator, "field 'mSeparator'", TextView.class);
        target.mValue = Utils.findRequiredViewAsType(source, ViewIds.value, "field 'mValue'", TextView.class);
    }

    @Override
    public void unbind() {
        KeyValueItem target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContainer = null;
        target.mKey = null;
        target.mSeparator = null;
        target.mValue = null;
    }
}

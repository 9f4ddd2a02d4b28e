package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the seven row views. unbind() nulls them and may be called only once.
 */
public class MyPointRecyclerViewAdapter$MyPointViewHolder_ViewBinding implements Unbinder {
    public MyPointRecyclerViewAdapter.MyPointViewHolder target;

    public MyPointRecyclerViewAdapter$MyPointViewHolder_ViewBinding(MyPointRecyclerViewAdapter.MyPointViewHolder target, View source) {
        this.target = target;

        // All seven ids must exist in source with these types, or the lookup throws. This holds
        // even when point images are hidden or unused, as with mNext.
        target.mNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'mNext'", ImageView.class);
        target.mPointImage = Utils.findRequiredViewAsType(source, R.id.point_image, "field 'mPointImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPoint'", TextView.class);
        target.mPointUnit = Utils.findRequiredViewAsType(source, R.id.point_unit, "field 'mPointUnit'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyPointRecyclerViewAdapter.MyPointViewHolder target = this.target;
        // A second unbind() throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNext = null;
        target.mPointImage = null;
        target.mTitle = null;
        target.mPoint = null;
        target.mPointUnit = null;
        target.mDescription = null;
        target.mRootLayout = null;
    }
}

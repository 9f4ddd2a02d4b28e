/*
 * Fills a point record row holder's five views from its item view by id and type, and nulls them
 * on unbind. The title field is bound to the label id and the key-value form to a FormView. Unbind
 * runs once; a second call throws.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class MyPointDetailRecyclerAdapter$PointDetailViewHolder_ViewBinding implements Unbinder {
    public MyPointDetailRecyclerAdapter.PointDetailViewHolder target;

    public MyPointDetailRecyclerAdapter$PointDetailViewHolder_ViewBinding(MyPointDetailRecyclerAdapter.PointDetailViewHolder target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes construction fail, with the quoted field name in
        // the message.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.label, "field 'mTitle'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmount'", TextView.class);
        target.mKeyValueForm = Utils.findRequiredViewAsType(source, R.id.key_value_form, "field 'mKeyValueForm'", FormView.class);
    }

    @Override
    public void unbind() {
        MyPointDetailRecyclerAdapter.PointDetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootLayout = null;
        target.mIcon = null;
        target.mTitle = null;
        target.mAmount = null;
        target.mKeyValueForm = null;
    }
}

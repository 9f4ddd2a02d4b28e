/*
 * Binds the activity's point list RecyclerView by id and nulls it on unbind. Unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyPointActivity_ViewBinding implements Unbinder {
    public MyPointActivity target;

    public MyPointActivity_ViewBinding(MyPointActivity target, View source) {
        this.target = target;

        // Throws when the list id is absent from the source layout or is not a RecyclerView.
        target.mMyPointList = Utils.findRequiredViewAsType(source, R.id.my_point_list, "field 'mMyPointList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyPointActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMyPointList = null;
    }
}

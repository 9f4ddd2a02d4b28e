/*
 * Wires the point detail activity to its layout by looking up nine view fields by id and type. The
 * expiring point container also gets a click handler that calls the activity's expiringPointClick.
 * That container view is kept in a field of its own, so unbind can detach the handler after the
 * activity's fields are nulled. Unbind clears the target first, so a second call throws.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvovo.wmaformview.FormView;

public class MyPointDetailActivity_ViewBinding implements Unbinder {
    public MyPointDetailActivity target;

    /**
     * Held apart from the activity's field so the listener can still be removed in unbind after
     * mExpiringPointContainer has been set to null.
     */
    public View expiringPointContainerView;

    public MyPointDetailActivity_ViewBinding(final MyPointDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mPointName = Utils.findRequiredViewAsType(source, R.id.point_title, "field 'mPointName'", TextView.class);
        target.mPointAmount = Utils.findRequiredViewAsType(source, R.id.point_point, "field 'mPointAmount'", TextView.class);
        // Looked up untyped first so the same view can be cast to RelativeLayout for the field and
        // also given the click handler. The description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.expiring_point_container, "field 'mExpiringPointContainer' and method 'expiringPointClick'");
        target.mExpiringPointContainer = Utils.castView(view, R.id.expiring_point_container, "field 'mExpiringPointContainer'", RelativeLayout.class);
        expiringPointContainerView = view;
        // ButterKnife's debouncing listener ignores a tap that lands while an earlier one is still
        // being debounced.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.expiringPointClick();
            }
        });
        target.mExpiringPoint = Utils.findRequiredViewAsType(source, R.id.expiring_point, "field 'mExpiringPoint'", TextView.class);
        target.mPointDescription = Utils.findRequiredViewAsType(source, R.id.point_description, "field 'mPointDescription'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mPointList = Utils.findRequiredViewAsType(source, R.id.point_list, "field 'mPointList'", RecyclerView.class);
        target.mPointBottomButtons = Utils.findRequiredViewAsType(source, R.id.point_detail_bottom_buttons, "field 'mPointBottomButtons'", FormView.class);
    }

    @Override
    public void unbind() {
        MyPointDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBarLayout = null;
        target.mPointName = null;
        target.mPointAmount = null;
        target.mExpiringPointContainer = null;
        target.mExpiringPoint = null;
        target.mPointDescription = null;
        target.mSwipeRefreshLayout = null;
        target.mPointList = null;
        target.mPointBottomButtons = null;

        // Removing the listener drops its reference to the activity, which the anonymous class
        // captured as target.
        expiringPointContainerView.setOnClickListener(null);
        expiringPointContainerView = null;
    }
}

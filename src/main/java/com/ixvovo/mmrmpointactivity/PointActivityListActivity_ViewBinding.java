/*
 * Binds a PointActivityListActivity to its toolbar, list, swipe-refresh layout and an
 * expired-items text view. Clicks on that text view are routed to expiredClick. The expired view
 * is also kept in this binding so unbind can detach its listener. After that, every field is
 * nulled, and a second unbind throws.
 */
package com.ixvovo.mmrmpointactivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.BasicListToolbar;

import app.core.pointactivity.PointActivityViewIds;

public class PointActivityListActivity_ViewBinding implements Unbinder {
    public PointActivityListActivity target;

    /**
     * Held separately from mPointExpired so the listener can still be removed after the activity's
     * field has been cleared.
     */
    public View expiredView;

    public PointActivityListActivity_ViewBinding(final PointActivityListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the requested type, so a
        // layout change surfaces here on binding.
        target.mPointActivityListToolbar = Utils.findRequiredViewAsType(source, PointActivityViewIds.pointactivity_list_toolbar, "field 'mPointActivityListToolbar'", BasicListToolbar.class);
        target.mPointActivityList = Utils.findRequiredViewAsType(source, PointActivityViewIds.pointactivity_list, "field 'mPointActivityList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, PointActivityViewIds.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The view is found once, then cast to TextView for the field and reused as the click
        // source.
        view = Utils.findRequiredView(source, PointActivityViewIds.pointactivity_expired, "field 'mPointExpired' and method 'expiredClick'");
        target.mPointExpired = Utils.castView(view, PointActivityViewIds.pointactivity_expired, "field 'mPointExpired'", TextView.class);
        expiredView = view;
        // Rapid repeat clicks are dropped by the debouncing listener, so expiredClick runs once
        // per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.expiredClick();
            }
        });
    }

    @Override
    public void unbind() {
        PointActivityListActivity target = this.target;
        // A second unbind throws, because expiredView is already null and could not be detached
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mPointActivityListToolbar = null;
            target.mPointActivityList = null;
            target.mSwipeRefreshLayout = null;
            target.mPointExpired = null;
            // Removing the listener releases the activity captured by the anonymous class.
            expiredView.setOnClickListener(null);
            expiredView = null;
        }
    }
}

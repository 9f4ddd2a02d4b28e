/*
 * Does the same for the six views of a news list row: each id is looked up in the row view, cast
 * to the field's type and stored on the list holder, and unbind nulls them again. The list and
 * card holders share ids such as news_image, news_title and root_layout, each resolved inside its
 * own row view.
 */
package com.ixvovo.mmrmnews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resource.values.Ids;

public class NewsListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder {
    public NewsListRecyclerAdapter.ListViewHolder target;

    public NewsListRecyclerAdapter$ListViewHolder_ViewBinding(NewsListRecyclerAdapter.ListViewHolder target, View source) {
        this.target = target;

        target.mNewsImage = Utils.findRequiredViewAsType(source, Ids.news_image, "field 'mNewsImage'", ImageView.class);
        target.mNewsDate = Utils.findRequiredViewAsType(source, Ids.news_date, "field 'mNewsDate'", TextView.class);
        target.mNewsTitle = Utils.findRequiredViewAsType(source, Ids.news_title, "field 'mNewsTitle'", TextView.class);
        // The icon and label are the brand views that the adapter shows or hides when it creates
        // the holder.
        target.mIcon = Utils.findRequiredViewAsType(source, Ids.icon, "field 'mIcon'", ImageView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, Ids.label, "field 'mLabel'", TextView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, Ids.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        NewsListRecyclerAdapter.ListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNewsImage = null;
        target.mNewsDate = null;
        target.mNewsTitle = null;
        target.mIcon = null;
        target.mLabel = null;
        target.mRootLayout = null;
    }
}

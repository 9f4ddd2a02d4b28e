/*
 * Looks up the nine views of a news card row by id inside the row's view and stores each in the
 * matching public field of the card holder; unbind clears all nine again. Each lookup uses the
 * required variant, which throws when the id is missing or the view has another type. The card
 * layout must therefore contain every id listed here, with these view classes. After unbind the
 * stored target is null and any further unbind call throws.
 */
package com.ixvovo.mmrmnews.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;

import app.resource.values.Ids;

public class NewsListRecyclerAdapter$CardViewHolder_ViewBinding implements Unbinder {
    public NewsListRecyclerAdapter.CardViewHolder target;

    public NewsListRecyclerAdapter$CardViewHolder_ViewBinding(NewsListRecyclerAdapter.CardViewHolder target, View source) {
        this.target = target;

        target.mNewsImage = Utils.findRequiredViewAsType(source, Ids.news_image, "field 'mNewsImage'", ImageView.class);
        target.mUpperShadow = Utils.findRequiredViewAsType(source, Ids.upper_shadow, "field 'mUpperShadow'", ImageView.class);
        target.mLowerShadow = Utils.findRequiredViewAsType(source, Ids.lower_shadow, "field 'mLowerShadow'", ImageView.class);
        target.mNewsCardCaption = Utils.findRequiredViewAsType(source, Ids.news_card_caption, "field 'mNewsCardCaption'", TextView.class);
        target.mNewsDate = Utils.findRequiredViewAsType(source, Ids.news_date, "field 'mNewsDate'", TextView.class);
        target.mNewsTitle = Utils.findRequiredViewAsType(source, Ids.news_title, "field 'mNewsTitle'", TextView.class);
        // The brand image sits inside this maskable frame, which the adapter shows or removes as a
        // whole depending on its brand flag.
        target.mBrandImageContainer = Utils.findRequiredViewAsType(source, Ids.news_brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
        target.mNewsBrandImage = Utils.findRequiredViewAsType(source, Ids.news_brand_image, "field 'mNewsBrandImage'", ImageView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, Ids.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        NewsListRecyclerAdapter.CardViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before nulling the fields makes any later unbind hit the
        // exception above.
        this.target = null;

        target.mNewsImage = null;
        target.mUpperShadow = null;
        target.mLowerShadow = null;
        target.mNewsCardCaption = null;
        target.mNewsDate = null;
        target.mNewsTitle = null;
        target.mBrandImageContainer = null;
        target.mNewsBrandImage = null;
        target.mRootLayout = null;
    }
}

/*
 * Binds the views of one ad page layout to fields of a HomeAdPage, and clears them again. The
 * constructor looks up each view by its id under the given source view and assigns it to the
 * target. unbind then drops the target reference and nulls every field, so the views can be
 * released along with the layout. Construction must come before unbind, and unbind may run only
 * once per binding.
 */
package com.ixvovo.mmrmcms.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;

import generated.res.cms.CmsViewIds;

public class HomeAdPage_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null here marks the binding as already cleared.
     */
    public HomeAdPage target;

    public HomeAdPage_ViewBinding(HomeAdPage target, View source) {
        this.target = target;

        // Each lookup is required. If the id is missing under source, or the view is not of the
        // stated class, Butter Knife throws, and the quoted field name appears in its error
        // message.
        target.mRootLayout = Utils.findRequiredViewAsType(source, CmsViewIds.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mAdImageContainer = Utils.findRequiredViewAsType(source, CmsViewIds.ad_brand_image_container, "field 'mAdImageContainer'", MaskableFrameLayout.class);
        target.mAdImage = Utils.findRequiredViewAsType(source, CmsViewIds.ad_image, "field 'mAdImage'", ImageView.class);
        target.mAdDate = Utils.findRequiredViewAsType(source, CmsViewIds.ad_date, "field 'mAdDate'", TextView.class);
        target.mAdBrandImage = Utils.findRequiredViewAsType(source, CmsViewIds.ad_brand_image, "field 'mAdBrandImage'", ImageView.class);
        target.mAdTitle = Utils.findRequiredViewAsType(source, CmsViewIds.ad_title, "field 'mAdTitle'", TextView.class);
        target.mAdSubtitle = Utils.findRequiredViewAsType(source, CmsViewIds.ad_subtitle, "field 'mAdSubtitle'", TextView.class);
        target.mAdDescription = Utils.findRequiredViewAsType(source, CmsViewIds.ad_description, "field 'mAdDescription'", TextView.class);
        target.mAdDescriptionContainer = Utils.findRequiredViewAsType(source, CmsViewIds.ad_description_container, "field 'mAdDescriptionContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeAdPage target = this.target;
        // A second call to unbind finds null here and fails, rather than silently repeating the
        // clearing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootLayout = null;
        target.mAdImageContainer = null;
        target.mAdImage = null;
        target.mAdDate = null;
        target.mAdBrandImage = null;
        target.mAdTitle = null;
        target.mAdSubtitle = null;
        target.mAdDescription = null;
        target.mAdDescriptionContainer = null;
    }
}

/*
 * Resolves the five annotated views of a MemberHomeHeader from its inflated layout into the
 * header's fields, and sets them back to null on unbind.
 */
package com.ixvovo.mmrmmember.formitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import app.lib.member.Ids;

public class MemberHomeHeader_ViewBinding implements Unbinder {
    public MemberHomeHeader target;

    /**
     * Each lookup throws if its id is missing or the view is not of the requested class, so a
     * layout without one of these ids fails as soon as the binding is constructed.
     */
    public MemberHomeHeader_ViewBinding(MemberHomeHeader target, View source) {
        this.target = target;
        target.mHeaderPhoto = Utils.findRequiredViewAsType(source, Ids.header_photo_image, "field 'mHeaderPhoto'", RelativeLayout.class);
        target.mHeaderPic = Utils.findRequiredViewAsType(source, Ids.header_pic, "field 'mHeaderPic'", ImageView.class);
        target.mHeaderLeftInformation = Utils.findRequiredViewAsType(source, Ids.header_left, "field 'mHeaderLeftInformation'", RelativeLayout.class);
        target.mHeaderRightInformation = Utils.findRequiredViewAsType(source, Ids.header_right, "field 'mHeaderRightInformation'", RelativeLayout.class);
        target.mHeaderLevelForm = Utils.findRequiredViewAsType(source, Ids.header_level_form, "field 'mHeaderLevelForm'", FormView.class);
    }

    /**
     * Clearing target first makes a second unbind throw instead of repeating the work. Afterwards,
     * any header method that touches these fields fails, because they are null.
     */
    @Override
    public void unbind() {
        MemberHomeHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderPhoto = null;
        target.mHeaderPic = null;
        target.mHeaderLeftInformation = null;
        target.mHeaderRightInformation = null;
        target.mHeaderLevelForm = null;
    }
}

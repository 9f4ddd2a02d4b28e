/*
 * Builds a display-only form row with two line images on either side of a central image. The
 * constructor binds the three views, and the two setters restyle them. There is nothing to
 * validate, so getErrorMsg returns null.
 */
package com.ixvovo.mmrmmember.formitem;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.formitem2.FormField;
import app.lib.member.Ids;
import app.lib.member.Layouts;

public class ThirdPartyDividerItem extends FormField {

    @BindView(Ids.divider_left_line_view)
    public ImageView dividerLeftLineView;
    @BindView(Ids.divider_or_view)
    public ImageView dividerOrView;
    @BindView(Ids.divider_right_line_view)
    public ImageView dividerRightLineView;

    public ThirdPartyDividerItem(Context context) {
        super(context);
        ButterKnife.bind(this, getView());
    }

    /**
     * One resource is applied to both line views, so the two sides always match.
     */
    public ThirdPartyDividerItem setDividerBackground(int backgroundResource) {
        dividerLeftLineView.setBackgroundResource(backgroundResource);
        dividerRightLineView.setBackgroundResource(backgroundResource);
        return this;
    }

    /**
     * Sets only the centre image; the line views keep their backgrounds.
     */
    public ThirdPartyDividerItem setDividerImage(int imageResource) {
        dividerOrView.setImageResource(imageResource);
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return Layouts.member_formview_item_third_party_divider;
    }
}

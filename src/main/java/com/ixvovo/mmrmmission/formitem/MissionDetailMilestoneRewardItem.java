/*
 * Shows one milestone reward row in the mission detail form, with a redeem status image, a
 * progress title and a clickable root layout. The constructor binds those views from the form
 * field's layout, and the setters return the item so calls can be chained. It always reports no
 * error message.
 */
package com.ixvovo.mmrmmission.formitem;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.formitem2.FormField;

import com.hanlin.app.R;

public class MissionDetailMilestoneRewardItem extends FormField {

    @BindView(R.id.redeem_status_image)
    public ImageView mRedeemStatusImage;

    @BindView(R.id.progress_title)
    public TextView mProgressTitle;

    @BindView(R.id.root_layout)
    public ConstraintLayout mRootLayout;

    public MissionDetailMilestoneRewardItem(Context context) {
        super(context);
        // Binding runs after the superclass constructor, so it depends on getView already
        // returning the view inflated from getLayoutId.
        ButterKnife.bind(this, getView());
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mission_formview_item_milestone_reward;
    }

    public MissionDetailMilestoneRewardItem setItemClickListener(View.OnClickListener listener) {
        mRootLayout.setOnClickListener(listener);
        return this;
    }

    public MissionDetailMilestoneRewardItem setProgressTitle(CharSequence title) {
        mProgressTitle.setText(title);
        return this;
    }

    public MissionDetailMilestoneRewardItem setRedeemStatusImage(int drawableId) {
        // A drawable id of 0 leaves the current image unchanged instead of clearing it.
        if (drawableId != 0) {
            mRedeemStatusImage.setImageResource(drawableId);
        }
        return this;
    }
}

/*
 * Looks up the seven views of a card row inside source and stores each one in the matching
 * CardViewHolder field; unbind sets those fields back to null and can succeed only once. Each
 * lookup throws if the id is absent from the layout or the view found is not of the given class,
 * and the quoted string names the field in that error.
 */
package com.ixvovo.mmrmpointactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.module.res.IdRes;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;

public class PointActivityListRecyclerAdapter$CardViewHolder_ViewBinding implements Unbinder
{
	public PointActivityListRecyclerAdapter.CardViewHolder target;

	public PointActivityListRecyclerAdapter$CardViewHolder_ViewBinding(PointActivityListRecyclerAdapter.CardViewHolder target, View source)
	{
		this.target = target;

		target.mBrandImageContainer = Utils.findRequiredViewAsType(source, IdRes.pointactivity_brand_image_container, "field 'mBrandImageContainer'", MaskableFrameLayout.class);
		target.mTicketImage = Utils.findRequiredViewAsType(source, IdRes.ticket_image, "field 'mTicketImage'", TicketImageView.class);
		target.mTicketDescription = Utils.findRequiredViewAsType(source, IdRes.ticket_description, "field 'mTicketDescription'", TicketDescriptionView.class);
		target.mBrandImage = Utils.findRequiredViewAsType(source, IdRes.pointactivity_brand_image, "field 'mBrandImage'", ImageView.class);
		target.mPointActivityRedeemType = Utils.findRequiredViewAsType(source, IdRes.pointactivity_redeem_type, "field 'mPointActivityRedeemType'", TextView.class);
		// The root is expected to be a ConstraintLayout here, while the list binding expects a
		// RelativeLayout under the same id, so each binding only fits its own row layout.
		target.mRootLayout = Utils.findRequiredViewAsType(source, IdRes.root_layout, "field 'mRootLayout'", ConstraintLayout.class);
		target.mActivityCountdown = Utils.findRequiredViewAsType(source, IdRes.pointactivity_countdown, "field 'mActivityCountdown'", TextView.class);
	}

	@Override
	public void unbind()
	{
		PointActivityListRecyclerAdapter.CardViewHolder target = this.target;
		// A second unbind throws rather than doing nothing, so callers must unbind each binding
		// exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields marks the binding as spent, which is what the check
		// above tests on the next call.
		this.target = null;

		target.mBrandImageContainer = null;
		target.mTicketImage = null;
		target.mTicketDescription = null;
		target.mBrandImage = null;
		target.mPointActivityRedeemType = null;
		target.mRootLayout = null;
		target.mActivityCountdown = null;
	}
}

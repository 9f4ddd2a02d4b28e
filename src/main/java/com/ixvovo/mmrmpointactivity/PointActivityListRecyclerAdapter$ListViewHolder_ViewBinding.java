/*
 * Looks up the five views of a list row inside source and stores each one in the matching
 * ListViewHolder field; unbind nulls them again and throws if called a second time. It has no
 * brand image fields, unlike the card binding.
 */
package com.ixvovo.mmrmpointactivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.module.res.IdRes;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvovo.mmrmbase.widget.TicketDescriptionView;
import com.ixvovo.mmrmbase.widget.TicketImageView;

public class PointActivityListRecyclerAdapter$ListViewHolder_ViewBinding implements Unbinder
{
	public PointActivityListRecyclerAdapter.ListViewHolder target;

	public PointActivityListRecyclerAdapter$ListViewHolder_ViewBinding(PointActivityListRecyclerAdapter.ListViewHolder target, View source)
	{
		this.target = target;

		target.mTicketImage = Utils.findRequiredViewAsType(source, IdRes.ticket_image, "field 'mTicketImage'", TicketImageView.class);
		target.mTicketDescription = Utils.findRequiredViewAsType(source, IdRes.ticket_description, "field 'mTicketDescription'", TicketDescriptionView.class);
		target.mPointActivityRedeemType = Utils.findRequiredViewAsType(source, IdRes.pointactivity_redeem_type, "field 'mPointActivityRedeemType'", TextView.class);
		// Here root_layout must be a RelativeLayout; the card row's root under the same id is a
		// ConstraintLayout.
		target.mRootLayout = Utils.findRequiredViewAsType(source, IdRes.root_layout, "field 'mRootLayout'", RelativeLayout.class);
		target.mActivityCountdown = Utils.findRequiredViewAsType(source, IdRes.pointactivity_countdown, "field 'mActivityCountdown'", TextView.class);
	}

	@Override
	public void unbind()
	{
		PointActivityListRecyclerAdapter.ListViewHolder target = this.target;
		// Throws on a repeated unbind, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTicketImage = null;
		target.mTicketDescription = null;
		target.mPointActivityRedeemType = null;
		target.mRootLayout = null;
		target.mActivityCountdown = null;
	}
}

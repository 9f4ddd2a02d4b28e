/*
 * Connects PointRedeemResultActivity to its layout. The constructor looks up the result form into
 * the activity's field and attaches click handlers to three title views, which call myPointClick,
 * pointUseClick and continueRedeemClick. The views are kept in fields so that unbind can remove
 * their listeners, and a second unbind throws.
 */
package com.ixvovo.mmrmpointactivity;

import android.view.View;

import app.module.res.IdRes;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

public class PointRedeemResultActivity_ViewBinding implements Unbinder
{
	public PointRedeemResultActivity target;

	/**
	 * Kept only so unbind can detach the click listener from each view; they are null after
	 * unbind.
	 */
	public View myPointTitleView;
	public View pointUseTitleView;
	public View continueRedeemTitleView;

	public PointRedeemResultActivity_ViewBinding(PointRedeemResultActivity target, View source)
	{
		this.target = target;

		target.mRedeemResultForm = Utils.findRequiredViewAsType(source, IdRes.redeem_result_form, "field 'mRedeemResultForm'", FormView.class);
		View view;
		// The lookup fails if the id is missing, and the quoted method name appears in that error.
		view = Utils.findRequiredView(source, IdRes.redeem_result_title_mypoint, "method 'myPointClick'");
		myPointTitleView = view;
		// DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls the activity
		// method only once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.myPointClick();
			}
		});
		view = Utils.findRequiredView(source, IdRes.redeem_result_title_use, "method 'pointUseClick'");
		pointUseTitleView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.pointUseClick();
			}
		});
		view = Utils.findRequiredView(source, IdRes.redeem_result_title_redeem, "method 'continueRedeemClick'");
		continueRedeemTitleView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.continueRedeemClick();
			}
		});
	}

	@Override
	public void unbind()
	{
		PointRedeemResultActivity target = this.target;
		// Throws on a repeated unbind, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRedeemResultForm = null;

		// Removing the listeners stops the views from calling back into the activity once the
		// binding is released.
		myPointTitleView.setOnClickListener(null);
		myPointTitleView = null;
		pointUseTitleView.setOnClickListener(null);
		pointUseTitleView = null;
		continueRedeemTitleView.setOnClickListener(null);
		continueRedeemTitleView = null;
	}
}

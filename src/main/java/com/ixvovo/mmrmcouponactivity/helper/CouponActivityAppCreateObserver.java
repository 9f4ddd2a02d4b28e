/*
 * At app creation, registers a listener with the ThemeManager singleton that calls resetInstance
 * on the CouponActivityAPI singleton on every theme change, ignoring the theme argument.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import theme.ThemeManager;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;

public class CouponActivityAppCreateObserver extends BaseAppCreateObserver
{
	@Override
	public void onAppCreate()
	{
		ThemeManager.getInstance().addOnChangeListener(theme -> CouponActivityAPI.getInstance().resetInstance());
	}
}

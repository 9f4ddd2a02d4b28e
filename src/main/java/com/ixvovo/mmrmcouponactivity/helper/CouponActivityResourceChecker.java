/*
 * Supplies this module's resources to BaseResourceChecker: the image and string resource array
 * ids, the public fields of CouponActivityStringResources as string names, the tag "Coupon
 * Activity", and a rule checking only names that start with "coupon".
 */
package com.ixvovo.mmrmcouponactivity.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmcouponactivity.CouponActivityAttrResources;
import com.ixvovo.mmrmcouponactivity.CouponActivityStringResources;

import java.lang.reflect.Field;

public class CouponActivityResourceChecker extends BaseResourceChecker
{

	@Override
	public int getImageResourceArrayId() {
		return CouponActivityAttrResources.imageResourceArray;
	}

	@Override
	public int getStringResourceArrayId() {
		return CouponActivityAttrResources.stringResourceArray;
	}

	@Override
	public Field[] getStringResourceFields() {
		// getFields returns public fields only, inherited ones included, in no guaranteed order.
		return CouponActivityStringResources.class.getFields();
	}

	@Override
	public String getTag() {
		return "Coupon Activity";
	}

	@Override
	public boolean stringResourceCheckRule(String rString) {
		// The prefix test is case-sensitive, and a null rString would throw a
		// NullPointerException.
		return rString.startsWith("coupon");
	}
}

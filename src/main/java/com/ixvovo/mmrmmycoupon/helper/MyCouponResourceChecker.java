/*
 * Supplies the coupon module's resources to the base checker. These are the image and string array
 * ids and every public field of StringResourceIds found by reflection. It also gives a rule that
 * accepts only keys starting with "mycoupon" or "couponcode_", and its tag.
 */
package com.ixvovo.mmrmmycoupon.helper;

import resources.ArrayResourceIds;
import resources.StringResourceIds;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import java.lang.reflect.Field;

public class MyCouponResourceChecker extends BaseResourceChecker {
    @Override
    public int getImageResourceArrayId(){
        return ArrayResourceIds.image_resources;
    }

    @Override
    public int getStringResourceArrayId(){
        return ArrayResourceIds.string_resources;
    }

    @Override
    public Field[] getStringResourceFields(){
        return StringResourceIds.class.getFields();
    }

    @Override
    public boolean stringResourceCheckRule(String key){
        return key.startsWith("mycoupon") || key.startsWith("couponcode_");
    }

    @Override
    public String getTag() {
        return "My Coupon";
    }
}

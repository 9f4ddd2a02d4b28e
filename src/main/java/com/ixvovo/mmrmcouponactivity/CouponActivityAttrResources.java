/*
 * Holds two fixed attribute resource ids and copies them into array-named aliases at class load.
 */
package com.ixvovo.mmrmcouponactivity;

public final class CouponActivityAttrResources {
    public static int attr7f030007 = 2130903047;
    public static int attr7f030008 = 2130903048;

    public static int imageResourceArray = attr7f030007;
    public static int stringResourceArray = attr7f030008;
}

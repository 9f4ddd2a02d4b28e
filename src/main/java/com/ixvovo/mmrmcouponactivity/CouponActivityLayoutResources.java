/*
 * Holds layout resource ids for the coupon-activity screens as mutable static ints: a block of
 * fixed integers and a block copied from R.layout at class initialization. Values in the fixed
 * block are not tied to R, so they stay the same if the generated R ids change.
 */
package com.ixvovo.mmrmcouponactivity;

import com.hanlin.app.R;

public final class CouponActivityLayoutResources {
    public static int layout7f0c0051 = 2131492945;
    public static int layout7f0c0052 = 2131492946;
    public static int layout7f0c0053 = 2131492947;
    /**
     * Returned by CouponRedeemResultActivity.getContentView; the layout it names must contain
     * every view id that activity's bindViews looks up, or findViewById yields null and the later
     * theming calls throw.
     */
    public static int couponRedeemResultLayoutId = 2131492948;
    public static int layout7f0c0055 = 2131492949;
    public static int layout7f0c0056 = 2131492950;
    public static int layout7f0c0057 = 2131492951;
    public static int layout7f0c0058 = 2131492952;
    public static int layout7f0c0059 = 2131492953;
    public static int layout7f0c005a = 2131492954;
    public static int layout7f0c005b = 2131492955;
    public static int layout7f0c005c = 2131492956;
    public static int layout7f0c005d = 2131492957;
    public static int layout7f0c005e = 2131492958;
    public static int layout7f0c005f = 2131492959;
    public static int layout7f0c0060 = 2131492960;
    public static int layout7f0c0061 = 2131492961;
    public static int layout7f0c0062 = 2131492962;
    public static int activityCouponActivityList = R.layout.activity_coupon_activity_list;
    public static int activityDetailLayoutRes = R.layout.activity_detail_layout_res;
    public static int countdownItemLayoutId = R.layout.countdown_item_layout_id;
    public static int couponHeaderLayout = R.layout.coupon_header_layout;
    public static int couponPopupLayout = R.layout.coupon_popup_layout;
    public static int couponPopupAltLayout = R.layout.coupon_popup_alt_layout;
    public static int couponSectionLayoutRes = R.layout.coupon_section_layout_res;
    public static int htmlContainerLayout = R.layout.html_container_layout;
    public static int pointSectionLayoutRes = R.layout.point_section_layout_res;
    public static int ticketItemLayoutId = R.layout.ticket_item_layout_id;
}

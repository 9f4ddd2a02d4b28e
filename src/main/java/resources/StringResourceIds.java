/*
 * Holds the R.string ids of the my coupon detail and list screens as public static ints, each
 * copied from the R entry of the same name when the class is first initialised. The reflective
 * read sees only the public fields present, so adding, renaming or removing a field here changes
 * what that read finds.
 */
package resources;

import com.hanlin.app.R;

/**
 * The my coupon module's theme strings; MyCouponResourceChecker reads every public field here by reflection.
 */
public final class StringResourceIds {
    /**
     * Fields run in character-code order of name: '_' (95) sorts before 'f' (102), so
     * mycoupondetail_a_redeemcheckcode_title comes before
     * mycoupondetail_a_redeemcheckcodefail_close.
     */
    public static int mycoupondetail_a_redeemcheckcode_msg = R.string.mycoupondetail_a_redeemcheckcode_msg;
    public static int mycoupondetail_a_redeemcheckcode_title = R.string.mycoupondetail_a_redeemcheckcode_title;
    public static int mycoupondetail_a_redeemcheckcodefail_close = R.string.mycoupondetail_a_redeemcheckcodefail_close;
    public static int mycoupondetail_a_redeemcheckcodefail_msg = R.string.mycoupondetail_a_redeemcheckcodefail_msg;
    public static int mycoupondetail_a_redeemcheckcodefail_retype = R.string.mycoupondetail_a_redeemcheckcodefail_retype;
    public static int mycoupondetail_a_redeemmsg = R.string.mycoupondetail_a_redeemmsg;
    public static int mycoupondetail_a_redeemtitle = R.string.mycoupondetail_a_redeemtitle;
    public static int mycoupondetail_amountunit = R.string.mycoupondetail_amountunit;
    /**
     * mycoupondetail_b_use comes before mycoupondetail_b_used because a name that is a prefix of
     * another sorts first.
     */
    public static int mycoupondetail_b_expired = R.string.mycoupondetail_b_expired;
    public static int mycoupondetail_b_invalid = R.string.mycoupondetail_b_invalid;
    public static int mycoupondetail_b_transfer = R.string.mycoupondetail_b_transfer;
    public static int mycoupondetail_b_unopened = R.string.mycoupondetail_b_unopened;
    public static int mycoupondetail_b_use = R.string.mycoupondetail_b_use;
    public static int mycoupondetail_b_used = R.string.mycoupondetail_b_used;
    public static int mycoupondetail_brands = R.string.mycoupondetail_brands;
    public static int mycoupondetail_couponno = R.string.mycoupondetail_couponno;
    public static int mycoupondetail_e_redeemfailure = R.string.mycoupondetail_e_redeemfailure;
    public static int mycoupondetail_infoamount = R.string.mycoupondetail_infoamount;
    public static int mycoupondetail_infostore = R.string.mycoupondetail_infostore;
    /**
     * infostoreallbrands sits between infostore and infostoreunit since 'a' sorts before 'u'.
     */
    public static int mycoupondetail_infostoreallbrands = R.string.mycoupondetail_infostoreallbrands;
    public static int mycoupondetail_infostoreunit = R.string.mycoupondetail_infostoreunit;
    public static int mycoupondetail_nontransferable = R.string.mycoupondetail_nontransferable;
    public static int mycoupondetail_transfer = R.string.mycoupondetail_transfer;
    public static int mycoupondetail_transferable = R.string.mycoupondetail_transferable;
    public static int mycoupondetail_usableduration = R.string.mycoupondetail_usableduration;
    /**
     * The mycouponlist_ group starts here; 'd' sorts before 'l', which places every
     * mycoupondetail_ field above it.
     */
    public static int mycouponlist_a_choosetitle = R.string.mycouponlist_a_choosetitle;
    public static int mycouponlist_b_couponactivity = R.string.mycouponlist_b_couponactivity;
    public static int mycouponlist_b_detail = R.string.mycouponlist_b_detail;
    public static int mycouponlist_b_transfer = R.string.mycouponlist_b_transfer;
    /**
     * Held as an id like the rest; this class reads no resource text, so any format or message is
     * resolved by whoever passes the id to Resources.
     */
    public static int mycouponlist_datetimeformat = R.string.mycouponlist_datetimeformat;
    public static int mycouponlist_empty = R.string.mycouponlist_empty;
    public static int mycouponlist_expired = R.string.mycouponlist_expired;
    public static int mycouponlist_expiredtime = R.string.mycouponlist_expiredtime;
    public static int mycouponlist_footer = R.string.mycouponlist_footer;
    public static int mycouponlist_invalid = R.string.mycouponlist_invalid;
    public static int mycouponlist_invalidtime = R.string.mycouponlist_invalidtime;
    public static int mycouponlist_optionhistory = R.string.mycouponlist_optionhistory;
    public static int mycouponlist_optionmycoupon = R.string.mycouponlist_optionmycoupon;
    public static int mycouponlist_optiontransferred = R.string.mycouponlist_optiontransferred;
    public static int mycouponlist_title = R.string.mycouponlist_title;
    public static int mycouponlist_transferred = R.string.mycouponlist_transferred;
    public static int mycouponlist_transferredaccount = R.string.mycouponlist_transferredaccount;
    public static int mycouponlist_transferredtime = R.string.mycouponlist_transferredtime;
    public static int mycouponlist_unopened = R.string.mycouponlist_unopened;
    public static int mycouponlist_usableduration = R.string.mycouponlist_usableduration;
    public static int mycouponlist_usageinfo = R.string.mycouponlist_usageinfo;
    public static int mycouponlist_usageinfoallbrands = R.string.mycouponlist_usageinfoallbrands;
    public static int mycouponlist_used = R.string.mycouponlist_used;
    /**
     * Like every field here it is not final, so a reassignment at run time would change the id
     * that every later reader, the reflective read included, gets.
     */
    public static int mycouponlist_usedtime = R.string.mycouponlist_usedtime;
}

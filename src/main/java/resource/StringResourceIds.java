/*
 * Holds R.string ids for the reward list and reward detail screens as public static ints, each
 * copied from the R entry of the same name when the class is first initialised.
 */
package resource;

import com.hanlin.app.R;

/**
 * The reward module's theme strings; RewardResourceChecker reads every public field here by
 * reflection.
 */
public final class StringResourceIds {
    /**
     * myrewardlist_ fields come first; the myrewarddetail_ fields begin at myrewarddetail_title.
     */
    public static int myrewardlist_title = R.string.myrewardlist_title;
    public static int myrewardlist_empty = R.string.myrewardlist_empty;
    public static int myrewardlist_emptyrefund = R.string.myrewardlist_emptyrefund;
    public static int myrewardlist_giving = R.string.myrewardlist_giving;
    public static int myrewardlist_refund = R.string.myrewardlist_refund;
    public static int myrewardlist_b_redeem = R.string.myrewardlist_b_redeem;
    public static int myrewardlist_b_detail = R.string.myrewardlist_b_detail;
    public static int myrewardlist_b_redeemed = R.string.myrewardlist_b_redeemed;
    public static int myrewarddetail_title = R.string.myrewarddetail_title;
    public static int myrewarddetail_refundtitle = R.string.myrewarddetail_refundtitle;
    public static int myrewarddetail_b_redeem = R.string.myrewarddetail_b_redeem;
    public static int myrewarddetail_b_redeemed = R.string.myrewarddetail_b_redeemed;
    /**
     * Because the checker reads every public field, a public field added here becomes part of what
     * it reads, and a removed one drops out.
     */
    public static int myrewarddetail_remark = R.string.myrewarddetail_remark;
}

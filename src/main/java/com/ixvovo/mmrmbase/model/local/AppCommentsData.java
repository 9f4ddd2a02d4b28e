package com.ixvovo.mmrmbase.model.local;

/**
 * One member's record for the in-app comments prompt, stored as JSON by AppCommentsHelper: how
 * often the member card was opened and whether the prompt was shown. The field names are the JSON
 * keys.
 */
public class AppCommentsData {
    private String member_no;
    private boolean is_show;
    private int meber_card_qty;

    public String getMember_no() {
        return member_no;
    }

    public void setMember_no(String member_no) {
        this.member_no = member_no;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public int getMeber_card_qty() {
        return meber_card_qty;
    }

    public void setMeber_card_qty(int meber_card_qty) {
        this.meber_card_qty = meber_card_qty;
    }
}

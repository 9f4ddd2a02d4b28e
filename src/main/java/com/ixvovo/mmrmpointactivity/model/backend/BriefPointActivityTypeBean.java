package com.ixvovo.mmrmpointactivity.model.backend;

/**
 * One redeem type that has point activities (free, redeem_code).
 */
public class BriefPointActivityTypeBean {
    private String redeem_type;

    public String getRedeem_type() {
        return redeem_type == null ? "" : redeem_type;
    }

    public void setRedeem_type(String redeem_type) {
        this.redeem_type = redeem_type;
    }
}

package com.ixvovo.mmrmnetwork.model.member;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * The member's profile as the server sends it.
 */
public class MemberProfileDataBean {
    private String member_no;
    private String name;
    private FeatureImage photo;

    public String getMember_no() {
        return member_no == null ? "" : member_no;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * The profile photo; its url is "" when the member has none.
     */
    public FeatureImage getPhoto() {
        return photo == null ? new FeatureImage() : photo;
    }
}

package com.ixvovo.mmrmnetwork.model.member;

/**
 * The member's profile as the server sends it.
 */
public class MemberProfileDataBean {
    private String member_no;

    public String getMember_no() {
        return member_no == null ? "" : member_no;
    }
}

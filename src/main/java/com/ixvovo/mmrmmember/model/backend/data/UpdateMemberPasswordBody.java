/*
 * Builds the password change request: the constructor fills a Params with both passwords and
 * attaches the member access token that MemberHelper holds when the body is created.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/update_member_password: the old and the new password, with the logged-in
 * member's access token.
 */
public class UpdateMemberPasswordBody extends BaseParameterBody<UpdateMemberPasswordBody.Params> {

    /**
     * The token is read once, here, so a body built before a login or logout keeps the token
     * stored at that moment.
     */
    public UpdateMemberPasswordBody(String oldPassword, String newPassword) {
        Params params = new Params();
        params.old_password = oldPassword;
        params.new_password = newPassword;
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    /**
     * Params has no setters; only the enclosing constructor assigns its fields, which Java allows
     * because it is a nested class.
     */
    public static class Params {
        private String old_password;
        private String new_password;
    }
}

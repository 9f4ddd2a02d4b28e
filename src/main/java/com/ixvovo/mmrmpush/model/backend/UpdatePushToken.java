package com.ixvovo.mmrmpush.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of push/update_push_token: the device's push token, the type ("register" or
 * "deregister") and, for a logged-in member, the member's access token.
 */
public class UpdatePushToken extends BaseParameterBody<UpdatePushToken.Params> {

    public UpdatePushToken(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String type;
        private String push_token;
        private String member_access_token;

        public void setType(String type) {
            this.type = type;
        }

        public void setPush_token(String push_token) {
            this.push_token = push_token;
        }

        public void setMember_access_token(String member_access_token) {
            this.member_access_token = member_access_token;
        }
    }
}

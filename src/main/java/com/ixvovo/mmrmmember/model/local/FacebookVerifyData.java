package com.ixvovo.mmrmmember.model.local;

import java.util.HashMap;
import java.util.Map;

/**
 * The Facebook login token, as the verify data of a third-party login or binding
 * ({"facebook_token": token}).
 */
public class FacebookVerifyData {
    private String facebookToken;

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public Map<String, Object> getVerifyDataMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("facebook_token", facebookToken);
        return map;
    }
}

package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Receives the special response codes (token expired / not exist) that an API hands to its
 * response-code handler instead of its subscriber.
 */
public interface SpecialRCListener {
    void onHandleSpecialRC(String rc, String rm);
}

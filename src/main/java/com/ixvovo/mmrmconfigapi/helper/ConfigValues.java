/*
 * Snapshot of config key/value pairs passed to cache callbacks. It copies a map or a list into its
 * own HashMap. Getters for known keys, and getValue for any key, return "" when the key is missing
 * or its value is null.
 */
package com.ixvovo.mmrmconfigapi.helper;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigValues {

    public Map<String, String> values = new HashMap<>();

    public ConfigValues(Map<String, String> map) {
        // putAll copies the entries, so later changes to the source map, such as the helper's
        // cache, do not show up here.
        values.putAll(map);
    }

    public ConfigValues(List<KeyValueBean> list) {
        // If the list repeats a key, the last entry wins.
        for (KeyValueBean entry : list) {
            values.put(entry.getKey(), entry.getValue());
        }
    }

    public String getAppUrl() {
        return values.get("android_app_url") != null ? values.get("android_app_url") : "";
    }

    public String getAppLatestVersion() {
        return values.get("android_app_latest_version") != null ?
                values.get("android_app_latest_version") : "";
    }

    public String getValue(String configKey) {
        return values.get(configKey) != null ? values.get(configKey) : "";
    }

    /**
     * Returns the internal map itself, so changes made through it also change what the getters
     * return.
     */
    public Map<String, String> getValues() {
        return values;
    }

    public String getCustomerServicePhone() {
        return values.get("customer_service_phone") != null ?
                values.get("customer_service_phone") : "";
    }

    public String getFeedbackEmailAddress() {
        return values.get("feedback_email_address") != null ?
                values.get("feedback_email_address") : "";
    }

    public String getFeedbackEmailSubject() {
        return values.get("feedback_email_subject") != null ?
                values.get("feedback_email_subject") : "";
    }

    public String getIosAppUrl() {
        return values.get("ios_app_url") != null ?
                values.get("ios_app_url") : "";
    }
}

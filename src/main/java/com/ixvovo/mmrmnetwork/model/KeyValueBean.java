package com.ixvovo.mmrmnetwork.model;

/**
 * One key/value pair as the server sends it (config entries, meta rows). Getters never return
 * null.
 */
public class KeyValueBean {
    private String key;
    private String value;

    public KeyValueBean() {
    }

    public KeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

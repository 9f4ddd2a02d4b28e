package com.ixvovo.mmrmnetwork.model;

/**
 * An image the server points at; url is "" when none is set.
 */
public class FeatureImage {
    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

package com.ixvovo.mmrmnetwork.model;

/**
 * An image the server points at; url is "" when none is set; width and height in pixels, 0 when
 * not given.
 */
public class FeatureImage {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

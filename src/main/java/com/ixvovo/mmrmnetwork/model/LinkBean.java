/*
 * Plain holder whose snake_case fields mirror the server's keys; getters stand in "" or a new
 * FeatureImage for absent values, and only the hyperlink url can be changed after filling.
 */
package com.ixvovo.mmrmnetwork.model;

/**
 * One link of a CMS link block: what it shows (title, sub title, image) and where it leads
 * (type, hyperlink url, how it opens). String getters never return null.
 */
public class LinkBean {
    /**
     * Stays 0 when the server sends no id, like the three booleans below, which then read as
     * false.
     */
    private int link_id;
    private String type;
    private String title;
    private String sub_title;
    private FeatureImage feature_image;
    private String hyperlink_url;
    private String hyperlink_alert;
    private String hyperlink_open_type;
    private boolean hyperlink_with_parameters;
    private boolean hyperlink_open_with_password;
    private boolean use_oauth;

    public int getLink_id() {
        return link_id;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSub_title() {
        return sub_title == null ? "" : sub_title;
    }

    /**
     * A missing image yields a new FeatureImage on every call, with url "" and size 0, so edits to
     * it are not kept on the link.
     */
    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public String getHyperlink_url() {
        return hyperlink_url == null ? "" : hyperlink_url;
    }

    /**
     * The one setter: callers may replace where the link leads while its other fields stay as
     * received.
     */
    public void setHyperlink_url(String hyperlink_url) {
        this.hyperlink_url = hyperlink_url;
    }

    public String getHyperlink_alert() {
        return hyperlink_alert == null ? "" : hyperlink_alert;
    }

    public String getHyperlink_open_type() {
        return hyperlink_open_type == null ? "" : hyperlink_open_type;
    }

    public boolean isHyperlink_with_parameters() {
        return hyperlink_with_parameters;
    }

    public boolean isHyperlink_open_with_password() {
        return hyperlink_open_with_password;
    }

    public boolean isUse_oauth() {
        return use_oauth;
    }
}

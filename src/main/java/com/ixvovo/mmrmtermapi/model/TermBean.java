package com.ixvovo.mmrmtermapi.model;

/**
 * One version of a term (terms of service, privacy policy ...): id, type, title, HTML content and
 * version ("1.2"). String getters never return null.
 */
public class TermBean {
    private int id;
    private String type;
    private String title;
    private String content;
    private String version;

    public int getId() {
        return id;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }
}

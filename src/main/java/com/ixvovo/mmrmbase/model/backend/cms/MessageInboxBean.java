package com.ixvovo.mmrmbase.model.backend.cms;

/**
 * Common part of an inbox message.
 */
public class MessageInboxBean {
    public String title;

    public String getTitle() {
        return title == null ? "" : title;
    }
}

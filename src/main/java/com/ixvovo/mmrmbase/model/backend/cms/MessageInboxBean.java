package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.LinkBean;

/**
 * Common part of an inbox message: its id, title, sub title (the date shown above it), whether
 * the member has read it (member messages and notifications; public messages come without it) and
 * the link it opens, if any.
 */
public class MessageInboxBean {
    public String title;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int message_id;
    public String sub_title;
    public boolean is_read;
    public LinkBean link;

    public int getMessage_id() {
        return message_id;
    }

    public String getSub_title() {
        return sub_title == null ? "" : sub_title;
    }

    public boolean isIs_read() {
        return is_read;
    }

    /**
     * Null when the message opens nothing.
     */
    public LinkBean getLink() {
        return link;
    }
}

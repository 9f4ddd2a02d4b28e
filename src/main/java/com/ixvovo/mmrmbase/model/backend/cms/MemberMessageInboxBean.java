/*
 * Extends the inbox bean with a summary whose getter maps null to an empty string.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

public class MemberMessageInboxBean extends MessageInboxBean {

    public String summary;

    public String getSummary() {

        return summary == null ? "" : summary;

    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}

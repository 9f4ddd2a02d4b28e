package com.ixvovo.mmrmbase.model;

/**
 * Envelope of relay endpoint answers: rc ("C01" on success), rm and rm_detail.
 */
public class BaseRelayResponse {
    private String rc;
    private String rm;
    private String rm_detail;

    public String getRc() {
        return rc == null ? "" : rc;
    }

    public String getRm() {
        return rm == null ? "" : rm;
    }

    public String getRmDetail() {
        return rm_detail == null ? "" : rm_detail;
    }
}

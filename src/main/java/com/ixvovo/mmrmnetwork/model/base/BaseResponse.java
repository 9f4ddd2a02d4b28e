package com.ixvovo.mmrmnetwork.model.base;

/**
 * Envelope of every server answer: rc is the result code ("C01" on success), rm the message shown
 * to the user, rm_detail the technical detail and data the payload of type T.
 */
public class BaseResponse<T> {
    private String rc;
    private String rm;
    private String rm_detail;
    private T data;

    public String getRc() {
        return rc == null ? "" : rc;
    }

    public String getRm() {
        return rm == null ? "" : rm;
    }

    public String getRmDetail() {
        return rm_detail == null ? "" : rm_detail;
    }

    public T getData() {
        return data;
    }
}

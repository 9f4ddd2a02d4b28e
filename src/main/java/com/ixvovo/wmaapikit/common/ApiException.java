package com.ixvovo.wmaapikit.common;

/**
 * A server answer whose rc is not success: carries rc as the code and rm as the message.
 */
public class ApiException extends RuntimeException {
    private final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}

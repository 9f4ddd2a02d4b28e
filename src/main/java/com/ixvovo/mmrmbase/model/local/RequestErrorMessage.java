package com.ixvovo.mmrmbase.model.local;

/**
 * The failure of an API request, as a RequestCallback reports it: whether the API answered with a
 * failure, the result code and the message. BaseActivity shows it in the request-failure dialog.
 */
public class RequestErrorMessage extends AlertMessage {
    private final boolean apiFailure;
    private final String code;

    public RequestErrorMessage(boolean apiFailure, String code, String message) {
        super(message);
        this.apiFailure = apiFailure;
        this.code = code;
    }

    public boolean isApiFailure() {
        return apiFailure;
    }

    public String getCode() {
        return code;
    }
}

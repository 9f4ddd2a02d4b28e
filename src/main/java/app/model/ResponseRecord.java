package app.model;

import okhttp3.Headers;

/**
 * One response as an observer of BaseApiClient sees it: HTTP code, message, body text and
 * headers.
 */
public class ResponseRecord {
    private int code;
    private String message;
    private String body;
    private Headers headers;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }
}

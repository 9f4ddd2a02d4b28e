package app.model;

/**
 * One response as an observer of BaseApiClient sees it: HTTP code, message and body text.
 */
public class ResponseRecord {
    private int code;
    private String message;
    private String body;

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
}

package app.model;

import okhttp3.Headers;

/**
 * One request as an observer of BaseApiClient sees it: full url, path below the server url,
 * method, body text and the headers it was sent with.
 */
public class RequestRecord {
    private String url;
    private String path;
    private String method;
    private String body;
    private Headers headers;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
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

package app.model;

/**
 * One request as an observer of BaseApiClient sees it: full url, path below the server url,
 * method and body text.
 */
public class RequestRecord {
    private String url;
    private String path;
    private String method;
    private String body;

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
}

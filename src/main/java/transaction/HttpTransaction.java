package transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * One API call as the debug toolkit stores it: its id, the request and the response.
 */
public class HttpTransaction {
    private int id;
    private Request request = new Request();
    private Response response = new Response();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Request getRequest() {
        return request;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * The request: full url, path below the server url, method, headers and body text.
     */
    public static class Request {
        private String url;
        private String path;
        private String method;
        private List<HttpHeader> headers = new ArrayList<>();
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

        public List<HttpHeader> getHeaders() {
            return headers;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }

    /**
     * The response: time received, HTTP code and message, headers and body text. A code outside
     * 2xx is a failure, its message the error message; errorName names an exception that ended the
     * call (none is recorded by BaseApiClient's observers).
     */
    public static class Response {
        private long timestamp;
        private int code;
        private String message;
        private String errorName;
        private List<HttpHeader> headers = new ArrayList<>();
        private String body;

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getErrorName() {
            return errorName;
        }

        public void setErrorName(String errorName) {
            this.errorName = errorName;
        }

        public boolean isFailed() {
            return code < 200 || code >= 300;
        }

        public String getErrorMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<HttpHeader> getHeaders() {
            return headers;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }
    }
}

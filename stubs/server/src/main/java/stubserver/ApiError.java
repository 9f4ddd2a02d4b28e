// The app server's stand-in: an API failure, answered as {"rc": rc, "rm": rm} (HTTP 200).
package stubserver;

/** Thrown by a handler to answer with an error rc and message instead of data. */
public class ApiError extends RuntimeException {
    public static final String TOKEN_IS_NOT_EXIST = "TOKEN_IS_NOT_EXIST";
    public static final String TOKEN_IS_EXPIRED = "TOKEN_IS_EXPIRED";
    public static final String PARAMETER_ERROR = "PARAMETER_ERROR";

    private final String rc;

    public ApiError(String rc, String rm) {
        super(rm);
        this.rc = rc;
    }

    public String rc() {
        return rc;
    }
}

package com.ixvovo.wmaapikit.common;

/**
 * Ends a request stream silently: subscribers deliver nothing for it (the error was already
 * handled, e.g. a token error sent to the response-code handler).
 */
public class IgnoreException extends RuntimeException {
    public IgnoreException() {
        super();
    }
}

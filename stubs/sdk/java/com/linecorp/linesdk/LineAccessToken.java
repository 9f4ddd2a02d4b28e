// Stand-in for com.linecorp.linesdk.LineAccessToken of the LINE SDK (com.linecorp.linesdk), which
// no registry here serves. LINE login is not part of this build: only the types the app names.
package com.linecorp.linesdk;

/**
 * A LINE access token.
 */
public class LineAccessToken {
}

// Stand-in for com.linecorp.linesdk.LineApiResponse of the LINE SDK, which no registry here
// serves: see LineAccessToken.
package com.linecorp.linesdk;

/**
 * The result of a LINE API call.
 */
public class LineApiResponse<R> {
}

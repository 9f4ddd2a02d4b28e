// Stand-in for com.linecorp.linesdk.api.LineEnvConfig of the LINE SDK, which no registry here
// serves: see com.linecorp.linesdk.LineAccessToken.
package com.linecorp.linesdk.api;

/**
 * The LINE servers the SDK talks to.
 */
public class LineEnvConfig {
}

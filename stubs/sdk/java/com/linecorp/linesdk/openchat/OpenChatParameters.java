// Stand-in for com.linecorp.linesdk.openchat.OpenChatParameters of the LINE SDK, which no registry
// here serves: see com.linecorp.linesdk.LineAccessToken.
package com.linecorp.linesdk.openchat;

/**
 * What a new LINE OpenChat room is to be.
 */
public class OpenChatParameters {
}

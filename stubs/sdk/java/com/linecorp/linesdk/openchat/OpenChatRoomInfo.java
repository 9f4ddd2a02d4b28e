// Stand-in for com.linecorp.linesdk.openchat.OpenChatRoomInfo of the LINE SDK, which no registry
// here serves: see com.linecorp.linesdk.LineAccessToken.
package com.linecorp.linesdk.openchat;

/**
 * A LINE OpenChat room.
 */
public class OpenChatRoomInfo {
}

/*
 * Declares three calls, each returning a LineApiResponse: the current access token, the login
 * status, and open chat room info for given parameters.
 */
package app.line;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.openchat.OpenChatRoomInfo;

import com.linecorp.linesdk.LineApiResponse;

import com.linecorp.linesdk.openchat.OpenChatParameters;

public interface LineApiProvider {

  LineApiResponse<LineAccessToken> getAccessToken();

  LineApiResponse<Boolean> getLoginStatus();

  LineApiResponse<OpenChatRoomInfo> getOpenChatRoom(OpenChatParameters ocRoomRequest);
}

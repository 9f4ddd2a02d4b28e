package app.line;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.openchat.OpenChatRoomInfo;

import lineapi.ApiResponse;

import lineopenchat.OpenChatRoomRequest;

/**
 * LINE SDK calls used by the app, each with its result wrapped in an ApiResponse.
 */
public interface LineApiProvider {

  ApiResponse<LineAccessToken> getAccessToken();

  ApiResponse<Boolean> getLoginStatus();

  ApiResponse<OpenChatRoomInfo> getOpenChatRoom(OpenChatRoomRequest ocRoomRequest);
}

// The app server's stand-in: the setting module's endpoint (closing the member's account).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * <ul>
 * <li>member/member_void + token: closes the logged-in member's account. The member is marked
 * "voided" and loses its access token, so the token stops working (TOKEN_IS_NOT_EXIST) and the
 * member can no longer log in (member/login refuses it). A member who has closed accounts as often
 * as the seed's "member_void" times_limit allows (its count in "member_deactivated_times", keyed
 * by member_id) is refused with MEMBER_DEACTIVATED_TIMES_OUT_OF_LIMIT. No data.</li>
 * </ul>
 */
final class SettingEndpoints {
    static final String OUT_OF_LIMIT = "MEMBER_DEACTIVATED_TIMES_OUT_OF_LIMIT";

    private SettingEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("member/member_void", SettingEndpoints::memberVoid);
    }

    private static JsonElement memberVoid(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String memberId = member.get("member_id").getAsString();
        JsonObject times = state.object("member_deactivated_times");
        int count = times.has(memberId) ? times.get(memberId).getAsInt() : 0;
        JsonElement limit = state.object("member_void").get("times_limit");
        if (limit != null && count >= limit.getAsInt()) {
            throw new ApiError(OUT_OF_LIMIT, "This account has been closed too many times and cannot be closed now.");
        }
        times.addProperty(memberId, count + 1);
        member.addProperty("voided", true);
        member.remove("access_token");
        return null;
    }
}

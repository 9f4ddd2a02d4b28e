// The app server's stand-in: the push module's endpoint (the device's push token).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * <ul>
 * <li>push/update_push_token: push_token required (PARAMETER_ERROR), type "register" or
 * "deregister" (else PARAMETER_ERROR). The member is the one whose access token comes with the
 * request (member_access_token of the body or of its parameters; an unknown one is refused with
 * TOKEN_IS_NOT_EXIST); without one the device is registered alone. "register" keeps the token in
 * "push_tokens" (push token -> {"member_id"}, "" for no member) and, for a member, as the member's
 * "push_token"; "deregister" removes it from both. No data.</li>
 * </ul>
 */
final class PushEndpoints {

    private PushEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("push/update_push_token", PushEndpoints::updatePushToken);
    }

    private static JsonElement updatePushToken(ApiRequest request, StubState state) {
        String pushToken = request.requireString("push_token");
        String type = request.requireString("type");
        if (!"register".equals(type) && !"deregister".equals(type)) {
            throw new ApiError(ApiError.PARAMETER_ERROR, "Unknown type: " + type);
        }
        String memberToken = request.token();
        JsonElement inParams = request.params().get("member_access_token");
        if ((memberToken == null || memberToken.isEmpty()) && inParams != null && inParams.isJsonPrimitive()) {
            memberToken = inParams.getAsString();
        }
        JsonObject member = memberToken == null || memberToken.isEmpty() ? null : state.requireMember(memberToken);
        JsonObject tokens = state.object("push_tokens");
        if ("register".equals(type)) {
            JsonObject device = new JsonObject();
            device.addProperty("member_id", member == null ? "" : member.get("member_id").getAsString());
            tokens.add(pushToken, device);
            if (member != null) {
                member.addProperty("push_token", pushToken);
            }
        } else {
            tokens.remove(pushToken);
            if (member != null && member.has("push_token") && pushToken.equals(member.get("push_token").getAsString())) {
                member.remove("push_token");
            }
        }
        return null;
    }
}

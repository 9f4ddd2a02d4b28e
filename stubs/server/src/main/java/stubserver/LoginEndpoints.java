// The app server's stand-in: login with account and password, the login verification code, and
// third-party login.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Logins of the seed's "members" (mobile, password, access_token). Each login gives the member a
 * new access token in place of the old one (StubState.issueToken), which lasts the seed's
 * "member_token" lifetime_seconds:
 * <ul>
 * <li>member/login {account, password}: the member whose mobile is the account; an unknown account
 * or a wrong password fails with LOGIN_ERROR_ACCOUNT_OR_PASSWORD, and so does a closed account
 * (a member "voided" by member/member_void, see SettingEndpoints). A member whose mobile is in
 * the seed's "login_verify_mobiles" gets no token yet: {need_verify: true, temp_access_token}, and
 * a six-digit code is kept in memory (state "login_verify_sessions", by temporary token).</li>
 * <li>member/login_verify {verify_code} with the temporary token: the member's access token; a
 * wrong code fails with VERIFY_CODE_ERROR, an unknown temporary token with TOKEN_IS_NOT_EXIST.</li>
 * <li>member/resend_login_verify with the temporary token: a new code replaces the old one.</li>
 * <li>member/third_party_login {source, verify_data}: the member bound to that third-party
 * account (the seed's "third_party_bindings": [{source, third_party_token, member_id}]; for
 * Facebook the verify data's facebook_token names the account); none bound fails with
 * THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST.</li>
 * </ul>
 */
final class LoginEndpoints {
    static final String LOGIN_ERROR = "LOGIN_ERROR_ACCOUNT_OR_PASSWORD";
    static final String VERIFY_CODE_ERROR = "VERIFY_CODE_ERROR";
    static final String THIRD_PARTY_NOT_BOUND = "THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST";
    static final String SESSIONS = "login_verify_sessions";
    /** The message of a resent verification code's answer, which the app shows. */
    static final String CODE_RESENT = "A new verification code has been sent.";

    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("member/login", LoginEndpoints::login);
        server.handle("member/login_verify", LoginEndpoints::loginVerify);
        server.handle("member/resend_login_verify", LoginEndpoints::resendLoginVerify, CODE_RESENT);
        server.handle("member/third_party_login", LoginEndpoints::thirdPartyLogin);
    }

    private static JsonElement login(ApiRequest request, StubState state) {
        String account = request.requireString("account");
        String password = request.requireString("password");
        JsonObject member = null;
        for (JsonElement m : state.array("members")) {
            JsonObject candidate = m.getAsJsonObject();
            if (candidate.has("mobile") && account.equals(candidate.get("mobile").getAsString())) {
                member = candidate;
            }
        }
        if (member == null || !password.equals(member.get("password").getAsString())) {
            throw new ApiError(LOGIN_ERROR, "The account or password is incorrect.");
        }
        if (member.has("voided") && member.get("voided").getAsBoolean()) {
            throw new ApiError(LOGIN_ERROR, "This account has been closed.");
        }
        JsonObject data = new JsonObject();
        if (state.array("login_verify_mobiles").contains(new JsonPrimitive(account))) {
            String tempToken = "temp-" + UUID.randomUUID();
            JsonObject session = new JsonObject();
            session.add("member_id", member.get("member_id"));
            session.addProperty("code", newCode());
            state.object(SESSIONS).add(tempToken, session);
            data.addProperty("need_verify", true);
            data.addProperty("temp_access_token", tempToken);
        } else {
            data.addProperty("need_verify", false);
            data.add("access_token", state.issueToken(member));
        }
        return data;
    }

    private static JsonElement loginVerify(ApiRequest request, StubState state) {
        JsonObject session = requireSession(request, state);
        String code = request.requireString("verify_code");
        if (!code.equals(session.get("code").getAsString())) {
            throw new ApiError(VERIFY_CODE_ERROR, "The verification code is incorrect.");
        }
        state.object(SESSIONS).remove(request.token());
        return state.issueToken(memberById(state, session.get("member_id").getAsString()));
    }

    private static JsonElement resendLoginVerify(ApiRequest request, StubState state) {
        requireSession(request, state).addProperty("code", newCode());
        return null;
    }

    private static JsonElement thirdPartyLogin(ApiRequest request, StubState state) {
        String source = request.requireString("source");
        JsonElement verifyData = request.params().get("verify_data");
        String token = null;
        if (verifyData != null && verifyData.isJsonObject() && verifyData.getAsJsonObject().has("facebook_token")) {
            token = verifyData.getAsJsonObject().get("facebook_token").getAsString();
        }
        if (token == null || token.isEmpty()) {
            throw new ApiError(ApiError.PARAMETER_ERROR, "Missing parameter: verify_data");
        }
        for (JsonElement b : state.array("third_party_bindings")) {
            JsonObject binding = b.getAsJsonObject();
            if (source.equals(binding.get("source").getAsString()) && token.equals(binding.get("third_party_token").getAsString())) {
                return state.issueToken(memberById(state, binding.get("member_id").getAsString()));
            }
        }
        throw new ApiError(THIRD_PARTY_NOT_BOUND, "This account is not bound to a member.");
    }

    private static JsonObject requireSession(ApiRequest request, StubState state) {
        String tempToken = request.token();
        JsonElement session = tempToken == null ? null : state.object(SESSIONS).get(tempToken);
        if (session == null) {
            throw new ApiError(ApiError.TOKEN_IS_NOT_EXIST, "Please log in again.");
        }
        return session.getAsJsonObject();
    }

    private static JsonObject memberById(StubState state, String memberId) {
        for (JsonElement m : state.array("members")) {
            if (memberId.equals(m.getAsJsonObject().get("member_id").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        throw new ApiError(ApiError.TOKEN_IS_NOT_EXIST, "Please log in again.");
    }

    private static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }
}

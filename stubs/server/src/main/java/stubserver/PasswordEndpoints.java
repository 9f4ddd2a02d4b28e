// The app server's stand-in: the forgotten password endpoints (request, verify code, reset).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * A forgotten password runs in three steps, tied together by a temporary token (the body's
 * "temp_token", outside request_parameter):
 * <ul>
 * <li>member/forget_password {account, security_question, security_question_answer} or
 * member/forget_password_sms {account}: the member whose "mobile" is the account (none ->
 * MEMBER_NOT_EXIST); the security question and answer must match the member's entry in the seed's
 * "member_security_questions" (keyed by member_id; answer compared without case) else
 * SECURITY_QUESTION_ERROR. Answers the temporary token (data) and "sends" a 6-digit verify code:
 * the code is kept in memory under "forget_password_requests"[token].verify_code.</li>
 * <li>member/forget_password_verify {verify_code}: a wrong code -> VERIFY_CODE_ERROR; the right one
 * marks the request verified.</li>
 * <li>member/resend_forget_password_verify: a new code for the request.</li>
 * <li>member/reset_password {password}: only for a verified request (else NOT_VERIFIED); sets the
 * member's "password" (the one member/login checks) and ends the request.</li>
 * </ul>
 * An unknown temporary token -> TEMP_TOKEN_ERROR.
 */
final class PasswordEndpoints {
    static final String REQUESTS = "forget_password_requests";
    static final String MEMBER_NOT_EXIST = "MEMBER_NOT_EXIST";
    static final String SECURITY_QUESTION_ERROR = "SECURITY_QUESTION_ERROR";
    static final String VERIFY_CODE_ERROR = "VERIFY_CODE_ERROR";
    static final String TEMP_TOKEN_ERROR = "TEMP_TOKEN_ERROR";
    static final String NOT_VERIFIED = "NOT_VERIFIED";

    private static final SecureRandom RANDOM = new SecureRandom();

    private PasswordEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("member/forget_password", PasswordEndpoints::forgetPassword);
        server.handle("member/forget_password_sms", PasswordEndpoints::forgetPasswordSms);
        server.handle("member/forget_password_verify", PasswordEndpoints::verify);
        server.handle("member/resend_forget_password_verify", PasswordEndpoints::resend, LoginEndpoints.CODE_RESENT);
        server.handle("member/reset_password", PasswordEndpoints::reset, "Your password has been reset. Please log in with the new password.");
    }

    private static JsonElement forgetPassword(ApiRequest request, StubState state) {
        JsonObject member = memberOfAccount(request.requireString("account"), state);
        String question = request.requireString("security_question");
        String answer = request.requireString("security_question_answer");
        JsonElement entry = state.object("member_security_questions").get(member.get("member_id").getAsString());
        if (entry == null
                || !question.equals(entry.getAsJsonObject().get("security_question").getAsString())
                || !answer.trim().equalsIgnoreCase(entry.getAsJsonObject().get("answer").getAsString().trim())) {
            throw new ApiError(SECURITY_QUESTION_ERROR, "The security question or answer is incorrect.");
        }
        return startRequest(member, state);
    }

    private static JsonElement forgetPasswordSms(ApiRequest request, StubState state) {
        return startRequest(memberOfAccount(request.requireString("account"), state), state);
    }

    private static JsonElement verify(ApiRequest request, StubState state) {
        JsonObject pending = requireRequest(request, state);
        String code = request.requireString("verify_code");
        if (!code.equals(pending.get("verify_code").getAsString())) {
            throw new ApiError(VERIFY_CODE_ERROR, "The verification code is incorrect.");
        }
        pending.addProperty("verified", true);
        return null;
    }

    private static JsonElement resend(ApiRequest request, StubState state) {
        JsonObject pending = requireRequest(request, state);
        pending.addProperty("verify_code", newCode());
        pending.addProperty("verified", false);
        return null;
    }

    private static JsonElement reset(ApiRequest request, StubState state) {
        JsonObject pending = requireRequest(request, state);
        String password = request.requireString("password");
        if (!pending.get("verified").getAsBoolean()) {
            throw new ApiError(NOT_VERIFIED, "Please verify your mobile number first.");
        }
        String memberId = pending.get("member_id").getAsString();
        for (JsonElement m : state.array("members")) {
            if (memberId.equals(m.getAsJsonObject().get("member_id").getAsString())) {
                m.getAsJsonObject().addProperty("password", password);
            }
        }
        state.object(REQUESTS).remove(tempToken(request));
        return null;
    }

    /** The member whose mobile is the account; none -> MEMBER_NOT_EXIST. */
    private static JsonObject memberOfAccount(String account, StubState state) {
        for (JsonElement m : state.array("members")) {
            JsonObject member = m.getAsJsonObject();
            if (member.has("mobile") && account.equals(member.get("mobile").getAsString())) {
                return member;
            }
        }
        throw new ApiError(MEMBER_NOT_EXIST, "This account is not registered.");
    }

    private static JsonElement startRequest(JsonObject member, StubState state) {
        String token = "forget-" + UUID.randomUUID();
        JsonObject pending = new JsonObject();
        pending.add("member_id", member.get("member_id"));
        pending.addProperty("verify_code", newCode());
        pending.addProperty("verified", false);
        state.object(REQUESTS).add(token, pending);
        return new JsonPrimitive(token);
    }

    private static String tempToken(ApiRequest request) {
        JsonElement t = request.body().get("temp_token");
        return t != null && t.isJsonPrimitive() ? t.getAsString() : "";
    }

    private static JsonObject requireRequest(ApiRequest request, StubState state) {
        JsonElement pending = state.object(REQUESTS).get(tempToken(request));
        if (pending == null) {
            throw new ApiError(TEMP_TOKEN_ERROR, "This request has expired, please start again.");
        }
        return pending.getAsJsonObject();
    }

    private static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }
}

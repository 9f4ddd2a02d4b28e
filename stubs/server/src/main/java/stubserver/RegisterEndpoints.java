// The app server's stand-in: member registration with a verification code sent to the mobile.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

/**
 * Registration of new members into the seed's "members":
 * <ul>
 * <li>member/register_check {mobile, ...}: a mobile already held by a member fails with
 * MEMBER_MOBILE_IS_EXIST.</li>
 * <li>member/register {mobile, password, name, referral_code, recommend_brand_id,
 * recommend_store_code, ...}: the same check; a referral
 * (invite) code that no member holds (a member's referral_code, else its member_no) fails with
 * REFERRAL_CODE_IS_NOT_EXIST. The registration waits in memory (state "register_sessions", by
 * its temporary token, which is the answer) with a six-digit code "sent" to the mobile.</li>
 * <li>member/register_verify {verify_code} with the temporary token: the right code makes the
 * member (a new member_id, member_no, referral_code and access token, with the registration's
 * fields, the recommending brand and store among them) and answers its access token; a wrong
 * code fails with VERIFY_CODE_ERROR, an unknown temporary token with TOKEN_IS_NOT_EXIST.</li>
 * <li>member/resend_register_verify with the temporary token: a new code replaces the old one.</li>
 * <li>member/update_register_mobile {mobile} with the temporary token: the registration's mobile
 * (checked like register) and a new code.</li>
 * </ul>
 * Tests read a session's code from state("register_sessions").
 */
final class RegisterEndpoints {
    static final String MOBILE_EXISTS = "MEMBER_MOBILE_IS_EXIST";
    static final String REFERRAL_CODE_NOT_EXIST = "REFERRAL_CODE_IS_NOT_EXIST";
    static final String SESSIONS = "register_sessions";

    private static final SecureRandom RANDOM = new SecureRandom();

    private RegisterEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("member/register_check", RegisterEndpoints::registerCheck);
        server.handle("member/register", RegisterEndpoints::register);
        server.handle("member/register_verify", RegisterEndpoints::registerVerify, "Welcome! You are now a member.");
        server.handle("member/resend_register_verify", RegisterEndpoints::resend, LoginEndpoints.CODE_RESENT);
        server.handle("member/update_register_mobile", RegisterEndpoints::updateMobile);
    }

    private static JsonElement registerCheck(ApiRequest request, StubState state) {
        requireFreeMobile(state, request.requireString("mobile"));
        return null;
    }

    private static JsonElement register(ApiRequest request, StubState state) {
        requireFreeMobile(state, request.requireString("mobile"));
        request.requireString("password");
        JsonElement referral = request.params().get("referral_code");
        if (referral != null && referral.isJsonPrimitive() && !referral.getAsString().isEmpty()
                && referrer(state, referral.getAsString()) == null) {
            throw new ApiError(REFERRAL_CODE_NOT_EXIST, "The invite code does not exist.");
        }
        JsonObject session = new JsonObject();
        session.add("profile", request.params().deepCopy());
        session.addProperty("code", newCode());
        String tempToken = "register-" + UUID.randomUUID();
        state.object(SESSIONS).add(tempToken, session);
        return new com.google.gson.JsonPrimitive(tempToken);
    }

    private static JsonElement registerVerify(ApiRequest request, StubState state) {
        JsonObject session = requireSession(request, state);
        if (!request.requireString("verify_code").equals(session.get("code").getAsString())) {
            throw new ApiError(LoginEndpoints.VERIFY_CODE_ERROR, "The verification code is incorrect.");
        }
        JsonObject profile = session.getAsJsonObject("profile");
        requireFreeMobile(state, profile.get("mobile").getAsString());
        int memberId = 1000;
        for (JsonElement m : state.array("members")) {
            memberId = Math.max(memberId, m.getAsJsonObject().get("member_id").getAsInt());
        }
        memberId++;
        JsonObject member = new JsonObject();
        member.addProperty("member_id", memberId);
        member.addProperty("member_no", String.format("M%07d", memberId));
        member.addProperty("referral_code", "R" + memberId);
        for (String key : profile.keySet()) {
            if (!key.equals("referral_code") && !key.equals("third_party_source")) {
                member.add(key, profile.get(key));
            }
        }
        if (profile.has("referral_code") && !profile.get("referral_code").getAsString().isEmpty()) {
            member.add("referred_by", referrer(state, profile.get("referral_code").getAsString()).get("member_id"));
        }
        state.array("members").add(member);
        state.object(SESSIONS).remove(request.token());
        return state.issueToken(member);
    }

    private static JsonElement resend(ApiRequest request, StubState state) {
        requireSession(request, state).addProperty("code", newCode());
        return null;
    }

    private static JsonElement updateMobile(ApiRequest request, StubState state) {
        JsonObject session = requireSession(request, state);
        String mobile = request.requireString("mobile");
        requireFreeMobile(state, mobile);
        session.getAsJsonObject("profile").addProperty("mobile", mobile);
        session.addProperty("code", newCode());
        return null;
    }

    private static void requireFreeMobile(StubState state, String mobile) {
        for (JsonElement m : state.array("members")) {
            JsonObject member = m.getAsJsonObject();
            if (member.has("mobile") && mobile.equals(member.get("mobile").getAsString())) {
                throw new ApiError(MOBILE_EXISTS, "This mobile number is already registered.");
            }
        }
    }

    /** The member holding this referral code (its referral_code, else its member_no). */
    private static JsonObject referrer(StubState state, String code) {
        for (JsonElement m : state.array("members")) {
            JsonObject member = m.getAsJsonObject();
            JsonElement own = MemberEndpoints.referralCode(member);
            if (own != null && code.equals(own.getAsString())) {
                return member;
            }
        }
        return null;
    }

    private static JsonObject requireSession(ApiRequest request, StubState state) {
        String tempToken = request.token();
        JsonElement session = tempToken == null ? null : state.object(SESSIONS).get(tempToken);
        if (session == null) {
            throw new ApiError(ApiError.TOKEN_IS_NOT_EXIST, "Please register again.");
        }
        return session.getAsJsonObject();
    }

    private static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }
}

// The app server's stand-in: the member profile's endpoints (profile update, mobile number change
// with its verify code, password change and check, e-invoice carrier check, third-party binding).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Every endpoint needs the member's access token (unknown or missing -> TOKEN_IS_NOT_EXIST) and
 * works on that member of the seed's "members".
 * <ul>
 * <li>member/update_member_profile {member_profile}: the given fields of PROFILE_KEYS are kept on
 * the member, which member/member_profile answers from then on (addProfile). The mobile number
 * is not among them: it changes only through its verify code. No known field ->
 * PARAMETER_ERROR.</li>
 * <li>member/verify_member_password {password}: the member's password (the password check
 * dialog); another one -> PASSWORD_INCORRECT.</li>
 * <li>member/update_member_mobile {mobile, password}: a wrong password -> PASSWORD_INCORRECT, a
 * number another member has -> MOBILE_IS_EXIST; else a 6-digit code is "sent" to the number: kept
 * on the member as pending_mobile and pending_mobile_code.</li>
 * <li>member/verify_member_mobile {verify_code}: the pending code -> the pending number becomes
 * the member's mobile; no pending number or another code -> VERIFY_CODE_INCORRECT.</li>
 * <li>member/resend_member_mobile_verify_code: a new code for the pending number (none ->
 * VERIFY_CODE_INCORRECT).</li>
 * <li>member/update_member_password {old_password, new_password}: a wrong old password ->
 * PASSWORD_INCORRECT; else the new one is kept.</li>
 * <li>member/verify_mobile_barcode {barcode}: is_valid when it is an e-invoice mobile barcode
 * ("/" and 7 of 0-9, A-Z, ".", "+", "-").</li>
 * <li>member/third_party_bind_information: the sources the member is bound to, from the seed's
 * "member_third_party_bindings" keyed by member_id.</li>
 * <li>member/bind_third_party {source, verify_data}: adds the source (no verify_data ->
 * PARAMETER_ERROR; already bound -> THIRD_PARTY_IS_BOUND).</li>
 * <li>member/unbind_third_party {source}: removes it (not bound -> THIRD_PARTY_IS_NOT_BOUND).</li>
 * </ul>
 */
final class ProfileEndpoints {
    static final String PASSWORD_INCORRECT = "PASSWORD_INCORRECT";
    static final String MOBILE_IS_EXIST = "MOBILE_IS_EXIST";
    static final String VERIFY_CODE_INCORRECT = "VERIFY_CODE_INCORRECT";
    static final String THIRD_PARTY_IS_BOUND = "THIRD_PARTY_IS_BOUND";
    static final String THIRD_PARTY_IS_NOT_BOUND = "THIRD_PARTY_IS_NOT_BOUND";

    /** The profile fields a member may change with member/update_member_profile. */
    static final String[] PROFILE_KEYS = {"name", "email", "gender", "birthday", "city", "district",
            "address", "security_question", "einvoice_carrier_no"};

    private static final Pattern MOBILE_BARCODE = Pattern.compile("^/[0-9A-Z.+\\-]{7}$");
    private static final Random RANDOM = new Random();

    private ProfileEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("member/update_member_profile", ProfileEndpoints::updateMemberProfile, "Your member data has been saved.");
        server.handle("member/verify_member_password", ProfileEndpoints::verifyMemberPassword);
        server.handle("member/update_member_mobile", ProfileEndpoints::updateMemberMobile);
        server.handle("member/verify_member_mobile", ProfileEndpoints::verifyMemberMobile, "Your mobile number has been changed.");
        server.handle("member/resend_member_mobile_verify_code", ProfileEndpoints::resendMobileVerifyCode, LoginEndpoints.CODE_RESENT);
        server.handle("member/update_member_password", ProfileEndpoints::updateMemberPassword, "Your password has been changed.");
        server.handle("member/verify_mobile_barcode", ProfileEndpoints::verifyMobileBarcode);
        server.handle("member/third_party_bind_information", ProfileEndpoints::thirdPartyBindInformation);
        server.handle("member/bind_third_party", ProfileEndpoints::bindThirdParty);
        server.handle("member/unbind_third_party", ProfileEndpoints::unbindThirdParty);
    }

    /** The member's profile fields (mobile and PROFILE_KEYS) that are set, added to data. */
    static void addProfile(JsonObject member, JsonObject data) {
        if (member.has("mobile")) {
            data.add("mobile", member.get("mobile"));
        }
        for (String key : PROFILE_KEYS) {
            if (member.has(key)) {
                data.add(key, member.get(key));
            }
        }
    }

    private static JsonElement updateMemberProfile(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        JsonElement profile = request.params().get("member_profile");
        int changed = 0;
        if (profile != null && profile.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : profile.getAsJsonObject().entrySet()) {
                for (String key : PROFILE_KEYS) {
                    if (key.equals(e.getKey())) {
                        member.add(key, e.getValue());
                        changed++;
                    }
                }
            }
        }
        if (changed == 0) {
            throw new ApiError(ApiError.PARAMETER_ERROR, "Nothing to update.");
        }
        return null;
    }

    private static void requirePassword(JsonObject member, String password) {
        if (!member.has("password") || !member.get("password").getAsString().equals(password)) {
            throw new ApiError(PASSWORD_INCORRECT, "The password is incorrect.");
        }
    }

    private static JsonElement verifyMemberPassword(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        requirePassword(member, request.requireString("password"));
        return null;
    }

    private static JsonElement updateMemberMobile(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String mobile = request.requireString("mobile");
        requirePassword(member, request.requireString("password"));
        for (JsonElement m : state.array("members")) {
            if (m != member && m.getAsJsonObject().has("mobile") && mobile.equals(m.getAsJsonObject().get("mobile").getAsString())) {
                throw new ApiError(MOBILE_IS_EXIST, "This mobile number is already registered.");
            }
        }
        member.addProperty("pending_mobile", mobile);
        member.addProperty("pending_mobile_code", newCode());
        return null;
    }

    private static JsonElement verifyMemberMobile(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String code = request.requireString("verify_code");
        if (!member.has("pending_mobile_code") || !member.get("pending_mobile_code").getAsString().equals(code)) {
            throw new ApiError(VERIFY_CODE_INCORRECT, "The verify code is incorrect.");
        }
        member.add("mobile", member.remove("pending_mobile"));
        member.remove("pending_mobile_code");
        return null;
    }

    private static JsonElement resendMobileVerifyCode(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        if (!member.has("pending_mobile")) {
            throw new ApiError(VERIFY_CODE_INCORRECT, "No mobile number is waiting for its verify code.");
        }
        member.addProperty("pending_mobile_code", newCode());
        return null;
    }

    private static JsonElement updateMemberPassword(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        requirePassword(member, request.requireString("old_password"));
        member.addProperty("password", request.requireString("new_password"));
        return null;
    }

    private static JsonElement verifyMobileBarcode(ApiRequest request, StubState state) {
        state.requireMember(request.token());
        JsonObject data = new JsonObject();
        data.addProperty("is_valid", MOBILE_BARCODE.matcher(request.requireString("barcode")).matches());
        return data;
    }

    private static JsonArray bindings(JsonObject member, StubState state) {
        String memberId = member.get("member_id").getAsString();
        JsonObject all = state.object("member_third_party_bindings");
        if (!all.has(memberId)) {
            all.add(memberId, new JsonArray());
        }
        return all.getAsJsonArray(memberId);
    }

    private static JsonElement thirdPartyBindInformation(ApiRequest request, StubState state) {
        return bindings(state.requireMember(request.token()), state).deepCopy();
    }

    private static JsonElement bindThirdParty(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String source = request.requireString("source");
        JsonElement verifyData = request.params().get("verify_data");
        if (verifyData == null || !verifyData.isJsonObject() || verifyData.getAsJsonObject().size() == 0) {
            throw new ApiError(ApiError.PARAMETER_ERROR, "Missing parameter: verify_data");
        }
        JsonArray bound = bindings(member, state);
        for (JsonElement s : bound) {
            if (source.equals(s.getAsString())) {
                throw new ApiError(THIRD_PARTY_IS_BOUND, "This account is already bound.");
            }
        }
        bound.add(source);
        return null;
    }

    private static JsonElement unbindThirdParty(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String source = request.requireString("source");
        JsonArray bound = bindings(member, state);
        for (int i = 0; i < bound.size(); i++) {
            if (source.equals(bound.get(i).getAsString())) {
                bound.remove(i);
                return null;
            }
        }
        throw new ApiError(THIRD_PARTY_IS_NOT_BOUND, "This account is not bound.");
    }

    private static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }
}

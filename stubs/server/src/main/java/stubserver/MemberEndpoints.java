// The app server's stand-in: the member card, profile, summary and level endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * The member's data comes from the seed's "members" (member_id, member_no, name, photo_url) and
 * the sections keyed by member_id: "member_points" ({point_id, amount} per kind of point),
 * "member_levels" ({level_id, level_end_datetime}) and "member_coupons" ({coupon_no, status});
 * "levels" describes the levels in order ({level_id, title, upgrade_requirements,
 * renew_requirements}). Every member endpoint needs the member's access token (unknown or missing
 * -> TOKEN_IS_NOT_EXIST, past its lifetime -> TOKEN_IS_EXPIRED).
 * <ul>
 * <li>member/member_card: code_info.card_info, the member's own number ("Member No." -> member_no).</li>
 * <li>member/member_profile: name, member_no, referral_code (referralCode), photo {url}, and the
 * profile fields that are set (ProfileEndpoints.addProfile).</li>
 * <li>member/member_summary: level_summary.current_level (with next_level and renew_level worked
 * out by MemberHomeEndpoints), point_summary.current_point (amounts
 * formatted "1,200"), coupon_summary.valid_coupon_amount (the member's coupons usable now or
 * later, MyCouponEndpoints' valid tab).</li>
 * <li>level/level_information {level_id: [..]}: the levels of those ids that exist.</li>
 * </ul>
 */
final class MemberEndpoints {
    static final String CARD_NUMBER_LABEL = "Member No.";

    private MemberEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("member/member_card", MemberEndpoints::memberCard);
        server.handle("member/member_profile", MemberEndpoints::memberProfile);
        server.handle("member/member_summary", MemberEndpoints::memberSummary);
        server.handle("level/level_information", MemberEndpoints::levelInformation);
    }

    private static JsonElement memberCard(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        JsonObject card = new JsonObject();
        card.addProperty("key", CARD_NUMBER_LABEL);
        card.add("value", member.get("member_no"));
        JsonArray cardInfo = new JsonArray();
        cardInfo.add(card);
        JsonObject codeInfo = new JsonObject();
        codeInfo.add("card_info", cardInfo);
        JsonObject data = new JsonObject();
        data.add("code_info", codeInfo);
        return data;
    }

    private static JsonElement memberProfile(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        JsonObject data = new JsonObject();
        data.add("name", member.get("name"));
        data.add("member_no", member.get("member_no"));
        data.add("referral_code", referralCode(member));
        JsonObject photo = new JsonObject();
        photo.addProperty("url", member.has("photo_url") ? member.get("photo_url").getAsString() : "");
        data.add("photo", photo);
        ProfileEndpoints.addProfile(member, data);
        return data;
    }

    /** The member's invite code: its referral_code, else its member_no. */
    static JsonElement referralCode(JsonObject member) {
        return member.has("referral_code") ? member.get("referral_code") : member.get("member_no");
    }

    private static JsonElement memberSummary(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String memberId = member.get("member_id").getAsString();

        JsonObject currentLevel = new JsonObject();
        JsonElement level = state.object("member_levels").get(memberId);
        if (level != null) {
            currentLevel = level.getAsJsonObject().deepCopy();
        }
        JsonObject levelSummary = new JsonObject();
        levelSummary.add("current_level", currentLevel);
        MemberHomeEndpoints.addLevelProgress(levelSummary, member, state);

        JsonArray currentPoints = new JsonArray();
        JsonElement points = state.object("member_points").get(memberId);
        if (points != null) {
            for (JsonElement p : points.getAsJsonArray()) {
                JsonObject point = new JsonObject();
                point.add("point_id", p.getAsJsonObject().get("point_id"));
                Long balance = PointEndpoints.balance(memberId, p.getAsJsonObject().get("point_id").getAsString(), state); // the records' sum where the member has records
                point.addProperty("amount", NumberFormat.getIntegerInstance(Locale.US).format(balance != null ? balance : p.getAsJsonObject().get("amount").getAsLong()));
                currentPoints.add(point);
            }
        }
        JsonObject pointSummary = new JsonObject();
        pointSummary.add("current_point", currentPoints);

        int validCoupons = 0;
        JsonElement coupons = state.object("member_coupons").get(memberId);
        if (coupons != null) {
            for (JsonElement c : coupons.getAsJsonArray()) {
                JsonObject coupon = MyCouponEndpoints.catalogue(state, MyCouponEndpoints.couponId(c.getAsJsonObject()));
                if ("valid".equals(MyCouponEndpoints.tab(MyCouponEndpoints.status(c.getAsJsonObject(), coupon, PointActivityEndpoints.now())))) {
                    validCoupons++;
                }
            }
        }
        JsonObject couponSummary = new JsonObject();
        couponSummary.addProperty("valid_coupon_amount", validCoupons);

        JsonObject data = new JsonObject();
        data.add("level_summary", levelSummary);
        data.add("point_summary", pointSummary);
        data.add("coupon_summary", couponSummary);
        return data;
    }

    private static JsonElement levelInformation(ApiRequest request, StubState state) {
        List<String> ids = request.requireList("level_id");
        JsonArray result = new JsonArray();
        for (JsonElement l : state.array("levels")) {
            if (ids.contains(l.getAsJsonObject().get("level_id").getAsString())) {
                result.add(l.deepCopy());
            }
        }
        return result;
    }
}

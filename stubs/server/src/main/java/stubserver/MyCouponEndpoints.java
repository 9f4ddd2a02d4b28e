// The app server's stand-in: the member's coupons (list by state, detail, coupon information, redeem).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The seed's "coupons" catalogue: each {coupon_id, title, brand_ids, can_transfer, total,
 * start_datetime, end_datetime ("yyyy/MM/dd HH:mm:ss"), feature_image, content, meta,
 * external_meta, and for a ticket funticket true and its redeem_url, both answered with the member's
 * coupons}; and the member's "member_coupons" (by member_id): each {coupon_no, status
 * ("valid", "used" or "transferred"), coupon_id, redeemed_datetime, transferred_datetime,
 * transfer_account}. A coupon's my_coupon_id is the number in its coupon_no ("C0002" is 2). A
 * coupon without coupon_id (a reward's "RW501-3001") is the coupon after the dash.
 * <p>A member's coupon's state follows from its use and its coupon's dates: "redeemed" once used,
 * "transferred" once given away, else "notyet" before the start, "expired" after the end, and
 * "available" between them.
 * <ul>
 * <li>coupon/my_coupon_list {type, offset} + token: the member's coupons of that tab, "valid"
 * (available and notyet), "invalid" (redeemed, expired, obsolete) or "transferred", newest first, a
 * page of PAGE_SIZE from offset, with next beside data (equal to offset on the last page).</li>
 * <li>coupon/my_coupon_detail {my_coupon_id} + token: one of the member's coupons; another's or an
 * unknown one -> MY_COUPON_NOT_EXIST.</li>
 * <li>coupon/coupon_information {coupon_ids, full_info}: those coupons of the catalogue (content
 * and meta with full_info); unknown ids are left out.</li>
 * <li>coupon/redeem_coupon {coupon_no, brand_code, store_code, quantity} + token: uses the
 * member's coupon (status "used", redeemed_datetime now); refused with MY_COUPON_NOT_EXIST or
 * COUPON_NOT_AVAILABLE (used, given away, not yet open or expired).</li>
 * </ul>
 */
final class MyCouponEndpoints {
    static final int PAGE_SIZE = 20;

    private MyCouponEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("coupon/my_coupon_list", MyCouponEndpoints::list);
        server.handle("coupon/my_coupon_detail", MyCouponEndpoints::detail);
        server.handle("coupon/coupon_information", MyCouponEndpoints::information);
        server.handle("coupon/redeem_coupon", MyCouponEndpoints::redeem, "The coupon has been used.");
    }

    private static JsonArray memberCoupons(JsonObject member, StubState state) {
        JsonElement list = state.object("member_coupons").get(member.get("member_id").getAsString());
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    static int myCouponId(JsonObject memberCoupon) {
        String digits = memberCoupon.get("coupon_no").getAsString().replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static int couponId(JsonObject memberCoupon) {
        if (memberCoupon.has("coupon_id")) {
            return memberCoupon.get("coupon_id").getAsInt();
        }
        String no = memberCoupon.get("coupon_no").getAsString();
        return no.contains("-") ? Integer.parseInt(no.substring(no.lastIndexOf('-') + 1).replaceAll("[^0-9]", "")) : 0;
    }

    static JsonObject catalogue(StubState state, int couponId) {
        JsonArray coupons = state.array("coupons");
        for (JsonElement c : coupons) {
            if (c.getAsJsonObject().get("coupon_id").getAsInt() == couponId) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The state of a member's coupon now, from its use and its coupon's dates. */
    static String status(JsonObject memberCoupon, JsonObject coupon, String now) {
        String status = text(memberCoupon, "status");
        if (status.equals("used") || status.equals("redeemed")) {
            return "redeemed";
        }
        if (status.equals("transferred")) {
            return "transferred";
        }
        if (!text(coupon, "start_datetime").isEmpty() && now.compareTo(text(coupon, "start_datetime")) < 0) {
            return "notyet";
        }
        if (!text(coupon, "end_datetime").isEmpty() && now.compareTo(text(coupon, "end_datetime")) > 0) {
            return "expired";
        }
        return "available";
    }

    /** The list tab of a coupon state: valid (usable now or later), transferred or invalid. */
    static String tab(String status) {
        switch (status) {
            case "available":
            case "notyet":
                return "valid";
            case "transferred":
                return "transferred";
            default:
                return "invalid";
        }
    }

    private static String day(String datetime) {
        return datetime.length() >= 10 ? datetime.substring(0, 10) : datetime;
    }

    private static JsonObject bean(JsonObject memberCoupon, StubState state, String now) {
        JsonObject coupon = catalogue(state, couponId(memberCoupon));
        String status = status(memberCoupon, coupon, now);
        JsonObject bean = new JsonObject();
        bean.addProperty("my_coupon_id", myCouponId(memberCoupon));
        bean.addProperty("coupon_id", couponId(memberCoupon));
        bean.addProperty("coupon_no", text(memberCoupon, "coupon_no"));
        bean.addProperty("status", status);
        bean.addProperty("amount", status.equals("available") || status.equals("notyet") ? "1" : "0");
        bean.addProperty("duration", day(text(coupon, "start_datetime")) + " - " + day(text(coupon, "end_datetime")));
        bean.addProperty("coupon_transferred", memberCoupon.has("received_by_transfer") && memberCoupon.get("received_by_transfer").getAsBoolean());
        bean.addProperty("funticket", coupon != null && coupon.has("funticket") && coupon.get("funticket").getAsBoolean());
        bean.addProperty("redeem_url", text(coupon, "redeem_url"));
        bean.addProperty("expired_datetime", text(coupon, "end_datetime"));
        bean.addProperty("redeemed_datetime", text(memberCoupon, "redeemed_datetime"));
        bean.addProperty("transferred_datetime", text(memberCoupon, "transferred_datetime"));
        bean.addProperty("transfer_account", text(memberCoupon, "transfer_account"));
        return bean;
    }

    private static JsonElement list(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String type = request.requireString("type");
        int offset = request.params().has("offset") ? request.params().get("offset").getAsInt() : 0;
        String now = PointActivityEndpoints.now();
        List<JsonObject> matching = new ArrayList<>();
        JsonArray coupons = memberCoupons(member, state);
        for (int i = coupons.size() - 1; i >= 0; i--) {
            JsonObject bean = bean(coupons.get(i).getAsJsonObject(), state, now);
            if (tab(bean.get("status").getAsString()).equals(type)) {
                matching.add(bean);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(matching.size(), offset + PAGE_SIZE); i++) {
            page.add(matching.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("data", page);
        data.addProperty(PointEndpoints.PAGED_NEXT, PointEndpoints.next(offset, matching.size()));
        return data;
    }

    private static JsonObject memberCoupon(JsonObject member, StubState state, int myCouponId) {
        for (JsonElement c : memberCoupons(member, state)) {
            if (myCouponId(c.getAsJsonObject()) == myCouponId) {
                return c.getAsJsonObject();
            }
        }
        throw new ApiError("MY_COUPON_NOT_EXIST", "This coupon does not exist.");
    }

    private static JsonElement detail(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        int myCouponId = Integer.parseInt(request.requireString("my_coupon_id"));
        return bean(memberCoupon(member, state, myCouponId), state, PointActivityEndpoints.now());
    }

    private static JsonElement information(ApiRequest request, StubState state) {
        boolean fullInfo = request.params().has("full_info") && request.params().get("full_info").getAsBoolean();
        Set<String> seen = new HashSet<>();
        JsonArray data = new JsonArray();
        for (String id : request.requireList("coupon_ids")) {
            JsonObject coupon = seen.add(id) ? catalogue(state, Integer.parseInt(id)) : null;
            if (coupon == null) {
                continue;
            }
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"coupon_id", "title", "brand_ids", "can_transfer", "total", "feature_image", "external_meta"}) {
                if (coupon.has(key)) {
                    bean.add(key, coupon.get(key).deepCopy());
                }
            }
            bean.addProperty("duration", day(text(coupon, "start_datetime")) + " - " + day(text(coupon, "end_datetime")));
            if (fullInfo) {
                bean.addProperty("content", text(coupon, "content"));
                bean.add("meta", coupon.has("meta") ? coupon.get("meta").deepCopy() : new JsonArray());
            }
            data.add(bean);
        }
        return data;
    }

    private static JsonElement redeem(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String couponNo = request.requireString("coupon_no");
        JsonObject memberCoupon = null;
        for (JsonElement c : memberCoupons(member, state)) {
            if (text(c.getAsJsonObject(), "coupon_no").equals(couponNo)) {
                memberCoupon = c.getAsJsonObject();
            }
        }
        if (memberCoupon == null) {
            throw new ApiError("MY_COUPON_NOT_EXIST", "This coupon does not exist.");
        }
        String now = PointActivityEndpoints.now();
        if (!status(memberCoupon, catalogue(state, couponId(memberCoupon)), now).equals("available")) {
            throw new ApiError("COUPON_NOT_AVAILABLE", "This coupon cannot be used now.");
        }
        memberCoupon.addProperty("status", "used");
        memberCoupon.addProperty("redeemed_datetime", now);
        return new JsonObject();
    }
}

// The app server's stand-in: coupon activities (their types, search, information and redeem).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The seed's "coupon_activities": each {coupon_activity_id, brand_id, title, feature_image,
 * start_datetime, end_datetime ("yyyy/MM/dd HH:mm:ss"), redeem_type ("free", "point",
 * "redeem_code"), point_condition [{point_id, amount}], external_point_condition, redeem_codes,
 * remaining (how many can still be redeemed), coupon_ids, voucher_ids, content, meta}. An
 * activity's status follows from the time and its remaining count: "unopened" before its start,
 * "closed" after its end or with none left, else "opening".
 * <ul>
 * <li>coupon_activity/brief_coupon_activity_type {}: the redeem types the activities have, the
 * point type with its point ids.</li>
 * <li>coupon_activity/search_coupon_activity {offset, redeem_types, brand_ids, point_ids,
 * external_point_ids}: the ids of the activities that match (each list, when given, narrows the
 * search; a point activity matches the point ids by one of its conditions), a page of PAGE_SIZE
 * from offset, with next (the offset after the page; equal to offset on the last page) and the
 * server's time.</li>
 * <li>coupon_activity/coupon_activity_information {coupon_activity_ids, full_info}: those
 * activities with their status; content and meta with full_info.</li>
 * <li>coupon_activity/redeem_coupon_activity {coupon_activity_id, point_id or external_point_id,
 * redeem_code} + token: refused with COUPON_ACTIVITY_NOT_EXIST, COUPON_ACTIVITY_NOT_OPEN,
 * COUPON_ACTIVITY_CLOSED (ended), COUPON_ACTIVITY_SOLD_OUT (none left),
 * COUPON_ACTIVITY_REDEEM_CODE_ERROR (not one of its redeem_codes), COUPON_ACTIVITY_REDEEM_CODE_USED
 * (a code already used: each is taken once), PARAMETER_ERROR (a point the activity does not
 * take) or POINT_NOT_ENOUGH (the member's balance is below the amount). Otherwise the points are
 * taken (a negative record at the top of the member's "point_ledger"), the remaining count drops
 * by one, and each coupon of the activity joins the member's "member_coupons" as {coupon_no,
 * status "valid", coupon_id}; the answer names the new coupons (my_coupon_ids, the numbers of
 * their coupon_no), the points taken and the redeem's meta.</li>
 * </ul>
 */
final class CouponActivityEndpoints {
    static final int PAGE_SIZE = 20;

    private CouponActivityEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("coupon_activity/brief_coupon_activity_type", CouponActivityEndpoints::briefTypes);
        server.handle("coupon_activity/search_coupon_activity", CouponActivityEndpoints::search);
        server.handle("coupon_activity/coupon_activity_information", CouponActivityEndpoints::information);
        server.handle("coupon_activity/redeem_coupon_activity", CouponActivityEndpoints::redeem);
    }

    private static JsonArray conditions(JsonObject activity, String name) {
        return activity.has(name) ? activity.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject find(StubState state, String id) {
        return PointActivityEndpoints.find(state.array("coupon_activities"), "coupon_activity_id", id);
    }

    private static JsonElement briefTypes(ApiRequest request, StubState state) {
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonElement e : state.array("coupon_activities")) {
            JsonObject activity = e.getAsJsonObject();
            String type = activity.get("redeem_type").getAsString();
            JsonObject bean = types.computeIfAbsent(type, t -> {
                JsonObject b = new JsonObject();
                b.addProperty("redeem_type", t);
                b.add("point_ids", new JsonArray());
                b.add("external_point_ids", new JsonArray());
                return b;
            });
            addIds(bean.getAsJsonArray("point_ids"), conditions(activity, "point_condition"));
            addIds(bean.getAsJsonArray("external_point_ids"), conditions(activity, "external_point_condition"));
        }
        JsonArray data = new JsonArray();
        types.values().forEach(data::add);
        return data;
    }

    private static void addIds(JsonArray ids, JsonArray conditions) {
        for (JsonElement c : conditions) {
            JsonElement id = c.getAsJsonObject().get("point_id");
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
    }

    private static boolean matchesPoint(JsonArray conditions, List<String> pointIds) {
        for (JsonElement c : conditions) {
            if (pointIds.contains(c.getAsJsonObject().get("point_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonElement search(ApiRequest request, StubState state) {
        JsonObject params = request.params();
        int offset = params.has("offset") ? params.get("offset").getAsInt() : 0;
        List<String> redeemTypes = PointActivityEndpoints.list(params, "redeem_types");
        List<String> brandIds = PointActivityEndpoints.list(params, "brand_ids");
        List<String> pointIds = PointActivityEndpoints.list(params, "point_ids");
        List<String> externalPointIds = PointActivityEndpoints.list(params, "external_point_ids");
        JsonArray matches = new JsonArray();
        for (JsonElement e : state.array("coupon_activities")) {
            JsonObject activity = e.getAsJsonObject();
            String type = activity.get("redeem_type").getAsString();
            if (!redeemTypes.isEmpty() && !redeemTypes.contains(type)) {
                continue;
            }
            if (!brandIds.isEmpty() && !brandIds.contains(activity.get("brand_id").getAsString())) {
                continue;
            }
            if ("point".equals(type) && (!pointIds.isEmpty() || !externalPointIds.isEmpty())
                    && !matchesPoint(conditions(activity, "point_condition"), pointIds)
                    && !matchesPoint(conditions(activity, "external_point_condition"), externalPointIds)) {
                continue;
            }
            matches.add(activity.get("coupon_activity_id"));
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < matches.size() && i < offset + PAGE_SIZE; i++) {
            page.add(matches.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("coupon_activity_ids", page);
        data.addProperty("next", PointEndpoints.next(offset, matches.size()));
        data.addProperty("total", matches.size());
        data.addProperty("system_datetime", PointActivityEndpoints.now());
        return data;
    }

    private static JsonElement information(ApiRequest request, StubState state) {
        return PointActivityEndpoints.information(request, state.array("coupon_activities"), "coupon_activity_id", "redeem_codes");
    }

    private static JsonElement redeem(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String memberId = member.get("member_id").getAsString();
        JsonObject params = request.params();
        JsonObject activity = find(state, request.requireString("coupon_activity_id"));
        if (activity == null) {
            throw new ApiError("COUPON_ACTIVITY_NOT_EXIST", "This coupon activity does not exist.");
        }
        String now = PointActivityEndpoints.now();
        if (now.compareTo(activity.get("start_datetime").getAsString()) < 0) {
            throw new ApiError("COUPON_ACTIVITY_NOT_OPEN", "This coupon activity has not started yet.");
        }
        if (now.compareTo(activity.get("end_datetime").getAsString()) > 0) {
            throw new ApiError("COUPON_ACTIVITY_CLOSED", "This coupon activity has ended.");
        }
        if (activity.get("remaining").getAsInt() <= 0) {
            throw new ApiError("COUPON_ACTIVITY_SOLD_OUT", "All coupons of this activity have been redeemed.");
        }

        String title = activity.get("title").getAsString();
        JsonArray meta = new JsonArray();
        meta.add(PointActivityEndpoints.keyValue("Coupon activity", title));
        meta.add(PointActivityEndpoints.keyValue("Redeemed at", now));
        JsonObject data = new JsonObject();
        String type = activity.get("redeem_type").getAsString();
        if ("redeem_code".equals(type)) {
            PointActivityEndpoints.useRedeemCode(activity, params, "COUPON_ACTIVITY_REDEEM_CODE_USED", "COUPON_ACTIVITY_REDEEM_CODE_ERROR");
        } else if ("point".equals(type)) {
            boolean external = params.has("external_point_id") && !params.get("external_point_id").isJsonNull();
            String pointId = external ? params.get("external_point_id").getAsString() : request.requireString("point_id");
            JsonObject condition = null;
            for (JsonElement c : conditions(activity, external ? "external_point_condition" : "point_condition")) {
                if (c.getAsJsonObject().get("point_id").getAsString().equals(pointId)) {
                    condition = c.getAsJsonObject();
                }
            }
            if (condition == null) {
                throw new ApiError(ApiError.PARAMETER_ERROR, "This activity cannot be redeemed with that point.");
            }
            long amount = condition.get("amount").getAsLong();
            Long balance = PointEndpoints.balance(memberId, pointId, state);
            if (balance == null || balance < amount) {
                throw new ApiError("POINT_NOT_ENOUGH", "You do not have enough points.");
            }
            JsonObject record = new JsonObject();
            record.addProperty("transaction_id", "CA" + now.replaceAll("[^0-9]", "") + activity.get("coupon_activity_id").getAsString());
            record.addProperty("point_id", Integer.parseInt(pointId));
            record.addProperty("transaction_type", "Coupon activity redemption");
            record.addProperty("value_type", "redeem");
            record.addProperty("datetime", now);
            record.addProperty("amount", -amount);
            JsonArray recordMeta = new JsonArray();
            recordMeta.add(PointActivityEndpoints.keyValue("Coupon activity", title));
            record.add("meta", recordMeta);
            JsonArray ledger = new JsonArray();
            ledger.add(record);
            ledger.addAll(PointEndpoints.ledger(memberId, state));
            state.object("point_ledger").add(memberId, ledger);
            meta.add(PointActivityEndpoints.keyValue("Points used", String.valueOf(amount)));
            data.addProperty("point_id", Integer.parseInt(pointId));
            data.addProperty("amount", amount);
        }
        activity.addProperty("remaining", activity.get("remaining").getAsInt() - 1);

        JsonObject memberCoupons = state.object("member_coupons");
        if (!memberCoupons.has(memberId)) {
            memberCoupons.add(memberId, new JsonArray());
        }
        JsonArray coupons = memberCoupons.getAsJsonArray(memberId);
        JsonArray myCouponIds = new JsonArray();
        for (JsonElement couponId : conditions(activity, "coupon_ids")) {
            int number = nextCouponNumber(memberCoupons);
            JsonObject coupon = new JsonObject();
            coupon.addProperty("coupon_no", String.format(Locale.US, "C%04d", number));
            coupon.addProperty("status", "valid");
            coupon.add("coupon_id", couponId);
            coupons.add(coupon);
            myCouponIds.add(number);
        }
        data.add("coupon_activity_id", activity.get("coupon_activity_id"));
        data.addProperty("title", title);
        data.add("my_coupon_ids", myCouponIds);
        data.add("coupon_ids", conditions(activity, "coupon_ids").deepCopy());
        data.add("voucher_ids", conditions(activity, "voucher_ids").deepCopy());
        data.add("meta", meta);
        return data;
    }

    /** One above the highest number of any member's coupon_no ("C0003" is 3). */
    private static int nextCouponNumber(JsonObject memberCoupons) {
        int max = 0;
        for (Map.Entry<String, JsonElement> entry : memberCoupons.entrySet()) {
            for (JsonElement c : entry.getValue().getAsJsonArray()) {
                String no = c.getAsJsonObject().get("coupon_no").getAsString().replaceAll("[^0-9]", "");
                if (!no.isEmpty()) {
                    max = Math.max(max, Integer.parseInt(no));
                }
            }
        }
        return max + 1;
    }
}

// The app server's stand-in: the member's rewards (list, detail, redeem).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * Over the seed's "member_rewards" (keyed by member_id; each {my_reward_id, title, subtitle,
 * remark, expired_datetime "yyyy/MM/dd HH:mm:ss", redeem_datetime (null until redeemed),
 * refunded, obtain_coupons [{coupon_id, title}], obtain_points [{point_id, title, amount}]}).
 * A reward's status follows from these: "refund" when refunded, "redeemed" once redeemed,
 * "expired" when its expiry has passed unredeemed, else "available".
 * <ul>
 * <li>reward/my_reward_list {offset, list_type} + token: "refund" lists the refunded rewards,
 * "not_refund" the available and redeemed ones (an expired, unredeemed reward drops out); a page
 * of PAGE_SIZE from offset, with next beside it (equal to offset when no page follows). Each row
 * carries its status and meta rows (expiry, redeem time).</li>
 * <li>reward/my_reward_detail {my_reward_id} + token: that reward of the member with what it
 * gives; another member's or an unknown id -> PARAMETER_ERROR.</li>
 * <li>reward/redeem {my_reward_id} + token: redeems it once: records the redeem time, adds each
 * coupon it gives to the member's "member_coupons" ({coupon_no, status "valid"}) and each point
 * to the member's "point_ledger" (an earn record), and answers {obtain_coupons, obtain_points}.
 * A redeemed reward -> REWARD_IS_REDEEMED, an expired one -> REWARD_IS_EXPIRED, a refunded one
 * -> REWARD_IS_REFUNDED; the app shows the message.</li>
 * </ul>
 */
final class RewardEndpoints {
    static final int PAGE_SIZE = 20;
    static final String REWARD_IS_REDEEMED = "REWARD_IS_REDEEMED";
    static final String REWARD_IS_EXPIRED = "REWARD_IS_EXPIRED";
    static final String REWARD_IS_REFUNDED = "REWARD_IS_REFUNDED";

    private RewardEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("reward/my_reward_list", RewardEndpoints::list);
        server.handle("reward/my_reward_detail", RewardEndpoints::detail);
        server.handle("reward/redeem", RewardEndpoints::redeem);
    }

    private static JsonArray rewards(JsonObject member, StubState state) {
        JsonElement list = state.object("member_rewards").get(member.get("member_id").getAsString());
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private static JsonObject reward(JsonObject member, StubState state, JsonElement id) {
        for (JsonElement r : rewards(member, state)) {
            JsonObject reward = r.getAsJsonObject();
            if (id != null && !id.isJsonNull() && reward.get("my_reward_id").getAsString().equals(id.getAsString())) {
                return reward;
            }
        }
        throw new ApiError(ApiError.PARAMETER_ERROR, "This reward does not exist.");
    }

    private static String text(JsonObject o, String name) {
        JsonElement value = o.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String status(JsonObject reward) {
        if (reward.has("refunded") && reward.get("refunded").getAsBoolean()) {
            return "refund";
        }
        if (text(reward, "redeem_datetime") != null) {
            return "redeemed";
        }
        String expired = text(reward, "expired_datetime");
        // The dates share one format, "yyyy/MM/dd HH:mm:ss", so they compare as text.
        return expired != null && expired.compareTo(PointActivityEndpoints.now()) < 0 ? "expired" : "available";
    }

    private static JsonElement list(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        JsonObject params = request.params();
        boolean refund = params.has("list_type") && "refund".equals(params.get("list_type").getAsString());
        int offset = params.has("offset") && !params.get("offset").isJsonNull() ? params.get("offset").getAsInt() : 0;

        JsonArray matches = new JsonArray();
        for (JsonElement r : rewards(member, state)) {
            JsonObject reward = r.getAsJsonObject();
            String status = status(reward);
            if (refund ? "refund".equals(status) : "available".equals(status) || "redeemed".equals(status)) {
                matches.add(row(reward));
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < matches.size() && i < offset + PAGE_SIZE; i++) {
            page.add(matches.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("data", page);
        data.addProperty(PointEndpoints.PAGED_NEXT, PointEndpoints.next(offset, matches.size()));
        return data;
    }

    private static JsonElement detail(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        JsonObject reward = reward(member, state, request.params().get("my_reward_id"));
        JsonObject bean = row(reward);
        bean.add("expired_datetime", reward.get("expired_datetime"));
        if (text(reward, "redeem_datetime") != null) {
            bean.add("redeem_datetime", reward.get("redeem_datetime"));
        }
        bean.add("remark", reward.get("remark"));
        bean.add("obtain_coupons", reward.get("obtain_coupons").deepCopy());
        bean.add("obtain_points", reward.get("obtain_points").deepCopy());
        return bean;
    }

    private static JsonElement redeem(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        JsonObject reward = reward(member, state, request.params().get("my_reward_id"));
        switch (status(reward)) {
            case "redeemed":
                throw new ApiError(REWARD_IS_REDEEMED, "This reward has already been redeemed.");
            case "expired":
                throw new ApiError(REWARD_IS_EXPIRED, "This reward has expired.");
            case "refund":
                throw new ApiError(REWARD_IS_REFUNDED, "This reward has been refunded.");
            default:
                break;
        }
        String now = PointActivityEndpoints.now();
        reward.addProperty("redeem_datetime", now);
        String memberId = member.get("member_id").getAsString();
        String rewardId = reward.get("my_reward_id").getAsString();

        JsonObject coupons = state.object("member_coupons");
        if (!coupons.has(memberId)) {
            coupons.add(memberId, new JsonArray());
        }
        for (JsonElement c : reward.getAsJsonArray("obtain_coupons")) {
            JsonObject coupon = new JsonObject();
            coupon.addProperty("coupon_no", "RW" + rewardId + "-" + c.getAsJsonObject().get("coupon_id").getAsString());
            coupon.addProperty("status", "valid");
            coupons.getAsJsonArray(memberId).add(coupon);
        }

        JsonObject ledger = state.object("point_ledger");
        if (!ledger.has(memberId)) {
            ledger.add(memberId, new JsonArray());
        }
        for (JsonElement p : reward.getAsJsonArray("obtain_points")) {
            JsonObject points = p.getAsJsonObject();
            JsonObject record = new JsonObject();
            record.addProperty("transaction_id", "RW" + rewardId + "-" + points.get("point_id").getAsString());
            record.add("point_id", points.get("point_id"));
            record.addProperty("transaction_type", "Reward");
            record.addProperty("value_type", "earn");
            record.addProperty("datetime", now);
            record.add("amount", points.get("amount"));
            JsonArray meta = new JsonArray();
            meta.add(keyValue("Reward", reward.get("title").getAsString()));
            record.add("meta", meta);
            // Newest first, as the seed's ledger is.
            JsonArray records = ledger.getAsJsonArray(memberId);
            JsonArray sorted = new JsonArray();
            sorted.add(record);
            sorted.addAll(records);
            ledger.add(memberId, sorted);
        }

        JsonObject result = new JsonObject();
        result.add("obtain_coupons", reward.get("obtain_coupons").deepCopy());
        result.add("obtain_points", reward.get("obtain_points").deepCopy());
        return result;
    }

    /** A reward as the list shows it: its texts, status and its dates as meta rows. */
    private static JsonObject row(JsonObject reward) {
        JsonObject bean = new JsonObject();
        bean.add("my_reward_id", reward.get("my_reward_id"));
        bean.add("title", reward.get("title"));
        bean.add("subtitle", reward.get("subtitle"));
        bean.addProperty("status", status(reward));
        JsonArray meta = new JsonArray();
        meta.add(keyValue("Valid until", reward.get("expired_datetime").getAsString()));
        if (text(reward, "redeem_datetime") != null) {
            meta.add(keyValue("Redeemed", reward.get("redeem_datetime").getAsString()));
        }
        bean.add("meta", meta);
        return bean;
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject kv = new JsonObject();
        kv.addProperty("key", key);
        kv.addProperty("value", value);
        return kv;
    }
}

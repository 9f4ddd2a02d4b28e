// The app server's stand-in: the point activities (types, search, information, redeem).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Over the seed's "point_activities" (each {point_activity_id, brand_id, title, feature_image,
 * start_datetime, end_datetime "yyyy/MM/dd HH:mm:ss", redeem_type ("free"/"redeem_code"),
 * redeem_codes (the codes a redeem_code activity takes), remaining, obtain_points [{point_id,
 * amount}], content, meta}). An activity's status follows from these: "unopened" before its
 * start, "closed" after its end or with none remaining, else "opening".
 * <ul>
 * <li>point_activity/brief_point_activity_type: the redeem types that have activities.</li>
 * <li>point_activity/search_point_activity {offset, redeem_types, brand_ids}: the ids of the
 * activities of those types and brands (all when a list is empty), a page of PAGE_SIZE from
 * offset with the server time, and next beside data (equal to offset when no page follows).</li>
 * <li>point_activity/point_activity_information {point_activity_ids, full_info}: those activities
 * with their status; content and meta only with full_info; the codes never.</li>
 * <li>point_activity/redeem_point_activity {point_activity_id, redeem_code} + token: gives the
 * member the activity's points (an earn record per point in the member's "point_ledger", so the
 * balance grows), takes one from remaining, and answers the redeem's meta. Refused: an unknown
 * activity -> PARAMETER_ERROR, not started -> POINT_ACTIVITY_IS_UNOPENED, ended ->
 * POINT_ACTIVITY_IS_CLOSED, none left -> POINT_ACTIVITY_IS_SOLD_OUT, a wrong code ->
 * POINT_ACTIVITY_REDEEM_CODE_ERROR, a code already used -> POINT_ACTIVITY_REDEEM_CODE_USED (the
 * app offers to enter the code again for these two, and shows the message of the others).</li>
 * </ul>
 */
final class PointActivityEndpoints {
    static final int PAGE_SIZE = 20;
    static final String UNOPENED = "POINT_ACTIVITY_IS_UNOPENED";
    static final String CLOSED = "POINT_ACTIVITY_IS_CLOSED";
    static final String SOLD_OUT = "POINT_ACTIVITY_IS_SOLD_OUT";
    static final String REDEEM_CODE_ERROR = "POINT_ACTIVITY_REDEEM_CODE_ERROR";
    static final String REDEEM_CODE_USED = "POINT_ACTIVITY_REDEEM_CODE_USED";

    private PointActivityEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("point_activity/brief_point_activity_type", PointActivityEndpoints::briefTypes);
        server.handle("point_activity/search_point_activity", PointActivityEndpoints::search);
        server.handle("point_activity/point_activity_information", PointActivityEndpoints::information);
        server.handle("point_activity/redeem_point_activity", PointActivityEndpoints::redeem);
    }

    /** The server's datetime format, in which every date it keeps and writes compares as text. */
    static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    static String now() {
        return LocalDateTime.now().format(DATETIME);
    }

    /** unopened, opening or closed, at the given time (dates compare as text in one format). */
    static String status(JsonObject activity, String now) {
        if (now.compareTo(activity.get("start_datetime").getAsString()) < 0) {
            return "unopened";
        }
        if (now.compareTo(activity.get("end_datetime").getAsString()) > 0 || activity.get("remaining").getAsInt() <= 0) {
            return "closed";
        }
        return "opening";
    }

    private static JsonObject find(StubState state, String id) {
        return find(state.array("point_activities"), "point_activity_id", id);
    }

    /** The activity of that id among the seed's activities, or null. */
    static JsonObject find(JsonArray activities, String idKey, String id) {
        for (JsonElement e : activities) {
            if (e.getAsJsonObject().get(idKey).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static List<String> list(JsonObject params, String name) {
        List<String> values = new ArrayList<>();
        JsonElement e = params.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                values.add(item.getAsString());
            }
        }
        return values;
    }

    private static JsonElement briefTypes(ApiRequest request, StubState state) {
        Set<String> types = new LinkedHashSet<>();
        for (JsonElement e : state.array("point_activities")) {
            types.add(e.getAsJsonObject().get("redeem_type").getAsString());
        }
        JsonArray data = new JsonArray();
        for (String type : types) {
            JsonObject bean = new JsonObject();
            bean.addProperty("redeem_type", type);
            data.add(bean);
        }
        return data;
    }

    private static JsonElement search(ApiRequest request, StubState state) {
        JsonObject params = request.params();
        int offset = params.has("offset") ? params.get("offset").getAsInt() : 0;
        List<String> redeemTypes = list(params, "redeem_types");
        List<String> brandIds = list(params, "brand_ids");
        JsonArray matches = new JsonArray();
        for (JsonElement e : state.array("point_activities")) {
            JsonObject activity = e.getAsJsonObject();
            if (!redeemTypes.isEmpty() && !redeemTypes.contains(activity.get("redeem_type").getAsString())) {
                continue;
            }
            if (!brandIds.isEmpty() && !brandIds.contains(activity.get("brand_id").getAsString())) {
                continue;
            }
            matches.add(activity.get("point_activity_id"));
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < matches.size() && i < offset + PAGE_SIZE; i++) {
            page.add(matches.get(i));
        }
        JsonObject bean = new JsonObject();
        bean.add("point_activity_ids", page);
        bean.addProperty("system_datetime", now());
        JsonObject data = new JsonObject();
        data.add("data", bean);
        data.addProperty(PointEndpoints.PAGED_NEXT, PointEndpoints.next(offset, matches.size()));
        return data;
    }

    private static JsonElement information(ApiRequest request, StubState state) {
        return information(request, state.array("point_activities"), "point_activity_id", "redeem_codes");
    }

    /**
     * The asked activities ({idKey}s) with their status, without their codes (codeKey), and with
     * content and meta only when full_info is asked.
     */
    static JsonArray information(ApiRequest request, JsonArray activities, String idKey, String codeKey) {
        List<String> ids = request.requireList(idKey + "s");
        JsonElement fullInfo = request.params().get("full_info");
        boolean full = fullInfo != null && fullInfo.isJsonPrimitive() && fullInfo.getAsBoolean();
        String now = now();
        JsonArray data = new JsonArray();
        for (String id : ids) {
            JsonObject activity = find(activities, idKey, id);
            if (activity == null) {
                continue;
            }
            JsonObject bean = activity.deepCopy();
            bean.remove(codeKey);
            bean.addProperty("status", status(activity, now));
            if (!full) {
                bean.remove("content");
                bean.remove("meta");
            }
            data.add(bean);
        }
        return data;
    }

    private static JsonElement redeem(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String memberId = member.get("member_id").getAsString();
        JsonObject activity = find(state, request.requireString("point_activity_id"));
        if (activity == null) {
            throw new ApiError(ApiError.PARAMETER_ERROR, "This point activity does not exist.");
        }
        String now = now();
        if (now.compareTo(activity.get("start_datetime").getAsString()) < 0) {
            throw new ApiError(UNOPENED, "This point activity has not started yet.");
        }
        if (now.compareTo(activity.get("end_datetime").getAsString()) > 0) {
            throw new ApiError(CLOSED, "This point activity has ended.");
        }
        if (activity.get("remaining").getAsInt() <= 0) {
            throw new ApiError(SOLD_OUT, "This point activity has run out.");
        }
        if ("redeem_code".equals(activity.get("redeem_type").getAsString())) {
            useRedeemCode(activity, request.params(), REDEEM_CODE_USED, REDEEM_CODE_ERROR);
        }

        String title = activity.get("title").getAsString();
        JsonArray ledger = new JsonArray();
        JsonArray meta = new JsonArray();
        meta.add(keyValue("Point activity", title));
        int n = 0;
        for (JsonElement p : activity.getAsJsonArray("obtain_points")) {
            JsonObject obtain = p.getAsJsonObject();
            long amount = obtain.get("amount").getAsLong();
            JsonObject record = new JsonObject();
            record.addProperty("transaction_id", "PA" + now.replaceAll("[^0-9]", "") + activity.get("point_activity_id").getAsString() + (n++));
            record.add("point_id", obtain.get("point_id"));
            record.addProperty("transaction_type", "Point activity");
            record.addProperty("value_type", "earn");
            record.addProperty("datetime", now);
            record.addProperty("amount", amount);
            JsonArray recordMeta = new JsonArray();
            recordMeta.add(keyValue("Point activity", title));
            record.add("meta", recordMeta);
            ledger.add(record);
            meta.add(keyValue("Points received", String.valueOf(amount)));
        }
        ledger.addAll(PointEndpoints.ledger(memberId, state));
        state.object("point_ledger").add(memberId, ledger);
        activity.addProperty("remaining", activity.get("remaining").getAsInt() - 1);
        meta.add(keyValue("Redeemed at", now));

        JsonObject data = new JsonObject();
        data.add("point_activity_id", activity.get("point_activity_id"));
        data.add("meta", meta);
        return data;
    }

    /**
     * Marks the request's redeem_code used on the activity (its "used_redeem_codes"): a code used
     * before -> usedRc, one not among the activity's "redeem_codes" -> errorRc.
     */
    static void useRedeemCode(JsonObject activity, JsonObject params, String usedRc, String errorRc) {
        String code = params.has("redeem_code") && !params.get("redeem_code").isJsonNull() ? params.get("redeem_code").getAsString() : "";
        JsonArray codes = activity.has("redeem_codes") ? activity.getAsJsonArray("redeem_codes") : new JsonArray();
        JsonArray used = activity.has("used_redeem_codes") ? activity.getAsJsonArray("used_redeem_codes") : new JsonArray();
        if (used.contains(new com.google.gson.JsonPrimitive(code))) {
            throw new ApiError(usedRc, "This redeem code has been used.");
        }
        if (!codes.contains(new com.google.gson.JsonPrimitive(code))) {
            throw new ApiError(errorRc, "The redeem code is wrong.");
        }
        used.add(code);
        activity.add("used_redeem_codes", used);
    }

    static JsonObject keyValue(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }
}

// The app server's stand-in: the member's point records (history and its search).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * <ul>
 * <li>point/point_history {point_id, offset, query_start_datetime, query_end_datetime, value_type}
 * + token: the member's records of that point from the seed's "point_ledger" (keyed by member_id;
 * each record {transaction_id, point_id, transaction_type, value_type ("earn"/"redeem"),
 * datetime "yyyy/MM/dd HH:mm:ss", amount, meta}), newest first, those whose datetime lies in the
 * period (either bound may be left out) and whose value_type matches when one is given; a page of
 * PAGE_SIZE from offset as data, with next (beside data), the offset after the page (equal to offset when no page
 * follows).</li>
 * </ul>
 * A member's balance of a point is the sum of its records' amounts (balance).
 */
final class PointEndpoints {
    static final int PAGE_SIZE = 20;
    /** The key of a page's next offset, which StubServer puts beside the answer's data as "next". */
    static final String PAGED_NEXT = "__next";

    /** A page's next offset: the offset after the page while more of the total rows follow, else offset. */
    static int next(int offset, int total) {
        return offset + PAGE_SIZE < total ? offset + PAGE_SIZE : offset;
    }

    private PointEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("point/point_history", PointEndpoints::pointHistory);
    }

    /** The member's records, newest first (as the seed lists them). */
    static JsonArray ledger(String memberId, StubState state) {
        JsonElement ledger = state.object("point_ledger").get(memberId);
        return ledger == null ? new JsonArray() : ledger.getAsJsonArray();
    }

    /** The member's balance of one point: the sum of its records, or null when it has none. */
    static Long balance(String memberId, String pointId, StubState state) {
        Long sum = null;
        for (JsonElement r : ledger(memberId, state)) {
            JsonObject record = r.getAsJsonObject();
            if (record.get("point_id").getAsString().equals(pointId)) {
                sum = (sum == null ? 0 : sum) + record.get("amount").getAsLong();
            }
        }
        return sum;
    }

    private static JsonElement pointHistory(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        JsonObject params = request.params();
        String pointId = string(params, "point_id");
        String start = string(params, "query_start_datetime");
        String end = string(params, "query_end_datetime");
        String valueType = string(params, "value_type");
        int offset = params.has("offset") ? params.get("offset").getAsInt() : 0;

        JsonArray matches = new JsonArray();
        for (JsonElement r : ledger(member.get("member_id").getAsString(), state)) {
            JsonObject record = r.getAsJsonObject();
            String datetime = record.get("datetime").getAsString();
            if (pointId != null && !pointId.equals("0") && !record.get("point_id").getAsString().equals(pointId)) {
                continue;
            }
            // The dates share one format, "yyyy/MM/dd HH:mm:ss", so they compare as text.
            if (start != null && datetime.compareTo(start) < 0 || end != null && datetime.compareTo(end) > 0) {
                continue;
            }
            if (valueType != null && !valueType.equals(record.get("value_type").getAsString())) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.add("transaction_id", record.get("transaction_id"));
            bean.add("transaction_type", record.get("transaction_type"));
            bean.add("datetime", record.get("datetime"));
            bean.addProperty("amount", String.valueOf(record.get("amount").getAsLong()));
            bean.add("meta", record.has("meta") ? record.get("meta").deepCopy() : new JsonArray());
            matches.add(bean);
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < matches.size() && i < offset + PAGE_SIZE; i++) {
            page.add(matches.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("data", page);
        data.addProperty(PAGED_NEXT, next(offset, matches.size()));
        return data;
    }

    private static String string(JsonObject params, String name) {
        JsonElement value = params.get(name);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? null : value.getAsString();
    }
}

// The app server's stand-in: the member's transactions (history, its search, one record).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * <ul>
 * <li>transaction/transaction_history {offset, query_start_datetime, query_end_datetime,
 * transaction_type} + token: the member's transactions from the seed's "member_transactions"
 * (keyed by member_id; each {transaction_id, store_id, datetime "yyyy/MM/dd HH:mm:ss",
 * transaction_type "normal"/"return", amount, note, entries}), newest first, those whose datetime
 * lies in the period (either bound may be left out) and whose type matches when one is given; a
 * page of PAGE_SIZE from offset as data, with next beside it (equal to offset when no page
 * follows). Each row carries its store's brand_id and meta rows (store, number).</li>
 * <li>transaction/transaction_detail {transaction_id} + token: that transaction of the member with
 * its transaction_entries; another member's or an unknown id -> PARAMETER_ERROR.</li>
 * </ul>
 */
final class TransactionEndpoints {
    static final int PAGE_SIZE = 20;

    private TransactionEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("transaction/transaction_history", TransactionEndpoints::history);
        server.handle("transaction/transaction_detail", TransactionEndpoints::detail);
    }

    static JsonArray transactions(JsonObject member, StubState state) {
        JsonElement list = state.object("member_transactions").get(member.get("member_id").getAsString());
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    private static JsonElement history(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        JsonObject params = request.params();
        String start = string(params, "query_start_datetime");
        String end = string(params, "query_end_datetime");
        String type = string(params, "transaction_type");
        int offset = params.has("offset") && !params.get("offset").isJsonNull() ? params.get("offset").getAsInt() : 0;

        JsonArray matches = new JsonArray();
        for (JsonElement t : transactions(member, state)) {
            JsonObject transaction = t.getAsJsonObject();
            String datetime = transaction.get("datetime").getAsString();
            // The dates share one format, "yyyy/MM/dd HH:mm:ss", so they compare as text.
            if (start != null && datetime.compareTo(start) < 0 || end != null && datetime.compareTo(end) > 0) {
                continue;
            }
            if (type != null && !type.equals(transaction.get("transaction_type").getAsString())) {
                continue;
            }
            matches.add(row(transaction, state));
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
        JsonElement id = request.params().get("transaction_id");
        for (JsonElement t : transactions(member, state)) {
            JsonObject transaction = t.getAsJsonObject();
            if (id != null && !id.isJsonNull() && transaction.get("transaction_id").getAsString().equals(id.getAsString())) {
                JsonObject bean = row(transaction, state);
                bean.add("transaction_entries", transaction.get("entries").deepCopy());
                return bean;
            }
        }
        throw new ApiError(ApiError.PARAMETER_ERROR, "This transaction does not exist.");
    }

    /** A transaction as the app reads it: its store's brand and the store and number as meta. */
    private static JsonObject row(JsonObject transaction, StubState state) {
        JsonObject store = null;
        for (JsonElement s : state.array("stores")) {
            if (s.getAsJsonObject().get("store_id").getAsInt() == transaction.get("store_id").getAsInt()) {
                store = s.getAsJsonObject();
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("transaction_id", transaction.get("transaction_id"));
        bean.addProperty("brand_id", store == null ? 0 : store.get("brand_id").getAsInt());
        bean.add("datetime", transaction.get("datetime"));
        bean.add("transaction_type", transaction.get("transaction_type"));
        bean.addProperty("amount", transaction.get("amount").getAsString());
        if (transaction.has("note")) {
            bean.add("note", transaction.get("note"));
        }
        JsonArray meta = new JsonArray();
        meta.add(keyValue("Store", store == null ? "" : store.get("title").getAsString()));
        meta.add(keyValue("Transaction No.", "T" + transaction.get("transaction_id").getAsString()));
        bean.add("meta", meta);
        return bean;
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject kv = new JsonObject();
        kv.addProperty("key", key);
        kv.addProperty("value", value);
        return kv;
    }

    private static String string(JsonObject params, String name) {
        JsonElement value = params.get(name);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? null : value.getAsString();
    }
}

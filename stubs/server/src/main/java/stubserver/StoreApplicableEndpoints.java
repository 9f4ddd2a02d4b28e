// The app server's stand-in: the stores where a coupon, voucher or subscription privilege applies.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

/**
 * <ul>
 * <li>store/search_coupon_available_store {coupon_id}: the coupon's stores from the seed's
 * "coupon_stores" ({"&lt;coupon id&gt;": [store ids]}).</li>
 * <li>store/search_voucher_available_store {voucher_id}: the voucher's stores from
 * "voucher_stores".</li>
 * <li>store/search_privilege_available_store {privilege_id}: the privilege's stores from
 * "privilege_stores".</li>
 * </ul>
 * Each answers {store_ids, all_brands_avaliable}: the mapped ids that name a store of the seed's
 * "stores", in mapping order, and whether they are every store there. An unknown or missing id has
 * no stores: an empty list.
 */
final class StoreApplicableEndpoints {
    private StoreApplicableEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("store/search_coupon_available_store",
                (request, state) -> applicableStores(state, "coupon_stores", request.params().get("coupon_id")));
        server.handle("store/search_voucher_available_store",
                (request, state) -> applicableStores(state, "voucher_stores", request.params().get("voucher_id")));
        server.handle("store/search_privilege_available_store",
                (request, state) -> applicableStores(state, "privilege_stores", request.params().get("privilege_id")));
    }

    private static JsonElement applicableStores(StubState state, String mappingKey, JsonElement id) {
        Set<Integer> known = new HashSet<>();
        for (JsonElement store : state.array("stores")) {
            known.add(store.getAsJsonObject().get("store_id").getAsInt());
        }
        JsonArray storeIds = new JsonArray();
        JsonElement mapped = id == null || !id.isJsonPrimitive() ? null : state.object(mappingKey).get(id.getAsString());
        if (mapped != null && mapped.isJsonArray()) {
            for (JsonElement storeId : mapped.getAsJsonArray()) {
                if (known.contains(storeId.getAsInt())) {
                    storeIds.add(storeId.getAsInt());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("store_ids", storeIds);
        data.addProperty("all_brands_avaliable", !known.isEmpty() && storeIds.size() == known.size());
        return data;
    }
}

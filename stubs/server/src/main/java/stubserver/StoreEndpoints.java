// The app server's stand-in: the store search and store information endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <ul>
 * <li>store/search_store {brand_ids, keyword, city, district}: the ids of the seed's "stores" that
 * belong to one of brand_ids (all brands when it is empty or absent), whose title or address
 * holds the keyword, and that lie in the city and district (each left out or empty: any), in
 * seed order; the app orders them by distance itself.</li>
 * <li>store/store_information {store_ids, query_info}: the stores of those ids that exist, in seed
 * order; "summary" leaves out the detail fields (content, images, meta), "all" gives
 * everything.</li>
 * </ul>
 */
final class StoreEndpoints {
    private StoreEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("store/search_store", StoreEndpoints::searchStore);
        server.handle("store/store_information", StoreEndpoints::storeInformation);
    }

    private static JsonElement searchStore(ApiRequest request, StubState state) {
        JsonObject params = request.params();
        Set<Integer> brandIds = intSet(params.get("brand_ids"));
        String keyword = optString(params, "keyword");
        String city = optString(params, "city");
        String district = optString(params, "district");
        JsonArray ids = new JsonArray();
        for (JsonElement e : state.array("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (!brandIds.isEmpty() && !brandIds.contains(store.get("brand_id").getAsInt())) {
                continue;
            }
            if (keyword != null && !store.get("title").getAsString().contains(keyword)
                    && !store.get("address").getAsString().contains(keyword)) {
                continue;
            }
            if (city != null && !city.equals(store.get("city").getAsString())) {
                continue;
            }
            if (district != null && !district.equals(store.get("district").getAsString())) {
                continue;
            }
            ids.add(store.get("store_id").getAsInt());
        }
        return ids;
    }

    private static JsonElement storeInformation(ApiRequest request, StubState state) {
        List<String> wanted = request.requireList("store_ids");
        boolean all = "all".equals(optString(request.params(), "query_info"));
        JsonArray result = new JsonArray();
        for (JsonElement e : state.array("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (wanted.contains(store.get("store_id").getAsString())) {
                JsonObject copy = store.deepCopy();
                if (!all) {
                    copy.remove("content");
                    copy.remove("images");
                    copy.remove("meta");
                }
                result.add(copy);
            }
        }
        return result;
    }

    /** A string parameter, or null when it is absent, null or empty. */
    private static String optString(JsonObject params, String name) {
        JsonElement e = params.get(name);
        return e == null || !e.isJsonPrimitive() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static Set<Integer> intSet(JsonElement list) {
        Set<Integer> values = new HashSet<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement item : list.getAsJsonArray()) {
                values.add(item.getAsInt());
            }
        }
        return values;
    }
}

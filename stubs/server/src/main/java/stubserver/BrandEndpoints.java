// The app server's stand-in: the brand endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * <ul>
 * <li>brand/search_brand: the ids of the seed's "brands", in seed order.</li>
 * <li>brand/brand_information {brand_ids, full_info}: the brands of those ids that exist, in seed
 * order (unknown ids are left out); without full_info the description and the HTML content are
 * left out.</li>
 * </ul>
 */
final class BrandEndpoints {
    private BrandEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("brand/search_brand", BrandEndpoints::searchBrand);
        server.handle("brand/brand_information", BrandEndpoints::brandInformation);
    }

    private static JsonElement searchBrand(ApiRequest request, StubState state) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : state.array("brands")) {
            ids.add(e.getAsJsonObject().get("brand_id").getAsInt());
        }
        return ids;
    }

    private static JsonElement brandInformation(ApiRequest request, StubState state) {
        List<String> wanted = request.requireList("brand_ids");
        JsonElement fullInfo = request.params().get("full_info");
        boolean full = fullInfo != null && fullInfo.isJsonPrimitive() && fullInfo.getAsBoolean();
        JsonArray result = new JsonArray();
        for (JsonElement e : state.array("brands")) {
            JsonObject brand = e.getAsJsonObject();
            if (wanted.contains(brand.get("brand_id").getAsString())) {
                JsonObject copy = brand.deepCopy();
                if (!full) {
                    copy.remove("description");
                    copy.remove("content");
                }
                result.add(copy);
            }
        }
        return result;
    }
}

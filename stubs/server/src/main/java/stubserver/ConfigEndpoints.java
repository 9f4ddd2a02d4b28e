// The app server's stand-in: the config endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * config/brief_config and config/brief_copywriting_config: for the requested keys, the
 * [{"key", "value"}] entries the seed's "config" / "copywriting" section knows, in request order.
 * Unknown keys are left out.
 */
final class ConfigEndpoints {
    private ConfigEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("config/brief_config", (request, state) -> entries(request, state.object("config")));
        server.handle("config/brief_copywriting_config", (request, state) -> entries(request, state.object("copywriting")));
    }

    private static JsonArray entries(ApiRequest request, JsonObject values) {
        JsonArray result = new JsonArray();
        for (String key : request.requireList("keys")) {
            if (values.has(key)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("key", key);
                entry.add("value", values.get(key));
                result.add(entry);
            }
        }
        return result;
    }
}

// The app server's stand-in: a decoded, verified request of the app.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The JSON body the app signed ({"request_parameter": {...}, "member_access_token": "..."}) and
 * the request headers (names in lower case).
 */
public class ApiRequest {
    private final String path;
    private final JsonObject body;
    private final Map<String, String> headers;

    public ApiRequest(String path, JsonObject body, Map<String, String> headers) {
        this.path = path;
        this.body = body;
        this.headers = headers;
    }

    public String path() {
        return path;
    }

    public JsonObject body() {
        return body;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** request_parameter, or an empty object when the app sent none. */
    public JsonObject params() {
        JsonElement p = body.get("request_parameter");
        return p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
    }

    /** member_access_token, or null. */
    public String token() {
        JsonElement t = body.get("member_access_token");
        return t != null && t.isJsonPrimitive() ? t.getAsString() : null;
    }

    /** A required string parameter; missing or empty -> PARAMETER_ERROR. */
    public String requireString(String name) {
        JsonElement e = params().get(name);
        if (e == null || !e.isJsonPrimitive() || e.getAsString().isEmpty()) {
            throw new ApiError(ApiError.PARAMETER_ERROR, "Missing parameter: " + name);
        }
        return e.getAsString();
    }

    /** A required non-empty list parameter (its items as strings); otherwise PARAMETER_ERROR. */
    public List<String> requireList(String name) {
        JsonElement e = params().get(name);
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) {
            throw new ApiError(ApiError.PARAMETER_ERROR, "Missing parameter: " + name);
        }
        List<String> values = new ArrayList<>();
        for (JsonElement item : (JsonArray) e) {
            values.add(item.getAsString());
        }
        return values;
    }
}

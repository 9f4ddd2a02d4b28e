// The app server's stand-in: its data, in memory, loaded from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The seed's JSON tree, changed in place by handlers. Sections: "body_key", "config",
 * "copywriting", "terms", "members", "cms_list_items" (later endpoints add their own).
 */
public class StubState {
    private final JsonObject data;
    private final long started = System.currentTimeMillis();

    private StubState(JsonObject data) {
        this.data = data;
    }

    /** A fresh copy of the seed data file (stubs/server/src/main/resources/seed.json). */
    public static StubState fromSeed() {
        try (InputStream in = StubState.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not on the classpath");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new StubState(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed.json", e);
        }
    }

    /** The key that signs request bodies, or null when the seed has none (then no check). */
    public String bodyKey() {
        JsonElement key = data.get("body_key");
        return key == null || key.isJsonNull() ? null : key.getAsString();
    }

    /** A key/value section such as "config"; an empty object when absent. */
    public JsonObject object(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** A list section such as "terms"; an empty array when absent. */
    public JsonArray array(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /**
     * The member holding this access token; none -> TOKEN_IS_NOT_EXIST. A token older than the
     * seed's "member_token" lifetime_seconds -> TOKEN_IS_EXPIRED; it was given at its
     * access_token_issued (milliseconds), a seed member's at the start of the server.
     */
    public JsonObject requireMember(String accessToken) {
        if (accessToken != null && !accessToken.isEmpty()) {
            for (JsonElement m : array("members")) {
                JsonObject member = m.getAsJsonObject();
                if (member.has("access_token") && accessToken.equals(member.get("access_token").getAsString())) {
                    long issued = member.has("access_token_issued") ? member.get("access_token_issued").getAsLong() : started;
                    JsonElement lifetime = object("member_token").get("lifetime_seconds");
                    if (lifetime != null && System.currentTimeMillis() - issued > lifetime.getAsLong() * 1000) {
                        throw new ApiError(ApiError.TOKEN_IS_EXPIRED, "Your login has expired, please log in again.");
                    }
                    return member;
                }
            }
        }
        throw new ApiError(ApiError.TOKEN_IS_NOT_EXIST, "Please log in again.");
    }

    /** Gives the member a new access token, issued now, in place of its old one; answers it. */
    public JsonElement issueToken(JsonObject member) {
        member.addProperty("access_token", "member-" + UUID.randomUUID());
        member.addProperty("access_token_issued", System.currentTimeMillis());
        return member.get("access_token");
    }
}

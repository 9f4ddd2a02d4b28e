// The app server's stand-in: the term endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Terms live in the seed's "terms" list ({id, type, title, content, version}); a member's read
 * terms in its "read_terms" object (term id -> version read).
 * <ul>
 * <li>term/brief_term {type: [..]}: the current terms of those types, grouped
 * [{type, terms: [..]}].</li>
 * <li>term/my_read_term {type: [..]} + token: the term versions the member has read, grouped the
 * same way (without content).</li>
 * <li>term/read_term {term_ids: [..]} + token: records the current version of each term as read;
 * an unknown id fails the whole call (TERM_IS_NOT_EXIST) and records nothing.</li>
 * </ul>
 */
final class TermEndpoints {
    static final String TERM_IS_NOT_EXIST = "TERM_IS_NOT_EXIST";

    private TermEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("term/brief_term", TermEndpoints::briefTerm);
        server.handle("term/my_read_term", TermEndpoints::myReadTerm);
        server.handle("term/read_term", TermEndpoints::readTerm);
    }

    private static JsonElement briefTerm(ApiRequest request, StubState state) {
        List<String> types = request.requireList("type");
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement t : state.array("terms")) {
            JsonObject term = t.getAsJsonObject();
            String type = term.get("type").getAsString();
            if (types.contains(type)) {
                groups.computeIfAbsent(type, k -> new JsonArray()).add(term.deepCopy());
            }
        }
        return grouped(groups);
    }

    private static JsonElement myReadTerm(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        List<String> types = request.requireList("type");
        JsonObject read = readTerms(member);
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement t : state.array("terms")) {
            JsonObject term = t.getAsJsonObject();
            String id = term.get("id").getAsString();
            String type = term.get("type").getAsString();
            if (types.contains(type) && read.has(id)) {
                JsonObject readTerm = new JsonObject();
                readTerm.add("id", term.get("id"));
                readTerm.addProperty("type", type);
                readTerm.add("title", term.get("title"));
                readTerm.add("version", read.get(id));
                groups.computeIfAbsent(type, k -> new JsonArray()).add(readTerm);
            }
        }
        return grouped(groups);
    }

    private static JsonElement readTerm(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        List<JsonObject> terms = new ArrayList<>();
        for (String id : request.requireList("term_ids")) {
            JsonObject term = findTerm(state, id);
            if (term == null) {
                throw new ApiError(TERM_IS_NOT_EXIST, "The term does not exist.");
            }
            terms.add(term);
        }
        JsonObject read = readTerms(member);
        for (JsonObject term : terms) {
            read.add(term.get("id").getAsString(), term.get("version"));
        }
        return null;
    }

    private static JsonObject findTerm(StubState state, String id) {
        for (JsonElement t : state.array("terms")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(id)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject readTerms(JsonObject member) {
        if (!member.has("read_terms")) {
            member.add("read_terms", new JsonObject());
        }
        return member.getAsJsonObject("read_terms");
    }

    private static JsonArray grouped(Map<String, JsonArray> groups) {
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject info = new JsonObject();
            info.addProperty("type", g.getKey());
            info.add("terms", g.getValue());
            result.add(info);
        }
        return result;
    }
}

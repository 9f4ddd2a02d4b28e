// The app server's stand-in: the member home's endpoints (photo, point information).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * <ul>
 * <li>member/update_member_photo {photo} + token: the member's new photo, a Base64 JPEG (missing
 * or empty -> PARAMETER_ERROR); it is kept on the member as its photo_url (a data URL), which
 * member/member_profile answers from then on. No data.</li>
 * <li>point/point_information {point_id: [..]}: the seed's "points" ({point_id, title}) of those
 * ids that exist.</li>
 * </ul>
 * The level progress of the member summary (next_level, renew_level) comes from the seed's
 * "member_level_progress", keyed by member_id (see MemberEndpoints).
 */
final class MemberHomeEndpoints {
    static final String PHOTO_URL_PREFIX = "data:image/jpeg;base64,";

    private MemberHomeEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("member/update_member_photo", MemberHomeEndpoints::updateMemberPhoto);
        server.handle("point/point_information", MemberHomeEndpoints::pointInformation);
    }

    private static JsonElement updateMemberPhoto(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String photo = request.requireString("photo");
        member.addProperty("photo_url", PHOTO_URL_PREFIX + photo);
        return null;
    }

    private static JsonElement pointInformation(ApiRequest request, StubState state) {
        List<String> ids = request.requireList("point_id");
        JsonArray result = new JsonArray();
        for (JsonElement p : state.array("points")) {
            if (ids.contains(p.getAsJsonObject().get("point_id").getAsString())) {
                result.add(p.deepCopy());
            }
        }
        return result;
    }

    /** Adds the member's next_level and renew_level, if the seed has them, to a level summary. */
    static void addLevelProgress(JsonObject levelSummary, String memberId, StubState state) {
        JsonElement progress = state.object("member_level_progress").get(memberId);
        if (progress != null) {
            for (String key : new String[]{"next_level", "renew_level"}) {
                JsonElement level = progress.getAsJsonObject().get(key);
                if (level != null) {
                    levelSummary.add(key, level.deepCopy());
                }
            }
        }
    }
}

// The app server's stand-in: the member home's endpoints (photo, point information).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * <ul>
 * <li>member/update_member_photo {photo} + token: the member's new photo, a Base64 JPEG (missing
 * or empty -> PARAMETER_ERROR); it is kept on the member as its photo_url (a data URL), which
 * member/member_profile answers from then on. No data.</li>
 * <li>point/point_information {point_id: [..]}: the seed's "points" ({point_id, title}) of those
 * ids that exist.</li>
 * </ul>
 * The level progress of the member summary (next_level, renew_level) is worked out from the
 * member's transactions and the requirements of the seed's "levels" (addLevelProgress).
 */
final class MemberHomeEndpoints {
    static final String PHOTO_URL_PREFIX = "data:image/jpeg;base64,";

    private MemberHomeEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("member/update_member_photo", MemberHomeEndpoints::updateMemberPhoto, "Your photo has been updated.");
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

    /**
     * Adds to a level summary renew_level (the member's level with its renew_requirements) and,
     * when a level follows it in "levels", next_level (that level with its upgrade_requirements).
     */
    static void addLevelProgress(JsonObject levelSummary, JsonObject member, StubState state) {
        JsonElement current = levelSummary.getAsJsonObject("current_level").get("level_id");
        JsonArray levels = state.array("levels");
        for (int i = 0; current != null && i < levels.size(); i++) {
            if (levels.get(i).getAsJsonObject().get("level_id").getAsInt() == current.getAsInt()) {
                levelSummary.add("renew_level", levelProgress(levels.get(i).getAsJsonObject(), "renew_requirements", member, state));
                if (i + 1 < levels.size()) {
                    levelSummary.add("next_level", levelProgress(levels.get(i + 1).getAsJsonObject(), "upgrade_requirements", member, state));
                }
            }
        }
    }

    /**
     * A level with the progress of each of its requirements ({type, requirement}) from the
     * member's transactions: "amount" their total (a return takes its amount off), "frequency"
     * the number of purchases, "single" the largest purchase; progress is the share reached.
     */
    private static JsonObject levelProgress(JsonObject level, String requirements, JsonObject member, StubState state) {
        long amount = 0;
        long frequency = 0;
        long single = 0;
        for (JsonElement t : TransactionEndpoints.transactions(member, state)) {
            long value = Long.parseLong(t.getAsJsonObject().get("amount").getAsString().replace(",", ""));
            if ("return".equals(t.getAsJsonObject().get("transaction_type").getAsString())) {
                amount -= value;
            } else {
                amount += value;
                frequency++;
                single = Math.max(single, value);
            }
        }
        JsonArray progress = new JsonArray();
        for (JsonElement r : level.has(requirements) ? level.getAsJsonArray(requirements) : new JsonArray()) {
            String type = r.getAsJsonObject().get("type").getAsString();
            long requirement = r.getAsJsonObject().get("requirement").getAsLong();
            long reached = "amount".equals(type) ? amount : "frequency".equals(type) ? frequency : single;
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.addProperty("amount", NumberFormat.getIntegerInstance(Locale.US).format(reached));
            item.addProperty("requirement", NumberFormat.getIntegerInstance(Locale.US).format(requirement));
            item.addProperty("progress", (float) reached / requirement);
            progress.add(item);
        }
        JsonObject bean = new JsonObject();
        bean.add("level_id", level.get("level_id"));
        bean.add("progress", progress);
        return bean;
    }
}

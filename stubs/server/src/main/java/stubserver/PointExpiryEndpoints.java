// The app server's stand-in: the points that expire soon, and the external points' information.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * <ul>
 * <li>point/point_due_to_expire {point_id} + token: the member's amounts of that point that expire
 * within the seed's "point_expiry".due_within_days from its "today" (the real now when it has
 * none), as [{amount, datetime}] by expiry date, earliest first. Each earning record of
 * PointEndpoints' ledger expires at its own expiry_datetime, or else at the end of the month
 * valid_months after it was earned; redemptions use up the earliest-expiring points first.</li>
 * <li>point/external_point_information {point_id?}: the seed's "external_points" of those ids, all
 * of them when none are named.</li>
 * </ul>
 */
final class PointExpiryEndpoints {
    private static final DateTimeFormatter FORMAT = PointActivityEndpoints.DATETIME;

    private PointExpiryEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("point/point_due_to_expire", PointExpiryEndpoints::pointDueToExpire);
        server.handle("point/external_point_information", PointExpiryEndpoints::externalPointInformation);
    }

    private static JsonElement pointDueToExpire(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String pointId = request.requireString("point_id");
        JsonObject rules = state.object("point_expiry");
        LocalDateTime today = rules.has("today") ? LocalDateTime.parse(rules.get("today").getAsString(), FORMAT) : LocalDateTime.now();
        LocalDateTime until = today.plusDays(rules.get("due_within_days").getAsLong());
        int validMonths = rules.get("valid_months").getAsInt();

        // What each earning leaves by its expiry date, then the redemptions taken from the earliest.
        TreeMap<LocalDateTime, Long> batches = new TreeMap<>();
        long used = 0;
        for (JsonElement r : PointEndpoints.ledger(member.get("member_id").getAsString(), state)) {
            JsonObject record = r.getAsJsonObject();
            if (!record.get("point_id").getAsString().equals(pointId)) {
                continue;
            }
            long amount = record.get("amount").getAsLong();
            if (amount < 0) {
                used -= amount;
                continue;
            }
            LocalDateTime expiry = record.has("expiry_datetime")
                    ? LocalDateTime.parse(record.get("expiry_datetime").getAsString(), FORMAT)
                    : YearMonth.from(LocalDateTime.parse(record.get("datetime").getAsString(), FORMAT))
                    .plusMonths(validMonths).atEndOfMonth().atTime(23, 59, 59);
            batches.merge(expiry, amount, Long::sum);
        }
        List<Map.Entry<LocalDateTime, Long>> left = new ArrayList<>();
        for (Map.Entry<LocalDateTime, Long> batch : batches.entrySet()) {
            long take = Math.min(used, batch.getValue());
            used -= take;
            if (batch.getValue() - take > 0) {
                left.add(Map.entry(batch.getKey(), batch.getValue() - take));
            }
        }

        JsonArray due = new JsonArray();
        for (Map.Entry<LocalDateTime, Long> batch : left) {
            if (!batch.getKey().isBefore(today) && !batch.getKey().isAfter(until)) {
                JsonObject bean = new JsonObject();
                bean.addProperty("amount", String.valueOf(batch.getValue()));
                bean.addProperty("datetime", FORMAT.format(batch.getKey()));
                due.add(bean);
            }
        }
        return due;
    }

    private static JsonElement externalPointInformation(ApiRequest request, StubState state) {
        JsonElement ids = request.params().get("point_id");
        List<String> wanted = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                wanted.add(id.getAsString());
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement p : state.array("external_points")) {
            if (wanted.isEmpty() || wanted.contains(p.getAsJsonObject().get("point_id").getAsString())) {
                result.add(p.deepCopy());
            }
        }
        return result;
    }
}

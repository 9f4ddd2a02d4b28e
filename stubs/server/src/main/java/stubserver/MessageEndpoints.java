// The app server's stand-in: the member's notifications, read state and unread counts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Over the seed's "public_messages" and, on the member, "inbox" (member messages), "notifications"
 * and "read_public_messages" (ids of the public messages the member has read); each message
 * {message_id, title, summary, sub_title, is_read, link}. All need the member's token.
 * <ul>
 * <li>notification/member_notification_inbox: the member's notifications.</li>
 * <li>inbox/message_unread_count: {public_message_unread_count, member_message_unread_count,
 * member_notification_unread_count}: the public messages not in read_public_messages, and the
 * member messages and notifications not is_read.</li>
 * <li>inbox/read_message {message_id, message_type ("public_message", "member_message",
 * "member_notification")}: marks the message read for this member; an id not among that type's
 * messages -> MESSAGE_NOT_EXIST; another type -> PARAMETER_ERROR.</li>
 * </ul>
 */
final class MessageEndpoints {
    static final String MESSAGE_NOT_EXIST = "MESSAGE_NOT_EXIST";

    private MessageEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("notification/member_notification_inbox", MessageEndpoints::notificationInbox);
        server.handle("inbox/message_unread_count", MessageEndpoints::unreadCount);
        server.handle("inbox/read_message", MessageEndpoints::readMessage);
    }

    private static JsonElement notificationInbox(ApiRequest request, StubState state) {
        return memberArray(state.requireMember(request.token()), "notifications").deepCopy();
    }

    private static JsonElement unreadCount(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        JsonArray readPublic = memberArray(member, "read_public_messages");
        int publicUnread = 0;
        for (JsonElement m : state.array("public_messages")) {
            if (!readPublic.contains(m.getAsJsonObject().get("message_id"))) {
                publicUnread++;
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("public_message_unread_count", publicUnread);
        count.addProperty("member_message_unread_count", unread(memberArray(member, "inbox")));
        count.addProperty("member_notification_unread_count", unread(memberArray(member, "notifications")));
        return count;
    }

    private static JsonElement readMessage(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        String id = request.requireString("message_id");
        String type = request.requireString("message_type");
        switch (type) {
            case "public_message":
                JsonObject message = find(state.array("public_messages"), id);
                JsonArray readPublic = memberArray(member, "read_public_messages");
                if (!readPublic.contains(message.get("message_id"))) {
                    readPublic.add(message.get("message_id"));
                }
                break;
            case "member_message":
                find(memberArray(member, "inbox"), id).addProperty("is_read", true);
                break;
            case "member_notification":
                find(memberArray(member, "notifications"), id).addProperty("is_read", true);
                break;
            default:
                throw new ApiError(ApiError.PARAMETER_ERROR, "Unknown message type: " + type);
        }
        return new JsonObject();
    }

    /** The member's list under key, added empty when absent. */
    private static JsonArray memberArray(JsonObject member, String key) {
        if (!member.has(key) || !member.get(key).isJsonArray()) {
            member.add(key, new JsonArray());
        }
        return member.getAsJsonArray(key);
    }

    private static int unread(JsonArray messages) {
        int count = 0;
        for (JsonElement m : messages) {
            JsonElement read = m.getAsJsonObject().get("is_read");
            if (read == null || !read.getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject find(JsonArray messages, String id) {
        for (JsonElement m : messages) {
            if (id.equals(m.getAsJsonObject().get("message_id").getAsString())) {
                return m.getAsJsonObject();
            }
        }
        throw new ApiError(MESSAGE_NOT_EXIST, "This message no longer exists.");
    }
}

/*
 * Holds R.string ids that the push code reads; each field copies its R entry of the same name when
 * the class is initialised.
 */
package res;

import com.hanlin.app.R;

/**
 * Strings the push module reads by resource id: channel ids and names, icon names.
 */
public final class PushString {
    public static int default_channel = R.string.default_channel;
    /**
     * The three channels come as id and name pairs (public message, member message, member
     * notification), each id field followed by its display-name field.
     */
    public static int public_message_channel_id = R.string.public_message_channel_id;
    public static int public_message_channel_name = R.string.public_message_channel_name;
    public static int member_message_channel_id = R.string.member_message_channel_id;
    public static int member_message_channel_name = R.string.member_message_channel_name;
    public static int member_notification_channel_id = R.string.member_notification_channel_id;
    public static int member_notification_channel_name = R.string.member_notification_channel_name;
    /**
     * These three hold icon names as string ids, not drawable ids; turning a name into an image is
     * up to the caller.
     */
    public static int app_icon_name = R.string.app_icon_name;
    public static int push_icon_name = R.string.push_icon_name;
    public static int default_icon_name = R.string.default_icon_name;
}

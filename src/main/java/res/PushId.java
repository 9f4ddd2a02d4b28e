/*
 * Holds R.id values for views inside custom_notification as static ints, so push code can target
 * those views by id.
 */
package res;

import com.hanlin.app.R;

/**
 * View ids of the push notification's layout (custom_notification).
 */
public final class PushId {
    public static int notification_icon_layout = R.id.notification_icon_layout;
    public static int notification_icon = R.id.notification_icon;
    public static int notification_title = R.id.notification_title;
    public static int notification_body = R.id.notification_body;
    public static int notification_image = R.id.notification_image;
}

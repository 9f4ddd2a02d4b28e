package app.core.commonkit;

import com.hanlin.app.R;

/**
 * Strings of the common kit's local notification (com.ixvovo.wmacommonkit.receiver).
 */
public final class NotificationStringResources {
    public static int common_local_notification_channel_id = R.string.common_local_notification_channel_id;
    public static int common_local_notification_title = R.string.common_local_notification_title;
}

package data;

import android.content.Context;

import debug.DebugNotifier;
import debugdata.DebugPayload;
import models.NotificationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pushes DebugNotifier recorded, newest first, as rows of the debug notification list.
 */
public final class NotificationSource {

    private NotificationSource() {
    }

    public static List<NotificationItem> getNotifications(Context context) {
        List<NotificationItem> items = new ArrayList<>();
        for (DebugPayload payload : DebugNotifier.read(context)) {
            items.add(new NotificationItem(payload));
        }
        return items;
    }
}

package models;

import android.text.TextUtils;

import debugdata.DebugPayload;

/**
 * One row of the debug notification list: a recorded push, its link as the primary link and its
 * image URL as the secondary one.
 */
public class NotificationItem {
    private final DebugPayload payload;

    public NotificationItem(DebugPayload payload) {
        this.payload = payload;
    }

    public String getTitle() {
        return payload.getTitle();
    }

    public String getBody() {
        return payload.getBody();
    }

    public String getPrimaryLink() {
        return payload.getLink();
    }

    public String getSecondaryLink() {
        return payload.getImage();
    }

    public boolean hasPrimaryLink() {
        return !TextUtils.isEmpty(getPrimaryLink());
    }

    public boolean hasSecondaryLink() {
        return !TextUtils.isEmpty(getSecondaryLink());
    }
}

package res;

import com.hanlin.app.R;

/**
 * Layouts the push module inflates by resource id.
 */
public final class PushLayout {
    public static int custom_notification = R.layout.custom_notification;
}

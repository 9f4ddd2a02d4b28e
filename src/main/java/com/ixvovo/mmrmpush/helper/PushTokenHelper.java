/*
 * Keeps the push token in a private SharedPreferences file and creates the app's four notification
 * channels. getPushToken returns an empty string when nothing is stored, which callers treat as
 * having no token. Channel creation runs only on Android 8 and later.
 */
package com.ixvovo.mmrmpush.helper;

import compat.NotificationChannelFactory;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import res.PushString;

public class PushTokenHelper {

    /**
     * Preference file and key shared by the getter and setter; changing either loses the stored
     * token.
     */
    private static final String PUSH_TOKEN_PREF = "push_token_pref";
    private static final String PUSH_TOKEN = "push_token";

    public static String getPushToken(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PUSH_TOKEN_PREF, Context.MODE_PRIVATE);
        // An empty string is the default, never null.
        return settings.getString(PUSH_TOKEN, "");
    }

    public static void setPushToken(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences(PUSH_TOKEN_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PUSH_TOKEN, value);
        // apply writes to disk in the background, but the in-memory value is visible to the next
        // getPushToken at once.
        editor.apply();
    }

    @TargetApi(26)
    public static void setNotificationChannelForAndroid8(Context context) {
        // The runtime check keeps channel creation off versions below Android 8.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationChannelSupport.ensureChannelSupport();
                // The default channel uses the same string as both id and name, and
                // showNotification uses that string as its fallback channel id.
                NotificationChannel channel_1 = NotificationChannelFactory.create(
                        context.getString(PushString.default_channel),
                        context.getString(PushString.default_channel),
                        NotificationManager.IMPORTANCE_HIGH
                );
                channel_1.enableLights(true);
                channel_1.enableVibration(true);

                NotificationChannelSupport.ensureChannelSupport();
                // Channel ids must equal the strings showNotification compares against; otherwise
                // messages land in the default channel.
                NotificationChannel channel_2 = NotificationChannelFactory.create(context.getString(PushString.public_message_channel_id), context.getString(PushString.public_message_channel_name), NotificationManager.IMPORTANCE_HIGH);
                channel_2.enableLights(true);
                channel_2.enableVibration(true);

                NotificationChannelSupport.ensureChannelSupport();
                NotificationChannel channel_3 = NotificationChannelFactory.create(context.getString(PushString.member_message_channel_id), context.getString(PushString.member_message_channel_name), NotificationManager.IMPORTANCE_HIGH);
                channel_3.enableLights(true);
                channel_3.enableVibration(true);

                NotificationChannelSupport.ensureChannelSupport();
                NotificationChannel channel_4 = NotificationChannelFactory.create(context.getString(PushString.member_notification_channel_id), context.getString(PushString.member_notification_channel_name), NotificationManager.IMPORTANCE_HIGH);
                channel_4.enableLights(true);
                channel_4.enableVibration(true);

                // Recreating a channel that already exists leaves its importance and user settings
                // in place, so calling this again is harmless.
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel_1);
                manager.createNotificationChannel(channel_2);
                manager.createNotificationChannel(channel_3);
                manager.createNotificationChannel(channel_4);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}

/*
 * Turns a broadcast whose ALERT_TYPE extra is LocalNotification_ALERT into a posted notification;
 * other types are ignored. The ALERT_DATA extra serves both as the notification text and as a URI
 * that a tap opens with ACTION_VIEW.
 */
package com.ixvovo.wmacommonkit.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.core.commonkit.NotificationStringResources;

public class CommonMyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("ALERT_TYPE");
        if (type.equals("LocalNotification_ALERT")) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(NotificationStringResources.common_local_notification_channel_id));
            builder.setSmallIcon(android.R.mipmap.sym_def_app_icon);
            builder.setDefaults(6);
            builder.setPriority(1);
            builder.setCategory("promo");
            builder.setVisibility(1);
            builder.setContentTitle(context.getString(NotificationStringResources.common_local_notification_title));
            builder.setContentText((CharSequence) intent.getStringExtra("ALERT_DATA"));
            // Auto-cancel removes the notification once its content intent is tapped.
            builder.setAutoCancel(true);


            // Random value used both as the request code and as the notification id
            int notificationID = (int) (Math.random() * Integer.MAX_VALUE);
            Intent action1 = new Intent(Intent.ACTION_VIEW);
            action1.setData(Uri.parse(intent.getStringExtra("ALERT_DATA")));
            // With FLAG_UPDATE_CURRENT, a matching PendingIntent with the same request code would
            // be reused and updated, so the random code makes it unlikely that one alert's tap
            // target is shared with another's.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationID, action1, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);

            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            // Reusing the random value as the id means a new alert normally gets its own slot
            // instead of replacing one that is still shown.
            notificationManagerCompat.notify(notificationID, builder.build());
        }
    }
}

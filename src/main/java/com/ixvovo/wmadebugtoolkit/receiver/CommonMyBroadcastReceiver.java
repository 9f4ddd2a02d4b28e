/*
 * Turns a broadcast into a system notification. When the intent's ALERT_TYPE extra is
 * "LocalNotification_ALERT", the ALERT_DATA extra is both the notification text and the URI that a
 * tap opens in a viewing activity. Any other alert type is ignored. The notification is posted to
 * the channel whose id comes from the string resources, so on platforms with notification channels
 * that channel has to exist for the alert to show.
 */
package com.ixvovo.wmadebugtoolkit.receiver;

import app.resource.ids.StringResources;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

//這邊新增通知類型
public class CommonMyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Dispatches on the alert type. New notification kinds are added as further cases next to
        // the existing one.
        switch (intent.getStringExtra("ALERT_TYPE")){
            case "LocalNotification_ALERT":
                NotificationCompat.Builder build=new NotificationCompat.Builder(context,context.getString(StringResources.notification_channel_id));
                build.setSmallIcon(android.R.mipmap.sym_def_app_icon);
                build.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
                build.setPriority(NotificationCompat.PRIORITY_HIGH);
                build.setCategory(NotificationCompat.CATEGORY_PROMO);
                build.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                build.setContentTitle(context.getString(StringResources.notification_title));
                build.setContentText(intent.getStringExtra("ALERT_DATA"));
                // Auto-cancel removes the notification from the shade once the user taps it.
                build.setAutoCancel(true);
                // One random int in the range 0 to Integer.MAX_VALUE - 1 serves as both the
                // PendingIntent request code and the notification id. Each alert therefore gets
                // its own entry and its own tap target instead of replacing the previous one,
                // unless two random values happen to match.
                int pendingIntentId = (int)(Math.random()*Integer.MAX_VALUE);
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                myIntent.setData(Uri.parse(intent.getStringExtra("ALERT_DATA")));
                // With a fresh request code per alert, FLAG_UPDATE_CURRENT only comes into play
                // when a matching pending intent already exists, and then it replaces that
                // intent's extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, pendingIntentId, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                build.setContentIntent(pendingIntent);
                NotificationManagerCompat notificationManager =
                        NotificationManagerCompat.from(context);
                notificationManager.notify(pendingIntentId, build.build());
                break;

            default:
                break;
        }
    }
}

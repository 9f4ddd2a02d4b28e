/*
 * Keeps a list of integer notification ids for each notification type in SharedPreferences. Each
 * list is stored as a Gson JSON array under the type string as its key. addId reads the current
 * list through getIds, appends the id and writes the list back, while clearIds removes the type's
 * key. getIds and clearIds take the file name from the ThemeManager prefs key.
 */
package com.ixvovo.mmrmbase.prefs;

import theme.ThemeManager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.model.local.NotificationTypeEnum;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 儲存通知用的除重 id 的資料，並依照不同 Notification type 進行分類存放
 */
public class NotificationIdPrefs {

    public static void clearIds(Context context, @NotificationTypeEnum.NotificationTypeDef String notificationType) {
        SharedPreferences prefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(notificationType);
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so a
        // following getIds already sees the removal.
        editor.apply();
    }

    public static void addId(Context context, @NotificationTypeEnum.NotificationTypeDef String notificationType, int id, String prefsName) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName + "notification_id_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        List<Integer> ids = getIds(context, notificationType);
        // There is no duplicate check, so adding the same id twice stores it twice.
        ids.add(id);
        Gson gson = new Gson();
        String str = gson.toJson(ids);
        editor.putString(notificationType, str);
        editor.apply();
    }

    public static List<Integer> getIds(Context context, @NotificationTypeEnum.NotificationTypeDef String notificationType) {
        SharedPreferences prefs = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // A missing key yields "", for which Gson returns null; the null branch below turns that
        // into an empty list.
        String str = prefs.getString(notificationType, "");
        // A TypeToken is needed because List<Integer> loses its element type at runtime; without
        // it Gson could not build a typed list.
        Type listOfTestObject = new TypeToken<List<Integer>>() {
        }.getType();
        List<Integer> ids = gson.fromJson(str, listOfTestObject);
        if (ids == null) {
            ids = new ArrayList<>();
        }
        return ids;
    }

    public static String getPrefsName() {
        return ThemeManager.getInstance().getPrefsKey("notification_id_prefs");
    }
}

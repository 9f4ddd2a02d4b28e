/*
 * Records, for each logged-in member, the last time each message was read. The data is one
 * SharedPreferences string holding a Gson-serialized map of member number to message id to
 * timestamp. Both methods read and parse the whole map on every call, and neither touches storage
 * when MemberHelper returns an empty member number.
 */
package com.ixvovo.mmrmmessage.prefs;

import theme.ThemeManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.helper.MemberHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MessageReadPrefs {
    /**
     * The file name is whatever ThemeManager derives from this base name, so saving and reading
     * must both go through this method to see the same map.
     */
    public static String getPrefsName() {
        return ThemeManager.getInstance().getPrefsKey("message_prefs");
    }

    public static void saveLastReadTime(Context context, String messageId, Long lastReadTimeStamp) {
        String memberNo = MemberHelper.getMemberNo(context);
        if (!TextUtils.isEmpty(memberNo)) {
            SharedPreferences preferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
            Type type = new TypeToken<Map<String, Map<String, Long>>>() {}.getType();
            // Gson returns null for the empty default string, so the first save starts from a new
            // map.
            Map<String, Map<String, Long>> memberMapData = new Gson().fromJson(preferences.getString("member_message_read",
                    ""), type);
            if (memberMapData == null) {
                memberMapData = new HashMap<>();
            }

            // For a known member only this message's entry is replaced, and other members and
            // messages are kept; a member key mapped to null is left unchanged.
            if (memberMapData.containsKey(memberNo)) {
                Map<String, Long> data = memberMapData.get(memberNo);
                if (data != null) {
                    data.put(messageId, lastReadTimeStamp);
                    memberMapData.put(memberNo, data);
                }
            } else {
                Map<String, Long> data = new HashMap<>();
                data.put(messageId, lastReadTimeStamp);
                memberMapData.put(memberNo, data);
            }

            // The whole map is rewritten as one string each time, with apply() writing it
            // asynchronously.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("member_message_read", new Gson().toJson(memberMapData));
            editor.apply();
        }
    }

    public static Long getLastReadTime(Context context, String messageId) {
        String memberNo = MemberHelper.getMemberNo(context);
        if (!TextUtils.isEmpty(memberNo)) {
            SharedPreferences preferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
            Type type = new TypeToken<Map<String, Map<String, Long>>>() {}.getType();
            Map<String, Map<String, Long>> memberMapData = new Gson().fromJson(preferences.getString("member_message_read",
                    ""), type);
            if (memberMapData != null) {
                Map<String, Long> data = memberMapData.get(memberNo);
                if (data != null && data.containsKey(messageId)) {
                    return data.get(messageId);
                }
            }
        }
        // 0 stands for never read; it is returned when there is no member, no stored map or no
        // entry for this message.
        return 0L;
    }
}

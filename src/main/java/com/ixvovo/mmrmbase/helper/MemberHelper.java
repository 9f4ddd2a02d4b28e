package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmtermapi.model.TermBean;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The logged-in member's local state, kept in SharedPreferences: the access token (a member is
 * logged in while it is not empty), the terms the member has read (keyed by the term id as a
 * string), whether those were fetched, and when the terms were last checked.
 */
public class MemberHelper {
    private static final String PREFS_NAME = "member_prefs";
    private static final String KEY_ACCESS_TOKEN = "member_access_token";
    private static final String KEY_ALREADY_READ_TERM = "member_already_read_term";
    private static final String KEY_ALREADY_READ_TERM_GET_SUCCESS = "member_already_read_term_get_success";
    private static final String KEY_TERM_CHECK_DATE = "member_term_check_date";
    private static final String KEY_MEMBER_NO = "member_no";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Empty when no member is logged in.
     */
    public static String getMemberAccessToken(Context context) {
        return getPrefs(context).getString(KEY_ACCESS_TOKEN, "");
    }

    public static void setMemberAccessToken(Context context, String accessToken) {
        getPrefs(context).edit().putString(KEY_ACCESS_TOKEN, accessToken).apply();
    }

    /**
     * The logged-in member's number, kept when the member's profile loads; empty until then.
     */
    public static String getMemberNo(Context context) {
        return getPrefs(context).getString(KEY_MEMBER_NO, "");
    }

    public static void setMemberNo(Context context, String memberNo) {
        getPrefs(context).edit().putString(KEY_MEMBER_NO, memberNo).apply();
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getMemberAccessToken(context));
    }

    /**
     * Drops the token and everything stored for this member, so the next member starts fresh.
     */
    public static void logout(Context context) {
        getPrefs(context).edit()
                .remove(KEY_ACCESS_TOKEN)
                .remove(KEY_ALREADY_READ_TERM)
                .remove(KEY_ALREADY_READ_TERM_GET_SUCCESS)
                .remove(KEY_TERM_CHECK_DATE)
                .remove(KEY_MEMBER_NO)
                .apply();
    }

    /**
     * The day and time of the last terms check, or null when none has been recorded.
     */
    public static Calendar getMemberTermCheckDateCalendar(Context context) {
        long time = getPrefs(context).getLong(KEY_TERM_CHECK_DATE, 0L);
        if (time == 0L) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /**
     * Records now as the time of the last terms check.
     */
    public static void updateMemberTermCheck(Context context) {
        getPrefs(context).edit().putLong(KEY_TERM_CHECK_DATE, System.currentTimeMillis()).apply();
    }

    /**
     * True once the member's read terms have been stored.
     */
    public static boolean isMemberAlreadyReadTermGetSuccess(Context context) {
        return getPrefs(context).getBoolean(KEY_ALREADY_READ_TERM_GET_SUCCESS, false);
    }

    /**
     * Never null; empty when nothing is stored.
     */
    public static Map<String, TermBean> getMemberAlreadyReadTerm(Context context) {
        String json = getPrefs(context).getString(KEY_ALREADY_READ_TERM, "");
        Type type = new TypeToken<Map<String, TermBean>>() {
        }.getType();
        Map<String, TermBean> terms = new Gson().fromJson(json, type);
        return (terms != null) ? terms : new HashMap<>();
    }

    /**
     * Adds the terms to the stored ones; a term already stored under the same id is replaced.
     */
    public static void setMemberAlreadyReadTerm(Context context, List<TermBean> terms) {
        Map<String, TermBean> readTerms = getMemberAlreadyReadTerm(context);
        if (terms != null) {
            for (TermBean term : terms) {
                readTerms.put(String.valueOf(term.getId()), term);
            }
        }
        getPrefs(context).edit()
                .putString(KEY_ALREADY_READ_TERM, new Gson().toJson(readTerms))
                .putBoolean(KEY_ALREADY_READ_TERM_GET_SUCCESS, true)
                .apply();
    }

    public static void setMemberAlreadyReadTerm(Context context, TermBean term) {
        Map<String, TermBean> readTerms = getMemberAlreadyReadTerm(context);
        if (term != null) {
            readTerms.put(String.valueOf(term.getId()), term);
        }
        getPrefs(context).edit()
                .putString(KEY_ALREADY_READ_TERM, new Gson().toJson(readTerms))
                .apply();
    }
}

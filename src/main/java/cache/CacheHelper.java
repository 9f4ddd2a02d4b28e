package cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvovo.mmrmbase.helper.MemberHelper;

/**
 * The member card kept on the device (the Gson text of the member/member_card data) for the
 * logged-in member, so the card opens again without a request. load gives "" when none is kept.
 */
public final class CacheHelper {

    private static final String PREFS = "member_card_cache";

    private CacheHelper() {
    }

    public static void save(Context context, String data) {
        prefs(context).edit().putString(key(context), data).apply();
    }

    public static String load(Context context) {
        return prefs(context).getString(key(context), "");
    }

    private static String key(Context context) {
        return "member_card_" + MemberHelper.getMemberAccessToken(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

/*
 * Reads the signed-in Google account stored in a SharedPreferences file, through one instance per
 * process built from the application context. getDefaultAccount looks up the default account id,
 * then reads the JSON stored under a key built from that id and turns it into a
 * GoogleSignInAccount.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInCache {
  /**
   * Guards creation of the single instance, while prefsLock separately serializes preference
   * reads.
   */
  public static final Lock instanceLock = new ReentrantLock();
  public static SignInCache instance;
  public final SharedPreferences prefs;
  public final Lock prefsLock = new ReentrantLock();

  public SignInCache(final Context appContext) {
    prefs = appContext.getSharedPreferences("com.google.android.gms.signin", 0);
  }

  public static SignInCache getInstance(@NonNull Context context) {
    Preconditions.checkNotNull(context);
    instanceLock.lock();
    try {
      if (instance == null) {
        // The application context is kept, so the cache does not hold on to an Activity passed in
        // by a caller.
        instance = new SignInCache(context.getApplicationContext());
      }
      return instance;
    } finally {
      instanceLock.unlock();
    }
  }

  public static final String buildKey(@NonNull String prefix, @NonNull String id) {
    // For example, buildKey("googleSignInAccount", "42") gives "googleSignInAccount:42".
    return (prefix + ":") + id;
  }

  public GoogleSignInAccount getDefaultAccount() {
    String defaultId = readPref("defaultGoogleSignInAccount");
    // An empty or missing default id skips the second lookup, and the method returns null.
    String accountJson = !TextUtils.isEmpty(defaultId) ? readPref(buildKey("googleSignInAccount", defaultId)) : null;
    if (accountJson != null) {
      try {
        return GoogleSignInAccount.zab(accountJson);
      } catch (JSONException e) {
        return null;
      }
    }
    return null;
  }

  public final String readPref(String key) {
    prefsLock.lock();
    try {
      return prefs.getString(key, null);
    } finally {
      prefsLock.unlock();
    }
  }
}

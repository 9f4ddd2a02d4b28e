package utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

/**
 * Small helpers shared by the screens: activity state, network state, status bar, versions,
 * JSON lists, web content and asset files.
 */
public final class CommonUtils {

    private static final Pattern VERSION_PATTERN = Pattern.compile("\\d+(\\.\\d+)*");

    private CommonUtils() {
    }

    /**
     * The activity behind a context, unwrapping context wrappers; null when there is none.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Sets the window's screen brightness, 0 to 255 (255 the brightest); a negative value gives
     * the window back the system brightness.
     */
    public static void setScreenBrightness(Activity activity, int brightness) {
        android.view.WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness < 0 ? -1f : Math.min(brightness, 255) / 255f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * True when there is no activity behind the context, or it is finishing or destroyed, so no
     * dialog may be shown on it.
     */
    public static boolean isActivityFinishing(Context context) {
        Activity activity = findActivity(context);
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Whether an action may not start anything now, because no running activity is behind the
     * context.
     */
    public static boolean isActionBlocked(Context context) {
        return isActivityFinishing(context);
    }

    /**
     * dp in pixels of the context's display, rounded.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Lets the activity draw under a transparent status bar; the bar view takes the status bar
     * height as top padding by fitting the system windows.
     */
    public static void setTransparentStatusLayout(Activity activity, View barView) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (barView != null) {
            barView.setFitsSystemWindows(true);
            barView.requestApplyInsets();
        }
    }

    /**
     * Dark status bar icons, for a light bar background.
     */
    public static void setLightStatusBar(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Light status bar icons, for a dark bar background.
     */
    public static void setDarkStatusBar(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The numeric part of a version name: "1.2.3-debug" gives "1.2.3"; no number gives "".
     */
    public static String normalizeVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        Matcher matcher = VERSION_PATTERN.matcher(version);
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * A JSON array as a list of cls.
     */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    /**
     * Shows an HTML text in the web view, with the page scaled to the screen width.
     */
    public static void loadWebContent(Activity activity, WebView webView, String content) {
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "</head><body>" + (content == null ? "" : content) + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * The text of an asset file; empty when it cannot be read.
     */
    public static String readTextFile(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Timber.w(e, "Cannot read asset %s", assetName);
            return "";
        }
    }

    /**
     * Hides the soft keyboard of the context's activity (nothing when the context is no activity).
     */
    public static void hideKeyboard(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the soft keyboard for the view that has the focus.
     */
    public static void showKeyboard(Context context) {
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(android.view.inputmethod.InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /**
     * Whether the soft keyboard covers part of the context's activity: its window's visible frame
     * is more than a quarter shorter than the window.
     */
    public static boolean isKeyboardShown(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        View root = activity.getWindow().getDecorView();
        android.graphics.Rect visible = new android.graphics.Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        return height > 0 && height - visible.height() > height / 4;
    }

    /**
     * The text with the first occurrence of the number in the given colour (and bold when asked).
     */
    public static CharSequence colorizeNumber(int color, String number, String text, boolean bold) {
        android.text.SpannableString spannable = new android.text.SpannableString(text);
        int start = number == null ? -1 : text.indexOf(number);
        if (start >= 0) {
            int end = start + number.length();
            spannable.setSpan(new android.text.style.ForegroundColorSpan(color), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (bold) {
                spannable.setSpan(new android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /**
     * Status bar icons that read on the navigation bar's colour: dark icons on a light bar, light
     * icons on a dark one (a detail page's header fades to that colour).
     */
    public static void applyStatusBarStyle(Context context) {
        if (com.ixvovo.mmrmbase.BaseActivity.isColorLight(theme.ThemeManager.getInstance().getColor("common_navigation_bar_background"))) {
            setLightStatusBar(context);
        } else {
            setDarkStatusBar(context);
        }
    }

    /**
     * Shows an HTML text in the web view (as loadWebContent).
     */
    public static void loadHtml(Context context, WebView webView, String content) {
        loadWebContent(findActivity(context), webView, content);
    }

    /**
     * Shows an HTML text in the web view (as loadWebContent); the listener is told when the page
     * starts and finishes loading.
     */
    public static void loadHtml(Context context, WebView webView, String content, core.ProgressListener listener) {
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
                listener.onStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onFinish();
            }
        });
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "</head><body>" + (content == null ? "" : content) + "</body></html>";
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Opens the dialer with the phone number filled in.
     */
    public static void callPhone(Context context, String tel) {
        context.startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL,
                android.net.Uri.parse("tel:" + tel)));
    }

    /**
     * Opens a mail app with a new mail to the address.
     */
    public static void sendEmail(Context context, String email) {
        context.startActivity(new android.content.Intent(android.content.Intent.ACTION_SENDTO,
                android.net.Uri.parse("mailto:" + email)));
    }

    /**
     * Opens a map app at the location, to navigate there.
     */
    public static void openNavigation(Context context, double latitude, double longitude) {
        context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude)));
    }
}

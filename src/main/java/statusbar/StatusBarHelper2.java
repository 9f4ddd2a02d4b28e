package statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import theme.ThemeManager;

/**
 * Gives the status bar the theme's navigation bar colour, with dark icons on a light colour and
 * light icons on a dark one.
 */
public final class StatusBarHelper2 {

    private StatusBarHelper2() {
    }

    public static void init(Activity activity) {
        applyStatusBar(activity);
    }

    public static void applyStatusBar(Activity activity) {
        int color = ThemeManager.getInstance().getColor("common_navigation_bar_background");
        Window window = activity.getWindow();
        // From API 35 the window draws behind a transparent status bar and the screen's own bar
        // view carries the colour.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.setStatusBarColor(color);
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            boolean light = Color.alpha(color) > 0 && ColorUtils.calculateLuminance(color) > 0.5;
            controller.setAppearanceLightStatusBars(light);
        }
    }

    /**
     * Closes the soft keyboard of the activity's focused view, if it is open.
     */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}

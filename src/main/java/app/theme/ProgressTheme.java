package app.theme;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.hanlin.app.R;

import formstyle.FormDrawableManager;
import theme.ThemeManager;

/**
 * Drawables of the member views that follow the theme: the member home's level progress bar and
 * the background of a form input box.
 */
public class ProgressTheme {

    private static ProgressTheme sInstance;

    public static synchronized ProgressTheme getInstance() {
        if (sInstance == null) {
            sInstance = new ProgressTheme();
        }
        return sInstance;
    }

    public Drawable getProgressDrawable() {
        return ContextCompat.getDrawable(ThemeManager.getInstance().getContext(), R.drawable.member_bg_member_home_progress_bar);
    }

    public Drawable getInputBackground() {
        return FormDrawableManager.getInstance().getSingleBackground();
    }
}

package formstyle;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.BaseMyApplication;

import theme.ThemeManager;

/**
 * Themed drawables of form rows: the input-box backgrounds of a section's single, top, middle and
 * bottom rows, the term row's background and the check box icon. Every call returns a new
 * drawable, since one drawable must not be shared between views.
 */
public class FormDrawableManager {

    private static FormDrawableManager sInstance;

    public static synchronized FormDrawableManager getInstance() {
        if (sInstance == null) {
            sInstance = new FormDrawableManager();
        }
        return sInstance;
    }

    private Context context() {
        return BaseMyApplication.getContext();
    }

    /**
     * Row background in the input colour, with the given corners rounded.
     */
    private Drawable createRowBackground(boolean roundTop, boolean roundBottom) {
        float radius = context().getResources().getDimension(R.dimen.d_form_corner_radius);
        float top = roundTop ? radius : 0f;
        float bottom = roundBottom ? radius : 0f;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(ThemeManager.getInstance().getColor("common_form_input_background"));
        drawable.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        return drawable;
    }

    /** Only row of its section: all corners rounded. */
    public Drawable getSingleBackground() {
        return createRowBackground(true, true);
    }

    /** First row of a longer section: top corners rounded. */
    public Drawable getTopBackground() {
        return createRowBackground(true, false);
    }

    /** Row between the first and the last: no rounding. */
    public Drawable getMiddleBackground() {
        return createRowBackground(false, false);
    }

    /** Last row of a longer section: bottom corners rounded. */
    public Drawable getBottomBackground() {
        return createRowBackground(false, true);
    }

    /** The term row sits on the page background, outside the input boxes. */
    public Drawable getTermBackground() {
        return new ColorDrawable(ThemeManager.getInstance().getColor("background_main"));
    }

    /**
     * Check box icon: the checked image while checked, the empty box otherwise.
     */
    public Drawable getCheckIcon() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked},
                ContextCompat.getDrawable(context(), ThemeManager.getInstance().getDrawableResId("btn_common_checkbox_h")));
        drawable.addState(new int[]{},
                ContextCompat.getDrawable(context(), ThemeManager.getInstance().getDrawableResId("btn_common_checkbox_n")));
        return drawable;
    }
}

package app.resources;

import com.hanlin.app.R;

/**
 * Drawable resource ids of the app.formitem2 form fields.
 */
public final class DrawableIds {

    public static int checkBoxBackground = R.drawable.checkBoxBackground;
}

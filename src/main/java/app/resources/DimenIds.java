package app.resources;

import com.hanlin.app.R;

/**
 * Dimension resource ids of the app.formitem2 form fields.
 */
public final class DimenIds {

    public static int buttonCornerRadius = R.dimen.buttonCornerRadius;
}

/*
 * Maps each form field kind to its layout resource, copied from R.layout, so field classes name
 * their layout through this holder.
 */
package app.resources;

import com.hanlin.app.R;

/**
 * Layout resource ids of the app.formitem2 form fields.
 */
public final class LayoutIds {

    public static int buttonField = R.layout.button_field;
    public static int checkBoxField = R.layout.check_box_field;
    public static int dividerField = R.layout.divider_field;
    public static int labelField = R.layout.label_field;
    public static int textInputField = R.layout.text_input_field;
}

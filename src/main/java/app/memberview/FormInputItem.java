package app.memberview;

import app.formitem2.FormField;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixvovo.mmrmmember.LayoutIds;
import com.ixvovo.mmrmmember.ViewIds;

import java.util.regex.Pattern;

import app.theme.ProgressTheme;
import theme.ThemeManager;

public class FormInputItem extends FormField {
    
    // Context reference for accessing resources and utilities
    public Context context;

    // Icon image view for displaying a leading icon
    public ImageView iconImageView;

    // Subtitle text view for displaying secondary text
    public TextView subtitleTextView;

    // Title text view for displaying the main label or heading text
    public TextView titleTextView;

    // Input field for accepting user text input
    public EditText inputEditText;

    // Container for the input field and related UI elements
    public LinearLayout inputContainer;

    // Message displayed when the input field is empty
    public String emptyMsg;

    // Message displayed when the input does not match the required format
    public String invalidMsg;

    /**
     * Constructor for FormInputItem that initializes the custom input form component
     * with view definition and UI setup
     * 
     * @param context Context for resource access and UI operations
     */
    public FormInputItem(Context context) {
        super(context);
        this.context = context;
        // defineView runs before initView, which styles the views that defineView binds.
        defineView();
        initView();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.register_form_input_item;
    }

    @Override
    public String getErrorMsg() {
        // Emptiness is checked first, so an empty field reports emptyMsg even when a pattern is
        // set. A valid entry returns an empty string, not null.
        if (TextUtils.isEmpty(getInputString())) {
            return emptyMsg;
        } else if (!validateRegexPattern()) {
            return invalidMsg;
        } else {
            return "";
        }
    }

    /**
     * Sets the input type (number, text, etc.) for the input field
     */
    public FormInputItem setInputType(int inputType) {
        // This replaces all of the field's input-type flags, including keyboard type and password
        // masking.
        inputEditText.setInputType(inputType);
        return this;
    }

    /**
     * Gets the input field EditText component
     */
    public EditText getInputField() {
        return inputEditText;
    }

    /**
     * Gets the current text from the input field
     */
    public String getInputString() {
        // An empty field gives an empty string, which getErrorMsg treats as missing input.
        return inputEditText.getText().toString();
    }

    /**
     * Sets the text in the input field
     */
    public FormInputItem setInputText(String s) {
        inputEditText.setText(s);
        return this;
    }

    /**
     * Sets the error message for empty input validation
     */
    public FormInputItem setEmptyMessage(String emptyMsg) {
        this.emptyMsg = emptyMsg;
        return this;
    }

    /**
     * Sets the hint text for the input field
     */
    public FormInputItem setHint(String s) {
        inputEditText.setHint(s);
        return this;
    }

    /**
     * Controls visibility of the leading icon
     */
    public FormInputItem setIconVisible(boolean visible) {
        if (visible) {
            iconImageView.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the icon's space from the layout, unlike INVISIBLE.
            iconImageView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Initializes the view with theme-based styling and colors
     */
    private void initView() {
        ((CardView) getView()).setCardBackgroundColor(ThemeManager.getInstance().getColor("common_form_input_background"));
        iconImageView.setImageResource(ThemeManager.getInstance().getDrawableResId("img_register_storerecommend_bg_n"));
        subtitleTextView.setTextColor(ThemeManager.getInstance().getColor("common_form_input_second_text"));
        inputContainer.setBackground(ProgressTheme.getInstance().getInputBackground());
        titleTextView.setTextColor(ThemeManager.getInstance().getColor("common_form_input_main_text"));
        inputEditText.setTextColor(ThemeManager.getInstance().getColor("common_form_input_entered_text"));
        inputEditText.setHintTextColor(ThemeManager.getInstance().getColor("common_form_input_placeholder_text"));
    }

    /**
     * Initializes the view component by finding and binding all UI elements
     * Establishes references to icon, title, subtitle, input field, and container
     */
    public void defineView() {
        // Bind all form input components from the XML layout
        iconImageView = getView().findViewById(ViewIds.form_input_item_icon_imageView);
        subtitleTextView = getView().findViewById(ViewIds.form_input_item_subtitle_textView);
        titleTextView = getView().findViewById(ViewIds.form_input_item_title_textView);
        inputEditText = getView().findViewById(ViewIds.form_input_item_input_editText);
        inputContainer = getView().findViewById(ViewIds.register_confirm_profile_input_layout);
    }

    /**
     * Controls visibility of the subtitle text
     */
    public FormInputItem setSubtitleVisible(boolean visible) {
        if (visible) {
            subtitleTextView.setVisibility(View.VISIBLE);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Validates the input against the regex pattern
     * Returns true if pattern is empty or input matches the pattern
     * 
     * @return true if validation passes, false otherwise
     */
    @Override
    public boolean validateRegexPattern(){
        // Without a pattern any input passes, empty text included. Pattern.matches needs the whole
        // input to match, not just a part, and it compiles the pattern on every call.
        if(!TextUtils.isEmpty(getRegexPattern())){
            return Pattern.matches(getRegexPattern(), getInputString());
        }
        return true;
    }

    /**
     * Sets the subtitle text
     */
    public FormInputItem setSubtitleText(String s) {
        subtitleTextView.setText(s);
        return this;
    }

    /**
     * Sets the title text
     */
    public FormInputItem setTitleText(String s) {
        titleTextView.setText(s);
        return this;
    }
}

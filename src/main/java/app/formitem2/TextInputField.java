/*
 * Provides a titled text-entry row with an optional right-hand icon, plus the validation and
 * styling a form needs. Both constructors find the same four views in the inflated layout. Two
 * patterns are kept apart: the inherited regex pattern is checked only when getErrorMsg validates
 * the full text, while the edit-change pattern is installed as an input filter that screens each
 * edit as it is typed. getErrorMsg also repaints the row through showError and clearError, using
 * colors and backgrounds set earlier. Cursor and handle tinting uses public setters from API 29
 * and private editor fields below it.
 */
package app.formitem2;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class TextInputField extends FormField
{
    private LinearLayout wholeLayout;
    private EditText editText;
    private TextView titleView;
    private ImageView rightIcon;
    private Drawable errorBackground;
    private Drawable background;
    private Context context;
    private String editRegexPattern;
    private int inputMaxLength;
    private String emptyErrorMessage;
    private String regexErrorMessage;
    /**
     * Only set by setEditTextColor and restored by clearError; it holds 0 until then.
     */
    private int editTextColor;
    /**
     * Only set by setErrorTextColor and applied by showError; it holds 0 until then.
     */
    private int errorTextColor;
    private OnRegexMismatchListener regexMismatchListener;

    public void clearError()
    {
        // When no normal background is set, the view's current background is left as it is.
        editText.setTextColor(editTextColor);
        if (background != null)
            getView().setBackground(background);
    }

    public String getEditChangeRegexPattern()
    {
        return !TextUtils.isEmpty(editRegexPattern) ? editRegexPattern : "";
    }

    public EditText getEditText()
    {
        return editText;
    }

    public String getErrorMsg()
    {
        // Empty text is reported before the pattern is tried, so an empty field never reaches
        // validateRegexPattern. Success returns an empty string rather than null, so callers must
        // test for emptiness. Example: with pattern "[0-9]+", input "12a" returns
        // regexErrorMessage and shows the error colors.
        if (TextUtils.isEmpty(getInputString()))
        {
            showError();
            return emptyErrorMessage;
        }
        else if (validateRegexPattern())
        {
            clearError();
            return "";
        }
        else
        {
            showError();
            return regexErrorMessage;
        }
    }

    public int getInputMaxLength()
    {
        return inputMaxLength;
    }

    public String getInputString()
    {
        return editText.getText().toString();
    }

    public int getLayoutId()
    {
        return LayoutIds.textInputField;
    }

    public String getTitleText()
    {
        return !TextUtils.isEmpty(titleView.getText().toString()) ? titleView.getText().toString() : "";
    }

    public LinearLayout getWholeLayout()
    {
        return wholeLayout;
    }

    public boolean regexMatches(String regex)
    {
        // Pattern.matches needs the whole input to match, not just part of it; an invalid pattern
        // throws PatternSyntaxException.
        return Pattern.matches(regex, getInputString());
    }

    public TextInputField setBackground(int backgroundResId)
    {
        // A resource id of 0 clears both the stored and the shown background.
        if (backgroundResId == 0)
            background = null;
        else
            background = ContextCompat.getDrawable(context, backgroundResId);
        getView().setBackground(background);
        return this;
    }

    public TextInputField setCursorColor(int color)
    {
        tintCursor(color);
        tintSelectHandles(color);
        return this;
    }

    public TextInputField setEditChangeRegexPattern(String pattern)
    {
        // Stored before the filter is built because filterInput reads this field on every edit.
        editRegexPattern = pattern;
        InputFilter[] filters;
        // setFilters replaces the whole filter array, so this drops any length limit from
        // setInputMaxLength, and a later setInputMaxLength drops this filter; an empty pattern
        // leaves no filters at all.
        if (!TextUtils.isEmpty(pattern))
        {
            filters = new InputFilter[] { new InputFilter()
            {
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
                {
                    return filterInput(source, start, end, dest, dstart, dend);
                }
            } };
            editText.setFilters(filters);
        }
        else
        {
            filters = new InputFilter[0];
            editText.setFilters(filters);
        }

        return this;
    }

    public TextInputField setEditTextColor(int color)
    {
        editTextColor = color;
        editText.setTextColor(color);
        return this;
    }

    public TextInputField setEditTextEnabled(boolean enable)
    {
        editText.setEnabled(enable);
        return this;
    }

    public TextInputField setEditTextSize(int sizeRes)
    {
        editText.setTextSize(0, context.getResources().getDimension(sizeRes));
        return this;
    }

    public TextInputField setEmptyErrorMessage(String message)
    {
        emptyErrorMessage = message;
        return this;
    }

    public TextInputField setErrorBackground(int backgroundResId)
    {
        // 0 clears the error background, after which showError changes only the text color.
        if (backgroundResId == 0)
            errorBackground = null;
        else
            errorBackground = ContextCompat.getDrawable(context, backgroundResId);
        return this;
    }

    public TextInputField setErrorTextColor(int color)
    {
        errorTextColor = color;
        return this;
    }

    public TextInputField setHint(String hint)
    {
        // A null or empty hint is ignored and the previous hint stays.
        if (!TextUtils.isEmpty(hint))
            editText.setHint(hint);
        return this;
    }

    public TextInputField setHintTextColor(int color)
    {
        editText.setHintTextColor(color);
        return this;
    }

    public TextInputField setInputMaxLength(int length)
    {
        // Replaces every filter on the field, including the edit-change pattern filter.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
        inputMaxLength = length;
        return this;
    }

    public TextInputField setInputString(String value)
    {
        editText.setText(value);
        return this;
    }

    public TextInputField setInputType(int inputType)
    {
        editText.setInputType(inputType);
        return this;
    }

    public TextInputField setOnEditChangeRegexPatternNonMatchListener(OnRegexMismatchListener listener)
    {
        return this;
    }

    public TextInputField setOnRightIconClickListener(OnIconClickListener listener)
    {
        rightIcon.setOnClickListener((v) -> dispatchIconClick(listener, v));
        return this;
    }

    public TextInputField setPadding(int left, int top, int right, int bottom)
    {
        wholeLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public TextInputField setRegexErrorMessage(String message)
    {
        regexErrorMessage = message;
        return this;
    }

    public TextInputField setRightIcon(int iconResId)
    {
        rightIcon.setImageDrawable(context.getResources().getDrawable(iconResId));
        return this;
    }

    public TextInputField setRightIconVisibility(boolean visible)
    {
        rightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TextInputField setTitleLeftIcon(int iconResId, int padding)
    {
        // Takes a drawable resource id for the left side and clears the other three sides with 0.
        titleView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        titleView.setCompoundDrawablePadding(padding);
        return this;
    }

    public TextInputField setTitleText(String text)
    {
        titleView.setText(text);
        return this;
    }

    public TextInputField setTitleTextColor(int color)
    {
        titleView.setTextColor(color);
        return this;
    }

    public TextInputField setTitleTextSize(int sizeRes)
    {
        titleView.setTextSize(0, context.getResources().getDimension(sizeRes));
        return this;
    }

    public void showError()
    {
        editText.setTextColor(errorTextColor);
        if (errorBackground != null)
            getView().setBackground(errorBackground);
    }

    public boolean validateEmail()
    {
        // Case-insensitive through (?i); the address must end in a dot followed by 2 to 6 letters.
        return regexMatches("(?i)^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$");
    }

    public boolean validateGeneralCarrier()
    {
        // Requires a leading slash and then exactly seven characters, each a digit, an uppercase
        // letter, plus, minus or dot.
        return regexMatches("^\\/[0-9A-Z\\+\\-\\.]{7}$");
    }

    public boolean validateRegexPattern()
    {
        // Uses the inherited pattern from setRegexPattern, not the edit-change pattern; with none
        // set, any text passes.
        if (!TextUtils.isEmpty(getRegexPattern()))
            return regexMatches(getRegexPattern());
        else
            return true;
    }

    // Eight-digit code with a weighted digit-sum checksum
    public boolean validateUnitCode()
    {
        // Also guarantees exactly eight characters, each a digit, before charAt and
        // getNumericValue are used below.
        if (!regexMatches("^\\d{8}$"))
            return false;
        int[] weights = { 1, 2, 1, 2, 1, 2, 4, 1 };
        int resultSum = 0;

        for (int i = 0; i <= 7; i++)
        {
            int sum = Character.getNumericValue(getInputString().charAt(i)) * weights[i];
            // Adds the digits of each product: sum % 10 is the ones digit and (sum - sum % 10) /
            // 10 the tens digit. Products reach at most 9 * 4 = 36, so two digits are enough.
            resultSum += sum % 10 + (sum - sum % 10) / 10;
        }
        if (resultSum % 10 == 0)
            return true;
        // Second accepted case: a total ending in 9 when the seventh digit is 7. Example:
        // "00000079" gets 10 from the 7 (28 gives 2 + 8) plus 9 from the last digit, so 19 fails
        // the first test but passes this one.
        if (getInputString().charAt(6) == '7' && resultSum % 10 == 9)
            return true;
        return false;
    }

    private static void dispatchIconClick(OnIconClickListener listener, View v)
    {
        listener.onClick();
    }

    private int withAlpha(int color, float alpha)
    {
        // Scales the existing alpha and keeps the RGB; example: an opaque color (alpha 255) at 0.1
        // becomes alpha 26, since 25.5 rounds up.
        return Color.argb(Math.round((float) Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    // Keeps only the typed characters that let the whole text still match the pattern
    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        // Builds the text as it would be after the edit: dest up to dstart, the inserted source
        // slice, then dest from dend on. Each keystroke is checked against this whole result, so
        // the pattern must accept every partial text; "[0-9]{3}" would refuse the first digit.
        CharSequence result = TextUtils.concat(dest.subSequence(0, dstart), source.subSequence(start, end), dest.subSequence(dend, dest.length()));
        if (Pattern.matches(editRegexPattern, result))
            return source;
        // Input arriving as a SpannableStringBuilder is rejected whole rather than filtered
        // character by character.
        if (source instanceof SpannableStringBuilder)
            return "";
        StringBuilder filteredString = new StringBuilder();
        for (int i = 0; i < source.length(); i++)
        {
            // Each character is tested against the full pattern on its own, so only characters the
            // pattern accepts as a one-character text are kept.
            if (Pattern.matches(editRegexPattern, source.charAt(i) + ""))
            {
                filteredString.append(source.charAt(i));
            }
        }
        String stringVal = filteredString.toString();
        result = TextUtils.concat(dest.subSequence(0, dstart), stringVal, dest.subSequence(dend, dest.length()));
        // The filtered insertion is kept only if the whole text then matches; otherwise the edit
        // is dropped. Example: pattern "[0-9]*", text "12", pasting the string "3a4" at the end
        // fails as "123a4", keeps "3" and "4", and "1234" matches, so "34" is inserted.
        return Pattern.matches(editRegexPattern, result) ? filteredString.toString() : "";
    }

    public TextInputField(Context context)
    {
        super(context);
        this.context = context;
        wholeLayout = getView().findViewById(ViewIds.wholeLayout);
        titleView = getView().findViewById(ViewIds.inputTitle);
        editText = getView().findViewById(ViewIds.editText);
        rightIcon = getView().findViewById(ViewIds.rightIcon);
    }

    public TextInputField setInputString(int stringResId)
    {
        editText.setText(stringResId);
        return this;
    }

    public TextInputField setPadding(int padding)
    {
        wholeLayout.setPadding(padding, padding, padding, padding);
        return this;
    }

    public TextInputField setRightIcon(int iconResId, boolean show)
    {
        rightIcon.setImageDrawable(context.getResources().getDrawable(iconResId));
        setRightIconVisibility(show);
        return this;
    }

    public TextInputField setTitleText(int stringResId)
    {
        titleView.setText(stringResId);
        return this;
    }

    public interface OnIconClickListener
    {
        void onClick();
    }

    public interface OnRegexMismatchListener
    {
    }

    // Tints the cursor; before API 29 this goes through the editor's private fields
    private void tintCursor(int color)
    {
        // Any failure, such as a private field missing on a platform build, is swallowed, leaving
        // the cursor untinted.
        try
        {
            // From API 29 the cursor drawable has public getters and setters, so no reflection is
            // needed.
            if (Build.VERSION.SDK_INT >= 29)
            {
                Drawable cursor = editText.getTextCursorDrawable();
                Warmup.prepare();
                BlendModeColorFilter cf = ColorFilters.createColorFilter(color, BlendMode.SRC_IN);
                cursor.setColorFilter(cf);
                editText.setTextCursorDrawable(cursor);
            }
            else
            {
                // Reads the cursor's resource id from TextView and the Editor object that draws
                // it, then replaces Editor's cursor array with two freshly loaded copies tinted
                // SRC_IN.
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                int drawableResId = f.getInt(editText);
                f = TextView.class.getDeclaredField("mEditor");
                f.setAccessible(true);
                Object mEditor = f.get(editText);
                Field ff = mEditor.getClass().getDeclaredField("mCursorDrawable");
                ff.setAccessible(true);
                Drawable[] drawables = new Drawable[2];
                drawables[0] = editText.getContext().getResources().getDrawable(drawableResId);
                drawables[1] = editText.getContext().getResources().getDrawable(drawableResId);
                drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
                drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
                ff.set(mEditor, drawables);
            }
        }
        catch (Throwable throwable)
        {
        }
    }

    // Tints the selection handles and highlight; before API 29 this goes through the editor's private fields
    private void tintSelectHandles(int color)
    {
        // Failures are printed and otherwise ignored, so the handles keep their default look.
        try
        {
            if (Build.VERSION.SDK_INT >= 29)
            {
                Drawable selectHandleDrawable = editText.getTextSelectHandle();
                Drawable selectHandleLeftDrawable = editText.getTextSelectHandleLeft();
                Drawable selectHandleRightDrawable = editText.getTextSelectHandleRight();
                Warmup.prepare();
                BlendModeColorFilter cf = ColorFilters.createColorFilter(color, BlendMode.SRC_IN);
                selectHandleDrawable.setColorFilter(cf);
                Warmup.prepare();
                BlendModeColorFilter cfLeft = ColorFilters.createColorFilter(color, BlendMode.SRC_IN);
                selectHandleLeftDrawable.setColorFilter(cfLeft);
                Warmup.prepare();
                BlendModeColorFilter cfRight = ColorFilters.createColorFilter(color, BlendMode.SRC_IN);
                selectHandleRightDrawable.setColorFilter(cfRight);
                editText.setTextSelectHandle(selectHandleDrawable);
                editText.setTextSelectHandleLeft(selectHandleLeftDrawable);
                editText.setTextSelectHandleRight(selectHandleRightDrawable);
                // The selection highlight uses the same color at a tenth of its alpha, via
                // withAlpha.
                editText.setHighlightColor(withAlpha(color, 0.1F));
            }
            else
            {
                Field editorField = TextView.class.getDeclaredField("mEditor");
                if (!editorField.isAccessible())
                {
                    editorField.setAccessible(true);
                }
                Object editor = editorField.get(editText);
                Class<?> editorClass = editor.getClass();
                // The two arrays are paired by index: each handle field is backed by the TextView
                // resource id at the same position, so their order must match.
                String[] handleNames = new String[] { "mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter" };
                String[] resNames = new String[] { "mTextSelectHandleLeftRes", "mTextSelectHandleRightRes", "mTextSelectHandleRes" };
                for (int i = 0; i < handleNames.length; i++)
                {
                    Field handleField = editorClass.getDeclaredField(handleNames[i]);
                    if (!handleField.isAccessible())
                    {
                        handleField.setAccessible(true);
                    }
                    Drawable handleDrawable = (Drawable) handleField.get(editor);
                    // When the editor has no handle drawable yet, it is loaded from the TextView's
                    // resource id.
                    if (handleDrawable == null)
                    {
                        Field resField = TextView.class.getDeclaredField(resNames[i]);
                        if (!resField.isAccessible())
                        {
                            resField.setAccessible(true);
                        }
                        int handleResId = resField.getInt(editText);
                        handleDrawable = editText.getResources().getDrawable(handleResId);
                    }
                    if (handleDrawable != null)
                    {
                        // mutate gives this drawable its own state, so the tint does not spread to
                        // other drawables loaded from the same resource.
                        Drawable tinted = handleDrawable.mutate();
                        tinted.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                        handleField.set(editor, tinted);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public TextInputField setErrorBackground(Drawable background)
    {
        this.errorBackground = background;
        return this;
    }

    public TextInputField setHint(int stringResId)
    {
        editText.setHint(stringResId);
        return this;
    }

    public TextInputField setBackground(Drawable background)
    {
        // Like passing 0 to the resource-id overload, null clears the background and makes
        // clearError leave it alone.
        this.background = background;
        getView().setBackground(this.background);        
		return this;
    }

    /**
     * This constructor looks up the same views as the single-argument one.
     */
    public TextInputField(Context context, String type)
    {
        super(context, type);
        this.context = context;
        wholeLayout = getView().findViewById(ViewIds.wholeLayout);
        titleView = getView().findViewById(ViewIds.inputTitle);
        editText = getView().findViewById(ViewIds.editText);
        rightIcon = getView().findViewById(ViewIds.rightIcon);
    }
}

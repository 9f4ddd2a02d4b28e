package app.formitem2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hanlin.app.R;

import java.util.Calendar;

/**
 * Row whose value is chosen in a picker: a title, the chosen value's display text (or a hint) and
 * an indicator. The tap goes to the OnItemClickListener, which opens the picker with the picker
 * style and date limits set here and then sets the value and display text.
 */
public class PickerFormItem extends FormField {

    private Context mContext;
    private LinearLayout mRootLayout;
    private TextView mTitle;
    private TextView mContent;
    private ImageView mIndicator;

    private Drawable mDefaultBackground;
    private Drawable mErrorBackground;
    private String mValue;
    private String mEmptyErrorMessage;

    private int mPickerTitleTextSize;
    private int mPickerButtonTextSize;
    private int mPickerHeaderBackgroundColor;
    private int mPickerTitleTextColor;
    private int mPickerOkTextColor;
    private int mPickerCancelTextColor;
    private Calendar mMinDate;
    private Calendar mMaxDate;
    private Calendar mDefaultDate;

    public PickerFormItem(Context context) {
        super(context);
        mContext = context;
        mRootLayout = getView().findViewById(R.id.root_layout);
        mTitle = getView().findViewById(R.id.title);
        mContent = getView().findViewById(R.id.content);
        mIndicator = getView().findViewById(R.id.indicator);
    }

    public PickerFormItem setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public PickerFormItem setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    /** Resource id of a dimension. */
    public PickerFormItem setTitleTextSize(int sizeResId) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(sizeResId));
        return this;
    }

    public PickerFormItem setHint(String hint) {
        mContent.setHint(hint);
        return this;
    }

    public PickerFormItem setHintTextColor(int color) {
        mContent.setHintTextColor(color);
        return this;
    }

    /** The text shown for the chosen value. */
    public PickerFormItem setDisplayText(String text) {
        mContent.setText(text);
        return this;
    }

    public PickerFormItem setContentTextColor(int color) {
        mContent.setTextColor(color);
        return this;
    }

    public PickerFormItem setContentTextSize(int sizeResId) {
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(sizeResId));
        return this;
    }

    /** The chosen value itself (what the form sends). */
    public PickerFormItem setValue(String value) {
        mValue = value;
        return this;
    }

    /** With a message the row is required: getErrorMsg() gives it while no value is chosen. */
    public PickerFormItem setEmptyErrorMessage(String message) {
        mEmptyErrorMessage = message;
        return this;
    }

    /** Background shown normally; shown at once. */
    public PickerFormItem setDefaultBackground(Drawable background) {
        mDefaultBackground = background;
        getView().setBackground(background);
        return this;
    }

    /** Background shown while the row is in error. */
    public PickerFormItem setErrorBackground(Drawable background) {
        mErrorBackground = background;
        return this;
    }

    public PickerFormItem setItemPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public PickerFormItem setIndicatorImage(int resId) {
        mIndicator.setImageResource(resId);
        return this;
    }

    public PickerFormItem setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Width and height of the indicator, from a dimension resource. */
    public PickerFormItem setIndicatorSize(int sizeResId) {
        int size = mContext.getResources().getDimensionPixelSize(sizeResId);
        ViewGroup.LayoutParams params = mIndicator.getLayoutParams();
        params.width = size;
        params.height = size;
        mIndicator.setLayoutParams(params);
        return this;
    }

    public PickerFormItem setPickerTitleTextSize(int sizeResId) {
        mPickerTitleTextSize = sizeResId;
        return this;
    }

    public PickerFormItem setPickerButtonTextSize(int sizeResId) {
        mPickerButtonTextSize = sizeResId;
        return this;
    }

    public PickerFormItem setPickerHeaderBackgroundColor(int color) {
        mPickerHeaderBackgroundColor = color;
        return this;
    }

    public PickerFormItem setPickerTitleTextColor(int color) {
        mPickerTitleTextColor = color;
        return this;
    }

    public PickerFormItem setPickerOkTextColor(int color) {
        mPickerOkTextColor = color;
        return this;
    }

    public PickerFormItem setPickerCancelTextColor(int color) {
        mPickerCancelTextColor = color;
        return this;
    }

    /** Earliest date a date picker offers. */
    public PickerFormItem setMinDate(Calendar minDate) {
        mMinDate = minDate;
        return this;
    }

    /** Latest date a date picker offers. */
    public PickerFormItem setMaxDate(Calendar maxDate) {
        mMaxDate = maxDate;
        return this;
    }

    /** Date a date picker starts at while no value is chosen. */
    public PickerFormItem setDefaultDate(Calendar defaultDate) {
        mDefaultDate = defaultDate;
        return this;
    }

    public PickerFormItem setOnItemClickListener(OnItemClickListener listener) {
        getView().setOnClickListener(v -> {
            if (listener != null && getView().isEnabled()) {
                listener.onItemClick(this);
            }
        });
        return this;
    }

    /**
     * The empty message while required and no value is chosen (the row then shows its error
     * background); otherwise null.
     */
    @Override
    public String getErrorMsg() {
        if (mEmptyErrorMessage != null && TextUtils.isEmpty(mValue)) {
            if (mErrorBackground != null) {
                getView().setBackground(mErrorBackground);
            }
            return mEmptyErrorMessage;
        }
        if (mDefaultBackground != null) {
            getView().setBackground(mDefaultBackground);
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_picker_form_item;
    }

    /**
     * Told when the row is tapped, with the row.
     */
    public interface OnItemClickListener {

        void onItemClick(PickerFormItem item);
    }

    /** The chosen value; "" while none is chosen. */
    public String getValue() {
        return mValue == null ? "" : mValue;
    }

    /** The text shown for the chosen value (as setDisplayText). */
    public PickerFormItem setText(String text) {
        return setDisplayText(text);
    }

    public String getTitleText() {
        return mTitle.getText().toString();
    }

    /** A disabled row ignores taps. */
    public void setEnabled(boolean enabled) {
        getView().setEnabled(enabled);
    }

    /**
     * Shows a one-column list of options under a title, in the picker style set here; the
     * listener gets the picked position.
     */
    public void showPicker(String title, String okText, String cancelText, java.util.List<String> options,
                           java.util.List<String> secondOptions, com.bigkoo.pickerview.listener.OnOptionsSelectListener listener) {
        // The picker's sizes are in sp, and this row keeps dimension resources.
        float scaledDensity = mContext.getResources().getDisplayMetrics().scaledDensity;
        com.bigkoo.pickerview.view.OptionsPickerView<String> picker =
                new com.bigkoo.pickerview.builder.OptionsPickerBuilder(mContext, listener).setTitleText(title)
                        .setSubmitText(okText).setCancelText(cancelText)
                        .setTitleSize(Math.round(mContext.getResources().getDimension(mPickerTitleTextSize) / scaledDensity))
                        .setSubCalSize(Math.round(mContext.getResources().getDimension(mPickerButtonTextSize) / scaledDensity))
                        .setTitleBgColor(mPickerHeaderBackgroundColor).setTitleColor(mPickerTitleTextColor)
                        .setSubmitColor(mPickerOkTextColor).setCancelColor(mPickerCancelTextColor).build();
        picker.setPicker(options);
        picker.show();
    }

    public PickerFormItem setTitle(int stringResId) {
        return setTitle(mContext.getString(stringResId));
    }

    public PickerFormItem setHint(int stringResId) {
        return setHint(mContext.getString(stringResId));
    }

    /** Shows the error background (true) or the normal one (false). */
    public PickerFormItem setErrorVisible(boolean visible) {
        Drawable background = visible ? mErrorBackground : mDefaultBackground;
        if (background != null) {
            getView().setBackground(background);
        }
        return this;
    }
}

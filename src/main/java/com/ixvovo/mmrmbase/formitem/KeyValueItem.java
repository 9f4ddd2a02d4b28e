/*
 * One row showing a key, a separator and a value side by side. KeyValueView builds one per
 * KeyValueBean and copies its stored colours, sizes and gravity onto the row through these
 * chainable setters. It also gives the key column either a pixel width or a width in characters.
 * Sizes are dimension resource ids resolved with the stored context, and 0 leaves a size
 * unchanged. The row never reports an input error.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.formitem2.FormField;

import com.hanlin.app.R;

/**
 * One "key separator value" row of a KeyValueView.
 */
public class KeyValueItem extends FormField {

    public LinearLayout mContainer;
    public TextView mKey;
    public TextView mSeparator;
    public TextView mValue;

    /**
     * Kept for the resource lookups in setTextSize, setKeyText and setSeparatorText.
     */
    private Context mContext;

    public KeyValueItem(Context context) {
        super(context);
        mContext = context;
        new KeyValueItem_ViewBinding(this, getView());
    }

    public KeyValueItem setKey(String key) {
        mKey.setText(key);
        return this;
    }

    public KeyValueItem setKeyTextColor(int color) {
        mKey.setTextColor(color);
        return this;
    }

    /** Resource id of a dimension; 0 keeps the current size. */
    public KeyValueItem setKeyTextSize(int sizeResId) {
        setTextSize(mKey, sizeResId);
        return this;
    }

    /** Width in pixels of the key column. */
    public KeyValueItem setKeyTextViewWidth(int width) {
        // The existing layout params are changed and set back so the new width applies on the next
        // layout. This needs the key view to already have params from its parent layout.
        ViewGroup.LayoutParams params = mKey.getLayoutParams();
        params.width = width;
        mKey.setLayoutParams(params);
        return this;
    }

    /** Key column as wide as length characters; 0 or less lets the key wrap its text. */
    public KeyValueItem setKeyTextWidthByTextLength(int length) {
        if (length > 0) {
            // setEms gives the key a width of length ems, so it grows with the key's text size,
            // and rows with the same length and size line up.
            mKey.setEms(length);
        } else {
            ViewGroup.LayoutParams params = mKey.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            mKey.setLayoutParams(params);
        }
        return this;
    }

    public KeyValueItem setSeparator(String separator) {
        mSeparator.setText(separator);
        return this;
    }

    public KeyValueItem setSeparatorTextColor(int color) {
        mSeparator.setTextColor(color);
        return this;
    }

    public KeyValueItem setSeparatorTextSize(int sizeResId) {
        setTextSize(mSeparator, sizeResId);
        return this;
    }

    public KeyValueItem setValue(String value) {
        mValue.setText(value);
        return this;
    }

    public KeyValueItem setValueTextColor(int color) {
        mValue.setTextColor(color);
        return this;
    }

    public KeyValueItem setValueTextSize(int sizeResId) {
        setTextSize(mValue, sizeResId);
        return this;
    }

    public KeyValueItem setValueTextGravity(int gravity) {
        mValue.setGravity(gravity);
        return this;
    }

    private void setTextSize(TextView textView, int sizeResId) {
        // 0 is the value KeyValueView passes when no size was chosen, so the view keeps its layout
        // size instead of getDimensionPixelSize throwing for id 0.
        if (sizeResId != 0) {
            // The size is resolved to whole pixels and set in COMPLEX_UNIT_PX so it is not scaled
            // a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(sizeResId));
        }
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_key_value_item;
    }

    public KeyValueItem setKeyText(int keyResId) {
        // The string resource is resolved with the stored context and then goes through setKey, so
        // key text is set in only one place.
        return setKey(mContext.getString(keyResId));
    }

    public KeyValueItem setSeparatorText(int separatorResId) {
        return setSeparator(mContext.getString(separatorResId));
    }

    public KeyValueItem setValueText(String value) {
        return setValue(value);
    }

    public KeyValueItem setPaddingBottom(int bottom) {
        // Only the bottom padding changes; the other three sides are read back from the container.
        mContainer.setPadding(mContainer.getPaddingLeft(), mContainer.getPaddingTop(), mContainer.getPaddingRight(), bottom);
        return this;
    }

    public TextView getKey() {
        // Returns the key view itself; KeyValueView uses it to make keys single-line.
        return mKey;
    }
}

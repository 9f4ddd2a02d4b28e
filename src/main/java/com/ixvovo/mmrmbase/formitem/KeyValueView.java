package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.formitem2.FormField;

import com.hanlin.app.R;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;

import formadapter.FormItemAdapter;

import theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * List of key/value rows (KeyValueItem) sharing one style. Setters only store the style and data;
 * build() makes the rows.
 */
public class KeyValueView extends FormField {

    public FrameLayout mRootLayout;
    public FormView mKeyValueContainer;
    private boolean mItemSingleLine;

    private Context mContext;

    private final List<KeyValueBean> mKeyValueDataList = new ArrayList<>();
    private String mSeparator = "";
    private int mKeyTextColor;
    private int mKeyTextSize;
    private int mKeyTextViewWidth;
    private int mKeyTextLength;
    private int mSeparatorTextColor;
    private int mSeparatorTextSize;
    private int mValueTextColor;
    private int mValueTextSize;
    private int mValueTextGravity = Gravity.START;

    public KeyValueView(Context context) {
        super(context);
        mContext = context;
        new KeyValueView_ViewBinding(this, getView());
        // Keys, separators and values start in the list's secondary text colour until a setter
        // gives another, as in TicketView.
        mKeyTextColor = mSeparatorTextColor = mValueTextColor = ContextCompat.getColor(context,
                ThemeManager.getInstance().getResourceId("common_list_second_text"));
    }

    /** Appends rows; a null list adds nothing. */
    public KeyValueView addKeyValueDataList(List<KeyValueBean> keyValueDataList) {
        if (keyValueDataList != null) {
            mKeyValueDataList.addAll(keyValueDataList);
        }
        return this;
    }

    /** Appends one row. */
    public KeyValueView addKeyValueData(KeyValueBean keyValueData) {
        mKeyValueDataList.add(keyValueData);
        return this;
    }

    /** Drops the rows given so far. */
    public KeyValueView clearKeyValueDataList() {
        mKeyValueDataList.clear();
        return this;
    }

    public KeyValueView setKeyTextColor(int color) {
        mKeyTextColor = color;
        return this;
    }

    public KeyValueView setKeyTextSize(int sizeResId) {
        mKeyTextSize = sizeResId;
        return this;
    }

    /** Fixed key column width in pixels. */
    public KeyValueView setKeyTextViewWidth(int width) {
        mKeyTextViewWidth = width;
        return this;
    }

    /** Key column as wide as length characters; 0 lets each key wrap its text. */
    public KeyValueView setKeyTextWidthByTextLength(int length) {
        mKeyTextLength = length;
        return this;
    }

    public KeyValueView setSeparator(String separator) {
        mSeparator = separator == null ? "" : separator;
        return this;
    }

    /**
     * The separator from a string resource.
     */
    public KeyValueView setSeparator(int separatorResId) {
        return setSeparator(mContext.getString(separatorResId));
    }

    /**
     * Keeps each key and value on one line.
     */
    public KeyValueView setIsItemSingleLine(boolean singleLine) {
        mItemSingleLine = singleLine;
        return this;
    }

    public KeyValueView setSeparatorTextColor(int color) {
        mSeparatorTextColor = color;
        return this;
    }

    public KeyValueView setSeparatorTextSize(int sizeResId) {
        mSeparatorTextSize = sizeResId;
        return this;
    }

    public KeyValueView setValueTextColor(int color) {
        mValueTextColor = color;
        return this;
    }

    public KeyValueView setValueTextSize(int sizeResId) {
        mValueTextSize = sizeResId;
        return this;
    }

    public KeyValueView setValueTextGravity(int gravity) {
        mValueTextGravity = gravity;
        return this;
    }

    /**
     * Replaces the shown rows with one row per key/value given so far, in the current style.
     */
    public KeyValueView build() {
        FormItemAdapter adapter = new FormItemAdapter();
        for (KeyValueBean bean : mKeyValueDataList) {
            KeyValueItem item = new KeyValueItem(mContext)
                    .setKey(bean.getKey())
                    .setKeyTextColor(mKeyTextColor)
                    .setKeyTextSize(mKeyTextSize)
                    .setSeparator(mSeparator)
                    .setSeparatorTextColor(mSeparatorTextColor)
                    .setSeparatorTextSize(mSeparatorTextSize)
                    .setValue(bean.getValue())
                    .setValueTextColor(mValueTextColor)
                    .setValueTextSize(mValueTextSize)
                    .setValueTextGravity(mValueTextGravity);
            if (mKeyTextViewWidth != 0) {
                item.setKeyTextViewWidth(mKeyTextViewWidth);
            } else {
                item.setKeyTextWidthByTextLength(mKeyTextLength);
            }
            if (mItemSingleLine) {
                item.getKey().setSingleLine(true);
                item.mValue.setSingleLine(true);
            }
            item.setClickable(false);
            adapter.addItem(item);
        }
        mKeyValueContainer.setAdapter(adapter);
        return this;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_key_value_view;
    }

    /**
     * One colour for keys, separators and values.
     */
    public KeyValueView setKeyValueTextColor(int color) {
        return setKeyTextColor(color).setSeparatorTextColor(color).setValueTextColor(color);
    }

    /**
     * One text size (a dimension resource id) for keys, separators and values.
     */
    public KeyValueView setKeyValueTextSize(int sizeResId) {
        return setKeyTextSize(sizeResId).setSeparatorTextSize(sizeResId).setValueTextSize(sizeResId);
    }

    public KeyValueView setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }
}

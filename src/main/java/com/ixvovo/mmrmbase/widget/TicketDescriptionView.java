package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Text side of a ticket: an icon beside a label, a title and key/value lines.
 */
public class TicketDescriptionView extends LinearLayout {

    private ImageView mIcon;
    private LinearLayout mIconLabelContainer;
    private TextView mLabel;
    private TextView mTitle;
    private KeyValueView mKeyValueView;

    private List<KeyValueBean> mKeyValueDataList = new ArrayList<>();

    public TicketDescriptionView(Context context) {
        this(context, null);
    }

    public TicketDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.d_ticket_icon_size);
        mIcon = new ImageView(context);
        mIcon.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        mIconLabelContainer = new LinearLayout(context);
        mIconLabelContainer.setOrientation(HORIZONTAL);
        mIconLabelContainer.addView(mIcon, iconParams);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        textLayout.setGravity(Gravity.CENTER_VERTICAL);
        mLabel = new TextView(context);
        mTitle = new TextView(context);
        mKeyValueView = new KeyValueView(context);
        mIconLabelContainer.addView(mLabel);
        textLayout.addView(mIconLabelContainer);
        textLayout.addView(mTitle);
        textLayout.addView(mKeyValueView.getView());
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textParams.gravity = Gravity.CENTER_VERTICAL;
        addView(textLayout, textParams);
    }

    /**
     * The row of the brand icon and label, above the title.
     */
    public LinearLayout getIconLabelContainer() {
        return mIconLabelContainer;
    }

    public ImageView getIcon() {
        return mIcon;
    }

    public KeyValueView getKeyValueView() {
        return mKeyValueView;
    }

    /** Shows the icon from a drawable resource. */
    public void setIconImage(int resId) {
        mIcon.setImageResource(resId);
        mIcon.setVisibility(VISIBLE);
    }

    public void setLabelText(int resId) {
        mLabel.setText(resId);
    }

    public void setLabelText(String text) {
        mLabel.setText(text);
    }

    public void setLabelTextColor(int color) {
        mLabel.setTextColor(color);
    }

    /** Resource id of a dimension. */
    public void setLabelTextSize(int sizeResId) {
        setTextSize(mLabel, sizeResId);
    }

    public void setTitleText(int resId) {
        mTitle.setText(resId);
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public void setTitleTextColor(int color) {
        mTitle.setTextColor(color);
    }

    public void setTitleTextSize(int sizeResId) {
        setTextSize(mTitle, sizeResId);
    }

    /** Colour of keys, separators and values. */
    public void setKeyValueTextColor(int color) {
        mKeyValueView.setKeyTextColor(color).setSeparatorTextColor(color).setValueTextColor(color);
    }

    public void setKeyValueTextSize(int sizeResId) {
        mKeyValueView.setKeyTextSize(sizeResId).setSeparatorTextSize(sizeResId).setValueTextSize(sizeResId);
    }

    /** The lines shown by the next buildKeyValue(); null means none. */
    public void setKeyValueDataList(List<KeyValueBean> keyValueDataList) {
        mKeyValueDataList = keyValueDataList == null ? new ArrayList<>() : keyValueDataList;
    }

    /** Drops the key/value lines; the next buildKeyValue() shows none until a list is set. */
    public void clearKeyValue() {
        mKeyValueDataList = new ArrayList<>();
        mKeyValueView.clearKeyValueDataList();
    }

    /** Replaces the key/value lines with the current list; with no lines the part is hidden. */
    public void buildKeyValue() {
        mKeyValueView.clearKeyValueDataList().addKeyValueDataList(mKeyValueDataList).build();
        mKeyValueView.getView().setVisibility(mKeyValueDataList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setTextSize(TextView textView, int sizeResId) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(sizeResId));
    }

    /** The title line. */
    public TextView getTitle() {
        return mTitle;
    }

    /** The label beside the icon (the brand's name). */
    public TextView getLabel() {
        return mLabel;
    }
}

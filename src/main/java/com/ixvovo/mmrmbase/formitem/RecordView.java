package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.formitem2.FormField;

import com.hanlin.app.R;
import com.ixvovo.wmaformview.FormView;

/**
 * Record row: an icon, a label, an amount and a form of key/value lines.
 */
public class RecordView extends FormField {

    public ImageView mIcon;
    public TextView mTitle;
    public TextView mAmount;
    public FormView mKeyValueForm;

    public RecordView(Context context) {
        super(context);
        new RecordView_ViewBinding(this, getView());
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_record_view;
    }

    private String mSeparator = "";
    private final java.util.List<com.ixvovo.mmrmnetwork.model.KeyValueBean> mKeyValueData = new java.util.ArrayList<>();

    public RecordView setTitleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    /** Resource id of a dimension. */
    public RecordView setTitleTextSize(int sizeResId) {
        mTitle.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getView().getResources().getDimensionPixelSize(sizeResId));
        return this;
    }

    public RecordView setAmountTextColor(int color) {
        mAmount.setTextColor(color);
        return this;
    }

    /** Resource id of a dimension. */
    public RecordView setAmountTextSize(int sizeResId) {
        mAmount.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getView().getResources().getDimensionPixelSize(sizeResId));
        return this;
    }

    /** The separator between a meta row's key and value, from a string resource. */
    public RecordView setSeparator(int separatorResId) {
        mSeparator = getView().getResources().getString(separatorResId);
        return this;
    }

    /** Loads the icon from its URL; shows it only when there is one. */
    public RecordView setIcon(String url) {
        if (!android.text.TextUtils.isEmpty(url)) {
            mIcon.setVisibility(android.view.View.VISIBLE);
            com.ixvovo.mmrmbase.helper.ImageHelper.loadImage(getView().getContext(), mIcon, url);
        }
        return this;
    }

    public RecordView setTitleText(String title) {
        mTitle.setText(title);
        return this;
    }

    public RecordView setAmountText(String amount) {
        mAmount.setText(amount);
        return this;
    }

    public RecordView setKeyValueData(java.util.List<com.ixvovo.mmrmnetwork.model.KeyValueBean> data) {
        mKeyValueData.clear();
        mKeyValueData.addAll(data);
        return this;
    }

    /** Shows the meta rows given so far. */
    public RecordView build() {
        formadapter.FormItemAdapter adapter = new formadapter.FormItemAdapter();
        adapter.addItem(new KeyValueView(getView().getContext())
                .addKeyValueDataList(mKeyValueData)
                .setSeparator(mSeparator)
                .build());
        mKeyValueForm.setAdapter(adapter);
        return this;
    }
}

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
}

package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.formitem2.FormField;

import com.hanlin.app.R;

/**
 * Progress bar with a title and a detail text.
 */
public class ProgressView extends FormField {

    public RelativeLayout mRootLayout;
    public TextView mTitle;
    public TextView mDetail;
    public ProgressBar mProgressBar;

    public ProgressView(Context context) {
        super(context);
        new ProgressView_ViewBinding(this, getView());
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_progress_view;
    }
}

package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

    public ProgressView setProgressDrawable(Drawable drawable) {
        mProgressBar.setProgressDrawable(drawable);
        return this;
    }

    public ProgressView setProgressBarMaxValue(int max) {
        mProgressBar.setMax(max);
        return this;
    }

    public ProgressView setProgressBarProgressValue(int progress) {
        mProgressBar.setProgress(progress);
        return this;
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

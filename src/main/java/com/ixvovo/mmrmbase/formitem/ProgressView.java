/*
 * A progress bar with a title and a detail text, set through chainable setters that write straight
 * into the bound views. The bar's drawable, maximum and value, and the root's padding, can also be
 * changed. getErrorMsg returns null.
 */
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
        // ProgressBar clamps progress to 0..max, so set the max first. With a max of 100, a
        // progress of 150 shows as 100 and stays 100 even if the max is raised to 200 later.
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

    public ProgressView setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public ProgressView setTitleText(String text) {
        mTitle.setText(text);
        return this;
    }

    public ProgressView setDetailText(String text) {
        mDetail.setText(text);
        return this;
    }
}

package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.formitem2.FormField;

import com.hanlin.app.R;

/**
 * Menu button: an image with a badge above a title.
 */
public class FunctionButton extends FormField {

    public LinearLayout mRootLayout;
    public ImageView mImage;
    public TextView mBadge;
    public TextView mTitle;

    public FunctionButton(Context context) {
        super(context);
        new FunctionButton_ViewBinding(this, getView());
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_function_button;
    }
}

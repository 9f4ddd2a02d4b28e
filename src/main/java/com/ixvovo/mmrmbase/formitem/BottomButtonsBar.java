package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.widget.RelativeLayout;

import app.formitem2.FormField;

import com.hanlin.app.R;
import com.ixvovo.wmaformview.FormView;

/**
 * Bar at the bottom of a screen holding a form of buttons.
 */
public class BottomButtonsBar extends FormField {

    public RelativeLayout mRootLayout;
    public FormView mFormView;

    public BottomButtonsBar(Context context) {
        super(context);
        new BottomButtonsBar_ViewBinding(this, getView());
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_bottom_buttons_bar;
    }
}

/*
 * A form field that shows one selectable option of the search option drawer from a fixed layout
 * and never reports a validation error. Its constructor hands the item and its view to a binding
 * object once the superclass is built.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.formitem2.FormField;

import com.hanlin.app.R;

/**
 * Selectable option of the search option drawer: an icon, a title and a select mark.
 */
public class SearchOptionDrawerItem extends FormField {

    public ImageView mIcon;
    public TextView mTitle;
    public ImageView mSelectImage;
    public ConstraintLayout mRootLayout;

    public SearchOptionDrawerItem(Context context) {
        super(context);
        new SearchOptionDrawerItem_ViewBinding(this, getView());
    }

    @Override
    public String getErrorMsg() {
        // Null here means the item has no input of its own that could be rejected.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_search_option_drawer_item;
    }
}

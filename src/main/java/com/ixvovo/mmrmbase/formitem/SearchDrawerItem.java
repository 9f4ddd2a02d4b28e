package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.formitem2.FormField;

import com.hanlin.app.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Row of the search drawer: a title with its content, badge and next icon, and a collapsible
 * picker area (a date picker or two option pickers).
 */
public class SearchDrawerItem extends FormField {

    public TextView mTitle;
    public LinearLayout mViewModeContainer;
    public TextView mContent;
    public TextView mBadge;
    public ImageView mNextIcon;
    public View mBottomLine;
    public ConstraintLayout mWholeLayout;
    public ExpandableLayout mPickerExpandalbleLayout;
    public DatePicker mDatePicker;
    public LinearLayout mOptionPickerContainer;
    public NumberPicker mOption1Picker;
    public NumberPicker mOption2Picker;

    public SearchDrawerItem(Context context) {
        super(context);
        new SearchDrawerItem_ViewBinding(this, getView());
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_search_drawer_item;
    }
}

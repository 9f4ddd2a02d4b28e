package com.ixvovo.mmrmmenu.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvovo.mmrmbase.widget.BasicListToolbar;

/**
 * The menu list's filter bar: the category filter button shows the chosen category as text; its
 * switch buttons are BasicListToolbar's (202: list 104 and card 103).
 */
public class MenuListToolbar extends BasicListToolbar {

    public MenuListToolbar(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void setFilterTextTitle(String title) {
        mFilterButton.setText(title);
    }
}

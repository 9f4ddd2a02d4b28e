package com.ixvovo.mmrmmenu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmmenu.R;

/**
 * The menu list's filter bar: the category filter button shows the chosen category as text, and
 * group type 202 gives the list (104) and card (103) switch buttons.
 */
public class MenuListToolbar extends BasicListToolbar {

    public MenuListToolbar(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void setFilterTextTitle(String title) {
        mFilterButton.setText(title);
    }

    /**
     * 202 adds the list (104) and card (103) switch buttons; other types as BasicListToolbar.
     */
    @Override
    public void setSwitchButtonGroupType(int type) {
        if (type == 202) {
            addMenuSwitchButton(104, R.string.menu_switch_list);
            addMenuSwitchButton(103, R.string.menu_switch_card);
        } else {
            super.setSwitchButtonGroupType(type);
        }
    }

    private void addMenuSwitchButton(int id, int textResId) {
        TextView button = new TextView(getContext());
        button.setId(id);
        button.setText(textResId);
        button.setPadding(16, 8, 16, 8);
        button.setOnClickListener(v -> {
            setSwitchButtonSelected(id);
            if (mClickListener != null) {
                mClickListener.onSwitchButtonClick(id);
            }
        });
        mRightItems.addView(button);
    }
}

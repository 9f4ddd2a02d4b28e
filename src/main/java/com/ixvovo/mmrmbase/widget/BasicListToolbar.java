/*
 * Builds in code a horizontal bar: a badge text, a filter text button and a right-aligned row of
 * switch buttons that takes the remaining width. Clicks go to one
 * BasicListToolbarButtonClickListener. setSwitchButtonGroupType creates the switch buttons, giving
 * each the view mode value as its view id. A tap marks that button selected before the listener is
 * told, and setSwitchButtonSelected can also be called to mark the starting mode.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hanlin.app.R;

/**
 * The filter bar over a list screen: on the left the number of results (the badge) and the filter
 * button, on the right (mRightItems) the switch buttons of the group type set (201: list 104 and
 * map 102; 202: list 104 and card 103), the selected one marked as selected.
 */
public class BasicListToolbar extends LinearLayout {

    public interface BasicListToolbarButtonClickListener {
        void onFilterButtonClick();

        void onSwitchButtonClick(int id);
    }

    public TextView mBadgeText;
    public TextView mFilterButton;
    public LinearLayout mRightItems;
    public BasicListToolbarButtonClickListener mClickListener;

    /**
     * Only the XML constructor exists, and it passes defStyle as 0, which initView does not use.
     */
    public BasicListToolbar(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context, attr, 0);
    }

    public void initView(Context context, AttributeSet attr, int defStyle) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBadgeText = new TextView(context);
        mBadgeText.setId(R.id.list_toolbar_badge);
        mFilterButton = new TextView(context);
        mFilterButton.setId(R.id.list_toolbar_filter);
        // The null check makes taps before setClickListener, or after it is given null, do
        // nothing.
        mFilterButton.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onFilterButtonClick();
            }
        });
        mRightItems = new LinearLayout(context);
        mRightItems.setOrientation(HORIZONTAL);
        mRightItems.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(mBadgeText);
        addView(mFilterButton);
        // Width 0 with weight 1 lets mRightItems fill what the badge and filter button leave, so
        // its END gravity puts the switch buttons at the right edge.
        addView(mRightItems, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setBadgeText(String text) {
        mBadgeText.setText(text);
    }

    public void setBadgeTextVisibility(boolean show) {
        mBadgeText.setVisibility(show ? VISIBLE : GONE);
    }

    public void setFilterTextButtonVisibility(boolean show) {
        mFilterButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setFilterTextTitle(int resId) {
        mFilterButton.setText(resId);
    }

    /**
     * 201 adds the list (104) and map (102) switch buttons, 202 the list (104) and card (103) ones.
     */
    public void setSwitchButtonGroupType(int type) {
        // Any other type adds nothing, and a second call appends another set of buttons because
        // the existing ones are not removed.
        if (type == 201) {
            addSwitchButton(104, R.string.search_drawer_list);
            addSwitchButton(102, R.string.search_drawer_map);
        } else if (type == 202) {
            addSwitchButton(104, R.string.search_drawer_list);
            addSwitchButton(103, R.string.search_drawer_card);
        }
    }

    private void addSwitchButton(int id, int textResId) {
        TextView button = new TextView(getContext());
        // The mode value doubles as the view id, which setSwitchButtonSelected matches and the
        // listener receives, e.g. 104 for list.
        button.setId(id);
        button.setText(textResId);
        // These paddings are raw pixels, not density-scaled.
        button.setPadding(16, 8, 16, 8);
        button.setOnClickListener(v -> {
            // Selection changes before the listener runs, so the tapped button is already marked
            // whatever the listener does.
            setSwitchButtonSelected(id);
            if (mClickListener != null) {
                mClickListener.onSwitchButtonClick(id);
            }
        });
        mRightItems.addView(button);
    }

    /**
     * Marks only the child whose id equals id and unmarks the rest, so an id with no button, e.g.
     * 103 after type 201, leaves none selected.
     */
    public void setSwitchButtonSelected(int id) {
        for (int i = 0; i < mRightItems.getChildCount(); i++) {
            mRightItems.getChildAt(i).setSelected(mRightItems.getChildAt(i).getId() == id);
        }
    }

    /**
     * Null turns off the callbacks, but a tapped switch button still marks itself selected.
     */
    public void setClickListener(BasicListToolbarButtonClickListener listener) {
        mClickListener = listener;
    }
}

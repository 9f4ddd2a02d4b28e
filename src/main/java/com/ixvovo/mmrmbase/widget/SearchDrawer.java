/*
 * Builds a search panel from a SearchStore and lays it over the activity's content as a full-size
 * FrameLayout that opens and closes by visibility, telling DrawerLayout listeners as a real drawer
 * would. build() turns each item into a block of views and, for the blocks that answer, registers
 * a writer Runnable. onOk() makes a fresh JsonObject, runs the writers in item order to fill it,
 * closes the panel and hands the JSON text to the button listener. setData must come before build;
 * clearData drops both the views and the writers.
 */
package com.ixvovo.mmrmbase.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchStore;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's search drawer, as a plain panel laid over the activity's content: one block per item
 * of its search config (brands as check boxes, a keyword field, the cities with the chosen city's
 * districts, list or map). OK sends the answer as JSON, each chosen value under its request key
 * (the item's for ids and the keyword, the option's for a key), the form the screens read into
 * their search body's parameters.
 */
public class SearchDrawer {

    /**
     * Screen callbacks; the drawer checks the listener for null before each call, so setting none
     * is allowed.
     */
    public interface SearchDrawerButtonClickListener {
        /**
         * Receives mAnswer.toString(), the JSON object's text.
         */
        void onOkClick(String gsonobj);

        /**
         * Gets the checked button's id, which addViewModeBlock sets to the option id.
         */
        void onViewModeChange(int id);

        void onCancelClick();

        void onItemClick(SearchItemBean searchItemBean);
    }

    private final Context mContext;
    private final FrameLayout mPanel;
    private final LinearLayout mItemsLayout;
    /**
     * Told onDrawerOpened and onDrawerClosed with the panel as the drawer view, so DrawerLayout
     * listeners work here without a DrawerLayout.
     */
    private final List<DrawerLayout.DrawerListener> mDrawerListeners = new ArrayList<>();
    private SearchDrawerButtonClickListener mButtonClickListener;
    private SearchStore mData;
    /**
     * One writer per answering block, in build order; the entry and view mode blocks add none.
     */
    private final List<Runnable> mAnswerWriters = new ArrayList<>();
    /**
     * Written only inside onOk, which makes it new before the writers run; it is null until the
     * first OK.
     */
    private JsonObject mAnswer;
    /**
     * Kept so that setViewMode can check an option later; null unless the last build met item 7.
     */
    private RadioGroup mViewModeGroup;
    /**
     * -1 while opened whole by openDrawer, otherwise the id given to openOptionDrawer.
     */
    private int mVisibleOptionItemId = -1;

    /**
     * The context must be an Activity: the cast throws otherwise. The hidden panel is added to
     * android.R.id.content at once, so each SearchDrawer adds one more panel to that activity.
     */
    public SearchDrawer(Context context) {
        mContext = context;
        mPanel = new FrameLayout(context);
        mPanel.setId(R.id.search_drawer_panel);
        mPanel.setBackgroundColor(Color.WHITE);
        // Clickable so that taps on the panel's empty area stop there and don't reach the views
        // beneath.
        mPanel.setClickable(true);
        mPanel.setVisibility(View.GONE);
        ScrollView scrollView = new ScrollView(context);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mItemsLayout);
        mPanel.addView(scrollView);
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(mPanel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public SearchDrawer addDrawerListener(DrawerLayout.DrawerListener listener) {
        mDrawerListeners.add(listener);
        return this;
    }

    public SearchDrawer setDrawerButtonClickListener(SearchDrawerButtonClickListener listener) {
        mButtonClickListener = listener;
        return this;
    }

    /**
     * Only stores the data; the panel changes at the next build().
     */
    public SearchDrawer setData(SearchStore data) {
        mData = data;
        return this;
    }

    /**
     * Builds the panel's blocks from the data set last.
     */
    public SearchDrawer build() {
        // Starting empty lets build run again without doubling blocks or writers.
        mItemsLayout.removeAllViews();
        mAnswerWriters.clear();
        mViewModeGroup = null;
        // With no data the panel stays empty, with no OK or Cancel button either.
        if (mData == null) {
            return this;
        }
        for (SearchItemBean item : mData.getItems()) {
            TextView title = new TextView(mContext);
            title.setText(item.getItem_title());
            mItemsLayout.addView(title);
            // Item ids 4, 2, 7, 8 and 9 pick their own block; any other item goes by its first
            // option: type 1 gives check boxes answering ids, anything else radio groups answering
            // keys, and an item with no options also gets the empty radio groups.
            if (item.getItem_id() == 4) {
                addEntryBlock(item);
            } else if (item.getItem_id() == 2) {
                addKeywordBlock(item);
            } else if (item.getItem_id() == 7) {
                addViewModeBlock(item);
            } else if (item.getItem_id() == 8 || item.getItem_id() == 9) {
                addDateBlock(item);
            } else if (!item.getOptions().isEmpty() && item.getOptions().get(0).getOption_type() == 1) {
                addIdOptionsBlock(item);
            } else {
                addKeyOptionsBlock(item);
            }
        }
        Button ok = new Button(mContext);
        ok.setText(R.string.search_drawer_ok);
        ok.setOnClickListener(v -> onOk());
        Button cancel = new Button(mContext);
        cancel.setText(R.string.search_drawer_cancel);
        // Cancel builds no answer; the listener hears only that the drawer closed.
        cancel.setOnClickListener(v -> {
            closeDrawer();
            if (mButtonClickListener != null) {
                mButtonClickListener.onCancelClick();
            }
        });
        mItemsLayout.addView(ok);
        mItemsLayout.addView(cancel);
        return this;
    }

    /**
     * An entry (4, a CMS book's chapter): its title and text; a tap closes the drawer and hands
     * the entry to the screen.
     */
    private void addEntryBlock(SearchItemBean item) {
        TextView entry = new TextView(mContext);
        // The title alone when the text is null or empty; otherwise the text follows on a second
        // line.
        entry.setText(item.getTitle() + (TextUtils.isEmpty(item.getText()) ? "" : "\n" + item.getText()));
        entry.setOnClickListener(v -> {
            closeDrawer();
            if (mButtonClickListener != null) {
                mButtonClickListener.onItemClick(item);
            }
        });
        mItemsLayout.addView(entry);
    }

    private void addKeywordBlock(SearchItemBean item) {
        EditText keyword = new EditText(mContext);
        keyword.setId(R.id.search_drawer_keyword);
        keyword.setHint(item.getItem_title());
        mItemsLayout.addView(keyword);
        // Trimmed text that is empty writes nothing, so the key is missing from the JSON rather
        // than empty.
        mAnswerWriters.add(() -> {
            String text = keyword.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                mAnswer.addProperty(item.getItem_request_key(), text);
            }
        });
    }

    /**
     * A date (yyyy/MM/dd, from the item's default date); the answer is its first second (8, the
     * start) or last second (9, the end) in the server's datetime format.
     */
    private void addDateBlock(SearchItemBean item) {
        // Locale.US keeps the digits ASCII whatever the device locale.
        java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.US);
        EditText date = new EditText(mContext);
        date.setHint(item.getItem_title());
        // Needs a non-null date on the item; the field starts as that date, formatted.
        date.setText(dateFormat.format(item.getDate().getCalendar().getTime()));
        mItemsLayout.addView(date);
        mAnswerWriters.add(() -> {
            String text = date.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                // The typed text is sent unparsed, with " 00:00:00" added for item 8 and "
                // 23:59:59" for any other id that reaches this block.
                mAnswer.addProperty(item.getItem_request_key(), text + (item.getItem_id() == 8 ? " 00:00:00" : " 23:59:59"));
            }
        });
    }

    private void addIdOptionsBlock(SearchItemBean item) {
        List<CheckBox> boxes = new ArrayList<>();
        for (SearchOption option : item.getOptions()) {
            CheckBox box = new CheckBox(mContext);
            box.setText(option.getOption_title());
            // A box starts checked when its option id equals any selected option's id, compared by
            // value.
            for (SearchOption selected : item.getSelected_options()) {
                if (selected.getOption_id() == option.getOption_id()) {
                    box.setChecked(true);
                }
            }
            box.setTag(option);
            boxes.add(box);
            mItemsLayout.addView(box);
        }
        // The array is written even when empty, so, unlike the keyword, the key is always present:
        // checking options 3 and 5 gives "key":[3,5], checking none gives "key":[].
        mAnswerWriters.add(() -> {
            JsonArray ids = new JsonArray();
            for (CheckBox box : boxes) {
                if (box.isChecked()) {
                    ids.add(((SearchOption) box.getTag()).getOption_id());
                }
            }
            mAnswer.add(item.getItem_request_key(), ids);
        });
    }

    /**
     * One option is chosen; the chosen option's sub-options (a city's districts) show below it.
     */
    private void addKeyOptionsBlock(SearchItemBean item) {
        RadioGroup group = new RadioGroup(mContext);
        RadioGroup subGroup = new RadioGroup(mContext);
        for (SearchOption option : item.getOptions()) {
            RadioButton button = new RadioButton(mContext);
            // RadioGroup tracks its single choice by child id, so each button needs a distinct id.
            button.setId(View.generateViewId());
            button.setText(option.getOption_title());
            button.setTag(option);
            group.addView(button);
        }
        // Set before the first check below, so that check fires it and fills the sub-group for the
        // first option.
        group.setOnCheckedChangeListener((g, checkedId) -> {
            // Emptied on every change so that only the chosen option's sub-options show.
            subGroup.removeAllViews();
            SearchOption chosen = (SearchOption) g.findViewById(checkedId).getTag();
            for (SearchOption sub : chosen.getSub_options()) {
                RadioButton button = new RadioButton(mContext);
                button.setId(View.generateViewId());
                button.setText(sub.getOption_title());
                button.setTag(sub);
                subGroup.addView(button);
            }
            if (subGroup.getChildCount() > 0) {
                // The first sub-option starts chosen, so whenever sub-options exist the answer
                // carries a sub key.
                subGroup.check(subGroup.getChildAt(0).getId());
            }
        });
        if (group.getChildCount() > 0) {
            group.check(group.getChildAt(0).getId());
        }
        mItemsLayout.addView(group);
        mItemsLayout.addView(subGroup);
        // Each level writes under its own option's request key, e.g. a city key and then a
        // district key.
        mAnswerWriters.add(() -> {
            writeKey(group);
            writeKey(subGroup);
        });
    }

    /**
     * A group with nothing checked gives id -1, which findViewById answers with null, so nothing
     * is written; an option whose key is null writes nothing either.
     */
    private void writeKey(RadioGroup group) {
        View checked = group.findViewById(group.getCheckedRadioButtonId());
        if (checked != null) {
            SearchOption option = (SearchOption) checked.getTag();
            if (option.getOption_key() != null) {
                mAnswer.addProperty(option.getOption_request_key(), option.getOption_key());
            }
        }
    }

    private void addViewModeBlock(SearchItemBean item) {
        mViewModeGroup = new RadioGroup(mContext);
        for (SearchOption option : item.getOptions()) {
            RadioButton button = new RadioButton(mContext);
            // The option id doubles as the button id, so check() and onViewModeChange deal in
            // option ids directly.
            button.setId(option.getOption_id());
            // Option id 102 is labelled map, 103 card, any other list.
            button.setText(option.getOption_id() == 102 ? R.string.search_drawer_map
                    : option.getOption_id() == 103 ? R.string.search_drawer_card : R.string.search_drawer_list);
            mViewModeGroup.addView(button);
        }
        // Checked before the listener is attached, so the starting mode isn't reported back.
        if (item.getSelected_option() != null) {
            mViewModeGroup.check(item.getSelected_option().getOption_id());
        }
        // The mode goes to the screen at once, not into the OK answer.
        mViewModeGroup.setOnCheckedChangeListener((g, checkedId) -> {
            if (mButtonClickListener != null) {
                mButtonClickListener.onViewModeChange(checkedId);
            }
        });
        mItemsLayout.addView(mViewModeGroup);
    }

    private void onOk() {
        // A fresh object each time, so values from an earlier OK don't carry over.
        mAnswer = new JsonObject();
        for (Runnable writer : mAnswerWriters) {
            writer.run();
        }
        // Closed before the callback, so the listener already finds isDrawerOpen false.
        closeDrawer();
        if (mButtonClickListener != null) {
            mButtonClickListener.onOkClick(mAnswer.toString());
        }
    }

    public void clearData() {
        mData = null;
        // The panel is left without any blocks or buttons until the next setData and build.
        mItemsLayout.removeAllViews();
        mAnswerWriters.clear();
    }

    public boolean isDrawerOpen() {
        // Open means visible; openDrawer, openOptionDrawer and closeDrawer set it.
        return mPanel.getVisibility() == View.VISIBLE;
    }

    public void openDrawer() {
        showDrawer(-1);
    }

    private void showDrawer(int itemId) {
        mVisibleOptionItemId = itemId;
        mPanel.setVisibility(View.VISIBLE);
        // Moves the panel above content views added after it.
        mPanel.bringToFront();
        // Listeners are told on every call, even when the panel was already visible.
        for (DrawerLayout.DrawerListener listener : mDrawerListeners) {
            listener.onDrawerOpened(mPanel);
        }
    }

    /**
     * Opens the drawer on one item (the brand button opens the brands).
     */
    public void openOptionDrawer(int itemId) {
        // Shows the same panel as openDrawer; only the remembered item id differs.
        showDrawer(itemId);
    }

    public void closeDrawer() {
        // mVisibleOptionItemId isn't reset here; it keeps its value until the next open.
        mPanel.setVisibility(View.GONE);
        for (DrawerLayout.DrawerListener listener : mDrawerListeners) {
            listener.onDrawerClosed(mPanel);
        }
    }

    /**
     * Checks the view mode option of that id without reporting it back.
     */
    public void setViewMode(int id) {
        if (mViewModeGroup != null) {
            RadioGroup.OnCheckedChangeListener none = null;
            // The listener is taken off while checking, so the screen isn't told of a change it
            // made itself; then a listener like build's goes back on.
            mViewModeGroup.setOnCheckedChangeListener(none);
            mViewModeGroup.check(id);
            mViewModeGroup.setOnCheckedChangeListener((g, checkedId) -> {
                if (mButtonClickListener != null) {
                    mButtonClickListener.onViewModeChange(checkedId);
                }
            });
        }
    }

    /**
     * True while the drawer was opened on one item only (openOptionDrawer).
     */
    public boolean isOnlySearchOptionDrawer() {
        // Still true after closing, until openDrawer resets the id.
        return mVisibleOptionItemId != -1;
    }

    public int getVisibleSearchOptionDrawerItemId() {
        return mVisibleOptionItemId;
    }
}

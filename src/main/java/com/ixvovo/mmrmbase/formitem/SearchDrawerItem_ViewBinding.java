package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import c.c.c_2;

import app.res.values.ViewIds;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SearchDrawerItem_ViewBinding implements Unbinder {
  public SearchDrawerItem target;

  /**
   * Binds twelve views: the title row with content, badge and next icon, plus an expandable picker
   * area holding a date picker and two number pickers.
   */
  public SearchDrawerItem_ViewBinding(SearchDrawerItem target, View source) {
    this.target = target;

    target.mTitle = c_2.b(source, ViewIds.title, "field 'mTitle'", TextView.class);
    target.mViewModeContainer = c_2.b(source, ViewIds.view_mode, "field 'mViewModeContainer'", LinearLayout.class);
    target.mContent = c_2.b(source, ViewIds.content, "field 'mContent'", TextView.class);
    target.mBadge = c_2.b(source, ViewIds.badge, "field 'mBadge'", TextView.class);
    target.mNextIcon = c_2.b(source, ViewIds.next_icon, "field 'mNextIcon'", ImageView.class);
    // This lookup takes no view class argument, unlike every other field bound here.
    target.mBottomLine = c_2.a(source, ViewIds.bottom_line, "field 'mBottomLine'");
    target.mWholeLayout = c_2.b(source, ViewIds.whole_layout, "field 'mWholeLayout'", ConstraintLayout.class);
    // The expandable wrapper uses picker_layout, while the option picker container uses the
    // separate picker ID; the two must stay distinct in the layout.
    target.mPickerExpandalbleLayout = c_2.b(source, ViewIds.picker_layout, "field 'mPickerExpandalbleLayout'", ExpandableLayout.class);
    target.mDatePicker = c_2.b(source, ViewIds.date_picker, "field 'mDatePicker'", DatePicker.class);
    target.mOptionPickerContainer = c_2.b(source, ViewIds.picker, "field 'mOptionPickerContainer'", LinearLayout.class);
    target.mOption1Picker = c_2.b(source, ViewIds.option1_picker, "field 'mOption1Picker'", NumberPicker.class);
    target.mOption2Picker = c_2.b(source, ViewIds.option2_picker, "field 'mOption2Picker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    SearchDrawerItem target = this.target;
    // Throws on a repeated unbind because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mViewModeContainer = null;
    target.mContent = null;
    target.mBadge = null;
    target.mNextIcon = null;
    target.mBottomLine = null;
    target.mWholeLayout = null;
    target.mPickerExpandalbleLayout = null;
    target.mDatePicker = null;
    target.mOptionPickerContainer = null;
    target.mOption1Picker = null;
    target.mOption2Picker = null;
  }
}

/*
 * Binds twelve views of a SearchDrawerItem from source: title, content, badge, next icon and
 * bottom line, the view-mode and whole layouts, an expandable picker layout, a date picker, an
 * option picker container and two number pickers. The constructor resolves each id once and stores
 * the view in the item; unbind nulls every field and can run only once per binding object.
 */
package com.ixvovo.mmrmbase.formitem;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.res.values.ViewIds;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SearchDrawerItem_ViewBinding implements Unbinder {
  public SearchDrawerItem target;

  public SearchDrawerItem_ViewBinding(SearchDrawerItem target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'mTitle'", TextView.class);
    target.mViewModeContainer = Utils.findRequiredViewAsType(source, ViewIds.view_mode, "field 'mViewModeContainer'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'mContent'", TextView.class);
    target.mBadge = Utils.findRequiredViewAsType(source, ViewIds.badge, "field 'mBadge'", TextView.class);
    target.mNextIcon = Utils.findRequiredViewAsType(source, ViewIds.next_icon, "field 'mNextIcon'", ImageView.class);
    // mBottomLine is fetched as a plain View with no type check, so any view class under
    // bottom_line is accepted.
    target.mBottomLine = Utils.findRequiredView(source, ViewIds.bottom_line, "field 'mBottomLine'");
    target.mWholeLayout = Utils.findRequiredViewAsType(source, ViewIds.whole_layout, "field 'mWholeLayout'", ConstraintLayout.class);
    // The date picker and both number pickers below are resolved against source as well, not
    // against this expandable layout, so the first view with a matching id anywhere under source
    // is the one bound.
    target.mPickerExpandalbleLayout = Utils.findRequiredViewAsType(source, ViewIds.picker_layout, "field 'mPickerExpandalbleLayout'", ExpandableLayout.class);
    target.mDatePicker = Utils.findRequiredViewAsType(source, ViewIds.date_picker, "field 'mDatePicker'", DatePicker.class);
    // mOptionPickerContainer uses the picker id, which is a different id from picker_layout above.
    target.mOptionPickerContainer = Utils.findRequiredViewAsType(source, ViewIds.picker, "field 'mOptionPickerContainer'", LinearLayout.class);
    target.mOption1Picker = Utils.findRequiredViewAsType(source, ViewIds.option1_picker, "field 'mOption1Picker'", NumberPicker.class);
    target.mOption2Picker = Utils.findRequiredViewAsType(source, ViewIds.option2_picker, "field 'mOption2Picker'", NumberPicker.class);
  }

  @Override
  public void unbind() {
    SearchDrawerItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later unbind throw.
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

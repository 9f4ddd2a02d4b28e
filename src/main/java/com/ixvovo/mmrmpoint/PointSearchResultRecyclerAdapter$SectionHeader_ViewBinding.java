/*
 * Binds the single section header text view of a SectionHeader holder to its id in the row view.
 * unbind releases it and throws IllegalStateException if it runs a second time.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.modules.point.Ids;

public class PointSearchResultRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
  public PointSearchResultRecyclerAdapter.SectionHeader target;

  public PointSearchResultRecyclerAdapter$SectionHeader_ViewBinding(PointSearchResultRecyclerAdapter.SectionHeader target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or holds something other than a TextView there.
    target.mSectionHeader = Utils.findRequiredViewAsType(source, Ids.section_header, "field 'mSectionHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    PointSearchResultRecyclerAdapter.SectionHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionHeader = null;
  }
}

/*
 * Binds the list activity's mCMSChapterList field to the RecyclerView with id cms_chapter_list,
 * failing if that view is missing. unbind nulls the field again.
 */
package com.ixvovo.mmrmcms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import d.app.cms.Ids;

public class StandardStyleCMSPageListActivity_ViewBinding implements Unbinder {
  public StandardStyleCMSPageListActivity target;

  public StandardStyleCMSPageListActivity_ViewBinding(StandardStyleCMSPageListActivity target,
      View source) {
    this.target = target;

    target.mCMSChapterList = Utils.findRequiredViewAsType(source, Ids.cms_chapter_list, "field 'mCMSChapterList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StandardStyleCMSPageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call throws instead of running again.
    this.target = null;

    target.mCMSChapterList = null;
  }
}

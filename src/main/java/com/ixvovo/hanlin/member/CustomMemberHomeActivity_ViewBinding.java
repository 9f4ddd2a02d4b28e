package com.ixvovo.hanlin.member;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import c.c.c_2;

import com.hanlin.app.R;
import com.ixvovo.wmaformview.FormView;

/**
 * CustomMemberHomeActivity 會員中心
 */

public class CustomMemberHomeActivity_ViewBinding implements Unbinder {
  public CustomMemberHomeActivity target;

  /**
   * Binds the header, the buttons and the scroll view from source; target is kept so unbind clears
   * exactly these fields.
   */
  public CustomMemberHomeActivity_ViewBinding(CustomMemberHomeActivity target, View source) {
    this.target = target;

    target.mMemberHomeHeader = c_2.b(source, R.id.member_home_header, "field 'mMemberHomeHeader'", FormView.class);
    target.mMemberHomeButtons = c_2.b(source, R.id.member_home_buttons, "field 'mMemberHomeButtons'", FormView.class);
    target.mScrollView = c_2.b(source, R.id.member_home_scroll, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CustomMemberHomeActivity target = this.target;
    // Unbinding twice throws, since target was set to null on the first call.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberHomeHeader = null;
    target.mMemberHomeButtons = null;
    target.mScrollView = null;
  }
}

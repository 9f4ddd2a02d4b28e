/*
 * Looks up the message home screen's three tab containers, their three red-dot images, the message
 * list and its swipe-refresh wrapper under the given root view, and stores them in the activity's
 * fields. Unbind nulls all eight again. The constructor must run before the activity touches any
 * of these fields, and unbind may be called only once.
 */
package com.ixvovo.mmrmmessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import res.module.message.MessageIdRes;

public class MessageHomeActivity_ViewBinding implements Unbinder {
  public MessageHomeActivity target;

  public MessageHomeActivity_ViewBinding(MessageHomeActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws with the quoted
    // field name in the message.
    target.mLeftTab = Utils.findRequiredViewAsType(source, MessageIdRes.left_tab, "field 'mLeftTab'", RelativeLayout.class);
    target.mCenterTab = Utils.findRequiredViewAsType(source, MessageIdRes.center_tab, "field 'mCenterTab'", RelativeLayout.class);
    target.mRightTab = Utils.findRequiredViewAsType(source, MessageIdRes.right_tab, "field 'mRightTab'", RelativeLayout.class);
    target.mMessageList = Utils.findRequiredViewAsType(source, MessageIdRes.message_list, "field 'mMessageList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, MessageIdRes.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLeftTabRedDot = Utils.findRequiredViewAsType(source, MessageIdRes.left_tab_red_dot, "field 'mLeftTabRedDot'", ImageView.class);
    target.mCenterTabRedDot = Utils.findRequiredViewAsType(source, MessageIdRes.center_tab_red_dot, "field 'mCenterTabRedDot'", ImageView.class);
    target.mRightTabRedDot = Utils.findRequiredViewAsType(source, MessageIdRes.right_tab_red_dot, "field 'mRightTabRedDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind fails at the check above instead
    // of nulling the fields twice.
    this.target = null;

    target.mLeftTab = null;
    target.mCenterTab = null;
    target.mRightTab = null;
    target.mMessageList = null;
    target.mSwipeRefreshLayout = null;
    target.mLeftTabRedDot = null;
    target.mCenterTabRedDot = null;
    target.mRightTabRedDot = null;
  }
}

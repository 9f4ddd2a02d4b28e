/*
 * Binds a MissionProgressRewardActivity's milestone list and reward-entrance text view, and routes
 * clicks on that entrance to rewardEntranceClick through a debouncing listener. unbind nulls the
 * fields, detaches the listener and refuses to run twice.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.res.IdRes;

public class MissionProgressRewardActivity_ViewBinding implements Unbinder {
  public MissionProgressRewardActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's own field has been nulled.
   */
  public View rewardEntranceView;

  public MissionProgressRewardActivity_ViewBinding(final MissionProgressRewardActivity target,
      View source) {
    this.target = target;

    View view;
    target.mMilestoneRewardList = Utils.findRequiredViewAsType(source, IdRes.milestone_reward_list, "field 'mMilestoneRewardList'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the same view is cast for the
    // field and then given the listener.
    view = Utils.findRequiredView(source, IdRes.reward_entrance, "field 'mRewardEntrance' and method 'rewardEntranceClick'");
    target.mRewardEntrance = Utils.castView(view, IdRes.reward_entrance, "field 'mRewardEntrance'", TextView.class);
    rewardEntranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rewardEntranceClick();
      }
    });
  }

  @Override
  public void unbind() {
    MissionProgressRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMilestoneRewardList = null;
    target.mRewardEntrance = null;

    // Removing the listener drops the anonymous class's hold on the activity it captured.
    rewardEntranceView.setOnClickListener(null);
    rewardEntranceView = null;
  }
}

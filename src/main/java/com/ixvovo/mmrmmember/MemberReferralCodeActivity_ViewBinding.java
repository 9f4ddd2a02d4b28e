/*
 * Binds the referral-code screen's logo, form, reward container, two clickable reward panels,
 * reward note and button divider into the activity. It routes three clicks: the my-reward panel to
 * onMyRewardClick, the friend-reward panel to onFriendRewardClick and the share view to
 * onShareClick. The three clicked views are also kept in this binding's own fields, so unbind can
 * detach their listeners after nulling the activity's fields. Lookups run top to bottom, and the
 * first missing or mistyped view throws IllegalStateException.
 */
package com.ixvovo.mmrmmember;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import generated.resources.member.R;

public class MemberReferralCodeActivity_ViewBinding implements Unbinder {
  public MemberReferralCodeActivity target;

  /**
   * The same View as mReferralMyRewardContainer, kept here so unbind can still clear its listener
   * after the activity field is nulled.
   */
  public View myRewardContainerView;

  public View friendRewardContainerView;

  /**
   * Held only for its listener; the share view has no matching field on the activity.
   */
  public View shareView;

  public MemberReferralCodeActivity_ViewBinding(MemberReferralCodeActivity target, View source) {
    this.target = target;

    target.mReferralCodeLogo = Utils.findRequiredViewAsType(source, R.id.referral_codelogo, "field 'mReferralCodeLogo'", ImageView.class);
    target.mReferralForm = Utils.findRequiredViewAsType(source, R.id.referral_form, "field 'mReferralForm'", FormView.class);
    target.mReferralRewardContainer = Utils.findRequiredViewAsType(source, R.id.referral_reward_container, "field 'mReferralRewardContainer'", ConstraintLayout.class);
    View view;
    // Each reward panel is looked up once and used twice: castView checks that it is a
    // LinearLayout for the activity field, and the same untyped reference receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.referral_my_reward_container, "field 'mReferralMyRewardContainer' and method 'onMyRewardClick'");
    target.mReferralMyRewardContainer = Utils.castView(view, R.id.referral_my_reward_container, "field 'mReferralMyRewardContainer'", LinearLayout.class);
    myRewardContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyRewardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.referral_friend_reward_container, "field 'mReferralFriendRewardContainer' and method 'onFriendRewardClick'");
    target.mReferralFriendRewardContainer = Utils.castView(view, R.id.referral_friend_reward_container, "field 'mReferralFriendRewardContainer'", LinearLayout.class);
    friendRewardContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendRewardClick();
      }
    });
    target.mReferralCodeRewardNote = Utils.findRequiredViewAsType(source, R.id.refrerral_code_reward_note, "field 'mReferralCodeRewardNote'", TextView.class);
    // Stored as a plain View with no type check, so any view class at this id is accepted.
    target.mButtonDivider = Utils.findRequiredView(source, R.id.referral_reward_button_divider, "field 'mButtonDivider'");
    view = Utils.findRequiredView(source, R.id.referral_code_share, "method 'onShareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    MemberReferralCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReferralCodeLogo = null;
    target.mReferralForm = null;
    target.mReferralRewardContainer = null;
    target.mReferralMyRewardContainer = null;
    target.mReferralFriendRewardContainer = null;
    target.mReferralCodeRewardNote = null;
    target.mButtonDivider = null;

    // Each of the three listeners is removed before its reference is dropped, so a click after
    // unbind cannot reach the activity through the captured target.
    myRewardContainerView.setOnClickListener(null);
    myRewardContainerView = null;
    friendRewardContainerView.setOnClickListener(null);
    friendRewardContainerView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}

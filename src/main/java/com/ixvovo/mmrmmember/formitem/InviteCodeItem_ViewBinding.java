/*
 * Looks up each annotated view of an InviteCodeItem in the item's inflated layout and assigns it
 * to the matching field, then clears those fields on unbind. ButterKnife.bind in the item's
 * constructor creates this binding with the item's root view as source.
 */
package com.ixvovo.mmrmmember.formitem;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.lib.member.Ids;

public class InviteCodeItem_ViewBinding implements Unbinder {
  public InviteCodeItem target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or the view found has a
   * different class; the quoted field name appears in that exception's message.
   */
  public InviteCodeItem_ViewBinding(InviteCodeItem target, View source) {
    this.target = target;

    target.mInviteCodeImage = Utils.findRequiredViewAsType(source, Ids.invite_code_image, "field 'mInviteCodeImage'", ImageView.class);
    target.mInviteCodeNote = Utils.findRequiredViewAsType(source, Ids.invite_code_note, "field 'mInviteCodeNote'", TextView.class);
    target.mInviteCodeTitle = Utils.findRequiredViewAsType(source, Ids.invite_code_title, "field 'mInviteCodeTitle'", TextView.class);
    target.mInviteCodeEditText = Utils.findRequiredViewAsType(source, Ids.invite_code_edit_text, "field 'mInviteCodeEditText'", EditText.class);
    target.mInviteCodeInputContainer = Utils.findRequiredViewAsType(source, Ids.invite_code_input_container, "field 'mInviteCodeInputContainer'", LinearLayout.class);
    target.mInviteCodeRegisterAwardContainer = Utils.findRequiredViewAsType(source, Ids.invite_code_register_award_container, "field 'mInviteCodeRegisterAwardContainer'", LinearLayout.class);
    target.mInviteCodeTxAwardContainer = Utils.findRequiredViewAsType(source, Ids.invite_code_tx_award_container, "field 'mInviteCodeTxAwardContainer'", LinearLayout.class);
  }

  /**
   * unbind works once: a second call finds target null and throws IllegalStateException.
   * Afterwards the item's view fields are null, so its setters would throw NullPointerException.
   */
  @Override
  public void unbind() {
    InviteCodeItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInviteCodeImage = null;
    target.mInviteCodeNote = null;
    target.mInviteCodeTitle = null;
    target.mInviteCodeEditText = null;
    target.mInviteCodeInputContainer = null;
    target.mInviteCodeRegisterAwardContainer = null;
    target.mInviteCodeTxAwardContainer = null;
  }
}

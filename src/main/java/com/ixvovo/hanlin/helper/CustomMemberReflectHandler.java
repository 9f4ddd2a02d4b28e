/*
 * Keeps at most one member card dialog at a time: it is created lazily, cached in mMemberCard, and
 * cleared by its own dismiss callback so the next call builds a fresh one.
 */
package com.ixvovo.hanlin.helper;

import android.content.Context;

import com.ixvovo.hanlin.member.MemberCardDialog;
import com.ixvovo.mmrmmember.helper.MemberReflectHandler;

public class CustomMemberReflectHandler extends MemberReflectHandler {
    private MemberCardDialog mMemberCard;

    public void showMemberCard(Context context) {
        if (mMemberCard == null) {
            mMemberCard = MemberCardDialog.create(context, new MemberCardDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    // Dropping the reference on dismiss means the next showMemberCard creates a
                    // new dialog rather than reusing a closed one.
                    mMemberCard = null;
                }
            });
        }
        // Prevents a second show call while the cached dialog is already on screen.
        if (!mMemberCard.isDialogShowing()) {
            mMemberCard.showIfLoggedIn();
        }
    }
}

/*
 * Terms screen for voiding a membership. Agreeing shows a confirmation dialog, and confirming it
 * sends the void request through MemberReflectHelper with a progress dialog while it runs. On
 * success the app returns to the home route. A failure carrying outOfLimitCode logs the member out
 * and offers a dialog leading home, while any other failure shows the generic request-failure
 * dialog.
 */
package com.ixvovo.mmrmsetting;

import utils.CommonUtils;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.TermActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;

import res.DialogStyleIds;
import res.LayoutIds;
import res.RouteStringIds;
import res.ViewIds;
import strings.StringResourceProvider;
import theme.ThemeManager;

/**
 * Member void activity
 */
@Route(path = "/setting/MemberVoidActivity")
public class MemberVoidActivity extends TermActivity {
    /**
     * When onFailure receives this code, the member is logged out and routed home instead of being
     * left on the screen.
     */
    public final String outOfLimitCode = "MEMBER_DEACTIVATED_TIMES_OUT_OF_LIMIT";

    @Override
    public void handleAgree() {
        showMemberVoidDialog();
    }

    /**
     * The dialog is dismissed before the request, so it is not left open under the progress
     * dialog.
     */
    public final void onDialogRetry(final Dialog dialog, final View view) {
        dialog.dismiss();
        retryMemberVoid();
    }

    /**
     * The view argument is ignored; the signature only matches the click lambda.
     */
    public static void dismissDialog(final Dialog dialog, final View view) {
        dialog.dismiss();
    }

    public void retryMemberVoid() {
        requestMemberVoid();
    }

    public final void requestMemberVoid() {
        MemberReflectHelper.getInstance().memberVoid(mContext, new BaseMemberReflectHelper.MemberVoidResultListener() {

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess() {
                // CLEAR_TOP with SINGLE_TOP reuses an existing home activity and finishes the
                // screens above it, so Back does not return here.
                ARouter.getInstance().build(getString(RouteStringIds.homeRoutePath))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(mContext);
            }

            @Override
            public void onFailure(boolean showErrorType, String errorCode, String errorMessage) {
                // equals is called on errorCode, so the listener must pass a non-null code.
                if (errorCode.equals(outOfLimitCode)) {
                    // Logout happens before the dialog appears, so the session is cleared even if
                    // the user never taps the dialog.
                    MemberHelper.logout(mContext);
                    Utility.showCommonDialog(mContext, errorMessage, view -> ARouter.getInstance().build(getString(RouteStringIds.homeRoutePath))
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(mContext));
                } else {
                    // showErrorType is passed through to decide how the failure dialog presents
                    // the message.
                    Utility.showRequestFailureDialog(mContext, showErrorType, errorMessage);
                }
            }
        });
    }

    public final void showMemberVoidDialog() {
        // Showing a Dialog on a finishing activity can throw, so the method returns without
        // building one.
        if (CommonUtils.isActivityFinishing(mContext)) {
            return;
        }

        final Dialog dialog = new Dialog(mContext, DialogStyleIds.memberVoidDialog);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(LayoutIds.memberVoidDialog, null);
        TextView dialogTitle = view.findViewById(ViewIds.dialogTitle);
        TextView dialogMessage = view.findViewById(ViewIds.dialogMessage);
        Button confirmButton = view.findViewById(ViewIds.confirmButton);
        Button cancelButton = view.findViewById(ViewIds.cancelButton);
        dialog.setContentView(view);
        dialogTitle.setText(StringResourceProvider.getInstance().dialogTitleText());
        dialogMessage.setText(StringResourceProvider.getInstance().dialogMessageText());
        confirmButton.setText(StringResourceProvider.getInstance().confirmButtonText());
        confirmButton.setTextColor(ThemeManager.getInstance().getColorValue("text_system_tint"));
        cancelButton.setText(StringResourceProvider.getInstance().cancelButtonText());
        // The back key cancels the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        confirmButton.setOnClickListener(v -> onDialogRetry(dialog, v));
        cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having set up the inherited mAgree button.
        mAgree.setText(StringResourceProvider.getInstance().agreeButtonText());
    }
}

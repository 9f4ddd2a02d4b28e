/*
 * Opens the member's point page after a login check. A user who is not logged in gets the login
 * prompt. For a logged-in user it fetches the member summary and picks a page by the number of
 * current point entries: exactly one opens that point's detail page, and any other count opens the
 * point list. Nothing opens when the request fails or returns no data.
 */
package com.ixvovo.mmrmpoint.helper;

import app.popup.StyleIds;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.BasePointReflectHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import java.util.List;

public class PointReflectHandler extends BasePointReflectHelper {

    @Override
    public void openMyPointPage(Context context, OnOpenMyPointPageListener listener) {
        LoginChecker.loginCheckWithThirdPartyCheck(context, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStateNonLogin() {
                LoginChecker.loginCheck(context, context.getString(StyleIds.loginCheckText));
            }

            @Override
            public void onStateLogin() {
                // The context must be a BaseActivity, because the progress dialog is shown when
                // the request starts and dismissed in onRequestDone.
                MemberReflectHelper.getInstance().getMemberSummary(context, new BaseMemberReflectHelper.GetMemberSummaryListener() {
                    @Override
                    public void onStart() {
                        ((BaseActivity) context).showProgressDialog();
                    }

                    @Override
                    public void onSuccess(MemberSummaryResponse response) {
                        if (response.getData() != null) {
                            List<CurrentPointSummaryBean> currentPoint =
                                    response.getData().getPoint_summary().getCurrent_point();
                            // For example, a single current point opens the detail page for its
                            // point id, while zero or two entries fall through to openMyPoint.
                            if (currentPoint.size() == 1) {
                                // The listener may be null, in which case the summary is still
                                // fetched but no page opens.
                                if (listener != null) {
                                    listener.openMyPointDetail(context, currentPoint.get(0).getPoint_id());
                                }
                            } else {
                                if (listener != null) {
                                    listener.openMyPoint(context);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(boolean canRetry, String returnCode, String returnMessage) {
                    }

                    @Override
                    public void onRequestDone() {
                        ((BaseActivity) context).dismissProgressDialog();
                    }
                });
            }
        }, false);
    }
}

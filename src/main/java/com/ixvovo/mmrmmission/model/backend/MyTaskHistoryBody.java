/*
 * Builds the request body for one task's history. It stores the task id as the only parameter and
 * attaches the access token of the member logged in when the body is built.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of mission/my_task_history: one task; with the logged-in
 * member's token.
 */
public class MyTaskHistoryBody extends BaseParameterBody<MyTaskHistoryBody.Params> {

    public MyTaskHistoryBody(Params params) {
        setRequestParameter(params);
        // The token is looked up once, here, so a body built before a login or logout keeps the
        // token read at that moment.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int task_id;

        public Params(int task_id) {
            this.task_id = task_id;
        }
    }
}

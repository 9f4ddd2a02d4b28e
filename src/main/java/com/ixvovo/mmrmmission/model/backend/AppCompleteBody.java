package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of mission/app_complete: a task done in the app or a partner app, named by its
 * third-party task id, with the apply id, the result (1 done) and the milestone type; with the
 * logged-in member's token.
 */
public class AppCompleteBody extends BaseParameterBody<AppCompleteBody.Params> {

    public AppCompleteBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String third_task_id;
        private String apply_id;
        private int result;
        private int milestone_type;

        public Params(String third_task_id, String apply_id, int result, int milestone_type) {
            this.third_task_id = third_task_id;
            this.apply_id = apply_id;
            this.result = result;
            this.milestone_type = milestone_type;
        }
    }
}

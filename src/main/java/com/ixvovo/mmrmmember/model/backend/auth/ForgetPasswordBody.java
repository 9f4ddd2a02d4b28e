package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/forget_password: the member's account with the chosen security question
 * (its value) and the answer. The answer is a temporary token for the verify and reset steps.
 */
public class ForgetPasswordBody extends BaseParameterBody<ForgetPasswordBody.Params> {

    public ForgetPasswordBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String account;
        private String security_question;
        private String security_question_answer;

        public Params(String account, String securityQuestion, String securityQuestionAnswer) {
            this.account = account;
            this.security_question = securityQuestion;
            this.security_question_answer = securityQuestionAnswer;
        }
    }
}

package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import java.util.ArrayList;
import java.util.List;
import util.AmountParser;

/**
 * Response of mission/my_task_history: the member's completions of the task.
 */
public class MyTaskHistoryResponse extends BaseResponse<MyTaskHistoryResponse.Results> {
    /**
     * The member's completions of the task, oldest first, and the progress amount gathered
     * (accumulative tasks).
     */
    public static class Results {
        private List<MyTaskHistoryBean> my_task_history;
        private String progress_amount;

        public List<MyTaskHistoryBean> getMy_task_history() {
            return my_task_history == null ? new ArrayList<>() : my_task_history;
        }

        /**
         * The progress amount as a number (0 when empty).
         */
        public int getProgressAmountNumeric() {
            return AmountParser.parse(progress_amount);
        }
    }
}

/*
 * Builds the task information request body. Its Params picks tasks in one of three ways: by ids,
 * by third task id, or by type set through setters. Each of the two filled constructors sets query
 * to match the field it fills.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import java.util.List;

/**
 * Request body of mission/task_information. query names what picks the tasks: "ids" (task_ids),
 * "third_task_id" or "task_type"; full_info asks for the full information (content, meta).
 */
public class TaskInformationBody extends BaseParameterBody<TaskInformationBody.Params> {

    public TaskInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String query;
        private List<Integer> task_ids;
        private String third_task_id;
        private String task_type;
        private boolean full_info;

        /**
         * Leaves query and every selector unset, so a lookup by type is built by calling setQuery
         * and setTask_type on this instance.
         */
        public Params() {
        }

        /**
         * Sets query to "ids" and leaves third_task_id and task_type null.
         */
        public Params(List<Integer> task_ids, boolean full_info) {
            this.query = "ids";
            this.task_ids = task_ids;
            this.full_info = full_info;
        }

        public Params(String third_task_id, boolean full_info) {
            this.query = "third_task_id";
            this.third_task_id = third_task_id;
            this.full_info = full_info;
        }

        /**
         * Changing query does not clear the field of an earlier choice, so more than one selector
         * field can be filled at once.
         */
        public void setQuery(String query) {
            this.query = query;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }
    }
}

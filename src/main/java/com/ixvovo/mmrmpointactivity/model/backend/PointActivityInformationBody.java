/*
 * Builds the request body for fetching point activities by id: Params holds the ids and the
 * full_info flag, and the constructor hands Params to BaseParameterBody as the request parameter.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of point_activity/point_activity_information: the activity ids, and whether the
 * content and meta are wanted (full_info).
 */
public class PointActivityInformationBody extends BaseParameterBody<PointActivityInformationBody.Params> {

    public PointActivityInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        /**
         * Starts as an empty list, so the field is only null if the setter is given null.
         */
        private List<Integer> point_activity_ids = new ArrayList<>();
        private boolean full_info;

        public void setPoint_activity_ids(List<Integer> point_activity_ids) {
            this.point_activity_ids = point_activity_ids;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }
    }
}

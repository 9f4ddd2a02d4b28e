/*
 * Sends an empty Object as the request parameter, so the parameters carry no fields, and adds no
 * member access token.
 */
package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of point_activity/brief_point_activity_type (no parameters).
 */
public class BriefPointActivityTypeBody extends BaseParameterBody<Object> {

    public BriefPointActivityTypeBody() {
        setRequestParameter(new Object());
    }
}

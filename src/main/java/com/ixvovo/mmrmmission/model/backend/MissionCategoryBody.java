/*
 * Builds the request body for the category list; its parameter holder has no fields, so every
 * request built here carries the same empty parameters.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of mission/category (no parameters).
 */
public class MissionCategoryBody extends BaseParameterBody<MissionCategoryBody.Params> {

    public MissionCategoryBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        public Params() {
        }
    }
}

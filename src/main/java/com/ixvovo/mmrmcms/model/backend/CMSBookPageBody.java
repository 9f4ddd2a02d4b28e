/*
 * Wraps a Params holding the page_id into the request parameters when constructed; page_id stays 0
 * unless setPage_id is called first.
 */
package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of cms/cms_book_page: the page wanted.
 */
public class CMSBookPageBody extends BaseParameterBody<CMSBookPageBody.Params> {

    public CMSBookPageBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int page_id;

        public void setPage_id(int page_id) {
            this.page_id = page_id;
        }
    }
}

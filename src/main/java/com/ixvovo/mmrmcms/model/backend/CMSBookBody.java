/*
 * Wraps a Params holding the book_id into the request parameters when constructed; book_id stays 0
 * unless setBook_id is called.
 */
package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of cms/cms_book: the book wanted.
 */
public class CMSBookBody extends BaseParameterBody<CMSBookBody.Params> {

    public CMSBookBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int book_id;

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }
    }
}

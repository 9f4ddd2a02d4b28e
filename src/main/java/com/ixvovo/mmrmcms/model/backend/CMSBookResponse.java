package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of cms/cms_book: the book.
 */
public class CMSBookResponse extends BaseResponse<BookBean> {
}

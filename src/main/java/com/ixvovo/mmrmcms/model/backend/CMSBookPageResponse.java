package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of cms/cms_book_page: the page.
 */
public class CMSBookPageResponse extends BaseResponse<PageBean> {
}

package com.ixvovo.mmrmcms.model.backend;

/**
 * A page of a CMS book, the data of cms/cms_book_page.
 */
public class PageBean {
}

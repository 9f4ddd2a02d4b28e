package com.ixvovo.mmrmcms.model.backend;

/**
 * A CMS book, the data of cms/cms_book.
 */
public class BookBean {
}

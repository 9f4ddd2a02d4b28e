package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.LinkBean;

/**
 * What the CMS module does with a CMS book id or a CMS link: opens the book's screens in a page
 * style ("simple", "standard", "picture") or the link. The CMS module's subclass, named by the
 * cmsIdDirectHandlerClass string and created by LinkBlockHelper, is
 * com.ixvovo.mmrmcms.helper.CMSIdDirectHandler.
 */
public abstract class BaseCMSIdDirectHandler {

    /**
     * Told when a request of the handler starts and when it is done (optional: may be null).
     */
    public interface CMSIdLoadListener {
        void onStartLoad();

        void onFinishLoad();
    }

    /** Opens a book at its bookmarked page. */
    public abstract void handleBookBookmarkPage(Context context, int bookId, int bookmarkPage, String style, CMSIdLoadListener loadListener);

    /** Opens a book in a page style. */
    public abstract void handleBookId(Context context, int bookId, String style, CMSIdLoadListener loadListener);

    /** Opens a link; skipLogin skips the password prompt of a password-protected link. */
    public abstract void handleHyperlink(Context context, LinkBean linkBean, CMSIdLoadListener loadListener, boolean skipLogin);
}

/*
 * Each field copies the R.id of the same name, in upper case for the first group and in the
 * resource's own spelling after that; entries run alphabetically to walkthrough_pager, and the
 * verify, confirm and cancel ids follow out of order.
 */
package com.ixvovo.mmrmbase;

import com.hanlin.app.R;

/**
 * View ids that the base module's screens, dialogs and widgets look up.
 */
public final class ViewIdResources {

    public static int BACKGROUND_ROOT = R.id.BACKGROUND_ROOT;
    /**
     * DIALOG_TEXT is the same resource as ViewIds.progressMessage, so both classes find the same
     * view under different names.
     */
    public static int DIALOG_TEXT = R.id.DIALOG_TEXT;
    /**
     * UP_SHADOW and DOWN_SHADOW are different resources from ViewIds.shadowUp and shadowDown; a
     * layout must use the id that the reading class looks up.
     */
    public static int DOWN_SHADOW = R.id.DOWN_SHADOW;
    public static int EMPTY_IMAGE = R.id.EMPTY_IMAGE;
    /**
     * The EMPTY_ and ERROR_ ids likewise differ from ViewIds' emptyStatus and errorStatus ids.
     */
    public static int EMPTY_TEXT = R.id.EMPTY_TEXT;
    public static int EMPTY_VIEW = R.id.EMPTY_VIEW;
    public static int ERROR_IMAGE = R.id.ERROR_IMAGE;
    public static int ERROR_TEXT = R.id.ERROR_TEXT;
    public static int ERROR_VIEW = R.id.ERROR_VIEW;
    public static int UP_SHADOW = R.id.UP_SHADOW;
    public static int badge = R.id.badge;
    public static int barcodeBackground = R.id.barcodeBackground;
    public static int btnClose = R.id.btnClose;
    public static int btnCloseBarcode = R.id.btnCloseBarcode;
    public static int contentContainer = R.id.contentContainer;
    public static int divider = R.id.divider;
    public static int footerContainer = R.id.footerContainer;
    public static int footerDivider = R.id.footerDivider;
    public static int formView = R.id.formView;
    public static int gridLayout = R.id.gridLayout;
    public static int headerContainer = R.id.headerContainer;
    public static int icon = R.id.icon;
    public static int image = R.id.image;
    public static int label = R.id.label;
    public static int layout = R.id.layout;
    public static int leftPanel = R.id.leftPanel;
    /**
     * pagerIndicator, viewPager and the walkthrough pager ids are separate resources, so one
     * layout can hold more than one pager without their ids clashing.
     */
    public static int pagerIndicator = R.id.pagerIndicator;
    public static int popupCard = R.id.popupCard;
    public static int rightPanel = R.id.rightPanel;
    public static int splash_background = R.id.splash_background;
    public static int splash_status = R.id.splash_status;
    public static int submitButton = R.id.submitButton;
    public static int term_agree = R.id.term_agree;
    public static int term_content_container = R.id.term_content_container;
    public static int term_header = R.id.term_header;
    public static int term_web_content = R.id.term_web_content;
    public static int terms_update_done = R.id.terms_update_done;
    public static int terms_update_form = R.id.terms_update_form;
    public static int text = R.id.text;
    public static int ticketContentContainer = R.id.ticketContentContainer;
    public static int ticketDescriptionView = R.id.ticketDescriptionView;
    public static int ticketImageContainer = R.id.ticketImageContainer;
    public static int ticketImageView = R.id.ticketImageView;
    public static int title = R.id.title;
    public static int viewPager = R.id.viewPager;
    public static int walkthrough_indicator = R.id.walkthrough_indicator;
    public static int walkthrough_pager = R.id.walkthrough_pager;
    /**
     * These last four are appended after walkthrough_pager rather than in their alphabetical
     * place.
     */
    public static int verifyTitle = R.id.verifyTitle;
    public static int verifyForm = R.id.verifyForm;
    public static int confirmButton = R.id.confirmButton;
    public static int cancelButton = R.id.cancelButton;
}

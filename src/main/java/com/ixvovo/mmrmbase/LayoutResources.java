/*
 * Each field holds an R.layout id; as the fields are static but not final they are not
 * compile-time constants, so code using them reads the current value at run time instead of a copy
 * inlined when it was compiled.
 */
package com.ixvovo.mmrmbase;

import com.hanlin.app.R;

/**
 * Layout resource ids of the base module's screens, dialogs and widgets.
 */
public final class LayoutResources {

    /**
     * The only upper-case field; it names progress_dialog.
     */
    public static int PROGRESS_DIALOG = R.layout.progress_dialog;
    public static int activity_splash = R.layout.activity_splash;
    public static int activity_term = R.layout.activity_term;
    public static int activity_terms_update = R.layout.activity_terms_update;
    public static int activity_walkthrough = R.layout.activity_walkthrough;
    public static int form = R.layout.form;
    public static int fullBarcodeLayout = R.layout.full_barcode_layout;
    public static int pointPopupLayout = R.layout.point_popup_layout;
    public static int popupMenuLayout = R.layout.popup_menu_layout;
    public static int textImage = R.layout.text_image;
    public static int ticketContentLayout = R.layout.ticket_content_layout;
    public static int ticketImageLayout = R.layout.ticket_image_layout;
    public static int verifyPasswordDialog = R.layout.verify_password_dialog;
}

/*
 * Copies view ids from the app's R class into static fields that the service activities pass to
 * findViewById.
 */
package com.ixvovo.mmrmservice;

import com.hanlin.app.R;

/**
 * 元件 id
 */

public final class ServiceViewIds {
    public static int bottomFormView = R.id.bottomFormView;
    public static int mainButtonsFormView = R.id.mainButtonsFormView;
    public static int backgroundImageView = R.id.backgroundImageView;
    public static int termListFormView = R.id.termListFormView;
}

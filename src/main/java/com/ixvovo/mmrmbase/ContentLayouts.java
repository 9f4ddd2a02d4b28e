package com.ixvovo.mmrmbase;

import com.hanlin.app.R;

/**
 * Content layouts of the web screens.
 */
public final class ContentLayouts {
    public static int web = R.layout.web;
    public static int webContent = R.layout.web_content;
}

/*
 * Contract that supplies extra views for a debug options dialog, plus lines of debug information
 * text.
 */
package com.ixvovo.mmrmbase.helper;

import app.debugmenu.BaseOptionsDialog;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class BaseDebugInfoDialogContentHandler {

    public abstract List<View> getBottomSheetViewList(Context ctx, BaseOptionsDialog dialog);

    public abstract List<String> getDebugInfoList();
}

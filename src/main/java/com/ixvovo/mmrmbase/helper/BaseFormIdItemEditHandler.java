/*
 * Contract for a hook that adjusts, in place, a form field built from a given FormSettingDataItem.
 */
package com.ixvovo.mmrmbase.helper;

import app.formitem2.FormField;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;

public abstract class BaseFormIdItemEditHandler {

    public abstract void editSpecificItemIdItem(Context ctx, FormSettingDataItem formSettingDataItem, FormField formField);
}

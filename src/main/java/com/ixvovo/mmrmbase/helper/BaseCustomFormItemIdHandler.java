/*
 * Contract for a plug-in that builds a custom form field from a FormSettingDataItem and reports
 * taps on it through the listener. It also reads the entered content back from such a field.
 */
package com.ixvovo.mmrmbase.helper;

import app.formitem2.FormField;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;

public abstract class BaseCustomFormItemIdHandler {

    public interface CustomFormItemIdFormItemClickListener {

        void onClick(FormField customFormItem);
    }

    public abstract FormField getCustomItemIdFormItem(Context ctx, FormSettingDataItem idItem, CustomFormItemIdFormItemClickListener listener);

    public abstract String getCustomItemContent(FormField formItem);
}

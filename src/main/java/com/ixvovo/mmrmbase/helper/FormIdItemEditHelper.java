package com.ixvovo.mmrmbase.helper;

import app.formitem2.FormField;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;

import timber.log.Timber;

/**
 * Passes each built form field to the app's BaseFormIdItemEditHandler, named by the string resource
 * form_id_item_edit_handler_class. Without one the fields stay as built.
 */
public class FormIdItemEditHelper {
    private BaseFormIdItemEditHandler mHandler;

    public FormIdItemEditHelper() {
        try {
            String className = BaseMyApplication.getContext().getString(R.string.form_id_item_edit_handler_class);
            if (!TextUtils.isEmpty(className)) {
                mHandler = (BaseFormIdItemEditHandler) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public void editSpecificItemIdItem(Context ctx, FormSettingDataItem formSettingDataItem, FormField formField) {
        if (mHandler != null) {
            mHandler.editSpecificItemIdItem(ctx, formSettingDataItem, formField);
        }
    }
}

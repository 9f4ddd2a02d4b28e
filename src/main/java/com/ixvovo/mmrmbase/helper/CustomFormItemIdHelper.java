package com.ixvovo.mmrmbase.helper;

import app.formitem2.FormField;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.R;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;

import timber.log.Timber;

/**
 * Builds the form fields of custom item ids through the app's BaseCustomFormItemIdHandler, named by
 * the string resource custom_form_item_id_handler_class. Without one a custom item gets no field
 * (null) and is left out of the form.
 */
public class CustomFormItemIdHelper {
    private static volatile CustomFormItemIdHelper sInstance;

    private BaseCustomFormItemIdHandler mHandler;

    private CustomFormItemIdHelper() {
        try {
            String className = BaseMyApplication.getContext().getString(R.string.custom_form_item_id_handler_class);
            if (!TextUtils.isEmpty(className)) {
                mHandler = (BaseCustomFormItemIdHandler) Class.forName(className).newInstance();
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public static CustomFormItemIdHelper getInstance() {
        if (sInstance == null) {
            synchronized (CustomFormItemIdHelper.class) {
                if (sInstance == null) {
                    sInstance = new CustomFormItemIdHelper();
                }
            }
        }
        return sInstance;
    }

    public FormField getCustomItemIdFormItem(Context ctx, FormSettingDataItem item, BaseCustomFormItemIdHandler.CustomFormItemIdFormItemClickListener listener) {
        if (mHandler != null) {
            return mHandler.getCustomItemIdFormItem(ctx, item, listener);
        }
        return null;
    }
}

package com.ixvovo.mmrmbase.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.WindowCompat;

import com.hanlin.app.R;

import java.util.Calendar;
import java.util.UUID;

import app.formitem2.FormField;
import formadapter.FormItemAdapter;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import utils.CommonUtils;

/**
 * Dialogs, texts and device facts shared by the screens. The dialogs are shown only while the
 * context's activity is running, and can only be closed through their buttons.
 */
public final class Utility {

    private static final String PREFS_NAME = "utility";
    private static final String KEY_DEVICE_UUID = "device_uuid";

    private Utility() {
    }

    /**
     * Called with the text the user typed, or when the dialog is cancelled.
     */
    public interface EditTextCommonDialogClickListener {

        void onNegativeCLick();

        void onPositiveClick(String input);
    }

    /**
     * Whether both calendars fall on the same calendar day.
     */
    public static boolean isSameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * An id of this installation, made once and then kept in the app's preferences.
     */
    public static synchronized String getUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_DEVICE_UUID, null);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /**
     * Lets the window's content stay clear of the system bars.
     */
    public static void applySystemWindowFits(Window window) {
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, true);
        }
    }

    /**
     * The message asking the user to fill in the item titled title.
     */
    public static String getItemEmptyErrorText(Context context, String title) {
        return context.getString(R.string.g_e_item_empty, title);
    }

    /**
     * The same message, for the item titled by the string resource titleResId.
     */
    public static String getItemEmptyErrorText(Context context, int titleResId) {
        return getItemEmptyErrorText(context, context.getString(titleResId));
    }

    /**
     * The message asking the user to agree to the term titled title.
     */
    public static String getTermUncheckErrorText(Context context, String title) {
        return context.getString(R.string.g_e_term_uncheck, title);
    }

    /**
     * The error message of the adapter's first field that has one; null when every field is
     * valid. Asking a field also shows its error state.
     */
    public static String getFormEmptyErrorMessage(FormItemAdapter adapter) {
        String message = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            FormField field = adapter.getItem(i);
            String error = field.getErrorMsg();
            if (message == null && !TextUtils.isEmpty(error)) {
                message = error;
            }
        }
        return message;
    }

    /**
     * Tells the user a request failed: with the server's message when the server answered with
     * an error (isApiFailure), otherwise that the network or the server could not be reached.
     */
    public static void showRequestFailureDialog(Context context, boolean isApiFailure, String message) {
        String text = message;
        if (!isApiFailure || TextUtils.isEmpty(text)) {
            text = context.getString(CommonUtils.isNetworkConnected(context)
                    ? R.string.g_e_request_failure : R.string.g_e_no_network);
        }
        showCommonDialog(context, context.getString(R.string.g_hint), text, "", null);
    }

    public static void showCommonDialog(Context context, String message, View.OnClickListener listener) {
        showCommonDialog(context, "", message, "", listener);
    }

    /**
     * A dialog with one button (buttonText, or OK when empty); listener runs after it closes.
     */
    public static void showCommonDialog(Context context, String title, String message, String buttonText,
                                        View.OnClickListener listener) {
        if (CommonUtils.isActivityFinishing(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(TextUtils.isEmpty(buttonText) ? context.getString(R.string.g_ok) : buttonText, null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.show();
        bindButton(dialog, AlertDialog.BUTTON_POSITIVE, listener);
    }

    /**
     * A dialog with a positive and a negative button; each closes it and then runs its listener.
     */
    public static void showTwoButtonCommonDialog(Context context, String title, String message, boolean cancelable,
                                                 String positiveText, View.OnClickListener positiveListener,
                                                 String negativeText, View.OnClickListener negativeListener) {
        if (CommonUtils.isActivityFinishing(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, null)
                .setNegativeButton(negativeText, null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.show();
        bindButton(dialog, AlertDialog.BUTTON_POSITIVE, positiveListener);
        bindButton(dialog, AlertDialog.BUTTON_NEGATIVE, negativeListener);
    }

    /**
     * A dialog with a text field, filled with defaultValue; inputType -1 keeps plain text.
     */
    public static void showEditTextCommonDialog(Context context, String title, String message, String hint,
                                                String defaultValue, int inputType, String positiveText,
                                                String negativeText, EditTextCommonDialogClickListener listener) {
        if (CommonUtils.isActivityFinishing(context)) {
            return;
        }
        EditText editText = new EditText(context);
        editText.setInputType(inputType == -1 ? InputType.TYPE_CLASS_TEXT : inputType);
        editText.setHint(hint);
        if (defaultValue != null) {
            editText.setText(defaultValue);
            editText.setSelection(editText.getText().length());
        }
        int padding = context.getResources().getDimensionPixelSize(R.dimen.utility_dialog_edit_text_padding);
        FrameLayout container = new FrameLayout(context);
        container.setPadding(padding, 0, padding, 0);
        container.addView(editText);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setView(container)
                .setCancelable(false)
                .setPositiveButton(positiveText, null)
                .setNegativeButton(negativeText, null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.show();
        bindButton(dialog, AlertDialog.BUTTON_POSITIVE, v -> {
            if (listener != null) {
                listener.onPositiveClick(editText.getText().toString());
            }
        });
        bindButton(dialog, AlertDialog.BUTTON_NEGATIVE, v -> {
            if (listener != null) {
                listener.onNegativeCLick();
            }
        });
    }

    private static void bindButton(AlertDialog dialog, int which, View.OnClickListener listener) {
        View button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    /**
     * An options picker with the app's title; the picked row goes to listener.
     */
    public static <T> OptionsPickerView<T> getBasePickerView(Context context, String title, OnOptionsSelectListener listener) {
        return new OptionsPickerBuilder(context, listener).setTitleText(title).build();
    }

    /**
     * A dialog telling why a permission is needed, whose settings button opens the app's system
     * settings, where the member can grant it.
     */
    public static void showPermissionIntentDialog(Context context, String message) {
        showTwoButtonCommonDialog(context, "", message, false,
                context.getString(R.string.g_permission_settings), v -> context.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null))),
                context.getString(R.string.g_cancel), null);
    }

    /**
     * The failure dialog; listener runs after it closes (e.g. a retry).
     */
    public static void showRequestFailureDialog(Context context, boolean isApiFailure, String message, View.OnClickListener listener) {
        String text = message;
        if (!isApiFailure || TextUtils.isEmpty(text)) {
            text = context.getString(CommonUtils.isNetworkConnected(context)
                    ? R.string.g_e_request_failure : R.string.g_e_no_network);
        }
        showCommonDialog(context, context.getString(R.string.g_hint), text, "", listener);
    }

    /**
     * A confirm dialog without a title: positiveText runs positiveListener, Cancel only closes it.
     */
    public static void showTwoButtonCommonDialog(Context context, String message, String positiveText, View.OnClickListener positiveListener) {
        showTwoButtonCommonDialog(context, message, positiveText, positiveListener, context.getString(R.string.g_cancel));
    }

    /**
     * A confirm dialog without a title: positiveText runs positiveListener, negativeText only
     * closes it.
     */
    public static void showTwoButtonCommonDialog(Context context, String message, String positiveText, View.OnClickListener positiveListener, String negativeText) {
        showTwoButtonCommonDialog(context, "", message, false, positiveText, positiveListener, negativeText, null);
    }

    /**
     * True when resId names a drawable resource that exists (a theme image of that name).
     */
    public static boolean checkResourceImageExist(Context context, int resId) {
        if (resId == 0) {
            return false;
        }
        try {
            return "drawable".equals(context.getResources().getResourceTypeName(resId));
        } catch (android.content.res.Resources.NotFoundException e) {
            return false;
        }
    }

    /**
     * The color with its alpha scaled by factor (0: transparent, 1: as it was).
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(android.graphics.Color.alpha(color) * factor);
        return android.graphics.Color.argb(alpha, android.graphics.Color.red(color),
                android.graphics.Color.green(color), android.graphics.Color.blue(color));
    }

    /**
     * A server datetime ("yyyy/MM/dd HH:mm:ss") in the given display format; text that does not
     * read as one is returned unchanged.
     */
    public static String getDisplayDateFromResponse(Context context, String datetime, java.text.SimpleDateFormat displayFormat) {
        if (TextUtils.isEmpty(datetime)) {
            return "";
        }
        try {
            java.util.Date date = format.DateFormatProvider.getDateFormat(context).parse(datetime);
            return displayFormat.format(date);
        } catch (java.text.ParseException e) {
            return datetime;
        }
    }

    /**
     * The key-value entries whose value is not empty, in their order.
     */
    public static java.util.List<com.ixvovo.mmrmnetwork.model.KeyValueBean> filterEmptyValueMeta(
            java.util.List<com.ixvovo.mmrmnetwork.model.KeyValueBean> keyValueBeans) {
        java.util.List<com.ixvovo.mmrmnetwork.model.KeyValueBean> result = new java.util.ArrayList<>();
        if (keyValueBeans != null) {
            for (com.ixvovo.mmrmnetwork.model.KeyValueBean bean : keyValueBeans) {
                if (!TextUtils.isEmpty(bean.getValue())) {
                    result.add(bean);
                }
            }
        }
        return result;
    }

    /**
     * Whether the two times fall in the same month of the same year.
     */
    public static boolean isSameMonth(java.util.Calendar first, java.util.Calendar second) {
        return first.get(java.util.Calendar.YEAR) == second.get(java.util.Calendar.YEAR)
                && first.get(java.util.Calendar.MONTH) == second.get(java.util.Calendar.MONTH);
    }

    /**
     * A dialog listing form fields (e.g. rows to choose from) under a title, with a cancel button
     * that closes it; the caller keeps the dialog to close it when a row is chosen.
     */
    public static android.app.Dialog showFormDialog(Context context, String title, String cancelText, java.util.List<FormField> items) {
        com.ixvovo.wmaformview.FormView formView = new com.ixvovo.wmaformview.FormView(context);
        FormItemAdapter adapter = new FormItemAdapter();
        for (FormField item : items) {
            adapter.addItem(item);
        }
        formView.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setView(formView)
                .setNegativeButton(cancelText, null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder.show();
    }

    /**
     * A dialog with one button (buttonText, or OK when empty) and no title.
     */
    public static void showCommonDialog(Context context, String message, String buttonText, View.OnClickListener listener) {
        showCommonDialog(context, "", message, buttonText, listener);
    }

    /**
     * A dialog with a text field under the title, with OK and cancel.
     */
    public static void showEditTextCommonDialog(Context context, String title, EditTextCommonDialogClickListener listener) {
        showEditTextCommonDialog(context, title, "", "", null, -1, context.getString(R.string.g_ok),
                context.getString(R.string.g_cancel), listener);
    }
}

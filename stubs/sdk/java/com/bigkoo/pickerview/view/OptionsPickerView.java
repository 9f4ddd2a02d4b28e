// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (com.contrarywind:
// Android-PickerView), which no registry here serves. Only what the app uses: a plain list dialog
// whose tapped row is passed to the select listener as options1; with a linked second column
// (setPicker(options, secondOptions)) a second list of that row's options follows (options2).
// The submit button picks the option selected when it opened; the cancel button closes it.
// A style given to the builder (sizes in sp, 0 for none) colours and sizes the title and buttons.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker of one list of options.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final String title;
    private final String submitText;
    private final String cancelText;
    private final OnOptionsSelectListener listener;
    private final List<T> options = new ArrayList<>();
    private OnDismissListener dismissListener;
    private final List<List<T>> secondOptions = new ArrayList<>();
    private int selectOption;
    private boolean secondShown;
    private int titleSize;
    private int subCalSize;
    private int titleBgColor;
    private int titleColor;
    private int submitColor;
    private int cancelColor;

    public OptionsPickerView(Context context, String title, String submitText, String cancelText,
                             OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.submitText = submitText;
        this.cancelText = cancelText;
        this.listener = listener;
    }

    /** Set by the builder. */
    public void setStyle(int titleSize, int subCalSize, int titleBgColor, int titleColor,
                         int submitColor, int cancelColor) {
        this.titleSize = titleSize;
        this.subCalSize = subCalSize;
        this.titleBgColor = titleBgColor;
        this.titleColor = titleColor;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    public void setPicker(List<T> options) {
        this.options.clear();
        this.options.addAll(options);
    }

    /** Two linked columns: secondOptions.get(i) are the options under options.get(i). */
    public void setPicker(List<T> options, List<List<T>> secondOptions) {
        setPicker(options);
        this.secondOptions.clear();
        this.secondOptions.addAll(secondOptions);
    }

    /** The first column's option selected when the picker opens. */
    public void setSelectOptions(int option1) {
        this.selectOption = option1;
    }

    public OptionsPickerView<T> setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    /**
     * The library shows scrolling wheels; this stub shows an AlertDialog list instead. A tap on a
     * row reports it at once with options3 set to 0. If the row has a second column, a second list
     * dialog opens and reports both indexes, and the first dialog's dismissal is not passed to the
     * dismiss listener.
     */
    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleBgColor != 0 || titleColor != 0 || titleSize != 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            titleView.setPadding(padding, padding, padding, padding);
            titleView.setBackgroundColor(titleBgColor);
            if (titleColor != 0) {
                titleView.setTextColor(titleColor);
            }
            if (titleSize != 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            }
            builder.setCustomTitle(titleView);
        } else {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder
                .setItems(items, (d, which) -> {
                    if (which < secondOptions.size()) {
                        secondShown = true;
                        showSecond(which);
                    } else if (listener != null) {
                        listener.onOptionsSelect(which, 0, 0, null);
                    }
                })
                .setPositiveButton(submitText, (d, which) -> {
                    // The library's submit reports the wheel positions the user chose. Here,
                    // submit reports only the index given to setSelectOptions, and it reports
                    // nothing when that index is past the options.
                    if (listener != null && selectOption < options.size()) {
                        listener.onOptionsSelect(selectOption, 0, 0, null);
                    }
                })
                .setNegativeButton(cancelText, null)
                .setOnDismissListener(d -> {
                    if (secondShown) {
                        secondShown = false;
                    } else if (dismissListener != null) {
                        dismissListener.onDismiss(this);
                    }
                })
                .show();
        styleButton(dialog.getButton(AlertDialog.BUTTON_POSITIVE), submitColor);
        styleButton(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), cancelColor);
    }

    private void styleButton(Button button, int color) {
        if (button == null) {
            return;
        }
        if (color != 0) {
            button.setTextColor(color);
        }
        if (subCalSize != 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, subCalSize);
        }
    }

    private void showSecond(int option1) {
        List<T> column = secondOptions.get(option1);
        CharSequence[] items = new CharSequence[column.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(column.get(i));
        }
        new AlertDialog.Builder(context)
                .setTitle(String.valueOf(options.get(option1)))
                .setItems(items, (dialog, which) -> {
                    if (listener != null) {
                        listener.onOptionsSelect(option1, which, 0, null);
                    }
                })
                .setOnDismissListener(dialog -> {
                    if (dismissListener != null) {
                        dismissListener.onDismiss(this);
                    }
                })
                .show();
    }
}

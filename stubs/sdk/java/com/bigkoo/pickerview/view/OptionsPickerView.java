// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (com.contrarywind:
// Android-PickerView), which no registry here serves. Only what the app uses, and one column: a
// plain list dialog whose tapped row is passed to the select listener as options1.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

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
    private final OnOptionsSelectListener listener;
    private final List<T> options = new ArrayList<>();
    private OnDismissListener dismissListener;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options.clear();
        this.options.addAll(options);
    }

    public OptionsPickerView<T> setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> {
                    if (listener != null) {
                        listener.onOptionsSelect(which, 0, 0, null);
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

// Stand-in for com.bigkoo.pickerview.builder.OptionsPickerBuilder (com.contrarywind:
// Android-PickerView), which no registry here serves. Only what the app uses.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Builds an options picker with a title that answers the given listener.
 */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title = "";
    private String submitText;
    private String cancelText;
    private int titleSize;
    private int subCalSize;
    private int titleBgColor;
    private int titleColor;
    private int submitColor;
    private int cancelColor;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /** Title text size in sp. */
    public OptionsPickerBuilder setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    /** Submit and cancel text size in sp. */
    public OptionsPickerBuilder setSubCalSize(int subCalSize) {
        this.subCalSize = subCalSize;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    /**
     * This stub's picker is a list dialog. The library's builder makes a picker with scrolling
     * wheels.
     */
    public <T> OptionsPickerView<T> build() {
        OptionsPickerView<T> picker = new OptionsPickerView<>(context, title, submitText, cancelText, listener);
        picker.setStyle(titleSize, subCalSize, titleBgColor, titleColor, submitColor, cancelColor);
        return picker;
    }
}

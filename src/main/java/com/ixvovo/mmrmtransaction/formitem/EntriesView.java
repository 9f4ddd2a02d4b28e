/*
 * Form item that shows a title above a block of key-value rows. The constructor binds the layout
 * views and fills in default colours and sizes. Callers then set the title, padding and data and
 * call build, which copies the current settings into a KeyValueView and places its view inside the
 * container frame. Settings changed after build do not reach the rows already added.
 */
package com.ixvovo.mmrmtransaction.formitem;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import app.core.form.item.FormItem;
import app.core.transaction.ColorResources;
import app.core.transaction.DimenResources;
import app.core.transaction.IdResources;
import app.core.transaction.LayoutResources;

import java.util.ArrayList;
import java.util.List;

public class EntriesView extends FormItem {
    public Context context;
    @BindView(IdResources.root_layout)
    public LinearLayout mRootLayout;
    @BindView(IdResources.title)
    public TextView mTitle;
    @BindView(IdResources.key_value_container)
    public FrameLayout mKeyValueContainer;

    public int keyTextColor, keyTextSize, valueTextColor, valueTextSize, separatorTextColor, separatorTextSize, keyTextViewWidth;
    public String separator;

    public List<KeyValueBean> keyValueDataList = new ArrayList<>();

    public EntriesView(Context context) {
        super(context);
        this.context = context;
        // Binding must come before any setter, since setTitleText and setPadding write straight to
        // the bound views.
        ButterKnife.bind(this, getView());
        initView();
    }

    public final void initView() {
        keyTextColor = ContextCompat.getColor(context, ColorResources.common_list_second_text);
        keyTextSize = DimenResources.s;
        separatorTextColor = ContextCompat.getColor(context, ColorResources.common_list_second_text);
        separatorTextSize = DimenResources.s;
        valueTextColor = ContextCompat.getColor(context, ColorResources.common_list_second_text);
        valueTextSize = DimenResources.s;
    }

    public EntriesView build() {
        KeyValueView keyValueView = new KeyValueView(context)
                .setKeyTextSize(keyTextSize)
                .setKeyTextColor(keyTextColor)
                .setSeparator(separator)
                .setSeparatorTextSize(separatorTextSize)
                .setSeparatorTextColor(separatorTextColor)
                .setValueTextSize(valueTextSize)
                .setValueTextColor(valueTextColor)
                .addKeyValueDataList(keyValueDataList)
                .setValueTextGravity(Gravity.RIGHT);
        // keyTextViewWidth stays 0 unless assigned, and 0 skips the call so KeyValueView keeps its
        // own key width.
        if (keyTextViewWidth != 0) {
            keyValueView.setKeyTextViewWidth(keyTextViewWidth);
        }
        keyValueView.build();

        // Each build call adds another key-value view to the container, so calling it twice shows
        // the rows twice.
        mKeyValueContainer.addView(keyValueView.getView());
        return this;
    }


    @Override
    public int getLayoutId() {
        return LayoutResources.transaction_formview_item_entries_view;
    }

    @Override
    public String getErrorMsg() {
        // Always returns null, so this item never supplies an error message.
        return null;
    }

    public EntriesView setTitleText(String titleText){
        mTitle.setText(titleText);
        return this;
    }

    public EntriesView setPadding(int l, int t, int r, int b){
        mRootLayout.setPadding(l,t,r,b);
        return this;
    }

    public EntriesView setKeyValueData(List<KeyValueBean> dataList) {
        // Appends instead of replacing: two calls with two entries each give four rows at build
        // time.
        keyValueDataList.addAll(dataList);
        return this;
    }
}

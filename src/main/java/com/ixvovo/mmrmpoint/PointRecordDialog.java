/*
 * Builds a popup that shows a point record as a header title, a header point value and a form
 * holding one key-value list. The constructor binds the header and content views and then creates
 * the form's single KeyValueView, so the setters can be chained right after construction. Callers
 * chain setHeaderTitle, setHeaderPoint and addKeyValues, then call show, which builds the
 * key-value rows just before the popup appears. Rows added after show are not passed to build
 * again by this class.
 */
package com.ixvovo.mmrmpoint;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;

import formadapter.FormItemAdapter;
import app.modules.point.Colors;
import app.modules.point.Dimens;
import app.modules.point.Ids;
import app.modules.point.Layouts;
import app.modules.point.Strings;

import java.util.List;

public class PointRecordDialog extends PointPopupRootView{

    @BindView(Ids.header_title)
    public TextView mHeaderTitle;

    @BindView(Ids.header_point)
    public TextView mHeaderPoint;

    @BindView(Ids.content_point_record_form)
    public FormView mPointRecordForm;

    /**
     * Created in initForm and filled by addKeyValues. It holds rows until show calls build.
     */
    public KeyValueView keyValueView;

    public PointRecordDialog(Context context){
        super(context);
        // Binding must come before initForm, which reads mPointRecordForm. The header and form
        // fields stay null until this call.
        ButterKnife.bind(this, getRootLayout());
        initForm();
    }

    public PointRecordDialog setHeaderTitle(String title){
        mHeaderTitle.setText(title);
        return this;
    }

    public PointRecordDialog setHeaderPoint(String point){
        mHeaderPoint.setText(point);
        return this;
    }

    public PointRecordDialog addKeyValues(List<KeyValueBean> keyValueBeans){
        // Rows pass through Utility.filterEmptyValueMeta before reaching the view, and nothing is
        // drawn until show calls build.
        List<KeyValueBean> keyValueBeansWithVaildValue = Utility.filterEmptyValueMeta(keyValueBeans);
        keyValueView.addKeyValueDataList(keyValueBeansWithVaildValue);
        return this;
    }

    /**
     * Being final, it cannot be overridden, so the constructor always runs this exact setup. Key,
     * separator and value share one color and the s text size, and the separator is the g_colon
     * string.
     */
    public final void initForm(){
        FormItemAdapter formAdapter = new FormItemAdapter();
        keyValueView = new KeyValueView(getContext()).setKeyTextColor(ContextCompat.getColor(getContext(), Colors.common_popup_check_content_foreground_second_text))
                .setKeyTextSize(Dimens.s)
                .setSeparator(Strings.g_colon)
                .setSeparatorTextColor(ContextCompat.getColor(getContext(), Colors.common_popup_check_content_foreground_second_text))
                .setSeparatorTextSize(Dimens.s)
                .setValueTextColor(ContextCompat.getColor(getContext(), Colors.common_popup_check_content_foreground_second_text))
                .setValueTextSize(Dimens.s);
        formAdapter.addItem(keyValueView);
        mPointRecordForm.setAdapter(formAdapter);
    }

    @Override
    public void show() {
        // Builds rows from everything added so far, before the base class shows the popup.
        keyValueView.build();
        super.show();
    }

    @Override
    public int getHeaderLayoutId() {
        return Layouts.point_view_point_record_header;
    }

    @Override
    public int getContentLayoutId() {
        return Layouts.point_view_point_record_content;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }
}

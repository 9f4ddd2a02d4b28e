/*
 * A form field that shows a title above a list of key–value rows drawn by a KeyValueView inside a
 * frame. The constructor binds the container, title and content views from the inflated layout,
 * then fills the key, separator and value colors and sizes from the theme. Callers then add rows
 * and set the title, separator or padding, and call build() last. build() creates the KeyValueView
 * from the current fields and adds it to the frame, so field changes made afterwards do not reach
 * the view already added.
 */
package app.formitem;

import app.formitem.ids.DimenIds;
import app.resourceids.LayoutIds;
import app.resourceids.ViewIds;

import app.formitem2.FormField;

import androidx.core.content.ContextCompat;

import theme.ThemeManager;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public class KeyValueFormItem extends FormField {

    public Context context;

    public String separator;
    public List<KeyValueBean> keyValueList = new ArrayList<>();

    public int keyTextColor;
    public int keyTextSize;
    public int keyTextViewWidth;

    public int separatorTextColor;
    public int separatorTextSize;

    public int valueTextColor;
    public int valueTextSize;

    public LinearLayout container;
    public TextView titleView;
    public FrameLayout contentFrame;

    /**
     * defineView must run before initView, because initView sets the title color on the titleView
     * that defineView looks up.
     */
    public KeyValueFormItem(Context context) {
        super(context);
        this.context = context;
        defineView();
        initView();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemLayout;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    private void initView(){
        titleView.setTextColor(ThemeManager.getInstance().getColorValue("common_list_main_text"));
        // Key, separator and value all start with the same second-text color and the default size.
        // The title color comes from getColorValue and is applied directly, while these resolve a
        // color key through ContextCompat.
        keyTextColor = ContextCompat.getColor(context , ThemeManager.getInstance().getColorKey("common_list_second_text"));
        keyTextSize = DimenIds.defaultTextSize;

        separatorTextColor = ContextCompat.getColor(context , ThemeManager.getInstance().getColorKey("common_list_second_text"));
        separatorTextSize = DimenIds.defaultTextSize;

        valueTextColor = ContextCompat.getColor(context , ThemeManager.getInstance().getColorKey("common_list_second_text"));
        valueTextSize = DimenIds.defaultTextSize;
    }

    /**
     * Each call adds a new KeyValueView to contentFrame, so calling build() twice shows the rows
     * twice.
     */
    public KeyValueFormItem build(){
        KeyValueView view = new KeyValueView(context)
                .setKeyTextSize(keyTextSize)
                .setKeyTextColor(keyTextColor)
                .setSeparator(separator)
                .setSeparatorTextSize(separatorTextSize)
                .setSeparatorTextColor(separatorTextColor)
                .setValueTextSize(valueTextSize)
                .setValueTextColor(valueTextColor)
                .addKeyValueDataList(keyValueList)
                .setValueTextGravity(Gravity.RIGHT);

        // Zero means no width was set, and in that case KeyValueView keeps its own key width.
        if(keyTextViewWidth != 0){
            view.setKeyTextViewWidth(keyTextViewWidth);
        }

        view.build();

        contentFrame.addView(view.getView());
        return this;
    }

    /*
    Setter
     */
    public KeyValueFormItem addKeyValues(List<KeyValueBean> list){
        // Appends rather than replaces; the new rows appear only at the next build(). A null list
        // throws NullPointerException.
        keyValueList.addAll(list);
        return this;
    }

    public KeyValueFormItem setPadding(int left , int top , int right , int bottom){
        container.setPadding(left , top , right, bottom);
        return this;
    }

    public KeyValueFormItem setTitle(String title){
        titleView.setText(title);
        return this;
    }

    /**
     * Called from the constructor, so getView() must already return the layout from getLayoutId at
     * that point. The casts assume the views found have these types.
     */
    public void defineView(){
        container = (LinearLayout) getView().findViewById(ViewIds.containerId);
        titleView = (TextView) getView().findViewById(ViewIds.titleId);
        contentFrame = (FrameLayout) getView().findViewById(ViewIds.contentId);
    }
}

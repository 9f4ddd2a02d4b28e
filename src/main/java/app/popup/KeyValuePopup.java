/*
 * Shows a themed popup with a title, a subtitle and one KeyValueView listing key-value rows, and
 * no footer layout. The constructor binds views, applies theme backgrounds and colours, then wraps
 * the single KeyValueView in an adapter on the FormView. Callers add title, subtitle and data
 * through chained setters, and show builds the KeyValueView before displaying the popup.
 */
package app.popup;

import theme.ThemeManager;

import formadapter.FormItemAdapter;

import androidx.core.content.ContextCompat;

import popuptheme.ThemeProvider;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;

import java.util.List;

public class KeyValuePopup extends PointPopupRootView {

    public KeyValueView keyValueView;
    public FormView formView;
    public RelativeLayout containerLayout;
    public TextView titleView;
    public TextView subtitleView;

    public KeyValuePopup(Context context) {
        super(context);
        // Order matters: initView and setupKeyValueForm both use the view fields that bindViews
        // assigns.
        bindViews();
        initView();
        setupKeyValueForm();
    }

    /**
     * Key, separator and value all use the same secondary text colour and body text size; the
     * separator text is the themed colon string.
     */
    private void setupKeyValueForm() {

        FormItemAdapter fieldAdapter = new FormItemAdapter();

        keyValueView = new KeyValueView(getContext())
                .setKeyTextColor(ContextCompat.getColor(getContext(), ThemeManager.getInstance().getColorResId("common_popup_check_content_foreground_second_text")))
                .setKeyTextSize(DimenIds.textSizeBody)
                .setSeparator(ThemeManager.getInstance().getStringResId("g_colon"))
                .setSeparatorTextColor(ContextCompat.getColor(getContext(), ThemeManager.getInstance().getColorResId("common_popup_check_content_foreground_second_text")))
                .setSeparatorTextSize(DimenIds.textSizeBody)
                .setValueTextColor(ContextCompat.getColor(getContext(), ThemeManager.getInstance().getColorResId("common_popup_check_content_foreground_second_text")))
                .setValueTextSize(DimenIds.textSizeBody);

        fieldAdapter.addItem(keyValueView);

        formView.setAdapter(fieldAdapter);
    }

    private void initView() {
        formView.setBackground(ThemeProvider.getInstance().getKeyValueContentBackground());
        containerLayout.setBackground(ThemeProvider.getInstance().getKeyValueHeaderBackground());
        titleView.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_header_text"));
        subtitleView.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_header_text"));
    }

    @Override
    public int getHeaderLayoutId() {
        return LayoutIds.keyValueHeaderLayout;
    }

    @Override
    public int getContentLayoutId() {
        return LayoutIds.keyValueContentLayout;
    }

    @Override
    public int getFooterLayoutId() {
        // Returns 0 where the other layout methods return layout ids from LayoutIds.
        return 0;
    }

    public void bindViews() {
        containerLayout = (RelativeLayout) getRootLayout().findViewById(ViewIds.containerLayoutId);
        titleView = (TextView) getRootLayout().findViewById(ViewIds.titleTextId);
        // The subtitle uses the same view id that the expiring-point popup binds as its total
        // text.
        subtitleView = (TextView) getRootLayout().findViewById(ViewIds.totalTextId);
        formView = (FormView) getRootLayout().findViewById(ViewIds.formContainerId);
    }

    public KeyValuePopup setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public KeyValuePopup setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        return this;
    }

    /**
     * Entries are passed through Utility.filterEmptyValueMeta before reaching the KeyValueView;
     * they are only laid out when show calls build.
     */
    public KeyValuePopup setKeyValues(List<KeyValueBean> keyValues) {
        keyValueView.addKeyValueDataList(Utility.filterEmptyValueMeta(keyValues));
        return this;
    }

    @Override
    public void show() {
        // build runs before super.show so rows added through setKeyValues are in place when the
        // popup appears.
        keyValueView.build();
        super.show();
    }
}

/*
 * Builds a three-line popup content view rooted in a RelativeLayout, inflated from the layout
 * given by getLayoutId. It differs from the constraint variant in its layout, its root type, the
 * id used for the footer, and its colors. The title and footer get the theme's second-text color,
 * while the message gets the emphasize color. Setters return this so text can be set in a chain.
 */
package checkpopup;

import theme.ThemeManager;

import app.formitem2.FormField;

import app.popup.ViewIds;
import app.popup.LayoutIds;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CheckPopupView extends FormField {

    public Context context;

    /**
     * defineView runs first because initView calls setTextColor on the fields that defineView
     * fills.
     */
    public CheckPopupView(Context context) {
        super(context);
        this.context = context;
        defineView();
        initView();
    }

    private void initView() {
        titleText.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_content_foreground_second_text"));
        messageText.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_content_foreground_emphasize_text"));
        footerText.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_content_foreground_second_text"));
    }

    public RelativeLayout rootLayout;
    public TextView titleText;
    public TextView messageText;
    public TextView footerText;

    public CheckPopupView setTitleText(String titleText) {
        this.titleText.setText(titleText);
        return this;
    }

    public CheckPopupView setMessageText(String messageText) {
        this.messageText.setText(messageText);
        return this;
    }

    public CheckPopupView setFooterText(String footerText) {
        this.footerText.setText(footerText);
        return this;
    }

    public void defineView() {
        rootLayout = (RelativeLayout) getView().findViewById(ViewIds.summaryLabelId);
        titleText = (TextView) getView().findViewById(ViewIds.rowValueId);
        messageText = (TextView) getView().findViewById(ViewIds.emptyStateId);
        // Here the footer is looked up by headerTextId, unlike in the constraint variant.
        footerText = (TextView) getView().findViewById(ViewIds.headerTextId);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.popupLayoutF;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }
}

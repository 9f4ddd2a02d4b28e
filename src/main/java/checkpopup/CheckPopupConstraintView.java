/*
 * Builds a popup content view of three text lines whose root is a ConstraintLayout, using the
 * layout id from getLayoutId. The constructor looks up the root and the three TextViews by id,
 * then gives all three the same theme color. Callers fill in the text through setters that each
 * return this, so the calls can be chained.
 */
package checkpopup;

import theme.ThemeManager;

import app.formitem2.FormField;

import app.popup.ViewIds;
import app.popup.LayoutIds;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class CheckPopupConstraintView extends FormField {

    public Context context;

    /**
     * Order matters here. defineView must assign the TextView fields before initView dereferences
     * them, and it calls getView() right after super(context) returns.
     */
    public CheckPopupConstraintView(Context context) {
        super(context);
        this.context = context;
        defineView();
        initView();
    }

    private void initView() {
        titleText.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
        messageText.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
        footerText.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
    }

    public ConstraintLayout rootLayout;
    public TextView titleText;
    public TextView messageText;
    public TextView footerText;

    public CheckPopupConstraintView setTitleText(String titleText) {
        this.titleText.setText(titleText);
        return this;
    }

    public CheckPopupConstraintView setMessageText(String messageText) {
        this.messageText.setText(messageText);
        return this;
    }

    public CheckPopupConstraintView setFooterText(String footerText) {
        this.footerText.setText(footerText);
        return this;
    }

    /**
     * This method is public, so it can be run again. findViewById returns null for an id it does
     * not find, which leaves that field null, and a view of another type fails the cast with
     * ClassCastException.
     */
    public void defineView() {
        rootLayout = (ConstraintLayout) getView().findViewById(ViewIds.summaryLabelId);
        titleText = (TextView) getView().findViewById(ViewIds.rowValueId);
        messageText = (TextView) getView().findViewById(ViewIds.emptyStateId);
        footerText = (TextView) getView().findViewById(ViewIds.dividerId);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.popupLayoutG;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }
}

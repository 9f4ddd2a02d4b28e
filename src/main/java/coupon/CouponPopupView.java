/*
 * Builds the main coupon popup: a RelativeLayout root with title, message and footer TextViews,
 * found through the same coupon resource ids as the alternate view but inflated from
 * couponPopupLayout. The constructor only binds the fields. Text and colors come from chained
 * setters that return this, so a caller can write new
 * CouponPopupView(ctx).setTitleText(t).setTitleTextColor(c).
 */
package coupon;

import app.formitem2.FormField;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmcouponactivity.CouponActivityIdResources;
import com.ixvovo.mmrmcouponactivity.CouponActivityLayoutResources;

public class CouponPopupView extends FormField {

    public Context context;

    /**
     * defineView must run in the constructor because every setter dereferences a field it assigns.
     * A setter called on a field whose id was not found throws NullPointerException.
     */
    public CouponPopupView(Context context) {
        super(context);
        this.context = context;
        defineView();
    }



    public RelativeLayout rootLayout;
    public TextView titleText;
    public TextView messageText;
    public TextView footerText;

    public CouponPopupView setTitleText(String titleText) {
        this.titleText.setText(titleText);
        return this;
    }

    public CouponPopupView setTitleTextColor(int color) {
        titleText.setTextColor(color);
        return this;
    }

    public CouponPopupView setMessageText(String messageText) {
        this.messageText.setText(messageText);
        return this;
    }

    public CouponPopupView setFooterText(String footerText) {
        this.footerText.setText(footerText);
        return this;
    }

    public CouponPopupView setFooterTextColor(int color) {
        footerText.setTextColor(color);
        return this;
    }

    public CouponPopupView setMessageTextColor(int color) {
        messageText.setTextColor(color);
        return this;
    }

    public void defineView() {
        rootLayout = (RelativeLayout) getView().findViewById(CouponActivityIdResources.popupRootLayout);
        titleText = (TextView) getView().findViewById(CouponActivityIdResources.popupTitleText);
        messageText = (TextView) getView().findViewById(CouponActivityIdResources.popupMessageText);
        footerText = (TextView) getView().findViewById(CouponActivityIdResources.popupFooterText);
    }

    @Override
    public int getLayoutId() {
        return CouponActivityLayoutResources.couponPopupLayout;
    }

    /**
     * Returning null means no error message is reported for this field.
     */
    @Override
    public String getErrorMsg() {
        return null;
    }
}

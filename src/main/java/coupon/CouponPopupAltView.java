/*
 * Builds a three-line coupon popup view rooted in a RelativeLayout from couponPopupAltLayout,
 * finding its root and TextViews by coupon resource ids. Unlike the check popups, it applies no
 * theme colors in the constructor. Callers set both text and color through chained setters, each
 * of which writes one TextView and returns this.
 */
package coupon;

import app.formitem2.FormField;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmcouponactivity.CouponActivityIdResources;
import com.ixvovo.mmrmcouponactivity.CouponActivityLayoutResources;

public class CouponPopupAltView extends FormField {

    public Context context;

    /**
     * Only defineView runs here, so no text color is set until a caller uses one of the color
     * setters.
     */
    public CouponPopupAltView(Context context) {
        super(context);
        this.context = context;
        defineView();
    }

    public RelativeLayout rootLayout;
    public TextView titleText;
    public TextView messageText;
    public TextView footerText;

    public CouponPopupAltView setTitleText(String titleText) {
        this.titleText.setText(titleText);
        return this;
    }

    /**
     * Takes a packed color int, not a resource id, because the value goes straight to
     * TextView.setTextColor.
     */
    public CouponPopupAltView setTitleTextColor(int color) {
        titleText.setTextColor(color);
        return this;
    }

    public CouponPopupAltView setMessageText(String messageText) {
        this.messageText.setText(messageText);
        return this;
    }

    public CouponPopupAltView setFooterText(String footerText) {
        this.footerText.setText(footerText);
        return this;
    }

    public CouponPopupAltView setFooterTextColor(int color) {
        footerText.setTextColor(color);
        return this;
    }

    public CouponPopupAltView setMessageTextColor(int color) {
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
        return CouponActivityLayoutResources.couponPopupAltLayout;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }
}

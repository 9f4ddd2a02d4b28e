package com.ixvovo.mmrmbase.buttonid;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.InformationModel;

/**
 * What a tap on an information item does, by its button's id: my coupon and point detail go to
 * the screen's listener (both need a login first, which the screen checks). Any other id, and an
 * item without a button (id 0), does nothing.
 */
public class InformationButtonIdManager {

    /**
     * The ids of the home buttons that open the same screens.
     */
    public static final int MY_COUPON = 5;
    public static final int POINT_DETAIL = 19;

    public interface InformationClickListener {
        void onMyCouponClick();

        void onPointDetailClick();
    }

    public static void informationItemClick(Context context, InformationModel model, InformationClickListener listener) {
        switch (model.getButton().getButton_id()) {
            case MY_COUPON:
                listener.onMyCouponClick();
                break;
            case POINT_DETAIL:
                listener.onPointDetailClick();
                break;
            default:
                break;
        }
    }
}

package app.module.couponactivity;

import com.hanlin.app.R;

/**
 * The coupon activity module's dimen resources that its current-point items and dialog use.
 */
public final class Dimens {
    public static final int common_padding_8 = R.dimen.common_padding_8;
}

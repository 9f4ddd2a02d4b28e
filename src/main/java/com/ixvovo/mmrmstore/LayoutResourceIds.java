package com.ixvovo.mmrmstore;

import com.hanlin.app.R;

/**
 * Layouts of the voucher's available stores screen.
 */
public final class LayoutResourceIds {
    public static int activityVoucherAvailableStore = R.layout.activity_voucher_available_store;
    public static int fragmentRecommendStore = R.layout.fragment_recommend_store;
}

package com.ixvovo.mmrmbase.model.local;

/**
 * The coupon activity list's search config: the items its search drawer shows (1 brands, 3 the
 * points and redeem types, 7 the view mode).
 */
public class SearchCouponActivity extends SearchStore {
}

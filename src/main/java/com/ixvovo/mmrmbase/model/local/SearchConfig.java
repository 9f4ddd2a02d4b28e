package com.ixvovo.mmrmbase.model.local;

/**
 * The search configs of the screens that have a search drawer, read from res/raw/search_config.json.
 */
public class SearchConfig {
    private SearchStore store;

    public SearchStore getStore() {
        return store == null ? new SearchStore() : store;
    }

    // The stores of a coupon, voucher or subscription privilege
    private SearchCouponAvailableStore coupon_available_store;
    private SearchVoucherAvailableStore voucher_available_store;
    private SearchPrivilegeAvailableStore privilege_available_store;

    public SearchCouponAvailableStore getCouponAvailableStore() {
        return coupon_available_store == null ? new SearchCouponAvailableStore() : coupon_available_store;
    }

    public SearchVoucherAvailableStore getVoucherAvailableStore() {
        return voucher_available_store == null ? new SearchVoucherAvailableStore() : voucher_available_store;
    }

    public SearchPrivilegeAvailableStore getPrivilegeAvailableStore() {
        return privilege_available_store == null ? new SearchPrivilegeAvailableStore() : privilege_available_store;
    }

    // The point detail's search
    private SearchPoint point;

    public SearchPoint getPoint() {
        return point == null ? new SearchPoint() : point;
    }

    private SearchTransaction transaction;

    public SearchTransaction getTransaction() {
        return transaction == null ? new SearchTransaction() : transaction;
    }

    // The coupon activity list's search
    private SearchCouponActivity coupon_activity;

    public SearchCouponActivity getCouponActivity() {
        return coupon_activity == null ? new SearchCouponActivity() : coupon_activity;
    }

    // The point activity list's search
    private SearchPointActivity point_activity;

    public SearchPointActivity getPointActivity() {
        return point_activity == null ? new SearchPointActivity() : point_activity;
    }

    // The news list's and the EDM list's search
    private SearchNews news;
    private SearchEdm edm;

    public SearchNews getNews() {
        return news == null ? new SearchNews() : news;
    }

    public SearchEdm getEdm() {
        return edm == null ? new SearchEdm() : edm;
    }
}

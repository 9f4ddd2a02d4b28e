package com.ixvovo.mmrmstore;

import com.hanlin.app.R;

/**
 * View ids of the voucher's available stores screen.
 */
public final class ViewIdResourceIds {
    public static int toolbar = R.id.store_list_toolbar;
    public static int fragmentContainer = R.id.store_list_fragment_container;
    public static int formView = R.id.store_info_form;
    public static int recyclerView = R.id.recyclerView;
}

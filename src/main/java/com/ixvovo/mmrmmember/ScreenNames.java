/*
 * Each constant is a string resource id whose text is a route path, so a caller resolves it with
 * Context.getString before routing.
 */
package com.ixvovo.mmrmmember;

import com.hanlin.app.R;

/**
 * Route strings of the screens the registration opens.
 */
public final class ScreenNames {
    public static final int TERM_READ = R.string.route_term;
    public static final int STORE_SEARCH = R.string.route_store_search;
    public static final int VERIFY = R.string.route_member_register_verify_activity;
    public static final int OPTIONAL_PROFILE = R.string.route_member_register_optional_activity;
}

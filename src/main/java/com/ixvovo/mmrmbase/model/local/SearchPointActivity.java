package com.ixvovo.mmrmbase.model.local;

/**
 * The point activity list's search config: the items its search drawer shows (1 brands, 3 the
 * redeem types, 7 the view mode).
 */
public class SearchPointActivity extends SearchStore {
}

package com.ixvovo.mmrmbase.model.local;

/**
 * The news list's search config: the items its search drawer shows (1 brands, 2 categories,
 * 7 the view mode).
 */
public class SearchNews extends SearchStore {
}

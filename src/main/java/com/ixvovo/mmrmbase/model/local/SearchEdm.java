package com.ixvovo.mmrmbase.model.local;

/**
 * The EDM list's search config: the items its search drawer shows (1 brands).
 */
public class SearchEdm extends SearchStore {
}

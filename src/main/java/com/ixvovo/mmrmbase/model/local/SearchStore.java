package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The store list's search config: the items its search drawer shows.
 */
public class SearchStore {
    private List<SearchItemBean> items;

    public List<SearchItemBean> getItems() {
        return items == null ? new ArrayList<>() : items;
    }
}

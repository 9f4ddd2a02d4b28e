package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * A search drawer's data that a screen builds itself (a CMS book's chapters): the drawer's title,
 * its cancel button's title and the items it lists.
 */
public class SearchModel extends SearchStore {
    private String title;
    private String cancel_button_title;
    private List<SearchItemBean> items;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCancel_button_title() {
        return cancel_button_title == null ? "" : cancel_button_title;
    }

    public void setCancel_button_title(String cancel_button_title) {
        this.cancel_button_title = cancel_button_title;
    }

    @Override
    public List<SearchItemBean> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<SearchItemBean> items) {
        this.items = items;
    }
}

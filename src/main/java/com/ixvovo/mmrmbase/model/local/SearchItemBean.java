package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of a screen's search config (res/raw/search_config.json): its id (1 brands, 2 keyword,
 * 5 city and district, 7 list or map, 8 start date, 9 end date), its title, the key its answer is sent under, and the
 * options the screen fills in with the ones selected at start.
 */
public class SearchItemBean {
    private int item_id;
    private String item_title;
    private String item_request_key;
    private List<SearchOption> options;
    private List<SearchOption> selected_options;
    private SearchOption selected_option;
    // The default date of a date item (8 start, 9 end)
    private SearchDate date;

    public SearchDate getDate() {
        return date == null ? new SearchDate() : date;
    }

    public int getItem_id() {
        return item_id;
    }

    public String getItem_title() {
        return item_title == null ? "" : item_title;
    }

    public String getItem_request_key() {
        return item_request_key;
    }

    public List<SearchOption> getOptions() {
        return options == null ? new ArrayList<>() : options;
    }

    public void setOptions(List<SearchOption> options) {
        this.options = options;
    }

    public List<SearchOption> getSelected_options() {
        return selected_options == null ? new ArrayList<>() : selected_options;
    }

    public void setSelected_options(List<SearchOption> selected_options) {
        this.selected_options = selected_options;
    }

    public SearchOption getSelected_option() {
        return selected_option;
    }

    public void setSelected_option(SearchOption selected_option) {
        this.selected_option = selected_option;
    }

    // An entry a screen adds itself (4: a CMS book's chapter): its title and the text below it
    private String title;
    private String text;

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

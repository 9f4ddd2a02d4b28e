package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * One choice of a search item. option_type 1 is a choice by id (several may be picked, sent as the
 * item's request key with the list of ids); option_type 2 is a choice by key (one is picked, sent
 * as option_request_key = option_key, a null key sending nothing) that may hold sub-options.
 */
public class SearchOption {
    private int option_id;
    private int option_type;
    private String option_title;
    private String option_key;
    private String option_request_key;
    private ImageBean image;
    private List<SearchOption> sub_options;

    public int getOption_id() {
        return option_id;
    }

    public void setOption_id(int option_id) {
        this.option_id = option_id;
    }

    public int getOption_type() {
        return option_type;
    }

    public void setOption_type(int option_type) {
        this.option_type = option_type;
    }

    public String getOption_title() {
        return option_title == null ? "" : option_title;
    }

    public void setOption_title(String option_title) {
        this.option_title = option_title;
    }

    public String getOption_key() {
        return option_key;
    }

    public void setOption_key(String option_key) {
        this.option_key = option_key;
    }

    public String getOption_request_key() {
        return option_request_key;
    }

    public void setOption_request_key(String option_request_key) {
        this.option_request_key = option_request_key;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public List<SearchOption> getSub_options() {
        return sub_options == null ? new ArrayList<>() : sub_options;
    }

    public void setSub_options(List<SearchOption> sub_options) {
        this.sub_options = sub_options;
    }
}

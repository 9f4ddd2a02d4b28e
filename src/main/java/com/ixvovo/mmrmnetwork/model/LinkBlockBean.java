package com.ixvovo.mmrmnetwork.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A CMS link block: a title and the links it holds (an ad, a news item or a task leads to one).
 * Never returns null.
 */
public class LinkBlockBean {
    private String title;
    private List<LinkBean> links;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<LinkBean> getLinks() {
        return links == null ? new ArrayList<>() : links;
    }
}

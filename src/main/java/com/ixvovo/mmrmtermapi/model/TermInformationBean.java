/*
 * The terms of one type as read from the backend; getTerms gives a new empty list when none came.
 */
package com.ixvovo.mmrmtermapi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The terms of one term type.
 */
public class TermInformationBean {
    private String type;
    private List<TermBean> terms;

    public String getType() {
        return type == null ? "" : type;
    }

    public List<TermBean> getTerms() {
        // The empty list is a fresh copy, so adding to it changes nothing stored.
        return terms == null ? new ArrayList<>() : terms;
    }
}

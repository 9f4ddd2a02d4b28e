package com.ixvovo.mmrmbase.model.local;

import android.view.View;

/**
 * One section of a detail screen's ContentView: its view and its kind, 101 a block set in from
 * the screen's sides (information, contacts, lists), 102 a block that spans the full width (titles,
 * HTML content).
 */
public class ContentViewBean {
    private final View view;
    private final int type;

    public ContentViewBean(View view, int type) {
        this.view = view;
        this.type = type;
    }

    public View getView() {
        return view;
    }

    public int getType() {
        return type;
    }
}

package com.ixvovo.mmrmbase.model;

/**
 * Receives the text of an information item's title source ("point", "mycoupon", ...) once the
 * member's data is loaded.
 */
public interface InformationDataListener {
    void onDataLoad(String titleSource, String data);
}

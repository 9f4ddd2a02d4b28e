package com.ixvovo.mmrmbase.model.local;

/**
 * The point detail's search config: the items its search drawer shows (8 the start date, 9 the end
 * date of the period shown).
 */
public class SearchPoint extends SearchStore {
}

package com.ixvovo.mmrmbase.model.local;

/**
 * The search config of the stores where a subscription privilege applies: the items its search drawer shows, as for
 * the store list.
 */
public class SearchPrivilegeAvailableStore extends SearchStore {
}

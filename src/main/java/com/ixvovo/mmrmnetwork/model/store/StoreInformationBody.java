/*
 * Builds the store_information request from a list of store ids and a query level. The caller
 * fills Params through its setters and then wraps it, and no member access token is added.
 */
package com.ixvovo.mmrmnetwork.model.store;

import androidx.annotation.StringDef;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Request body of store/store_information: the stores wanted and how much of each ("summary" for
 * lists and maps, "all" for a detail screen).
 */
public class StoreInformationBody extends BaseParameterBody<StoreInformationBody.Params> {

    /**
     * This check runs only at compile time: lint flags a literal other than "summary" or "all"
     * where the annotation sits, but at run time any string passes.
     */
    @StringDef({"summary", "all"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StoreInfoQueryDef {
    }

    public StoreInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> store_ids;
        private String query_info;

        /**
         * Returns the list exactly as it was set, or null if it was never set. The caller gets the
         * same list object, not a copy.
         */
        public List<Integer> getStore_ids() {
            return store_ids;
        }

        public void setStore_ids(List<Integer> store_ids) {
            this.store_ids = store_ids;
        }

        public String getQuery_info() {
            return query_info;
        }

        public void setQuery_info(@StoreInfoQueryDef String query_info) {
            this.query_info = query_info;
        }
    }
}

package com.ixvovo.mmrmnetwork.model.callback;

/**
 * Decides for an information cache whether a bean is kept for a scenario (a screen or part of the
 * app named by the filter settings).
 */
public interface SearchIdListFilterDelegate<T> {
    boolean shouldBeanFilter(T bean, String scenario);
}

package com.ixvovo.mmrmnetwork.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * One filter setting of an information cache: the scenario it applies to ("all_app" for the whole
 * app) and the codes of the entries it lets through.
 */
public class CacheDataFilterScenarioData {
    private String scenario;
    private List<String> filterCode;

    public String getScenario() {
        return scenario;
    }

    public List<String> getFilterCode() {
        return filterCode == null ? new ArrayList<>() : filterCode;
    }
}

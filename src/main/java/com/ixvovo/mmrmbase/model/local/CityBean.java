package com.ixvovo.mmrmbase.model.local;

import java.util.List;

/**
 * One city of the bundled Area.json.txt that AreaHelper parses: its name and its districts.
 */
public class CityBean {
    private String name;
    private List<String> districts;

    public String getName() {
        return name;
    }

    public List<String> getDistricts() {
        return districts;
    }
}

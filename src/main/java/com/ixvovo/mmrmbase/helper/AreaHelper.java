/*
 * Reads the Area.json.txt text once, in the constructor, and parses it with Gson into a list of
 * CityBean. getCityBeanList returns that same list on every call.
 */
package com.ixvovo.mmrmbase.helper;

import utils.CommonUtils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.model.local.CityBean;

import java.lang.reflect.Type;
import java.util.List;

public class AreaHelper {

    private List<CityBean> mAreaList;

    public AreaHelper(Context ctx) {
        String data = CommonUtils.readTextFile(ctx, "Area.json.txt");

        Gson gson = new Gson();
        Type type = new TypeToken<List<CityBean>>() {
        }.getType();

        // Gson returns null for empty input, so the list can be null if the text is empty.
        mAreaList = gson.fromJson(data, type);
    }

    public List<CityBean> getCityBeanList() {
        return mAreaList;
    }
}

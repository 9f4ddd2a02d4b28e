/*
 * Carries one store's details. Getters replace null strings with an empty string, and null lists,
 * image and location with fresh empty objects, while the three Integer ids are returned as stored
 * and can be null. External meta can be read either as one value by key or as a whole map, and the
 * two disagree on duplicate keys.
 */
package com.ixvovo.mmrmnetwork.model.store;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.LocationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

public class StoreInformationBean {
    private String address;
    private Integer brand_id;
    private String city;
    private String code;
    private String content;
    private String district;
    private String email;
    private List<KeyValueBean> external_meta;
    private FeatureImage feature_image;
    private List<FeatureImage> images;
    private LocationBean location;
    private List<KeyValueBean> meta;
    private Integer store_book_id;
    private int store_id;
    private Integer store_menu_id;
    private String tel;
    private String title;

    public String getAddress() {
        return (address == null) ? ("") : address;
    }

    /**
     * Unlike the string getters this has no default, so callers must handle a null brand id; the
     * same holds for store_book_id and store_menu_id.
     */
    public Integer getBrand_id() {
        return brand_id;
    }

    public String getCity() {
        return (city == null) ? ("") : city;
    }

    public String getCode() {
        return (code == null) ? ("") : code;
    }

    public String getContent() {
        return (content == null) ? ("") : content;
    }

    public String getDistrict() {
        return (district == null) ? ("") : district;
    }

    public String getEmail() {
        return (email == null) ? ("") : email;
    }

    /**
     * Copies every external meta entry into a new HashMap, so a later entry overwrites an earlier
     * one with the same key: entries a=1 then a=2 give a map holding a=2. An empty or unset list
     * gives an empty map, and edits to the map do not reach this bean.
     */
    public Map<String, String> getExternalMetaMap() {
        Map<String, String> map = new HashMap<>();
        Stream.of(
                getExternal_meta()
        ).forEach(
                value -> map.put(value.getKey(), value.getValue())
        );

        return map;
    }

    /**
     * Returns the first match instead, so with entries a=1 then a=2 this gives 1 while
     * getExternalMetaMap gives 2. With no match it returns the value of a newly built
     * KeyValueBean.
     */
    public String getExternalMetaValue(String key) {
        return Stream.of(
                getExternal_meta()
        ).filter(
                value -> TextUtils.equals(value.getKey(), key)
        ).findFirst().orElse(
                new KeyValueBean()
        ).getValue();
    }

    /**
     * Returns a new empty list when unset, so items added to that result are not stored; set a
     * list first to change it in place.
     */
    public List<KeyValueBean> getExternal_meta() {
        return (external_meta == null) ? (new ArrayList<>()) : external_meta;
    }

    public FeatureImage getFeature_image() {
        return (feature_image == null) ? (new FeatureImage()) : feature_image;
    }

    public List<FeatureImage> getImages() {
        return (images == null) ? (new ArrayList<>()) : images;
    }

    /**
     * A missing location yields a new LocationBean on each call, so two calls can return different
     * objects.
     */
    public LocationBean getLocation() {
        return (location == null) ? (new LocationBean()) : location;
    }

    public List<KeyValueBean> getMeta() {
        return (meta == null) ? (new ArrayList<>()) : meta;
    }

    public Integer getStore_book_id() {
        return store_book_id;
    }

    public int getStore_id() {
        return store_id;
    }

    public Integer getStore_menu_id() {
        return store_menu_id;
    }

    public String getTel() {
        return (tel == null) ? ("") : tel;
    }

    public String getTitle() {
        return (title == null) ? ("") : title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrand_id(Integer brand_id) {
        this.brand_id = brand_id;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExternal_meta(List<KeyValueBean> external_meta) {
        this.external_meta = external_meta;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public void setImages(List<FeatureImage> images) {
        this.images = images;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    public void setStore_book_id(Integer store_book_id) {
        this.store_book_id = store_book_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public void setStore_menu_id(Integer store_menu_id) {
        this.store_menu_id = store_menu_id;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Plain holder of one voucher's fields with getters and setters. A new bean starts with an empty
 * list, empty strings and a new FeatureImage, so its getters return no null until a setter stores
 * one; each setter stores whatever it is given.
 */
package com.ixvovo.mmrmnetwork.model.voucher;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import java.util.ArrayList;
import java.util.List;

/**
 * One voucher as the voucher module's voucher information describes it: id, brands, title, image, amount and period.
 */
public class VoucherInformationBean {
    /**
     * Stays 0 until it is set.
     */
    private int voucher_id;
    /**
     * getBrand_ids returns this same list, so a caller that adds to or clears it changes the bean.
     */
    private List<Integer> brand_ids = new ArrayList<>();
    private String title = "";
    private FeatureImage feature_image = new FeatureImage();
    private String total = "";
    private String duration = "";

    public int getVoucher_id() {
        return voucher_id;
    }

    public void setVoucher_id(int voucher_id) {
        this.voucher_id = voucher_id;
    }

    public List<Integer> getBrand_ids() {
        return brand_ids;
    }

    public void setBrand_ids(List<Integer> brand_ids) {
        this.brand_ids = brand_ids;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public FeatureImage getFeature_image() {
        return feature_image;
    }

    public void setFeature_image(FeatureImage feature_image) {
        this.feature_image = feature_image;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }


}

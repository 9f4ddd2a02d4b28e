package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * A brand's information from the server: its id, name and small logo. Never returns null.
 */
public class BrandInformationBean {
    private int brand_id;
    private String title;
    private FeatureImage feature_image_small;

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public FeatureImage getFeature_image_small() {
        return feature_image_small == null ? new FeatureImage() : feature_image_small;
    }
}

package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * A brand's information from the server: its id, name, small logo and the store map's pins for its
 * stores (unselected, selected). Never returns null.
 */
public class BrandInformationBean {
    private int brand_id;
    private String title;
    private FeatureImage feature_image_small;
    private FeatureImage map_pin_unselect;
    private FeatureImage map_pin_selected;

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public FeatureImage getFeature_image_small() {
        return feature_image_small == null ? new FeatureImage() : feature_image_small;
    }

    public FeatureImage getMap_pin_unselect() {
        return map_pin_unselect == null ? new FeatureImage() : map_pin_unselect;
    }

    public FeatureImage getMap_pin_selected() {
        return map_pin_selected == null ? new FeatureImage() : map_pin_selected;
    }

    // Whether the brand is the headquarters' own brand (the news rows mark it)
    private boolean is_head_quarter;

    public boolean isIs_head_quarter() {
        return is_head_quarter;
    }
}

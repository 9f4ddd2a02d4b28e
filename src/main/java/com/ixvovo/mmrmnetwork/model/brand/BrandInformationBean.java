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

    private String brand_code;
    private String summary;
    private String content;
    private String tel;
    private String email;
    private String address;
    private FeatureImage feature_image;
    private com.ixvovo.mmrmnetwork.model.LocationBean location;

    /** The brand's code (the key of lookups by code); empty when it has none. */
    public String getBrand_code() {
        return brand_code == null ? "" : brand_code;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    /** The brand's HTML description (full information only). */
    public String getContent() {
        return content == null ? "" : content;
    }

    public String getTel() {
        return tel == null ? "" : tel;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    /** The brand home's large image. */
    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    /** The brand's location; an invalid one when it has none. */
    public com.ixvovo.mmrmnetwork.model.LocationBean getLocation() {
        return location == null ? new com.ixvovo.mmrmnetwork.model.LocationBean() : location;
    }
}

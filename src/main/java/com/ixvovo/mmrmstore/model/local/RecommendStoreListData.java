/*
 * Holds one store's display data for a recommended-store list and turns raw values into text the
 * UI can show directly. Most getters replace a null string with "" and a null object with a fresh
 * empty instance, so callers need no null checks. A record can be built empty and filled through
 * setters, or copied from a StoreInformationBean. Distances come from the static
 * getDistanceNumber, are stored through setDistance, and getDistanceText formats them as meters or
 * kilometers through themed string resources, with 0 treated as unknown.
 */
package com.ixvovo.mmrmstore.model.local;

import theme.ThemeManager;

import android.content.Context;
import android.location.Location;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import java.math.BigDecimal;

public class RecommendStoreListData {
    private int brandId;
    private int storeId;
    /**
     * Distance in meters, as returned by getDistanceNumber; convertDistanceToText switches to
     * kilometers at 1000, and 0 is treated as "no distance known".
     */
    private float distance;
    private String brandName;
    private String storeName;
    private String storeAddress;
    private String storeTel;
    private String storeImageUrl;
    private String brandImageUrl;
    /**
     * Selects which URL getDisplayImageUrl returns, "store" or "brand"; the StoreInformationBean
     * constructor does not set it.
     */
    private String storeImageType;
    private LocationBean storeLocation;
    private boolean isChecked;
    private FeatureImage mapPinSelected;
    private FeatureImage mapPinUnselect;
    private StoreInformationBean storeInformationBean;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    /**
     * storeImageType must be non-null here, because a switch on a null String throws
     * NullPointerException. Any other value yields "". The chosen URL field is returned as is,
     * without the null-to-empty substitution that getStoreImageUrl and getBrandImageUrl apply.
     */
    public String getDisplayImageUrl() {
        String imageUrl = "";
        switch (storeImageType) {
            case "store":
                imageUrl = storeImageUrl;
                break;
            case "brand":
                imageUrl = brandImageUrl;
                break;
        }
        return imageUrl;
    }

    public float getDistance() {
        return distance;
    }

    public String getDistanceText(Context context) {
        // A distance of exactly 0 is what getDistanceNumber returns when the target has no
        // coordinates, so it shows the placeholder string instead of "0 m".
        if (distance == 0) {
            return context.getString(ThemeManager.getInstance().getStringResId("g_distanceplaceholder"));
        } else {
            return convertDistanceToText(context, distance);
        }
    }

    public FeatureImage getMapPinSelected() {
        return mapPinSelected == null ? new FeatureImage() : mapPinSelected;
    }

    public FeatureImage getMapPinUnselect() {
        return mapPinUnselect == null ? new FeatureImage() : mapPinUnselect;
    }

    public String getStoreAddress() {
        return storeAddress == null ? "" : storeAddress;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreImageType() {
        return storeImageType;
    }

    public String getStoreImageUrl() {
        return storeImageUrl == null ? "" : storeImageUrl;
    }

    public StoreInformationBean getStoreInformationBean() {
        return storeInformationBean == null ? new StoreInformationBean() : storeInformationBean;
    }

    public LocationBean getStoreLocation() {
        return storeLocation == null ? new LocationBean() : storeLocation;
    }

    public String getStoreName() {
        return storeName == null ? "" : storeName;
    }

    public String getStoreTel() {
        return storeTel == null ? "" : storeTel;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setMapPinSelected(FeatureImage mapPinSelected) {
        this.mapPinSelected = mapPinSelected;
    }

    public void setMapPinUnselect(FeatureImage mapPinUnselect) {
        this.mapPinUnselect = mapPinUnselect;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setStoreImageType(String storeImageType) {
        this.storeImageType = storeImageType;
    }

    public void setStoreImageUrl(String storeImageUrl) {
        this.storeImageUrl = storeImageUrl;
    }

    public void setStoreInformationBean(StoreInformationBean storeInformationBean) {
        this.storeInformationBean = storeInformationBean;
    }

    public void setStoreLocation(LocationBean storeLocation) {
        this.storeLocation = storeLocation;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    /**
     * Rounds to one decimal, half up, and picks the unit by magnitude. For example, 850.26 gives
     * 850.3 with the meter format, and 2360 becomes 2.36 and then 2.4 with the kilometer format.
     * The themed format strings receive the rounded float as their only argument.
     */
    private String convertDistanceToText(Context context, float distance) {
        if (distance < 1000) {
            BigDecimal bigDecimal = new BigDecimal((distance));
            float distanceFloat = (float) bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return context.getString(ThemeManager.getInstance().getStringResId("g_distancemeter"), distanceFloat);
        } else {
            BigDecimal bigDecimal = new BigDecimal((distance / 1000));
            float distanceFloat = (float) bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return context.getString(ThemeManager.getInstance().getStringResId("g_distancekilometer"), distanceFloat);
        }
    }

    /**
     * Returns 0 unless both target latitude and longitude are non-zero. Otherwise
     * Location.distanceBetween writes the straight-line distance in meters into result[0]. A
     * one-element array is enough because only the distance, not the bearings, is read.
     */
    public static float getDistanceNumber(Location userLocation, LocationBean targetLocation) {
        float distanceNumber = 0;
        if (targetLocation.getLatitude() != 0 && targetLocation.getLongitude() != 0) {
            float[] result = new float[1];
            Location.distanceBetween(userLocation.getLatitude(), userLocation.getLongitude(),
                    targetLocation.getLatitude(), targetLocation.getLongitude(), result);
            distanceNumber = result[0];
        }
        return distanceNumber;
    }

    public RecommendStoreListData() {
    }

    /**
     * Copies id, name, address, phone, feature image URL and location from the bean and keeps the
     * bean itself. brandName, brandImageUrl, storeImageType and distance keep their defaults until
     * set.
     */
    public RecommendStoreListData(StoreInformationBean storeInformationBean) {
        // A missing brand id maps to -1, so it cannot be confused with a real id of 0.
        this.brandId = storeInformationBean.getBrand_id() != null ? storeInformationBean.getBrand_id() : -1;
        this.storeId = storeInformationBean.getStore_id();
        this.storeName = storeInformationBean.getTitle();
        this.storeAddress = storeInformationBean.getAddress();
        this.storeTel = storeInformationBean.getTel();
        this.storeImageUrl = storeInformationBean.getFeature_image().getUrl();
        this.storeLocation = storeInformationBean.getLocation();
        this.storeInformationBean = storeInformationBean;
    }
}

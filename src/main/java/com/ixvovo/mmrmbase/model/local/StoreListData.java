/*
 * Holds one store's data for display in a store list, filled either from a StoreInformationBean
 * through the constructor or field by field through the setters. Most getters return an empty
 * string or a new empty object in place of a null field, so callers can render without null
 * checks. The distance is worked out separately: the static getDistanceNumber measures it from a
 * device Location, setDistance stores it, and getDistanceText later formats it as a meter or
 * kilometer string through ThemeManager string ids. getDisplayImageUrl picks the store image or
 * the brand image according to storeImageType.
 */
package com.ixvovo.mmrmbase.model.local;

import theme.ThemeManager;

import android.content.Context;
import android.location.Location;

import androidx.annotation.NonNull;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LocationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;

public class StoreListData {

    private int storeId;
    private int brandId;
    private String storeName;
    private String brandName;
    private String storeTel;
    private String storeAddress;
    private LocationBean storeLocation;
    private String storeImageUrl;
    private String brandImageUrl;
    /**
     * Distance in meters, as produced by getDistanceNumber; zero is treated as unknown and shown
     * as a placeholder text.
     */
    private float distance;
    /**
     * 分別有brand/store/none
     */
    private String storeImageType;
    private StoreInformationBean storeInformationBean;
    private FeatureImage mapPinSelected;
    private FeatureImage mapPinUnselect;

    public StoreListData() {

    }

    public StoreListData(StoreInformationBean storeInformationBean) {
        // getBrand_id returns a boxed value that can be null; -1 then marks a store with no brand.
        brandId = storeInformationBean.getBrand_id() != null ? storeInformationBean.getBrand_id() : -1;
        storeId = storeInformationBean.getStore_id();
        storeName = storeInformationBean.getTitle();
        storeAddress = storeInformationBean.getAddress();
        storeTel = storeInformationBean.getTel();
        // Only the store image is taken from the bean; brandImageUrl and brandName stay unset
        // until their setters are called.
        storeImageUrl = storeInformationBean.getFeature_image().getUrl();
        storeLocation = storeInformationBean.getLocation();
        this.storeInformationBean = storeInformationBean;
    }

    @NonNull
    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public int getBrandId() {
        return brandId;
    }

    @NonNull
    public String getStoreName() {
        return storeName == null ? "" : storeName;
    }

    @NonNull
    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    @NonNull
    public String getStoreAddress() {
        return storeAddress == null ? "" : storeAddress;
    }

    @NonNull
    public String getStoreTel() {
        return storeTel == null ? "" : storeTel;
    }

    public int getStoreId() {
        return storeId;
    }

    @NonNull
    public LocationBean getStoreLocation() {
        // When unset, a new LocationBean is returned and not stored, so changes made to it are
        // lost.
        return storeLocation == null ? new LocationBean() : storeLocation;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setStoreLocation(LocationBean storeLocation) {
        this.storeLocation = storeLocation;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    @NonNull
    public String getStoreImageUrl() {
        return storeImageUrl == null ? "" : storeImageUrl;
    }

    public String getStoreImageType() {
        return storeImageType;
    }

    public void setStoreImageType(String storeImageType) {
        this.storeImageType = storeImageType;
    }

    public void setStoreImageUrl(String imageUrl) {
        this.storeImageUrl = imageUrl;
    }

    /**
     * "store" gives storeImageUrl, "brand" gives brandImageUrl, and "none" or any other value
     * keeps the empty string. The raw fields are read here rather than the getters, so an unset
     * URL comes back as null instead of "".
     */
    @NotNull
    public String getDisplayImageUrl() {
        String url = "";
        switch (storeImageType) {
            case "store":
                url = storeImageUrl;
                break;
            case "brand":
                url = brandImageUrl;
                break;
            case "none":
                break;
        }
        return url;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Returns 0 when either coordinate of locationBean is 0, which is taken to mean the store has
     * no location. Otherwise Location.distanceBetween writes the straight-line distance in meters
     * into the first slot of the one-element array.
     */
    public static float getDistanceNumber(Location locationHelper, LocationBean locationBean) {
        float distance = 0;
        if (locationBean.getLatitude() != 0 && locationBean.getLongitude() != 0) {
            float[] resultArray = new float[1];
            Location.distanceBetween(locationHelper.getLatitude(), locationHelper.getLongitude(), locationBean.getLatitude(), locationBean.getLongitude(), resultArray);
            distance = resultArray[0];
        }
        return distance;
    }

    @NotNull
    public String getDistanceText(Context context) {
        String distanceText;
        // Zero covers both a distance never set and a store without coordinates, so both show the
        // placeholder string.
        if (this.distance == 0) {
            distanceText = context.getString(ThemeManager.getInstance().getStringId("g_distanceplaceholder"));
        } else {
            distanceText = convertDistanceToText(context, distance);
        }
        return distanceText;
    }

    /**
     * Under 1000 m the value is rounded half-up to one decimal and shown in meters, e.g. 856.34
     * gives 856.3. From 1000 m it is divided by 1000 and rounded the same way, e.g. 2345.67
     * becomes 2.34567 and shows as 2.3 km.
     */
    private String convertDistanceToText(Context context, float distance) {
        String distanceText;
        if (distance < 1000) {
            BigDecimal distanceNumber = new BigDecimal(distance).setScale(1, BigDecimal.ROUND_HALF_UP);
            distanceText = context.getString(ThemeManager.getInstance().getStringId("g_distancemeter"), (float) distanceNumber.doubleValue());
        } else {
            BigDecimal distanceNumber = new BigDecimal(distance / 1000).setScale(1, BigDecimal.ROUND_HALF_UP);
            distanceText = context.getString(ThemeManager.getInstance().getStringId("g_distancekilometer"), (float) distanceNumber.doubleValue());
        }
        return distanceText;
    }

    public StoreInformationBean getStoreInformationBean() {
        // Returns a new empty bean when none was set; it is not stored.
        return storeInformationBean == null ? new StoreInformationBean() : storeInformationBean;
    }

    public void setStoreInformationBean(StoreInformationBean storeInformationBean) {
        this.storeInformationBean = storeInformationBean;
    }

    public FeatureImage getMapPinSelected() {
        return mapPinSelected == null ? new FeatureImage() : mapPinSelected;
    }

    public void setMapPinSelected(FeatureImage mapPinSelected) {
        this.mapPinSelected = mapPinSelected;
    }

    public FeatureImage getMapPinUnselect() {
        return mapPinUnselect == null ? new FeatureImage() : mapPinUnselect;
    }

    public void setMapPinUnselect(FeatureImage mapPinUnselect) {
        this.mapPinUnselect = mapPinUnselect;
    }
}

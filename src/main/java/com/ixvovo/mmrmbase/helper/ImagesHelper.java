package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.hanlin.app.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The app's image config (res/raw/images_config.json), read once with Gson: the aspect ratio
 * each configured image is shown in. ThemeManager hands it out.
 */
public class ImagesHelper {

    private static ImagesHelper sInstance;

    private ImageBean home_ad;
    private ImageBean store_detail;
    private ImageBean coupon_activity_detail;
    private ImageBean coupon_detail;
    private ImageBean my_coupon_detail;
    private ImageBean point_activity_detail;
    private ImageBean std_cms_page;
    private ImageBean menu_detail;

    public static synchronized ImagesHelper getInstance(Context context) {
        if (sInstance == null) {
            try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.images_config), StandardCharsets.UTF_8)) {
                sInstance = new Gson().fromJson(reader, ImagesHelper.class);
            } catch (java.io.IOException e) {
                throw new IllegalStateException("images_config cannot be read", e);
            }
        }
        return sInstance;
    }

    /**
     * The home screen's ad pager image.
     */
    public ImageBean getHomeAd() {
        return (home_ad != null) ? home_ad : new ImageBean();
    }

    /**
     * The standard store detail screen's feature image pager.
     */
    public ImageBean getStoreDetail() {
        return (store_detail != null) ? store_detail : new ImageBean();
    }

    /**
     * The coupon activity detail screen's header image.
     */
    public ImageBean getCouponActivityDetail() {
        return (coupon_activity_detail != null) ? coupon_activity_detail : new ImageBean();
    }

    /**
     * The coupon detail screen's header image.
     */
    public ImageBean getCouponDetail() {
        return (coupon_detail != null) ? coupon_detail : new ImageBean();
    }

    /**
     * The point activity detail screen's header image.
     */
    public ImageBean getPointActivityDetail() {
        return (point_activity_detail != null) ? point_activity_detail : new ImageBean();
    }

    /**
     * One configured image.
     */
    public static class ImageBean {
        private SizeRatioBean size_ratio;

        public SizeRatioBean getSize_ratio() {
            return (size_ratio != null) ? size_ratio : new SizeRatioBean();
        }
    }

    /**
     * Width and height of an aspect ratio; unset (0) means the image keeps the screen's own ratio.
     */
    public static class SizeRatioBean {
        private int width;
        private int height;

        /**
         * "width:height" as ConstraintLayout's dimensionRatio takes it; "" when either is unset.
         */
        public String getDimenRatio() {
            if (width <= 0 || height <= 0) {
                return "";
            }
            return width + ":" + height;
        }
    }

    /**
     * The my coupon detail screen's header image.
     */
    public ImageBean getMyCouponDetail() {
        return (my_coupon_detail != null) ? my_coupon_detail : new ImageBean();
    }

    /**
     * The standard-style CMS page's feature image pager.
     */
    public ImageBean getStdCMSPage() {
        return (std_cms_page != null) ? std_cms_page : new ImageBean();
    }

    /**
     * The menu item detail screen's feature image pager.
     */
    public ImageBean getMenuDetail() {
        return (menu_detail != null) ? menu_detail : new ImageBean();
    }

    private ImageBean brand_home;

    /**
     * The brand home's brand image.
     */
    public ImageBean getBrandHome() {
        return (brand_home != null) ? brand_home : new ImageBean();
    }
}

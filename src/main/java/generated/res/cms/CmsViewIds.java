package generated.res.cms;

import com.hanlin.app.R;

/**
 * View ids of the CMS module's views that its bindings look up (the home ad page).
 */
public final class CmsViewIds {
    public static int root_layout = R.id.root_layout;
    public static int ad_brand_image_container = R.id.ad_brand_image_container;
    public static int ad_image = R.id.ad_image;
    public static int ad_date = R.id.ad_date;
    public static int ad_brand_image = R.id.ad_brand_image;
    public static int ad_title = R.id.ad_title;
    public static int ad_subtitle = R.id.ad_subtitle;
    public static int ad_description = R.id.ad_description;
    public static int ad_description_container = R.id.ad_description_container;
    public static int youtube_player_view = R.id.youtube_player_view;
    public static int close = R.id.close;
    public static int thumbnail_cover = R.id.thumbnail_cover;
}

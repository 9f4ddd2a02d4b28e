/*
 * Each field copies one generated R.id value, so row code names its views through this holder.
 * None of these ids is read or changed here.
 */
package app.resource.values;

import com.hanlin.app.R;

/**
 * View ids of the news list rows, which their view holders bind.
 */
public final class Ids {
    public static final int news_image = R.id.news_image;
    public static final int upper_shadow = R.id.upper_shadow;
    public static final int lower_shadow = R.id.lower_shadow;
    public static final int news_card_caption = R.id.news_card_caption;
    public static final int news_date = R.id.news_date;
    public static final int news_title = R.id.news_title;
    public static final int news_brand_image_container = R.id.news_brand_image_container;
    public static final int news_brand_image = R.id.news_brand_image;
    public static final int root_layout = R.id.root_layout;
    /**
     * R.id.icon is the same id that app.resources.ViewIds.icon copies, so both names resolve to
     * one view id.
     */
    public static final int icon = R.id.icon;
    public static final int label = R.id.label;
}

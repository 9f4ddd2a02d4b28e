package app.res.brand;

import com.hanlin.app.R;

/**
 * The view ids of the brand home's "more information" sections (BrandMoreInformation): the title,
 * the read-more link and the list.
 */
public final class BrandViewIds {
    public static int title = R.id.title;
    public static int btn_read_more = R.id.btn_read_more;
    public static int more_info_recycler_view = R.id.more_info_recycler_view;
}

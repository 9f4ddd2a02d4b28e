/*
 * Holds four attribute ids as fixed literal ints, plus four page-change animation ids that are
 * read from the imported R class when AttrIds first loads.
 */
package app.cmspage;

import com.hanlin.app.R;

public final class AttrIds {
    //region 屬性ID(1~4)
    public static int attr_7f01000c                   = 0x7F01000C;
    public static int attr_7f01000d                   = 0x7F01000D;
    public static int attr_7f01000e                   = 0x7F01000E;
    public static int attr_7f01000f                   = 0x7F01000F;
    //endregion
    // The page change animations of StandardStyleCMSPageActivity (cmsstd).
    public static int previousPageEnter = R.anim.previous_page_enter;
    public static int previousPageExit = R.anim.previous_page_exit;
    public static int nextPageEnter = R.anim.next_page_enter;
    public static int nextPageExit = R.anim.next_page_exit;
}

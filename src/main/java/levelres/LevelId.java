package levelres;

import com.hanlin.app.R;

/**
 * The view ids of the member level screen: the end date bar, the upgrade and renew headers and
 * their progress lists.
 */
public final class LevelId {
    public static int TITLE_BAR_TEXT = R.id.level_information_title_bar_text;
    public static int CARD_ADAPTER_VIEW = R.id.level_information_upgrade_form;
    public static int RENEW_ADAPTER_VIEW = R.id.level_information_renew_form;
    public static int UPGRADE_TEXT = R.id.level_information_upgrade_header;
    public static int RENEW_TEXT = R.id.level_information_renew_header;
}

package strings;

import theme.ThemeManager;

/**
 * The string resource ids of the setting screens' texts (the member void entry, its terms and its
 * confirmation dialog), looked up by name in the theme.
 */
public class StringResourceProvider {
    private static final StringResourceProvider INSTANCE = new StringResourceProvider();

    public static StringResourceProvider getInstance() {
        return INSTANCE;
    }

    private int id(String name) {
        return ThemeManager.getInstance().getStringId(name);
    }

    public int memberVoidLabelText() {
        return id("settinghome_b_membervoid");
    }

    public int termEmptyMessage() {
        return id("settinghome_a_termempty");
    }

    public int dialogTitleText() {
        return id("membervoid_a_title");
    }

    public int dialogMessageText() {
        return id("membervoid_a_message");
    }

    public int confirmButtonText() {
        return id("membervoid_a_confirm");
    }

    public int cancelButtonText() {
        return id("membervoid_a_cancel");
    }

    public int agreeButtonText() {
        return id("membervoid_b_agree");
    }
}

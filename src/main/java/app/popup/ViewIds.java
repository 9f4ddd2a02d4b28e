/*
 * Integer view ids used with findViewById on the popup root layout, plus two ids from the app's
 * generated R.id class. Both popups use titleTextId for their titles. totalTextId serves as the
 * expiring popup's total text and as the key-value popup's subtitle. The popups bind different
 * list ids: ExpiringPointPopup uses formViewId and KeyValuePopup uses formContainerId.
 */
package app.popup;

public final class ViewIds {
    public static int bodyId = 2131296389;

    public static int bodyTextId = 2131296395;

    public static int buttonId = 2131296617;

    public static int closeIconId = 2131296698;

    public static int containerLayoutId = 2131297142;

    public static int dialogCloseId = 2131296699;

    public static int dividerId = 2131296700;

    public static int emptyStateId = 2131296813;

    public static int emptyTextId = 2131296855;

    public static int footerActionId = 2131296857;

    public static int footerId = 2131297020;

    public static int footerLabelId = 2131297055;

    public static int footerRowId = 2131297091;

    public static int footerValueId = 2131297129;

    public static int formContainerId = 2131296553;

    public static int formViewId = 2131296551;

    public static int headerIconId = 2131297130;

    public static int headerLabelId = 2131297131;

    public static int headerRowId = 2131297133;

    public static int headerTextId = 2131297134;

    public static int headerValueId = 2131297136;

    public static int expiringLayoutId = 2131296701;

    /**
     * ExpiringPointPopup binds this as its header layout and expiringLayoutId as its footer
     * layout.
     */
    public static int expiringRowId = 2131296702;

    public static int listItemId = 2131297137;

    public static int listRootId = 2131297139;

    public static int progressId = 2131297141;

    /**
     * Bound as the expiring popup's recent-points text, with recentValueId holding the summary
     * label text; totalValueId likewise shows the summary label.
     */
    public static int recentTextId = 2131296722;

    public static int recentValueId = 2131296723;

    public static int retryId = 2131297143;

    public static int rowContainerId = 2131297144;

    public static int rowDividerId = 2131297145;

    public static int rowTitleId = 2131297242;

    public static int rowValueId = 2131297262;

    public static int subtitleId = 2131297345;

    public static int summaryLabelId = 2131297375;

    public static int summaryValueId = 2131297449;

    public static int titleTextId = 2131296764;

    /**
     * Bound in the expiring popup to the footer label that shows the themed total caption.
     */
    public static int totalLabelId = 2131296724;

    public static int totalTextId = 2131296759;

    public static int totalValueId = 2131296760;

    public static int toolbarId = 2131297516;
    public static int myPointDetailRecycler = com.hanlin.app.R.id.myPointDetailRecycler;
    public static int myPointDetailRefreshLayout = com.hanlin.app.R.id.myPointDetailRefreshLayout;
}

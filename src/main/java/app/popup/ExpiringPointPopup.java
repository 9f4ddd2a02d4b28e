/*
 * Builds a themed popup that lists points due to expire, each with its due date, and a closing row
 * with the points left over. The constructor binds the header, content and footer views and styles
 * them. Callers then chain setDuePoints, setRecentPoints, setTotalPoints and setSummaryLabel, and
 * must call populate afterwards, since populate reads those fields to fill the text views and to
 * build the FormView's adapter. The sum of due amounts is kept in usedPoints, which populate adds
 * to without clearing.
 */
package app.popup;

import theme.ThemeManager;

import formadapter.FormItemAdapter;

import app.formitem2.DividerField;
import app.formitem2.LabelField;

import androidx.core.content.ContextCompat;

import checkpopup.CheckPopupConstraintView;
import checkpopup.CheckPopupView;

import popuptheme.ThemeProvider;

import com.annimon.stream.Stream;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBean;
import com.ixvovo.wmaformview.FormView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExpiringPointPopup extends PointPopupRootView {

    public FormView listView;
    public TextView totalPointView;
    public TextView otherPointView;
    public TextView expiredPointView;
    public TextView expiredTotalView;
    public RelativeLayout headerLayout;
    public TextView expiringTitleView;
    public RelativeLayout footerLayout;
    public TextView totalLabelView;

    /**
     * Filled by setDuePoints; populate adds one row per entry and shows the entry count in its
     * first label.
     */
    public List<PointDueToExpireBean> duePoints = new ArrayList<>();
    public String recentPoints = "";
    public String totalPoints = "";
    public String summaryText = "";

    /**
     * Running total of the parsed due amounts, subtracted from recentPoints for the
     * remaining-points row.
     */
    public int usedPoints = 0;
    /**
     * Groups digits in threes with no decimals, so 3000 is formatted as 3,000 where the default
     * locale groups with commas.
     */
    public DecimalFormat pointFormat = new DecimalFormat("#,###");

    public ExpiringPointPopup(Context context) {
        super(context);
        // bindViews must come before initView, which dereferences every view field bindViews
        // assigns.
        bindViews();
        initView();
    }

    private void initView() {
        headerLayout.setBackground(ThemeProvider.getInstance().getExpiringHeaderBackground());
        expiringTitleView.setText(ThemeManager.getInstance().getStringResId("expiringpoint_title"));
        expiringTitleView.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_header_text"));
        otherPointView.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_header_text"));
        totalPointView.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_header_text"));

        listView.setBackground(ThemeProvider.getInstance().getExpiringContentBackground());

        footerLayout.setBackground(ThemeProvider.getInstance().getExpiringFooterBackground());
        totalLabelView.setText(ThemeManager.getInstance().getStringResId("expiringpoint_total"));
        totalLabelView.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
        expiredTotalView.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
        expiredPointView.setTextColor(ThemeManager.getInstance().getColor("common_popup_check_content_foreground_main_text"));
    }

    @Override
    public int getHeaderLayoutId() {
        return LayoutIds.expiringHeaderLayout;
    }

    @Override
    public int getContentLayoutId() {
        return LayoutIds.expiringContentLayout;
    }

    @Override
    public int getFooterLayoutId() {
        return LayoutIds.expiringFooterLayout;
    }

    public void bindViews() {
        totalPointView = (TextView) getRootLayout().findViewById(ViewIds.totalTextId);
        otherPointView = (TextView) getRootLayout().findViewById(ViewIds.totalValueId);
        listView = (FormView) getRootLayout().findViewById(ViewIds.formViewId);
        headerLayout = (RelativeLayout) getRootLayout().findViewById(ViewIds.expiringRowId);
        expiringTitleView = (TextView) getRootLayout().findViewById(ViewIds.titleTextId);
        footerLayout = (RelativeLayout) getRootLayout().findViewById(ViewIds.expiringLayoutId);
        totalLabelView = (TextView) getRootLayout().findViewById(ViewIds.totalLabelId);
        expiredPointView = (TextView) getRootLayout().findViewById(ViewIds.recentTextId);
        expiredTotalView = (TextView) getRootLayout().findViewById(ViewIds.recentValueId);
    }

    /**
     * Fills the views and builds a new list adapter from the current field values: a count label,
     * a large spacer, then for each due entry a CheckPopupView with the amount, due date text and
     * summary label followed by a small spacer, and finally the remaining-points row when
     * recentPoints is non-empty. Returns this for chaining.
     */
    public ExpiringPointPopup populate() {
        totalPointView.setText(totalPoints);
        expiredPointView.setText(recentPoints);
        otherPointView.setText(summaryText);
        expiredTotalView.setText(summaryText);
        // The pattern comes from a themed string resource and is passed to
        // Utility.getDisplayDateFromResponse for every due entry.
        SimpleDateFormat format = new SimpleDateFormat(getContext().getString(
                ThemeManager.getInstance().getStringResId("expiringpoint_datetimeformat")));

        int dividerHeight = getContext().getResources().getDimensionPixelSize(DimenIds.marginLarge);
        int dividerSmall = getContext().getResources().getDimensionPixelSize(DimenIds.marginSmall);

        FormItemAdapter fieldAdapter = new FormItemAdapter();

        fieldAdapter.addItem(new LabelField(getContext())
                .setPaddingAll(0)
                .setText(getContext().getString(ThemeManager.getInstance().getStringResId("expiringpoint_recent"),
                        duePoints.size()))
                .setTextColor(ContextCompat.getColor(getContext(),
                        ThemeManager.getInstance().getColorResId("common_popup_check_content_foreground_main_text")))
                .setTextSizeResource(DimenIds.textSizeBody));

        fieldAdapter.addItem(new DividerField(getContext())
                .setSpacerHeight(dividerHeight));

        Stream.of(duePoints)
                .forEach(item -> {

                    String dueDate = Utility.getDisplayDateFromResponse(getContext(),
                            item.getDatetime(), format);

                    String titleText = getContext().getString(ThemeManager.getInstance().getStringResId("expiringpoint_duedate"),
                            dueDate);

                    CheckPopupView checkPopupView = new CheckPopupView(getContext())
                            .setFooterText(titleText)
                            .setMessageText(item.getAmount())
                            .setTitleText(summaryText);

                    // Empty amounts still get a row but add nothing to the total; other amounts
                    // must be whole numbers once commas are removed, as "1,200" parses to 1200, or
                    // parseInt throws NumberFormatException.
                    if (!item.getAmount().isEmpty()) {
                        usedPoints += Integer.parseInt(item.getAmount().replace(",", ""));
                    }

                    fieldAdapter.addItem(checkPopupView);

                    fieldAdapter.addItem(new DividerField(getContext())
                            .setSpacerHeight(dividerSmall));
                });

        // Guards the parse below, so with no recent amount the remaining-points row is left out
        // entirely.
        if (!recentPoints.isEmpty()) {

            fieldAdapter.addItem(new DividerField(getContext())
                    .setSpacerHeight(dividerSmall));

            // Example: recentPoints "5,000" with due amounts "1,200" and "800" gives usedPoints
            // 2000 and a remaining value of 3000, shown as 3,000.
            int recent = Integer.parseInt(recentPoints.replace(",", ""));

            // Remaining points: the given amount minus the sum of the listed due amounts.
            CheckPopupConstraintView checkPopupView = new CheckPopupConstraintView(getContext())
                    .setFooterText(getContext().getString(ThemeManager.getInstance().getStringResId("expiringpoint_other")))
                    .setMessageText(pointFormat.format(recent - usedPoints))
                    .setTitleText(summaryText);

            fieldAdapter.addItem(checkPopupView);
        }

        listView.setAdapter(fieldAdapter);
        return this;
    }

    /**
     * A resource id of zero leaves summaryText at its previous value, empty by default; the text
     * must be set before populate, which copies it into two views and every row title.
     */
    public ExpiringPointPopup setSummaryLabel(int summaryText) {
        if (summaryText != 0) {
            this.summaryText = getContext().getString(summaryText);
        }
        return this;
    }

    /**
     * Stores a reference to the given list, so later changes to that list affect what populate
     * renders.
     */
    public ExpiringPointPopup setDuePoints(List<PointDueToExpireBean> duePoints) {
        this.duePoints = duePoints;
        return this;
    }

    public ExpiringPointPopup setRecentPoints(String recentPoints) {
        this.recentPoints = recentPoints;
        return this;
    }

    public ExpiringPointPopup setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
        return this;
    }
}

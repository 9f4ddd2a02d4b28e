/*
 * Shows a popup listing points due to expire, with a header total, a footer total and one row per
 * expiring entry. Callers set values through the chained setters, which only store fields, and
 * then call render. Render copies those fields into the bound text views and rebuilds the form
 * list from scratch. Views are bound once in the constructor, so the setters and render can run
 * again afterwards, and each render replaces the form adapter set by the one before.
 */
package com.ixvovo.mmrmpoint;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import formadapter.FormItemAdapter;
import app.formitem2.DividerField;
import app.formitem2.LabelField;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBean;
import com.ixvovo.mmrmpoint.formitem.ExpiringPointItem;
import com.ixvovo.wmaformview.FormView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ExpiringPointDialog extends PointPopupRootView {

    @BindView(R.id.header_point)
    public TextView mHeaderPoint;
    @BindView(R.id.header_point_unit)
    public TextView mHeaderPointUnit;


    @BindView(R.id.content_expiring_point_form)
    public FormView mExpiringPointFormView;

    @BindView(R.id.footer_point)
    public TextView mFooterPoint;
    @BindView(R.id.footer_point_unit)
    public TextView mFooterPointUnit;

    /**
     * Entries shown by render, in list order. It must not be null when render runs, because its
     * size is read for the title.
     */
    public List<PointDueToExpireBean> expiringPoints = new ArrayList<>();
    public String footerPoint = "";
    public String headerPoint = "";
    /**
     * Unit label shared by the header, the footer and every row. It stays empty unless
     * setPointUnit gets a nonzero resource id.
     */
    public String pointUnit = "";

    public ExpiringPointDialog(Context context) {
        super(context);
        // Binds the annotated fields against the base view's root layout, so the header, content
        // and footer views must all be reachable from it before render touches them.
        ButterKnife.bind(this, getRootLayout());
    }

    public ExpiringPointDialog render() {

        mHeaderPoint.setText(headerPoint);
        mFooterPoint.setText(footerPoint);
        mHeaderPointUnit.setText(pointUnit);
        mFooterPointUnit.setText(pointUnit);

        // One formatter, built from a pattern string resource, is shared by every row's date
        // conversion.
        SimpleDateFormat displaySdf = new SimpleDateFormat(getContext().getString(R.string.expiringpoint_datetimeformat));
        int margin24 = getContext().getResources().getDimensionPixelSize(R.dimen.common_padding_24);
        int margin10 = getContext().getResources().getDimensionPixelSize(R.dimen.common_padding_10);

        // Form order is title, 24 spacer, then a row and a 10 spacer for each entry. For 3 entries
        // the adapter holds 2 + 3 × 2 = 8 items.
        FormItemAdapter formAdapter = new FormItemAdapter();
        LabelField titleItem = new LabelField(getContext());
        titleItem.setPaddingAll(0);
        // The title string resource takes the entry count as its argument, so an empty list still
        // shows a title, with 0.
        titleItem.setText(getContext().getString(R.string.expiringpoint_recent, expiringPoints.size()));
        titleItem.setTextColor(ContextCompat.getColor(getContext(), R.color.common_popup_check_content_foreground_main_text));
        titleItem.setTextSizeResource(R.dimen.s);
        formAdapter.addItem(titleItem);
        DividerField dividerItem = new DividerField(getContext());
        dividerItem.setSpacerHeight(margin24);
        formAdapter.addItem(dividerItem);

        Stream.of(expiringPoints)
                .forEach(pointDueToExpireBean -> {
                    // The bean's raw datetime is converted for display with the shared formatter,
                    // then wrapped in the due date string resource.
                    String dateTime = Utility.getDisplayDateFromResponse(getContext(), pointDueToExpireBean.getDatetime(), displaySdf);
                    String dueDate = getContext().getString(R.string.expiringpoint_duedate, dateTime);
                    ExpiringPointItem expiringPointItem = new ExpiringPointItem(getContext());
                    expiringPointItem.setExpiringDateText(dueDate);
                    expiringPointItem.setPointText(pointDueToExpireBean.getAmount());
                    expiringPointItem.setPointUnitText(pointUnit);
                    formAdapter.addItem(expiringPointItem);
                    DividerField itemDivider = new DividerField(getContext());
                    itemDivider.setSpacerHeight(margin10);
                    formAdapter.addItem(itemDivider);
                });
        // A fresh adapter is set on every call, which discards the rows from any earlier render.
        mExpiringPointFormView.setAdapter(formAdapter);
        return this;
    }

    public ExpiringPointDialog setPointUnit(int pointUnit) {
        // Zero is treated as no resource, so the unit keeps its previous value instead of being
        // looked up.
        if (pointUnit != 0) {
            this.pointUnit = getContext().getString(pointUnit);
        }
        return this;
    }

    public ExpiringPointDialog setHeaderPoint(String headerPoint) {
        this.headerPoint = headerPoint;
        return this;
    }

    public ExpiringPointDialog setExpiringPoints(List<PointDueToExpireBean> expiringPoints) {
        this.expiringPoints = expiringPoints;
        return this;
    }

    public ExpiringPointDialog setFooterPoint(String footerPoint) {
        this.footerPoint = footerPoint;
        return this;
    }


    /**
     * These three overrides give the base view the header, content and footer layouts that hold
     * the views bound above.
     */
    @Override
    public int getContentLayoutId() {
        return R.layout.point_view_expiring_point_content;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.point_view_expiring_point_footer;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.point_view_expiring_point_header;
    }
}

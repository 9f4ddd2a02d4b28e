/*
 * Builds a swipeable strip of information cells, one `InformationItem` per `InformationModel`.
 * Callers chain the setters for data, colors, items per page and listeners, then call `build`.
 * `build` creates the cells, groups them into horizontal `FormView` pages of `itemPerPage` cells
 * separated by dividers, and hands those pages to the pager and its circle indicator. The `items`
 * list is filled by `build` in model order, so `getInformationItem` and `setTitleSourceData` only
 * have cells to work on after `build`. An optional cover layout sits over the strip and forwards
 * clicks to `NeedLoginListener`.
 */
package com.ixvovo.hanlin.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;
import com.annimon.stream.Stream;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmbase.widget.WrapContentHeightViewPager;
import com.ixvovo.wmaformview.FormView;

import app.formitem2.DividerField;
import app.formitem2.FormField;

import formadapter.FormItemAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class CustomInformationBar extends FormField {

    @BindView(InformationBarIds.root_layout)
    public RelativeLayout mRootLayout;
    @BindView(InformationBarIds.pager)
    public WrapContentHeightViewPager mPager;
    @BindView(InformationBarIds.indicator)
    public CircleIndicator mIndicator;
    @BindView(InformationBarIds.login_cover)
    public TextView mNeedLoginCover;
    @BindView(InformationBarIds.login_cover_layout)
    public RelativeLayout mNeedLoginCoverLayout;

    /**
     * `models` grows with each `setData` call. After `build`, `items` holds one cell per model at
     * the same index.
     */
    public List<InformationModel> models = new ArrayList<>();
    public List<InformationItem> items = new ArrayList<>();
    /**
     * Defaults to 2. In `build`, a value of zero or less is also treated as 2.
     */
    public int itemPerPage;
    public int topPrefixColor;
    public int topSuffixColor;
    public int topTitleColor;
    public int bottomPrefixColor;
    public int bottomSuffixColor;
    public int bottomTitleColor;
    public Context context;
    /**
     * No setter here assigns this field, so it stays 0 unless the public field is written before
     * `build`.
     */
    public int topBottomMargin;

    /**
     * Both listeners are read when a click happens, not when cells are built, so they can be set
     * or replaced after `build`.
     */
    public ItemClickListener itemClickListener;
    public NeedLoginListener needLoginListener;

    public CustomInformationBar setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public CustomInformationBar setNeedLoginListener(NeedLoginListener listener) {
        needLoginListener = listener;
        return this;
    }

    public CustomInformationBar(Context context) {
        super(context);
        new GradientDrawable();
        // Must run before the click listener below is attached, because that listener uses
        // `mNeedLoginCoverLayout`.
        ButterKnife.bind(this, getView());
        this.context = context;
        // All six text colors below default to the same secondary list-text color.
        itemPerPage = 2;
        topPrefixColor = ContextCompat.getColor(context, R.color.common_list_second_text);
        topSuffixColor = ContextCompat.getColor(this.context, R.color.common_list_second_text);
        topTitleColor = ContextCompat.getColor(this.context, R.color.common_list_second_text);
        bottomPrefixColor = ContextCompat.getColor(this.context, R.color.common_list_second_text);
        bottomSuffixColor = ContextCompat.getColor(this.context, R.color.common_list_second_text);
        bottomTitleColor = ContextCompat.getColor(this.context, R.color.common_list_second_text);

        mNeedLoginCoverLayout.setOnClickListener((View view) -> {
            if (needLoginListener != null) {
                needLoginListener.onClick();
            }
        });
    }

    public CustomInformationBar setNeedLoginCoverVisible(boolean isNeedLogin){
        // The cover is hidden with `GONE`, so it takes up no space and receives no clicks.
        mNeedLoginCoverLayout.setVisibility(isNeedLogin ? View.VISIBLE : View.GONE);
        return this;
    }

    public CustomInformationBar setData(List<InformationModel> data) {
        // Appends rather than replaces, so calling this twice shows each model twice. A null list
        // throws.
        this.models.addAll(data);
        return this;
    }

    public CustomInformationBar setItemPerPage(int itemPerPage) {
        // Takes effect only in a later `build` call.
        this.itemPerPage = itemPerPage;
        return this;
    }

    public CustomInformationBar setBackground(int resId) {
        mRootLayout.setBackgroundResource(resId);
        return this;
    }

    public CustomInformationBar setItemTopPrefixColor(int color) {
        // Like the other item color setters, this affects only cells created by a later `build`.
        topPrefixColor = color;
        return this;
    }

    public CustomInformationBar setItemTopSuffixColor(int color) {
        topSuffixColor = color;
        return this;
    }

    public CustomInformationBar setItemBottomPrefixColor(int color) {
        bottomPrefixColor = color;
        return this;
    }

    public CustomInformationBar setItemBottomSuffixColor(int color) {
        bottomSuffixColor = color;
        return this;
    }

    public CustomInformationBar setItemTopTitleColor(int color) {
        topTitleColor = color;
        return this;
    }

    public CustomInformationBar setItemBottomTitleColor(int color) {
        bottomTitleColor = color;
        return this;
    }

    public CustomInformationBar setNeedLoginTextColor(int color){
        mNeedLoginCover.setTextColor(color);
        return this;
    }

    public InformationItem getInformationItem(int index) {
        // Throws `IndexOutOfBoundsException` before `build` has run, or when `index` is past the
        // last model.
        return items.get(index);
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public interface NeedLoginListener {
        void onClick();
    }

    public interface ItemClickListener {
        void onClick(InformationModel model);
    }

    public CustomInformationBar setTitleSourceData(String titleSource, String titleStr) {
        // Does nothing until both data has been set and `build` has created the cells.
        if (!models.isEmpty() && !items.isEmpty()) {
            // The index from `forEachIndexed` pairs each model with the cell that `build` created
            // for it at the same position.
            Stream.of(models).forEachIndexed((int index, InformationModel model) -> {
                InformationItem item = items.get(index);
                // The top and bottom rows are checked separately, so one `titleSource` can update
                // both rows of the same cell.
                if (TextUtils.equals(model.getTop().getTitle_source(), titleSource)) {
                    if (!TextUtils.isEmpty(titleStr)) {
                        item.setTopTitleText(titleStr);
                    } else {
                        // An empty `titleStr` clears the title, suffix and prefix, so the whole
                        // top row shows no text.
                        item.setTopTitleText("");
                        item.setTopSuffixText("");
                        item.setTopPrefixText("");
                    }

                }

                if (TextUtils.equals(model.getBottom().getTitle_source(), titleSource)) {
                    if (!TextUtils.isEmpty(titleStr)) {
                        item.setBottomTitleText(titleStr);
                    } else {
                        item.setBottomTitleText("");
                        item.setBottomSuffixText("");
                        item.setBottomPrefixText("");
                    }

                }
            });
        }
        return this;


    }

    public void build() {
        // This first adapter is replaced at index 0 before it is used, because `0 % n` is always
        // 0.
        FormItemAdapter adapter = new FormItemAdapter();
        List<View> pages = new ArrayList<>();

        for (int i = 0; i < models.size(); i++) {

            InformationModel model = models.get(i);

            // The colors and margin are copied into the cell at this point, which is why the color
            // setters must be called before `build`.
            InformationItem item = new InformationItem(context)
                    .setTopPrefixText(model.getTop().getPrefix(context))
                    .setTopPrefixTextColor(topPrefixColor)
                    .setTopPrefixTextSize(R.dimen.s)
                    .setTopSuffixText(model.getTop().getSuffix(context))
                    .setTopSuffixTextColor(topSuffixColor)
                    .setTopSuffixTextSize(R.dimen.s)
                    .setBottomPrefixText(model.getBottom().getPrefix(context))
                    .setBottomPrefixTextColor(bottomPrefixColor)
                    .setBottomPrefixTextSize(R.dimen.s)
                    .setBottomSuffixText(model.getBottom().getSuffix(context))
                    .setBottomSuffixTextColor(bottomSuffixColor)
                    .setBottomSuffixTextSize(R.dimen.s)
                    .setTopTitleTextColor(topTitleColor)
                    .setTopTitleTextSize(R.dimen.s)
                    .setBottomTitleTextSize(R.dimen.xl)
                    .setBottomTitleTextColor(bottomTitleColor)
                    .setTopBottomMargin(topBottomMargin)
                    .setOnClickListener((View v) -> {
                        if (itemClickListener != null) {
                            itemClickListener.onClick(model);
                        }
                    });

            // A model title is applied only when it is non-empty; otherwise the cell keeps its
            // default title.
            if (!TextUtils.isEmpty(model.getTop().getTitle(context))) {
                item.setTopTitleText(model.getTop().getTitle(context));
            }
            if (!TextUtils.isEmpty(model.getBottom().getTitle(context))) {
                item.setBottomTitleText(model.getBottom().getTitle(context));
            }

            if (model.getTop().isIndicator_visible()) {
                item.setTopIndicatorImage(R.mipmap.btn_listcore_indicatorright_std_n);
            }

            if (model.getBottom().isIndicator_visible()) {
                item.setBottomIndicatorImage(R.mipmap.btn_listcore_indicatorright_std_n);
            }


            // A width of 0 with weight 1 makes the cells on a page share its width equally.
            // Dividers get a weight of only 0.01.
            item.getRootLayout().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // With `itemPerPage` set to 2 and five models, indices 0, 2 and 4 each start a new
            // page, giving pages [0,1], [2,3] and [4]. Every other index joins the page opened
            // most recently.
            if (i % (itemPerPage > 0 ? itemPerPage : 2) == 0) {
                FormView formView = new FormView(context);
                adapter = new FormItemAdapter();
                formView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                formView.setOrientation(LinearLayout.HORIZONTAL);
                adapter.addItem(item);
                formView.setAdapter(adapter);
                pages.add(formView);
            } else {
                // A cell that joins an existing page gets a divider before it. If its model is
                // empty, it gets no divider and its titles are blanked, which leaves a blank
                // placeholder cell.
                if (!isModelEmpty(model)) {
                    // The divider fills the row height minus this margin at the top and at the
                    // bottom.
                    int dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.common_margin_size_10);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.01f);
                    layoutParams.setMargins(0, dividerHeight, 0, dividerHeight);
                    DividerField dividerItem = new DividerField(context);
                    dividerItem.setBackgroundColor2(ContextCompat.getColor(context, R.color.common_list_separate_line));
                    dividerItem.getView().setLayoutParams(layoutParams);
                    adapter.addItem(dividerItem);
                } else {//the difference between single and double item in one view
                    item.setTopTitleText("").setBottomTitleText("");
                }

                adapter.addItem(item);
                // This adapter is already attached to the current page's `FormView`, so it is
                // notified after the cell is added.
                adapter.notifyDataSetChanged();

            }
            // `items` is only appended to, so calling `build` a second time adds a second set of
            // cells.
            items.add(item);
        }

        //refactor viewPager and indicator margin
        if (pages.size() < 2) {
            ((RelativeLayout.LayoutParams) mPager.getLayoutParams()).bottomMargin = 0;
            // With fewer than two pages there is nothing to swipe to, so the indicator is hidden
            // and the space reserved for it under the pager is removed.
            mIndicator.setVisibility(View.GONE);
        }
        // Pages are passed in the order they were created, so the first models appear on the first
        // page.
        GeneralPagerAdapter pagerAdapter = new GeneralPagerAdapter(pages);
        mPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(mPager);
    }

    public final boolean isModelEmpty(InformationModel model) {
        // A model counts as empty only when both title sources and both titles are empty and its
        // button id is 0.
        return TextUtils.isEmpty(model.getTop().getTitle_source())
                && TextUtils.isEmpty(model.getTop().getTitle(context))
                && TextUtils.isEmpty(model.getBottom().getTitle_source())
                && TextUtils.isEmpty(model.getBottom().getTitle(context))
                && model.getButton().getButton_id() == 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_custom_information_bar;
    }
}

/*
 * Lays out InformationModel entries as InformationItems on pages of a pager, with a circle page
 * indicator and a login cover over the content. Callers set colours, listeners and data, then call
 * build. build makes one item per model, groups itemPerPage items per page with dividers between
 * them, and gives the pages to the pager. The models and items lists line up by index, which lets
 * getInformationItem and setTitleSourceData update items after build. The click listeners are read
 * when a click happens, so they can be set at any time.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.formitem2.DividerField;
import app.formitem2.FormField;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmbase.widget.WrapContentHeightViewPager;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import formadapter.FormItemAdapter;

import me.relex.circleindicator.CircleIndicator;

/**
 * Pager of information pages with a page indicator, covered by a login hint when the member is
 * logged out.
 */
public class InformationBar extends FormField {

    public RelativeLayout mRootLayout;
    public WrapContentHeightViewPager mPager;
    public CircleIndicator mIndicator;
    public TextView mNeedLoginCover;

    public Context context;
    /**
     * models and items stay parallel: build() adds one item per model, in the same order.
     */
    public List<InformationModel> models = new ArrayList<>();
    public List<InformationItem> items = new ArrayList<>();
    /**
     * Must be positive, because build takes i % itemPerPage. With the default of 2, five models
     * give pages holding items [0,1], [2,3] and [4].
     */
    public int itemPerPage = 2;
    public int topTitleColor, topPrefixColor, topSuffixColor;
    public int bottomTitleColor, bottomPrefixColor, bottomSuffixColor;
    public ItemClickListener itemClickListener;
    public LoginCoverClickListener loginCoverClickListener;
    public boolean itemTopIndicatorVisible;

    public InformationBar(Context context) {
        super(context);
        new InformationBar_ViewBinding(this, getView());
        this.context = context;
        // All six item text colours start from the same resource colour until their setters
        // override them.
        int color = ContextCompat.getColor(context, R.color.information_text_color);
        topTitleColor = topPrefixColor = topSuffixColor = color;
        bottomTitleColor = bottomPrefixColor = bottomSuffixColor = color;
        // The listener is read at click time, so it may be set after construction.
        mNeedLoginCover.setOnClickListener(v -> {
            if (loginCoverClickListener != null) {
                loginCoverClickListener.onClick();
            }
        });
    }

    public InformationBar setBackgroundColor(int color) {
        mRootLayout.setBackgroundColor(color);
        return this;
    }

    /** Shows the indicator beside every item's top title. */
    public InformationBar setItemTopIndicatorVisibility(boolean visible) {
        // The flag is read only in build, so it has to be set before build runs.
        itemTopIndicatorVisible = visible;
        return this;
    }

    /** The padding around the bar's content, in pixels. */
    public InformationBar setPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public InformationBar setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public InformationBar setLoginCoverClickListener(LoginCoverClickListener listener) {
        loginCoverClickListener = listener;
        return this;
    }

    /**
     * These colour fields are applied only when build creates items. Changing them afterwards
     * affects nothing until the next build.
     */
    public InformationBar setItemTopTitleColor(int color) {
        topTitleColor = color;
        return this;
    }

    public InformationBar setItemTopPrefixColor(int color) {
        topPrefixColor = color;
        return this;
    }

    public InformationBar setItemTopSuffixColor(int color) {
        topSuffixColor = color;
        return this;
    }

    public InformationBar setItemBottomTitleColor(int color) {
        bottomTitleColor = color;
        return this;
    }

    public InformationBar setItemBottomPrefixColor(int color) {
        bottomPrefixColor = color;
        return this;
    }

    public InformationBar setItemBottomSuffixColor(int color) {
        bottomSuffixColor = color;
        return this;
    }

    public InformationBar setNeedLoginTextColor(int color) {
        mNeedLoginCover.setTextColor(color);
        return this;
    }

    /**
     * Appends to the models already held; nothing is shown until build runs.
     */
    public InformationBar setData(List<InformationModel> data) {
        // Calling this twice keeps both batches, so the models are repeated on the next build.
        models.addAll(data);
        return this;
    }

    /**
     * The cover over the items that asks a logged-out member to log in.
     */
    public InformationBar setLoginCoverVisibility(boolean visible) {
        mNeedLoginCover.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Valid only after build().
     */
    public InformationItem getInformationItem(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to items.size() - 1.
        return items.get(index);
    }

    /**
     * Sets the title of every line whose title source equals titleSource; an empty title blanks
     * that line's title, prefix and suffix. Has an effect only after build().
     */
    public InformationBar setTitleSourceData(String titleSource, String title) {
        // The loop stops at the shorter list, so models appended by setData after build, which
        // have no items yet, are skipped.
        for (int i = 0; i < models.size() && i < items.size(); i++) {
            InformationModel model = models.get(i);
            InformationItem item = items.get(i);
            // TextUtils.equals treats two nulls as equal, so a null titleSource matches models
            // whose title source is null.
            if (TextUtils.equals(model.getTop().getTitle_source(), titleSource)) {
                // A non-empty title replaces only the title text. The prefix and suffix stay as
                // they were.
                if (!TextUtils.isEmpty(title)) {
                    item.setTopTitleText(title);
                } else {
                    item.setTopTitleText("").setTopPrefixText("").setTopSuffixText("");
                }
            }
            if (TextUtils.equals(model.getBottom().getTitle_source(), titleSource)) {
                if (!TextUtils.isEmpty(title)) {
                    item.setBottomTitleText(title);
                } else {
                    item.setBottomTitleText("").setBottomPrefixText("").setBottomSuffixText("");
                }
            }
        }
        return this;
    }

    /**
     * Call after setData and the colour setters: the models become pages of itemPerPage items,
     * split by dividers, with a page indicator when there is more than one page.
     */
    public InformationBar build() {
        // Only the items are cleared, not the models, so a rebuild recreates one item for each
        // model held.
        items.clear();
        FormItemAdapter adapter = new FormItemAdapter();
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            final InformationModel model = models.get(i);
            InformationItem item = new InformationItem(context)
                    .setTopPrefixText(model.getTop().getPrefix(context))
                    .setTopPrefixTextColor(topPrefixColor)
                    .setTopPrefixTextSize(R.dimen.information_text_size)
                    .setTopSuffixText(model.getTop().getSuffix(context))
                    .setTopSuffixTextColor(topSuffixColor)
                    .setTopSuffixTextSize(R.dimen.information_text_size)
                    .setTopTitleText(model.getTop().getTitle(context))
                    .setTopTitleTextColor(topTitleColor)
                    .setTopTitleTextSize(R.dimen.information_text_size)
                    .setBottomPrefixText(model.getBottom().getPrefix(context))
                    .setBottomPrefixTextColor(bottomPrefixColor)
                    .setBottomPrefixTextSize(R.dimen.information_text_size)
                    .setBottomSuffixText(model.getBottom().getSuffix(context))
                    .setBottomSuffixTextColor(bottomSuffixColor)
                    .setBottomSuffixTextSize(R.dimen.information_text_size)
                    .setBottomTitleText(model.getBottom().getTitle(context))
                    .setBottomTitleTextColor(bottomTitleColor)
                    .setBottomTitleTextSize(R.dimen.information_bottom_title_text_size)
                    .setOnClickListener(v -> {
                        if (itemClickListener != null) {
                            itemClickListener.onClick(model);
                        }
                    });
            // The top indicator shows when either the model or the bar-wide flag asks for it. The
            // bottom indicator depends on the model alone.
            if (model.getTop().isIndicator_visible() || itemTopIndicatorVisible) {
                item.setTopIndicatorImage(R.drawable.information_indicator);
            }
            if (model.getBottom().isIndicator_visible()) {
                item.setBottomIndicatorImage(R.drawable.information_indicator);
            }
            // Items get weight 1 and dividers weight 0.01, so items share the page width almost
            // equally.
            item.getRootLayout().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // The index starting each page opens a new page and a fresh adapter. With itemPerPage
            // 2 that happens at 0, 2 and 4, and the other items are appended to the current page's
            // adapter.
            if (i % itemPerPage == 0) {
                FormView page = new FormView(context);
                page.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                page.setOrientation(LinearLayout.HORIZONTAL);
                adapter = new FormItemAdapter();
                adapter.addItem(item);
                // The adapter is set on the page after its first item is added. Items added later
                // reach the screen through notifyDataSetChanged below.
                page.setAdapter(adapter);
                pages.add(page);
            } else {
                int margin = context.getResources().getDimensionPixelSize(R.dimen.divider_margin);
                // The divider spans the page height minus the vertical margins, with a tiny weight
                // compared with the items.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.01f);
                lp.setMargins(0, margin, 0, margin);
                DividerField divider = new DividerField(context).setBackgroundColor2(ContextCompat.getColor(context, R.color.divider_color));
                divider.getView().setLayoutParams(lp);
                adapter.addItem(divider);
                adapter.addItem(item);
                adapter.notifyDataSetChanged();
            }
            items.add(item);
        }
        // Zero or one page hides the page indicator.
        if (pages.size() < 2) {
            mIndicator.setVisibility(View.GONE);
        }
        // Each build gives the pager a new adapter built from this build's pages.
        mPager.setAdapter(new GeneralPagerAdapter(pages));
        mIndicator.setViewPager(mPager);
        return this;
    }

    public interface ItemClickListener {
        void onClick(InformationModel model);
    }

    public interface LoginCoverClickListener {
        void onClick();
    }

    @Override
    public String getErrorMsg() {
        // The bar holds no input, so it never reports an error.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_information_bar;
    }
}

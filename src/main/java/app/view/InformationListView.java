/*
 * Builds a paged strip of information cells from a list of models and reacts to taps on cells and
 * on a separate button area. Callers chain setters for models, colors, column count and listeners,
 * then call build(), which turns each model into an InformationItem, groups consecutive items into
 * horizontal FormView rows of columnCount cells with dividers between them, and gives the rows to
 * the pager as pages. Colors and column count are read only inside build(), so their setters must
 * run before it. Items are kept in model order, which setTitleSourceData and getInformationItem
 * rely on to match a model index to its cell.
 */
package app.view;

import app.res.Colors;
import app.res.Dimens;
import app.res.Ids;
import app.res.Layouts;
import app.res.Drawables;

import app.formitem2.FormField;
import app.formitem2.DividerField;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmbase.widget.WrapContentHeightViewPager;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import formadapter.FormItemAdapter;

import com.annimon.stream.Stream;

public class InformationListView extends FormField {

    public Context context;
    public RelativeLayout rootLayout;
    public WrapContentHeightViewPager pager;
    public CircleIndicator pageIndicator;
    public TextView titleView;
    public RelativeLayout buttonLayout;
    /**
     * Appended to by addModels; build() reads it in order, and setTitleSourceData walks it by the
     * same index as items.
     */
    public List<InformationModel> models = new ArrayList<>();
    /**
     * Filled by build() one entry per model, so items.get(i) is the cell built from models.get(i).
     */
    public List<InformationItem> items = new ArrayList<>();
    public ItemClickListener itemClickListener;
    public ButtonClickListener buttonClickListener;
    public int columnCount;
    public int topTitleTextColor, topPrefixTextColor, topSuffixTextColor;
    public int bottomTitleTextColor, bottomPrefixTextColor, bottomSuffixTextColor;
    public boolean hasTitle = false;
    public boolean hasDivider = false;
    public GradientDrawable backgroundDrawable = new GradientDrawable();
    public int topBottomMargin;

    public InformationListView(Context context) {
        super(context);
        this.context = context;
        this.columnCount = 2;

        // Child views are looked up once in the view returned by getView(), so later setters can
        // change them directly.
        rootLayout = (RelativeLayout) getView().findViewById(Ids.content_layout);
        pager = (WrapContentHeightViewPager) getView().findViewById(Ids.information_pager);
        pageIndicator = (CircleIndicator) getView().findViewById(Ids.information_indicator);
        titleView = (TextView) getView().findViewById(Ids.information_title);
        buttonLayout = (RelativeLayout) getView().findViewById(Ids.information_button_layout);
        // All six text colors start from one shared resource; the matching setters ending in 2
        // replace them, but only for items built after the call.
        topPrefixTextColor = ContextCompat.getColor(this.context, Colors.information_text_color);
        topSuffixTextColor = ContextCompat.getColor(this.context, Colors.information_text_color);
        topTitleTextColor = ContextCompat.getColor(this.context, Colors.information_text_color);
        bottomPrefixTextColor = ContextCompat.getColor(this.context, Colors.information_text_color);
        bottomSuffixTextColor = ContextCompat.getColor(this.context, Colors.information_text_color);
        bottomTitleTextColor = ContextCompat.getColor(this.context, Colors.information_text_color);

        // The listener field is read at click time, so setButtonClickListener still works when
        // called after this; with no listener set, a tap does nothing.
        buttonLayout.setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.onClick();
            }
        });
    }

    public void build() {
        // Stays null until the first pass, where i is 0 and therefore always starts a new row
        // before fv or formAdapter is used.
        FormView fv = null;
        FormItemAdapter formAdapter = new FormItemAdapter();
        List<FormView> formViews = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            final InformationModel model = models.get(i);
            final InformationItem item1 = new InformationItem(context)
                    .setTopPrefixText(model.getTop().getPrefix(context))
                    .setTopPrefixTextColor(topPrefixTextColor)
                    .setTopPrefixTextSize(Dimens.information_text_size)
                    .setTopSuffixText(model.getTop().getSuffix(context))
                    .setTopSuffixTextColor(topSuffixTextColor)
                    .setTopSuffixTextSize(Dimens.information_text_size)
                    .setBottomPrefixText(model.getBottom().getPrefix(context))
                    .setBottomPrefixTextColor(bottomPrefixTextColor)
                    .setBottomPrefixTextSize(Dimens.information_text_size)
                    .setBottomSuffixText(model.getBottom().getSuffix(context))
                    .setBottomSuffixTextColor(bottomSuffixTextColor)
                    .setBottomSuffixTextSize(Dimens.information_text_size)
                    .setTopTitleTextColor(topTitleTextColor)
                    .setTopTitleTextSize(Dimens.information_text_size)
                    .setBottomTitleTextSize(Dimens.information_bottom_title_text_size)
                    .setBottomTitleTextColor(bottomTitleTextColor)
                    .setTopBottomMargin(topBottomMargin)
                    .setOnClickListener(v -> {
                        // Like the button, the item listener is looked up when tapped, and the
                        // model captured here is the one this cell was built from.
                        if (itemClickListener != null) {
                            itemClickListener.onClick(model);
                        }
                    });
            // A title is set only when non-empty, so a missing title leaves the cell with whatever
            // InformationItem shows by default.
            if (!TextUtils.isEmpty(model.getTop().getTitle(context))) {
                item1.setTopTitleText(model.getTop().getTitle(context));
            }
            if (!TextUtils.isEmpty(model.getBottom().getTitle(context))) {
                item1.setBottomTitleText(model.getBottom().getTitle(context));
            }
            // The indicator image is added per half only when the model asks for it; there is no
            // call that hides it otherwise.
            if (model.getTop().isIndicator_visible()) {
                item1.setTopIndicatorImage(Drawables.information_indicator);
            }
            if (model.getBottom().isIndicator_visible()) {
                item1.setBottomIndicatorImage(Drawables.information_indicator);
            }
            // Width 0 with weight 1 makes every cell in a row take an equal share of the row
            // width.
            item1.getRootLayout()
                    .setLayoutParams(new LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // A column count of zero or less falls back to 2; for example columnCount 3 with 7
            // models starts rows at indices 0, 3 and 6, giving three pages.
            int columns = 2;
            if (columnCount > 0) {
                columns = columnCount;
            }
            // Each row starts a new page view; later items of the row join it with a divider
            if (i % columns == 0) {
                // Every row gets its own FormView and adapter, and each FormView becomes one pager
                // page.
                fv = new FormView(context);
                formAdapter = new FormItemAdapter();
                fv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                fv.setOrientation(LinearLayout.HORIZONTAL);
                formAdapter.addItem(item1);
                fv.setAdapter(formAdapter);
                formViews.add(fv);
            } else {
                // Only a non-empty cell after the first in its row gets a divider before it; the
                // first cell of a row never has one.
                if (!isModelEmpty(model)) {
                    int margin = context.getResources().getDimensionPixelSize(Dimens.divider_margin);
                    // The divider's weight of 0.01 against the cells' weight of 1 keeps it a thin
                    // strip, with vertical margins from the divider dimension.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.01f);
                    lp.setMargins(0, margin, 0, margin);
                    FormField dividerField = new DividerField(context).setBackgroundColor2(ContextCompat.getColor(context,
                            Colors.divider_color));
                    dividerField.getView().setLayoutParams(lp);
                    formAdapter.addItem(dividerField);
                } else {
                    // An empty model keeps its cell slot for layout, but with both titles blanked
                    // and no divider in front.
                    item1.setTopTitleText("").setBottomTitleText("");
                }
                formAdapter.addItem(item1);
                // The adapter is already attached to this row's FormView, so it must be told that
                // an item was added.
                formAdapter.notifyDataSetChanged();
            }
            items.add(item1);
        }
        // With one page or none there is nothing to swipe, so the indicator is hidden and the
        // pager's bottom margin set to 0.
        if (formViews.size() < 2) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pager.getLayoutParams();
            lp.bottomMargin = 0;
            pageIndicator.setVisibility(View.GONE);
        }

        GeneralPagerAdapter adapter = new GeneralPagerAdapter(new ArrayList<View>(formViews));
        pager.setAdapter(adapter);
        // The indicator is bound after the adapter is set so it reads the final page count.
        pageIndicator.setViewPager(pager);
    }

    public InformationListView setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public InformationListView setButtonClickListener(ButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
        return this;
    }

    public InformationListView setButtonVisible(boolean isVisible) {
        if (isVisible) {
            buttonLayout.setVisibility(View.VISIBLE);
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
        return this;
    }

    public InformationListView addModels(List<InformationModel> models) {
        this.models.addAll(models);
        return this;
    }

    public InformationListView setBackgroundRes(int id) {
        rootLayout.setBackgroundResource(id);
        return this;
    }

    public InformationListView setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public InformationListView setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    /**
     * A model counts as empty only when both halves lack a title source and a title and its button
     * id is 0.
     */
    public final boolean isModelEmpty(InformationModel model) {
        return TextUtils.isEmpty(model.getTop().getTitle_source())
                && TextUtils.isEmpty(model.getTop().getTitle(context))
                && TextUtils.isEmpty(model.getBottom().getTitle_source())
                && TextUtils.isEmpty(model.getBottom().getTitle(context))
                && model.getButton().getButton_id() == 0;
    }

    public InformationListView setTopTitleTextColor2(int color2) {
        topTitleTextColor = color2;
        return this;
    }

    public InformationListView setTopPrefixTextColor2(int color2) {
        topPrefixTextColor = color2;
        return this;
    }

    public InformationListView setTopSuffixTextColor2(int color2) {
        topSuffixTextColor = color2;
        return this;
    }

    public InformationListView setBottomTitleTextColor2(int color2) {
        bottomTitleTextColor = color2;
        return this;
    }

    public InformationListView setBottomPrefixTextColor2(int color2) {
        bottomPrefixTextColor = color2;
        return this;
    }

    public InformationListView setBottomSuffixTextColor2(int color2) {
        bottomSuffixTextColor = color2;
        return this;
    }

    /**
     * The index follows model order; before build() items is empty and any index throws
     * IndexOutOfBoundsException.
     */
    public InformationItem getInformationItem(int index) {
        return items.get(index);
    }

    /**
     * Updates, in place, every cell whose top or bottom title source equals source; for example if
     * model 2's bottom source matches and title is empty, item 2's bottom title, prefix and suffix
     * are all cleared. It does nothing before build(), and because TextUtils.equals treats two
     * nulls as equal, a null source matches halves whose source is null.
     */
    public InformationListView setTitleSourceData(String source, String title) {
        if (!models.isEmpty() && !items.isEmpty()) {
            Stream.of(models).forEachIndexed((index, value) -> {
                InformationItem item = items.get(index);
                if (TextUtils.equals(value.getTop().getTitle_source(), source)) {
                    if (!TextUtils.isEmpty(title)) {
                        item.setTopTitleText(title);
                    } else {
                        item.setTopTitleText("");
                        item.setTopSuffixText("");
                        item.setTopPrefixText("");
                    }
                }
                if (TextUtils.equals(value.getBottom().getTitle_source(), source)) {
                    if (!TextUtils.isEmpty(title)) {
                        item.setBottomTitleText(title);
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

    @Override
    public String getErrorMsg() {
        // Always returns null, so this field never supplies an error message.
        return null;
    }

    @Override
    public int getLayoutId() {
        return Layouts.view_information_list;
    }

    /**
     * Receives the model behind the tapped cell.
     */
    public interface ItemClickListener {
        void onClick(InformationModel model);
    }

    /**
     * Receives taps on the button area, which setButtonVisible can hide.
     */
    public interface ButtonClickListener {
        void onClick();
    }
}

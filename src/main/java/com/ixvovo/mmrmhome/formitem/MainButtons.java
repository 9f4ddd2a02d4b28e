/*
 * Shows a list of ButtonBean entries either as a grid in a RecyclerView or, when multi-row mode is
 * off, as a BottomButtonsBar added to the root layout. The constructor finds both views and copies
 * the list. The value setters only store colors, spacing and the column count, which build() reads
 * later, so they must be called before build(). The padding setters change the views at once.
 * Clicks from either mode go to the optional MainButtonsClickListener.
 */
package com.ixvovo.mmrmhome.formitem;

import app.formitem2.FormField;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.formitem.FunctionButton;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.HomeIds;
import com.ixvovo.mmrmhome.HomeLayouts;

import com.ixvovo.mmrmhome.adapter.MultipleRowMainButtonsRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainButtons extends FormField {

    private Context mContext;
    RelativeLayout mRootLayout;
    private BottomButtonsBar mBottomButtonsBar;
    RecyclerView mMainButtonsRecyclerView;
    private MainButtonsClickListener mButtonClickListener;
    private List<ButtonBean> mDataList;
    private int mBackgroundColor;
    private int mItemBackgroundColor;
    private int mTitleColor;
    private int mItemNumberPerRow;
    private int mMultiRowItemSpacing;
    private int mMultiRowItemCornerRadius;
    private boolean mIsMultiRow;

    /**
     * Views are looked up before anything else, so the padding setters can be used right after
     * construction. Defaults are multi-row mode with all three colors transparent, while the
     * column count, spacing and corner radius start at 0.
     */
    public MainButtons(@NonNull Context context, @NonNull List<ButtonBean> buttonBeanList) {
        super(context);
        mContext = context;
        mDataList = new ArrayList<>();
        mIsMultiRow = true;
        defineView();
        // The entries are copied into this field's own list, so adding to or removing from the
        // caller's list later does not change what build() shows.
        mDataList.addAll(buttonBeanList);
        mTitleColor = Color.TRANSPARENT;
        mBackgroundColor = Color.TRANSPARENT;
        mItemBackgroundColor = Color.TRANSPARENT;
    }

    public interface MainButtonsClickListener {
        void onButtonClick(ButtonBean buttonBean);
    }

    /**
     * Reads the current settings once and builds the chosen layout from them. In multi-row mode,
     * setItemNumberPerRow needs a positive value first, because it is both the grid span count and
     * the divisor in the spacing math.
     */
    public void build() {
        if (mBottomButtonsBar != null) {
            // Drops a bar added by an earlier build(), so that building again in bar mode replaces
            // the bar rather than stacking a second one.
            mRootLayout.removeView(mBottomButtonsBar.getView());
        }

        if (mIsMultiRow) {
            mRootLayout.setBackgroundColor(mBackgroundColor);
            // Item background, title color and corner radius are passed in at this point, so later
            // setter calls only take effect on another build().
            MultipleRowMainButtonsRecyclerAdapter mainButtonAdapter = new MultipleRowMainButtonsRecyclerAdapter(mContext, mItemBackgroundColor, mTitleColor, mMultiRowItemCornerRadius);
            mainButtonAdapter.addAll(mDataList);
            mainButtonAdapter.setItemClickListener(buttonBean -> {
                if (mButtonClickListener != null) {
                    mButtonClickListener.onButtonClick(buttonBean);
                }
            });
            mMainButtonsRecyclerView.setLayoutManager(new GridLayoutManager(mContext, mItemNumberPerRow));
            mMainButtonsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                    // Worked case with 3 items per row: position 4 gives row 1 and column 1, and
                    // position 6 gives row 2 and column 0.
                    int row = position / mItemNumberPerRow;
                    int col = position % mItemNumberPerRow;
                    // Each side gets half the spacing, so two neighbours together make one full
                    // gap. Integer halving turns an odd spacing of 9 into 4 per side, which gives
                    // gaps of 8.
                    int perItemSpacingLeft = mMultiRowItemSpacing / 2;
                    int perItemSpacingTop = mMultiRowItemSpacing / 2;
                    int perItemSpacingRight = mMultiRowItemSpacing / 2;
                    int perItemSpacingBottom = mMultiRowItemSpacing / 2;
                    // Index of the last row. For 7 items at 3 per row, (7 - 1) / 3 = 2, so rows 0
                    // to 2 exist and only row 2 gets the doubled bottom.
                    int lastRowSpace = (mDataList.size() - 1) / mItemNumberPerRow;
                    // Items on the outer edges of the grid get the full spacing on that side
                    outRect.set(col == 0 ? perItemSpacingLeft * 2 : perItemSpacingLeft,
                            row == 0 ? perItemSpacingTop * 2 : perItemSpacingTop,
                            col == mItemNumberPerRow - 1 ? perItemSpacingRight * 2 : perItemSpacingRight,
                            row == lastRowSpace ? perItemSpacingBottom * 2 : perItemSpacingBottom);
                }

                @Override
                public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.onDraw(c, parent, state);
                    // Fills the whole RecyclerView canvas with the background color before the
                    // items are drawn over it.
                    c.drawColor(mBackgroundColor);
                }
            });
            mMainButtonsRecyclerView.setAdapter(mainButtonAdapter);
        } else {
            // In bar mode the grid is hidden, and the bar's own view is added to the root layout
            // in its place.
            mMainButtonsRecyclerView.setVisibility(View.GONE);
            BottomButtonsBar bottomButtonsBar = new BottomButtonsBar.Builder(mContext)
                    .setDataList(mDataList)
                    .setBackgroundColor(mBackgroundColor)
                    .setItemTitleTextColor(mTitleColor)
                    .setClickListener(buttonBean -> {
                        if (mButtonClickListener != null) {
                            mButtonClickListener.onButtonClick(buttonBean);
                        }
                    }).build();
            mRootLayout.addView(bottomButtonsBar.getView());
            // The bar is kept so a later build() can remove it and getFunctionButtonList can read
            // its buttons.
            mBottomButtonsBar = bottomButtonsBar;
        }
    }

    public void defineView() {
        mRootLayout = getView().findViewById(HomeIds.ROOT_LAYOUT);
        mMainButtonsRecyclerView = getView().findViewById(HomeIds.MAIN_BUTTONS_RECYCLER);
    }

    /**
     * 提供外層客端取得 BottomButtonsBar 內容
     * mIsMultiRow=true時，回傳空的List
     */
    public List<FunctionButton> getFunctionButtonList() {
        // A new empty list is returned each time, so callers may change it freely.
        if (mIsMultiRow) {
            return new ArrayList<>();
        } else {
            // In bar mode the buttons exist only after build() has created the bar; before that
            // the result is empty.
            if (mBottomButtonsBar != null) {
                return mBottomButtonsBar.getFunctionButtonList();
            } else {
                return new ArrayList<>();
            }
        }
    }

    @Override
    public String getErrorMsg() {
        // This field has no input to check, so it never reports an error message.
        return null;
    }

    @Override
    public int getLayoutId() {
        return HomeLayouts.MAIN_BUTTONS;
    }

    public MainButtons setBackgroundColor(@ColorInt int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public MainButtons setClickListener(MainButtonsClickListener buttonClickListener) {
        mButtonClickListener = buttonClickListener;
        return this;
    }

    /**
     * Only read by build() and getFunctionButtonList, so switching modes after build() does
     * nothing on screen until build() runs again.
     */
    public MainButtons setIsMultiRow(boolean isMultiRow) {
        mIsMultiRow = isMultiRow;
        return this;
    }

    public MainButtons setItemBackgroundColor(@ColorInt int itemBackgroundColor) {
        mItemBackgroundColor = itemBackgroundColor;
        return this;
    }

    /**
     * Used as the GridLayoutManager span count and as the divisor that splits item positions into
     * rows and columns.
     */
    public MainButtons setItemNumberPerRow(int itemNumberPerRow) {
        mItemNumberPerRow = itemNumberPerRow;
        return this;
    }

    /**
     * Unlike the value setters, this pads the RecyclerView straight away, before or after build(),
     * adding space around the whole grid outside the item offsets.
     */
    public MainButtons setMultiRowGridLayoutPadding(int padding) {
        mMainButtonsRecyclerView.setPadding(padding, padding, padding, padding);
        return this;
    }

    public MainButtons setMultiRowGridLayoutPadding(int left, int top, int right, int bottom) {
        mMainButtonsRecyclerView.setPadding(left, top, right, bottom);
        return this;
    }

    public MainButtons setMultiRowItemCornerRadius(int multiRowItemCornerRadius) {
        mMultiRowItemCornerRadius = multiRowItemCornerRadius;
        return this;
    }

    /**
     * In pixels: each item gets half of this on inner sides and the full value on sides that touch
     * the grid edge.
     */
    public MainButtons setMultiRowItemSpacing(int multiRowItemSpacing) {
        mMultiRowItemSpacing = multiRowItemSpacing;
        return this;
    }

    /**
     * Applies straight away to the root layout, which holds both the grid and the bar.
     */
    public MainButtons setRootLayoutPadding(int padding) {
        mRootLayout.setPadding(padding, padding, padding, padding);
        return this;
    }

    public MainButtons setRootLayoutPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public MainButtons setTitleColor(@ColorInt int titleColor) {
        mTitleColor = titleColor;
        return this;
    }
}

/*
 * Shows a row of equally wide FunctionButtons, built from ButtonBean data, inside a nested
 * FormView. The Builder gathers the data list, the colours, the style and a click listener. build
 * then creates the bar and makes one button per bean. Each button is recorded in the bar's list
 * and added to an adapter that is set on the inner FormView. A button click hands that button's
 * bean to the builder's ClickListener.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import formadapter.FormItemAdapter;

import app.formitem2.FormField;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar at the bottom of a screen holding a form of buttons.
 */
public class BottomButtonsBar extends FormField {

    public RelativeLayout mRootLayout;
    public FormView mFormView;
    /**
     * Only Builder.build fills this list. It holds the same button instances that the adapter
     * shows, so changing them through getFunctionButtonList, for example setIsSelected, changes
     * what is on screen.
     */
    private final List<FunctionButton> mFunctionButtonList = new ArrayList<>();

    public BottomButtonsBar(Context context) {
        super(context);
        new BottomButtonsBar_ViewBinding(this, getView());
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_bottom_buttons_bar;
    }
    /**
     * The bar's buttons, in the order of the data list.
     */
    public List<FunctionButton> getFunctionButtonList() {
        return mFunctionButtonList;
    }

    public interface ClickListener {
        void onButtonClick(ButtonBean buttonBean);
    }

    /**
     * Builds a bar with one FunctionButton a button, sharing the bar's width equally.
     */
    public static class Builder {
        private final Context mContext;
        /**
         * Starts empty, so building without setDataList gives an empty bar. A list passed in must
         * not be null, because build iterates it.
         */
        private List<ButtonBean> mDataList = new ArrayList<>();
        /**
         * Left unset this is 0, which as a colour int is fully transparent.
         */
        private int mBackgroundColor;
        /**
         * Left unset this is 0, and FunctionButton treats a 0 colour as unset, so the title keeps
         * the colour from its layout.
         */
        private int mItemTitleTextColor;
        private ClickListener mClickListener;
        private String mStyle;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setDataList(List<ButtonBean> dataList) {
            mDataList = dataList;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            mBackgroundColor = backgroundColor;
            return this;
        }

        public Builder setItemTitleTextColor(int itemTitleTextColor) {
            mItemTitleTextColor = itemTitleTextColor;
            return this;
        }

        public Builder setClickListener(ClickListener clickListener) {
            mClickListener = clickListener;
            return this;
        }

        /**
         * "text": the buttons show their titles only; any other style (e.g. "icon") their images
         * as well.
         */
        public Builder setStyle(String style) {
            mStyle = style;
            return this;
        }

        public BottomButtonsBar build() {
            BottomButtonsBar bar = new BottomButtonsBar(mContext);
            bar.mRootLayout.setBackgroundColor(mBackgroundColor);
            FormItemAdapter adapter = new FormItemAdapter();
            for (ButtonBean buttonBean : mDataList) {
                // With the "text" style the image id is 0, which refreshState skips, so no image
                // is set. Any other style resolves the bean's normal image resource.
                FunctionButton button = new FunctionButton(mContext)
                        .setTitleText(buttonBean.getTitle(mContext))
                        .setNormalImage("text".equals(mStyle) ? 0 : buttonBean.getImage().getNormalResId(mContext))
                        .setTitleTextNormalColor(mItemTitleTextColor)
                        .setOnclickListener(v -> {
                            // The listener is read when the click happens, so a bar built without
                            // one ignores clicks.
                            if (mClickListener != null) {
                                mClickListener.onButtonClick(buttonBean);
                            }
                        });
                // A zero width with weight 1 makes the buttons split the bar's width equally. For
                // example, four beans give four buttons, each a quarter of the width.
                button.getRootLayout().setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                bar.mFunctionButtonList.add(button);
                adapter.addItem(button);
            }
            // The adapter is set only after every button has been added, so the FormView gets the
            // full list at once.
            bar.mFormView.setAdapter(adapter);
            return bar;
        }
    }
}

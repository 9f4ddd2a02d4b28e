/*
 * Builds a two-level side drawer for an activity from a list of ButtonBean entries and places it
 * around the activity's existing content. The constructor inflates and binds the drawer layout and
 * makes one level-1 FunctionButton for each bean whose id is in DrawerButtonIdEnum's list. For
 * each bean with id 99 it also builds a list of level-2 buttons, stored in subButtons under the
 * bean's index. Clicking an id-99 level-1 button selects it, shows its level-2 list and slides the
 * selector image to it. Any other click closes the drawer and hands the bean to the listener.
 * attachDrawer puts the drawer into the activity's content view.
 */
package com.ixvovo.mmrmhome.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.FunctionButton;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.DrawerButtonIdEnum;
import com.ixvovo.wmaformview.FormView;

import formadapter.FormItemAdapter;
import app.ui.res.Anims;
import app.ui.res.Colors;
import app.ui.res.Dimens;
import app.ui.res.Ids;
import app.ui.res.Layouts;

import java.util.ArrayList;
import java.util.List;

public class HomeDrawerBuilder {

    public interface OnItemClickListener {
        void onItemClick(ButtonBean bean);
    }

    @BindView(Ids.home_drawer_root_layout)
    public RelativeLayout mHomeDrawerRootLayout;
    @BindView(Ids.main_menu_selector)
    public ImageView mMainMenuSelectorImage;
    @BindView(Ids.home_drawer_main_scroll_view)
    public ScrollView mHomeDrawerLv1ScrollView;
    @BindView(Ids.home_drawer_lv1)
    public FormView mHomeDrawerLv1;
    @BindView(Ids.home_drawer_sub_scroll_view)
    public ScrollView mHomeDrawerLv2ScrollView;
    @BindView(Ids.home_drawer_lv2)
    public FormView mHomeDrawerLv2;
    @BindView(Ids.home_drawer_back)
    public ImageView mDrawerBack;

    public FormItemAdapter level1Adapter = new FormItemAdapter();
    public FormItemAdapter level2Adapter = new FormItemAdapter();
    public DrawerLayout drawerLayout;
    /**
     * Indexes into this list serve as the click positions of level-1 buttons, as the keys of
     * subButtons and as the value of selectedIndex.
     */
    public List<ButtonBean> buttonBeans = new ArrayList<>();
    public List<FunctionButton> buttons = new ArrayList<>();
    /**
     * Holds one entry for each id-99 bean. Its value is that bean's accepted level-2 buttons and
     * may be an empty list.
     */
    public SparseArrayCompat<List<FunctionButton>> subButtons = new SparseArrayCompat<>();

    public Activity activity;
    /**
     * Holds -1 when no folder is selected. The constructor sets it to 0 only when the first bean
     * is an accepted id-99 bean.
     */
    public int selectedIndex = -1;
    public OnItemClickListener itemClickListener;

    public ViewGroup contentParent;
    /**
     * attachDrawer fills this with the first child of the activity's content view and moves it
     * into the drawer.
     */
    public View originalContent;

    public HomeDrawerBuilder(Activity activity, List<ButtonBean> data) {

        this.activity = activity;
        // contentParent is still null at this point, so the layout is inflated without a parent
        // and is not attached.
        drawerLayout = (DrawerLayout) activity.getLayoutInflater().inflate(Layouts.home_view_home_drawer, contentParent, false);
        // The bound views must exist before setupDrawer and populateButtons, which use them.
        ButterKnife.bind(this, drawerLayout);

        buttonBeans.addAll(data);
        setupDrawer();
        populateButtons();
        mHomeDrawerLv1.setAdapter(level1Adapter);
        mHomeDrawerLv2.setAdapter(level2Adapter);
        level1Adapter.notifyDataSetChanged();
        // If selectedIndex is -1 the lookup finds no entry and passes null, so level 2 is only
        // cleared.
        refreshSubButtons(subButtons.get(selectedIndex));
        positionSelector();
        if (selectedIndex == -1) {
            setSubMenuVisible(false);
        }
    }

    /**
     * position is the bean's index in its own list: buttonBeans for level 1, or the parent's
     * sub_buttons for level 2. An id-99 level-1 button acts as a folder. Every other button closes
     * the drawer and reports its bean.
     */
    public final FunctionButton createButton(final ButtonBean bean, final int position, final boolean isLevel1) {
        int imagePaddingTop = activity.getResources().getDimensionPixelSize(Dimens.common_padding_6);
        int imagePaddingBottom = activity.getResources().getDimensionPixelSize(Dimens.common_padding_10);

        FunctionButton button = new FunctionButton(activity)
                .setTitleText(bean.getTitle(activity))
                .setTitleTextSize(Dimens.s)
                .setImagePadding(0, imagePaddingTop, 0, imagePaddingBottom)
                .setNormalImage(bean.getImage().getNormalResId(activity))
                .setSelectedImage(bean.getImage().getSelectedResId(activity))
                .setOnclickListener(v -> {
                    //如果點到二級選單
                    if (!isLevel1 || bean.getButton_id() != 99) {
                        closeDrawer();
                        OnItemClickListener listener = itemClickListener;
                        if (listener != null) listener.onItemClick(bean);
                    } else {
                        // Clicking the folder that is already selected does nothing.
                        if (selectedIndex != position) {
                            if (selectedIndex != -1)
                                buttons.get(DrawerButtonIdEnum.buttonPosition(buttonBeans, selectedIndex)).setIsSelected(false);
                            selectedIndex = position;
                            buttons.get(DrawerButtonIdEnum.buttonPosition(buttonBeans, position)).setIsSelected(true);
                            refreshSubButtons(subButtons.get(selectedIndex));
                            // The level-2 list is hidden when nothing is selected, so the first
                            // selection shows it.
                            if (mHomeDrawerLv2ScrollView.getVisibility() != View.VISIBLE)
                                setSubMenuVisible(true);
                            moveSelectorTo(buttons.get(DrawerButtonIdEnum.buttonPosition(buttonBeans, selectedIndex)).getRootLayout());
                        }
                    }
                });
        int width = (int) activity.getResources().getDimension(Dimens.home_drawer_item_size);
        int height = (int) activity.getResources().getDimension(Dimens.home_drawer_sub_item_size);
        if (isLevel1) {
            // Level-1 buttons are square, with home_drawer_item_size on each side.
            button.getRootLayout().setLayoutParams(new ViewGroup.LayoutParams(width, width));
            button.setTitleTextNormalColor(
                    ContextCompat.getColor(activity, Colors.individual_sidemenu_level1_normal_text))
                    .setTitleTextSelectedColor(
                    ContextCompat.getColor(activity, Colors.individual_sidemenu_level1_selected_text));
        } else {
            // The arguments are swapped, so a level-2 button is home_drawer_sub_item_size wide and
            // home_drawer_item_size tall.
            button.getRootLayout().setLayoutParams(new ViewGroup.LayoutParams(height, width));
            button.setTitleTextNormalColor(
                    ContextCompat.getColor(activity, Colors.individual_sidemenu_level2_text));
        }
        return button;
    }

    /**
     * The content's first child is swapped for the drawer. The child then goes back in at index 0
     * of the DrawerLayout and the drawer panel at index 1, because DrawerLayout treats its first
     * child as the main content and later children as drawers.
     */
    public void attachDrawer() {
        contentParent = activity.findViewById(android.R.id.content);
        originalContent = contentParent.getChildAt(0);
        contentParent.removeView(originalContent);
        contentParent.addView(drawerLayout);
        drawerLayout.removeView(mHomeDrawerRootLayout);
        drawerLayout.addView(originalContent, 0);
        drawerLayout.addView(mHomeDrawerRootLayout, 1);
        // With the "transparent" bar type, the selector and the back image are pushed down by the
        // status bar height so they are not drawn under the status bar.
        if (TextUtils.equals(LocalConfigHelper.getInstance().getHomeNavigationBarType(), "transparent")) {
            mMainMenuSelectorImage.setPadding(0, Utility.getStatusBarHeight(activity), 0, 0);
            mDrawerBack.setPadding(0, Utility.getStatusBarHeight(activity), 0, 0);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The level-2 adapter is always cleared first. A null list leaves it empty and skips the
     * notify.
     */
    public final void refreshSubButtons(List<FunctionButton> subButtons) {
        level2Adapter.clear();
        if (subButtons != null) {
            com.annimon.stream.Stream.of(subButtons).forEach(button -> {
                level2Adapter.addItem(button);
            });
            level2Adapter.notifyDataSetChanged();
        }
    }

    /**
     * INVISIBLE, not GONE, keeps the space of the level-2 column and the selector in the layout.
     * The slide animation runs only when the list is shown.
     */
    public final void setSubMenuVisible(boolean visible) {
        if (visible) {
            mHomeDrawerLv2ScrollView.setVisibility(View.VISIBLE);
            mMainMenuSelectorImage.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(activity, Anims.home_sidemenu_sub_buttons_translate);
            mHomeDrawerLv2ScrollView.setAnimation(animation);
            animation.start();
        } else {
            mHomeDrawerLv2ScrollView.setVisibility(View.INVISIBLE);
            mMainMenuSelectorImage.setVisibility(View.INVISIBLE);
        }
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerOpen(Gravity.START))
                drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Moves the selector so its translationY becomes the target's screen y plus the selector's
     * height. For example, with the selector at 300, the target at 500 and a height of 40,
     * distance is 240 and the end value is 540. This matches the value positionSelector uses, and
     * the 90 ms animation is skipped when both sit at the same y.
     */
    public final void moveSelectorTo(View view) {

        int[] selectorLocation = new int[2];
        int[] desLocation = new int[2];
        mMainMenuSelectorImage.getLocationOnScreen(selectorLocation);
        view.getLocationOnScreen(desLocation);

        if (desLocation[1] - selectorLocation[1] != 0) {
            float distance = (desLocation[1] - selectorLocation[1]) + (mMainMenuSelectorImage.getMeasuredHeight());
            ObjectAnimator animator = ObjectAnimator.ofFloat(mMainMenuSelectorImage, "translationY", (float) selectorLocation[1] + distance);
            animator.setDuration(90);
            animator.start();
        }
    }

    public final void setupDrawer() {
        // The full-size root with START gravity is the drawer child. Taps on it that no button
        // consumes close the drawer.
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.START;
        mHomeDrawerRootLayout.setLayoutParams(params);
        mHomeDrawerRootLayout.setOnClickListener(v -> closeDrawer());

        // LOCKED_CLOSED blocks only the swipe to open, so the drawer opens only through
        // openDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setFocusableInTouchMode(false);
    }

    public final void positionSelector() {
        // The code is posted so that it runs after layout, when screen positions are valid. Before
        // layout, the button and selector would report zero.
        mHomeDrawerRootLayout.post(() -> {
            if (buttons.isEmpty()) return;
            View view = buttons.get(0).getRootLayout();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // -1 means no level-1 folder is selected
            if (selectedIndex != -1) buttons.get(selectedIndex).setIsSelected(true);
            mMainMenuSelectorImage.setTranslationY((float) location[1] + mMainMenuSelectorImage.getMeasuredHeight());
        });
    }

    /**
     * The binding class calls this from a debounced click listener on the back image.
     */
    @OnClick(Ids.home_drawer_back)
    public void drawerBack() {
        if (isDrawerOpen()) closeDrawer();
    }

    public final void populateButtons() {
        for (int i = 0; i < buttonBeans.size(); i++) {
            ButtonBean bean = buttonBeans.get(i);
            // A bean whose id is not in the list gets no button but still uses up its index. After
            // such a bean, the index into buttonBeans and the position in buttons differ.
            if (DrawerButtonIdEnum.getButtonIdList().contains(bean.getButton_id())) {

                FunctionButton able = createButton(bean, i, true);
                buttons.add(able);
                level1Adapter.addItem(able);

                if (bean.getButton_id() == 99) {

                    // Only a folder at index 0 is selected at start. Folders further down start
                    // unselected.
                    if (i == 0) {
                        selectedIndex = 0;
                    }

                    List<FunctionButton> list = new ArrayList<>();
                    for (int j = 0; j < bean.getSub_buttons().size(); j++) {
                        ButtonBean subBean = (ButtonBean) bean.getSub_buttons().get(j);
                        // Sub-beans go through the same id filter, and j is the index within
                        // sub_buttons.
                        if (DrawerButtonIdEnum.getButtonIdList().contains(subBean.getButton_id())) {
                            FunctionButton functionButton = createButton(subBean, j, false);
                            list.add(functionButton);
                        }
                    }
                    subButtons.put(i, list);
                }
            }
        }

        // Level 2 starts hidden unless the first bean is a folder.
        if (!buttonBeans.isEmpty() && buttonBeans.get(0).getButton_id() != 99) {
            mHomeDrawerLv2ScrollView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns false when there is no drawer layout, and no exception is thrown.
     */
    public boolean isDrawerOpen() {
        if (drawerLayout != null) {
            return drawerLayout.isDrawerOpen(Gravity.START);
        }
        return false;
    }

    public void openDrawer() {
        if (drawerLayout != null) {
            if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.openDrawer(Gravity.START);
            }
        }
    }
}

/*
 * Builds and drives a two-level side drawer for an activity. The constructor inflates a
 * DrawerLayout, themes its views and turns the ButtonBean list into level-one FunctionButtons. For
 * each bean with button id 99 it also builds a list of level-two buttons, stored in subMenuMap
 * under the bean's index. attach() then moves the activity's existing content inside the drawer.
 * selectedIndex is the shared state: clicking a level-one id-99 button selects it, refills level
 * two and slides the triangle to it, while any other click closes the drawer and reports the bean
 * to the listener.
 */
package app.home;

import theme.ThemeManager;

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

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.FunctionButton;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.buttonid.DrawerButtonIdEnum;
import com.ixvovo.mmrmhome.HomeAnims;
import com.ixvovo.mmrmhome.HomeDimens;
import com.ixvovo.mmrmhome.HomeIds;
import com.ixvovo.mmrmhome.HomeLayouts;
import com.ixvovo.wmaformview.FormView;

import formadapter.FormItemAdapter;

import java.util.ArrayList;
import java.util.List;

import cache.MarkerCache;
import com.annimon.stream.Stream;

public class SideMenuController {

    public Activity activity;
    public FormView levelOneForm, levelTwoForm;
    public FormItemAdapter levelOneAdapter = new FormItemAdapter();
    public FormItemAdapter levelTwoAdapter = new FormItemAdapter();
    public ImageView triangleView, backImage;
    public List<ButtonBean> buttonBeans = new ArrayList<>();
    /**
     * Level-one buttons in bean order, holding only beans whose id is in DrawerButtonIdEnum's
     * list, so a position here can differ from the bean's index in buttonBeans.
     */
    public List<FunctionButton> functionButtons = new ArrayList<>();
    public MenuItemListener listener;
    public ScrollView levelOneScroll, levelTwoScroll;
    /**
     * Level-two buttons of each id-99 bean, keyed by that bean's index in buttonBeans, not by its
     * position in functionButtons.
     */
    public MarkerCache<List<FunctionButton>> subMenuMap = new MarkerCache<>();
    public DrawerLayout drawerLayout;
    public ViewGroup rootView;
    public View contentView;
    public RelativeLayout contentLayout;
    /**
     * Index in buttonBeans of the selected id-99 button; -1 means nothing is selected, which keeps
     * level two and the triangle hidden.
     */
    public int selectedIndex = -1;

    /**
     * Order matters: bindViews needs drawerLayout, and setupDrawer and populateButtons need the
     * bound views. rootView is still unset here, so the drawer is inflated without a parent and
     * only gets one in attach().
     */
    public SideMenuController(Activity activity, List<ButtonBean> buttons) {
        this.activity = activity;
        this.drawerLayout = (DrawerLayout) activity.getLayoutInflater().inflate(HomeLayouts.sideMenu, rootView, false);
        this.bindViews();
        this.levelOneScroll.setBackgroundColor(ThemeManager.getInstance().getColor("individual_sidemenu_level1_background"));
        this.levelTwoScroll.setBackgroundColor(ThemeManager.getInstance().getColor("individual_sidemenu_level2_background"));
        this.backImage.setImageResource(ThemeManager.getInstance().getDrawableId("btn_sidemenu_back_n_n"));
        this.triangleView.setImageResource(ThemeManager.getInstance().getDrawableId("img_sidemenu_triangle_n_n"));
        this.buttonBeans.addAll(buttons);
        this.setupDrawer();
        this.populateButtons();
        this.levelOneForm.setAdapter(levelOneAdapter);
        this.levelTwoForm.setAdapter(levelTwoAdapter);
        this.levelOneAdapter.notifyDataSetChanged();
        // selectedIndex is 0 here only when populateButtons found an id-99 first bean, so level
        // two opens prefilled with that bean's sub-buttons; otherwise it is still -1.
        this.showButtons(this.subMenuMap.get(this.selectedIndex));
        this.scheduleIndicatorPosition();
        if (this.selectedIndex == -1) {
            showLevelTwo(false);
        }
    }

    /**
     * Replaces the level-two contents: the adapter is always cleared, and it is refilled and
     * notified only for a non-null list.
     */
    public final void showButtons(List<FunctionButton> buttons) {
        levelTwoAdapter.clear();
        if (buttons != null) {
            Stream.of(buttons)
                    .forEach(this::addToAdapter);
            levelTwoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run after construction, once the activity's content view is set, since it takes the
     * first child of android.R.id.content. The panel is removed first because inflation already
     * made it a child of the drawer, and a view with a parent cannot be added again. Index 0 makes
     * the old content the DrawerLayout's main view, and index 1 places the panel after it as the
     * drawer.
     */
    public void attach() {
        rootView = activity.findViewById(android.R.id.content);
        contentView = rootView.getChildAt(0);
        rootView.removeView(contentView);
        rootView.addView(drawerLayout);
        drawerLayout.removeView(contentLayout);
        drawerLayout.addView(contentView, 0);
        drawerLayout.addView(contentLayout, 1);

        if(TextUtils.equals(ThemeManager.getInstance().getLocalConfigHelper().getHomeNavigationBarType(),"transparent")){
            triangleView.setPadding(0,Utility.getStatusBarHeight(activity),0,0);
            backImage.setPadding(0,Utility.getStatusBarHeight(activity),0,0);
        }
    }

    public void closeDrawer() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    public void bindViews() {
        this.contentLayout = (RelativeLayout) this.drawerLayout.findViewById(HomeIds.drawerContent);
        this.triangleView = this.drawerLayout.findViewById(HomeIds.triangle);
        this.levelOneScroll = this.drawerLayout.findViewById(HomeIds.levelOneScroll);
        this.levelOneForm = this.drawerLayout.findViewById(HomeIds.levelOneForm);
        this.levelTwoScroll = this.drawerLayout.findViewById(HomeIds.levelTwoScroll);
        this.levelTwoForm = this.drawerLayout.findViewById(HomeIds.levelTwoForm);
        this.backImage = this.drawerLayout.findViewById(HomeIds.backButton);
    }

    /**
     * Only ever closes the drawer; when it is already closed this does nothing, and opening goes
     * through openDrawer.
     */
    public void toggleDrawer() {
        if (isDrawerOpen())
            closeDrawer();
    }

    /**
     * index is the bean's position in its own source list (buttonBeans for level one, the parent's
     * sub_buttons for level two) and is captured by the click handler. Level-one buttons are
     * square at buttonHeight with normal and selected colours; level-two buttons are
     * levelTwoButtonWidth wide with a normal colour only.
     */
    public final FunctionButton createButton(ButtonBean buttonBean, int index, boolean isLevelOne) {
        int topPadding = activity.getResources().getDimensionPixelSize(HomeDimens.imagePaddingTop);
        int bottomPadding = activity.getResources().getDimensionPixelSize(HomeDimens.imagePaddingBottom);
        FunctionButton view = new FunctionButton(activity)
                .setTitleText(buttonBean.getTitle(activity))
                .setTitleTextSize(HomeDimens.titleTextSize)
                .setImagePadding(0, topPadding, 0, bottomPadding)
                .setNormalImage(buttonBean.getImage().getNormalResId(activity))
                .setSelectedImage(buttonBean.getImage().getSelectedResId(activity))
                .setOnclickListener(v -> onButtonClicked(isLevelOne, buttonBean, index, v));

        int h = (int) (activity.getResources().getDimension(HomeDimens.buttonHeight));
        int w2 = (int) (activity.getResources().getDimension(HomeDimens.levelTwoButtonWidth));
        if (isLevelOne) {
            view.getRootLayout().setLayoutParams(new ViewGroup.LayoutParams(h, h));
            view.setTitleTextNormalColor(ContextCompat.getColor(activity, ThemeManager.getInstance().getColorResId("individual_sidemenu_level1_normal_text")))
                    .setTitleTextSelectedColor(ContextCompat.getColor(activity, ThemeManager.getInstance().getColorResId("individual_sidemenu_level1_selected_text")));
        } else {
            view.getRootLayout().setLayoutParams(new ViewGroup.LayoutParams(w2, h));
            view.setTitleTextNormalColor(ContextCompat.getColor(activity, ThemeManager.getInstance().getColorResId("individual_sidemenu_level2_text")));
        }
        return view;
    }

    /**
     * The panel fills the drawer at START gravity, and taps on it that no button consumes close
     * the drawer. LOCKED_CLOSED turns off swipe opening, so the drawer opens only through
     * openDrawer.
     */
    public final void setupDrawer() {
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT, DrawerLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.START;
        contentLayout.setLayoutParams(params);
        contentLayout.setOnClickListener(this::onBackgroundClicked);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setFocusableInTouchMode(false);
    }

    public final void scheduleIndicatorPosition() {
        // Posting defers positioning until after layout, when screen locations and the triangle's
        // measured height are available.
        contentLayout.post(this::positionIndicator);
    }

    public final void populateButtons() {
        backImage.setOnClickListener(this::onBackImageClicked);
        // i counts every bean, including skipped ones, so bean indices and functionButtons
        // positions diverge once a bean is skipped. For example, beans [unlisted id, id 99] put
        // the id-99 button at position 0 of functionButtons but key its sub-buttons under 1.
        for (int i = 0; i < buttonBeans.size(); i++) {
            ButtonBean buttonBean = buttonBeans.get(i);
            if (DrawerButtonIdEnum.getButtonIdList().contains(buttonBean.getButton_id())) {
                FunctionButton button = createButton(buttonBean, i, true);
                functionButtons.add(button);
                levelOneAdapter.addItem(button);

                if (buttonBean.getButton_id() == 99) {
                    if (i == 0) selectedIndex = 0;
                    List<FunctionButton> subFunctionButtons = new ArrayList<>();
                    for (int j = 0; j < buttonBean.getSub_buttons().size(); j++) {
                        ButtonBean subButtonBean = buttonBean.getSub_buttons().get(j);
                        if (DrawerButtonIdEnum.getButtonIdList().contains(subButtonBean.getButton_id())) {
                            FunctionButton subButton = createButton(subButtonBean, j, false);
                            subFunctionButtons.add(subButton);
                        }
                    }
                    subMenuMap.put(i, subFunctionButtons);
                }
            }
        }

        // A first bean that is not id 99 means there is no initial selection, so level two starts
        // hidden.
        if (!buttonBeans.isEmpty() && buttonBeans.get(0).getButton_id() != 99) {
            //level2 默認隱藏
            levelTwoScroll.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isDrawerOpen() {
        if (drawerLayout != null) {
            return drawerLayout.isDrawerOpen(Gravity.START);
        }
        return false;
    }

    public interface MenuItemListener {
        void onItemClick(ButtonBean buttonBean);
    }

    public final void addToAdapter(FunctionButton button) {
        levelTwoAdapter.addItem(button);
    }

    /**
     * Reselecting the current id-99 button does nothing. A new selection deselects the old button,
     * fills level two, reveals it with its animation if it is hidden, and slides the triangle;
     * bean indices go through DrawerButtonIdEnum.buttonPosition before they index functionButtons.
     * Every other click, including all level-two buttons, closes the drawer and then notifies the
     * listener if one is set.
     */
    public final void onButtonClicked(boolean isLevelOne, ButtonBean buttonBean, int index, View view) {
        if (isLevelOne && buttonBean.getButton_id() == 99) {
            if (selectedIndex != index) {
                if (selectedIndex != -1) {
                    functionButtons.get(DrawerButtonIdEnum.buttonPosition(buttonBeans, selectedIndex)).setIsSelected(false);
                }
                selectedIndex = index;
                functionButtons.get(DrawerButtonIdEnum.buttonPosition(buttonBeans, selectedIndex)).setIsSelected(true);
                showButtons(this.subMenuMap.get(this.selectedIndex));
                if (levelTwoScroll.getVisibility() != View.VISIBLE) {
                    showLevelTwo(true);
                }

                View buttonRoot = functionButtons.get(DrawerButtonIdEnum.buttonPosition(buttonBeans, selectedIndex)).getRootLayout();
                animateIndicator(buttonRoot);
            }
        } else {
            closeDrawer();
            if (listener != null) listener.onItemClick(buttonBean);
        }
    }

    public final void onBackgroundClicked(View v) {
        closeDrawer();
    }

    public final void positionIndicator() {
        // nothing is selected, the indicator stays hidden
        if (selectedIndex == -1) return;

        // Measures the first level-one button, which is the selected one whenever the constructor
        // set selectedIndex to 0.
        View btn0 = functionButtons.get(0).getRootLayout();
        int[] btnLoc = new int[2];
        btn0.getLocationOnScreen(btnLoc);

        functionButtons.get(DrawerButtonIdEnum.buttonPosition(buttonBeans, selectedIndex)).setIsSelected(true);

        int btnH = activity.getResources().getDimensionPixelSize(HomeDimens.buttonHeight);
        int triH = triangleView.getMeasuredHeight();
        // Centres the triangle on the button, offset by the status bar height. For example, a
        // button top at screen y 300, a status bar of 60, a button height of 120 and a triangle
        // height of 40 give 300 - 60 + 40 = 280.
        int targetY = btnLoc[1] - Utility.getStatusBarHeight(activity) + (btnH - triH) / 2;
        triangleView.setTranslationY(targetY);
    }

    public final void onBackImageClicked(View v) {
        toggleDrawer();
    }

    /**
     * The end translationY is the current translationY + dy, centring the triangle on the target. No animation runs when
     * the positions already match; the slide takes 90 ms.
     */
    public final void animateIndicator(View targetView) {
        int[] from = new int[2];
        int[] to = new int[2];
        triangleView.getLocationOnScreen(from);
        targetView.getLocationOnScreen(to);

        // Example: triangle top at 500, target top at 200 with height 120, triangle height 40
        // gives dy = 200 + 40 - 500 = -260, so the triangle moves up by 260.
        int dy = to[1] + (targetView.getHeight() - triangleView.getMeasuredHeight()) / 2 - from[1];
        if (dy != 0) {
            ObjectAnimator indicatorMove = ObjectAnimator.ofFloat(triangleView, "translationY", triangleView.getTranslationY() + dy);
            indicatorMove.setDuration(90);
            indicatorMove.start();
        }
    }

    public void openDrawer() {
        if (drawerLayout != null && !drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.openDrawer(Gravity.START);
    }

    public void setListener(MenuItemListener listener) {
        this.listener = listener;
    }

    /**
     * Hiding uses INVISIBLE, which keeps the panel's layout space, and plays no animation; showing
     * also reveals the triangle and plays levelTwoIn on level two.
     */
    public final void showLevelTwo(boolean show){
        if(show){
            levelTwoScroll.setVisibility(View.VISIBLE);
            triangleView.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(activity,HomeAnims.levelTwoIn);
            levelTwoScroll.setAnimation(animation);
            animation.start();
        }else{
            levelTwoScroll.setVisibility(View.INVISIBLE);
            triangleView.setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Drives a staged menu list screen: it loads brands, keeps only the brands that have menus, picks
 * or asks for a brand and menu, loads that menu's category tree, and then loads and shows the
 * items of the chosen category. Each stage is started by loadStep, which records the stage in
 * step. Network completions remove their key from pendingRequests and call checkLoadFinished,
 * which runs the next action for the recorded step once no request is pending. Two option pickers
 * feed new choices back into the same loadStep path, and a failed stage can be rerun from the
 * error view.
 */
package com.ixvovo.mmrmmenu;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import app.network.ApiSubscriber;
import app.network.RequestCallback;
import app.menu.adapter.MenuListAdapter;
import theme.ThemeManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmmenu.helper.MenuCategoryTree;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBean;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBody;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryResponse;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBean;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBody;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListResponse;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmmenu.model.local.MenuBrandData;
import com.ixvovo.mmrmmenu.model.local.MenuListData;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.mmrmmenu.widget.MenuListToolbar;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;
import com.annimon.stream.IntPair;

@Route(path = "/menu/MenuListActivity")
public class MenuListActivity extends BaseActivity {

    public MenuListToolbar toolbar;
    public RecyclerView recyclerView;
    public MenuListAdapter adapter;
    public OptionsPickerView<String> categoryPicker;
    public OptionsPickerView<String> brandPicker;
    /**
     * Current stage number used by loadStep, checkLoadFinished and the retry handler; it stays at
     * a failed stage so a retry can restart that stage.
     */
    public int step;
    /**
     * Selected menu id; -1 means none has been chosen, either from the intent or from a picker.
     */
    public int menuId;
    public int categoryId;
    /**
     * Selected brand id; -1 means none has been chosen. resolveSelection fills it from the loaded
     * brands when the intent gave none.
     */
    public int brandId;
    public MenuCategoryTree categoryTree;
    /**
     * Filled as a side effect of toMenuBrandData while brands are mapped. Entries are overwritten
     * per brand id and never removed, so the titles used by the picker and header come from here.
     */
    public Map<Integer /* brand id */, BrandInformationBean /* brand information */> brandInfoMap = new HashMap<>();
    /**
     * Replaced, not appended, on each successful item response; updateHeader copies it into the
     * adapter.
     */
    public List<MenuListData> menuList = new ArrayList<>();
    /**
     * Starts with every searched brand, then filterBrandsWithMenus replaces it with only the
     * brands that have menus, kept in their original order.
     */
    public List<MenuBrandData> brandDataList = new ArrayList<>();

    /**
     * Keys of requests still in flight, either the brand provider's class name or a callback's
     * class name. checkLoadFinished acts only when this list is empty, and List.remove drops just
     * the first matching key.
     */
    public List<String> pendingRequests = new ArrayList<>();
    /**
     * Handles the menu list request from step 11; its result prunes brandDataList before
     * checkLoadFinished builds the brand picker.
     */
    public RequestCallback<BriefMenuListResponse> briefMenuListCallback = new RequestCallback<BriefMenuListResponse>() {
        @Override
        public void onRequestSuccess(BriefMenuListResponse response) {
            if (!response.isEmpty()) {
                setErrorStatus(false);
                filterBrandsWithMenus(response.getData());
            } else {
                // An empty menu list is treated as empty rather than as an error, so
                // checkLoadFinished skips the picker setup and still moves the step to 14.
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String message) {
            // Removing the key before the check lets the step 11 follow-up run once this was the
            // last pending request.
            pendingRequests.remove(message);
            checkLoadFinished();
        }

        @Override
        public void onRequestFailure(boolean retry, String errorCode, String message) {
            Utility.showRequestFailureDialog(mContext, retry, message);
            setErrorStatus(true);
        }

    };
    /**
     * Handles the category request from step 13. An empty answer counts as an error, so the step
     * stays at 13 and a retry asks again.
     */
    public RequestCallback<BriefMenuItemCategoryResponse> categoryCallback = new RequestCallback<BriefMenuItemCategoryResponse>() {
        @Override
        public void onRequestSuccess(BriefMenuItemCategoryResponse response) {
            if (!response.isEmpty()) {
                setErrorStatus(false);
                // applyCategories starts step 12 from here. If success runs before done, the item
                // request is already pending when this request's done handler runs its check, so
                // step 12 waits for the item response.
                applyCategories(response.getData());
            } else {
                setErrorStatus(true);
            }
        }

        @Override
        public void onRequestDone(String message) {
            pendingRequests.remove(message);
            checkLoadFinished();
        }

        @Override
        public void onRequestFailure(boolean retry, String errorCode, String message) {
            Utility.showRequestFailureDialog(mContext, retry, message);
            setErrorStatus(true);
        }

    };
    /**
     * Handles the item request from step 12. The response is not tested for emptiness; the
     * converted rows are shown later by updateHeader.
     */
    public RequestCallback<MenuItemInformationResponse> menuItemCallback = new RequestCallback<MenuItemInformationResponse>() {
        @Override
        public void onRequestSuccess(MenuItemInformationResponse response) {
            setErrorStatus(false);
            setEmptyStatus(false);
            // Conversion needs categoryTree and categoryId from the latest applyCategories and
            // category pick.
            menuList = convertMenuItems(response.getData());
        }

        @Override
        public void onRequestDone(String message) {
            pendingRequests.remove(message);
            checkLoadFinished();
        }

        @Override
        public void onRequestFailure(boolean retry, String errorCode, String message) {
            Utility.showRequestFailureDialog(mContext, retry, message);
            setErrorStatus(true);
        }

    };

    public void initViews() {
        toolbar = (MenuListToolbar) findViewById(R.id.menu_list_toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.menu_list_recycler_view);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_menu_list;
    }

    private void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing extra yields -1, the same "not selected" marker as a missing bundle.
            brandId = getIntent().getExtras().getInt("menu_list_brand_id", -1);
            menuId = getIntent().getExtras().getInt("menu_list_menu_id", -1);
        } else {
            brandId = -1;
            menuId = -1;
        }
    }

    private void setupViews() {
        setNavTitleText(ThemeManager.getInstance().getStringResId("menulist_title"));
        setOnErrorViewClickListener(v -> onErrorRetry(v));
        // Uses the toolbar's switch group type 202, passed as given.
        toolbar.setSwitchButtonGroupType(202);
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                if (categoryPicker != null) {
                    categoryPicker.show();
                }
            }

            @Override
            public void onSwitchButtonClick(int viewMode) {
                adapter.setViewType(viewMode);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration divider = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        divider.setDrawable(ThemeManager.getInstance().getDividerDrawable());
        adapter = new MenuListAdapter(mContext);
        adapter.setListener(data -> openMenuDetail(data));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(divider);
        recyclerView.setLayoutManager(layoutManager);
        // The config value "card" selects view type 103 and "list" selects 104. Any other value
        // leaves the adapter's own default.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getMenuListDefaultViewMode(), "card")) {
            adapter.setViewType(103);
        }
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getMenuListDefaultViewMode(), "list")) {
            adapter.setViewType(104);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        readIntentExtras();
        setupViews();
        // Brand search is always the first stage; every later stage is started from its callbacks
        // or from a picker.
        loadStep(11);
    }

    /**
     * Steps: 11 loads brands, 12 loads menu items of the selected category,
     * 13 loads the categories of the selected menu, 14 means done.
     */
    private void loadStep(int targetStep) {
        step = targetStep;
        switch (targetStep) {
            case 11:
                searchBrands();
                break;
            case 12:
                requestMenuItemInfo();
                break;
            case 13:
                requestBriefCategories();
                break;
            default:
                break;
        }
    }

    private void checkLoadFinished() {
        // Nothing happens while any request is pending, so a stage that starts another request
        // before removing its own key defers all follow-up work to that request's completion.
        if (pendingRequests.isEmpty()) {
            if (!isErrorStatus()) {
                switch (step) {
                    case 11:
                        // Step 11 reaches here only after the menu list response, because
                        // onBrandSearchSuccess queues that request before removing its own key.
                        if (!isEmptyStatus() && !isErrorStatus()) {
                            setupBrandPicker();
                            resolveSelection();
                        }
                        break;
                    case 12:
                        if (!isEmptyStatus() && !isErrorStatus()) {
                            updateHeader();
                        }
                        break;
                }
                // The step is set to 14 only when there is no error and no follow-up request is
                // pending, so after a failure it keeps its value and onErrorRetry reruns that step.
                if (pendingRequests.isEmpty()) {
                    step = 14;
                }
            }
            // The progress dialog closes on every drained queue, including error and empty
            // outcomes.
            dismissProgressDialog();
        }
    }

    private void onErrorRetry(View v) {
        loadStep(step);
    }

    private void searchBrands() {
        // With no brand provider nothing is queued, so the step stays 11 and no dialog is shown.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The provider's class name is the key for this request, matched again by both result
            // handlers.
            String request = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(request);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false, (brands, totalSize) -> {
                onBrandSearchSuccess(request, brands, totalSize);
            }, (retry, errorCode, message) -> {
                onBrandSearchFailure(request, retry, errorCode, message);
            });
        }
    }

    /**
     * On success with brands, the menu list request is queued before this request's key is
     * removed. That way checkLoadFinished sees a pending request and waits for the menu list
     * instead of building the picker from unfiltered brands.
     */
    private void onBrandSearchSuccess(String request, List<BrandInformationBean> brands, Integer totalSize) {
        if (!brands.isEmpty()) {
            setErrorStatus(false);
            brandDataList.clear();
            brandDataList.addAll(Stream.of(brands).map(this::toMenuBrandData).toList());
            requestBriefMenuList();
        } else {
            // No brands counts as an error, so the step stays 11 and a retry searches again.
            setErrorStatus(true);
        }
        pendingRequests.remove(request);
        checkLoadFinished();
    }

    private void onBrandSearchFailure(String request, boolean retry, String errorCode, String message) {
        Utility.showRequestFailureDialog(mContext, retry, message);
        setErrorStatus(true);
        pendingRequests.remove(request);
        checkLoadFinished();
    }

    /**
     * Records the full brand information in brandInfoMap and returns a brand entry carrying only
     * the id; its menu list is filled later by collectBrandMenus.
     */
    private MenuBrandData toMenuBrandData(BrandInformationBean information) {
        brandInfoMap.put(information.getBrand_id(), information);
        MenuBrandData data = new MenuBrandData();
        data.setBrandId(information.getBrand_id());
        return data;
    }

    /**
     * Builds a two level picker, with brand titles in the first column and each brand's menu
     * titles in the second, in brandDataList order so picker indices map back to list positions.
     */
    private void setupBrandPicker() {
        List<String> firstLevel = new ArrayList<>();
        List<List<String>> secondLevel = new ArrayList<>();
        Stream.of(brandDataList).forEachIndexed((index, menuBrandData) -> addBrandPickerItem(firstLevel, secondLevel, index, menuBrandData));
        OnOptionsSelectListener callback = (options1, options2, options3, v) -> onBrandMenuPicked(options1, options2, options3, v);
        brandPicker = Utility.getBasePickerView(this.mContext, getString(ThemeManager.getInstance().getStringResId("menulist_brandmenutitle")), callback);
        // The brand button and the picker data are skipped only when the theme is single brand and
        // the first brand has exactly one menu. In that case resolveSelection loads that menu
        // without showing a picker.
        if (!ThemeManager.getInstance().getConfig().isSingleBrand() || secondLevel.get(0).size() != 1) {
            addNavRightButton(getString(ThemeManager.getInstance().getStringResId("menulist_b_brandmenu")), v -> onBrandButtonClick(v));
            brandPicker.setOnDismissListener(optional -> onBrandPickerSelected(optional));
            brandPicker.setPicker(firstLevel, secondLevel);
        }
    }

    /**
     * Add picker items for a brand.
     *
     * @param firstLevel  First level brand picker data.
     * @param secondLevel Second level menu picker data.
     * @param index       Index of current brand in the list.
     * @param brand       Brand data for current item.
     */
    private void addBrandPickerItem(List<String> firstLevel, List<List<String>> secondLevel, int index, MenuBrandData brand) {
        // A brand missing from brandInfoMap gets an empty information object, so its title is
        // whatever that object returns by default.
        BrandInformationBean brandInformation = brandInfoMap.get(brand.getBrandId());
        if (brandInformation == null) {
            brandInformation = new BrandInformationBean();
        }
        firstLevel.add(brandInformation.getTitle());
        secondLevel.add(Stream.of(brand.getMenuBeanList()).map(BriefMenuListBean::getTitle).toList());
    }

    /**
     * Both picker indices are positions in brandDataList and that brand's menu list. For example,
     * option1 1 and option2 0 select the second brand's first menu, and categories for that menu
     * are then loaded.
     */
    private void onBrandMenuPicked(int option1, int option2, int option3, View v) {
        brandId = brandDataList.get(option1).getBrandId();
        menuId = brandDataList.get(option1).getMenuBeanList().get(option2).getMenu_id();
        loadStep(13);
    }

    private void onBrandButtonClick(View v) {
        if (brandPicker != null) {
            brandPicker.show();
        }
    }

    /**
     * Runs when the brand picker is dismissed. If no items are loaded yet and no request is
     * pending, it falls back to the first brand's first menu, so the screen still gets content.
     */
    private void onBrandPickerSelected(Object o) {
        if (menuList.isEmpty() && pendingRequests.isEmpty()) {
            menuId = brandDataList.get(0).getMenuBeanList().get(0).getMenu_id();
            loadStep(13);
        }
    }

    /**
     * Chooses what follows the brand and menu load. A known menu id loads its categories at once;
     * otherwise a brand is chosen from the intent, the single brand theme, or the brand picker,
     * and then resolveMenu picks the menu.
     */
    private void resolveSelection() {
        if (!brandDataList.isEmpty()) {
            if (menuId != -1) {
                if (brandId == -1) {
                    // The brand is the first loaded brand that lists the requested menu, or stays -1
                    // when none does.
                    brandId = Stream.of(brandDataList).filter(this::hasSelectedMenu).findFirst().map(MenuBrandData::getBrandId).orElse(-1);
                }
                loadStep(13);
            } else if (brandId == -1) {
                if (ThemeManager.getInstance().getConfig().isSingleBrand()) {
                    brandId = brandDataList.get(0).getBrandId();
                    resolveMenu();
                } else {
                    resolveBrand();
                }
            } else {
                resolveMenu();
            }
        }
    }

    private boolean hasSelectedMenu(MenuBrandData menuBrand) {
        return Stream.of(menuBrand.getMenuBeanList()).anyMatch(this::isSelectedMenu);
    }

    private boolean isSelectedMenu(BriefMenuListBean menuBean) {
        return menuBean.getMenu_id() == menuId;
    }

    /**
     * This reads the menus of the brand matching brandId, or of the first brand in brandDataList
     * when none matches. More than one menu opens the picker, and exactly one menu is loaded
     * directly.
     */
    private void resolveMenu() {
        if (brandDataList != null && brandDataList.size() != 0) {
            // findFirst's fallback is built eagerly from the first element, which the size check
            // above keeps valid.
            List<BriefMenuListBean> menuBeanList = Stream.of(brandDataList).filter(b -> b.getBrandId() == brandId)
                    .findFirst().orElse(brandDataList.get(0)).getMenuBeanList();
            // Every brand left after filterBrandsWithMenus has at least one menu, so the two
            // branches cover all kept brands.
            if (menuBeanList.size() > 1) {
                // Preselect the position of the current brand, or the first one
                int selectedIndex = Stream.of(brandDataList).map(MenuBrandData::getBrandId)
                        .findIndexed((index, id) -> isSelectedBrand(index, id))
                        .orElse(new IntPair<>(0, 0)).getFirst();
                // setSelectOptions only moves the brand column; the menu column starts at the
                // picker's default.
                brandPicker.setSelectOptions(selectedIndex);
                brandPicker.show();
            } else if (menuBeanList.size() == 1) {
                menuId = menuBeanList.get(0).getMenu_id();
                loadStep(13);
            }
        }
    }

    private boolean isSelectedBrand(int index, Integer id) {
        return id.intValue() == brandId;
    }

    /**
     * Several brands open the picker so the user chooses both brand and menu; a single brand is
     * taken directly and its menus resolved. An empty list does nothing.
     */
    private void resolveBrand() {
        if (brandDataList == null) {
            return;
        }
        if (brandDataList.size() > 1) {
            brandPicker.show();
        } else if (brandDataList.size() == 1) {
            brandId = brandDataList.get(0).getBrandId();
            resolveMenu();
        }
    }

    /**
     * Keeps only brands that own at least one returned menu and sets the empty status from the
     * result. For example, brands 5 and 7 with menus only for brand 7 leave a list holding just
     * brand 7.
     */
    private void filterBrandsWithMenus(List<BriefMenuListBean> menuBeans) {
        List<MenuBrandData> brandsWithMenus = new ArrayList<>();
        Stream.of(brandDataList).forEach(brandMenu -> collectBrandMenus(menuBeans, brandsWithMenus, brandMenu));
        brandDataList = brandsWithMenus;
        if (brandsWithMenus.isEmpty()) {
            setEmptyStatus(true);
        } else {
            setEmptyStatus(false);
        }
    }

    /**
     * Attaches to brandMenu the menus whose brand id matches, mutating that entry, and collects it
     * only when at least one menu matched.
     */
    private static void collectBrandMenus(List<BriefMenuListBean> menuBeans, List<MenuBrandData> brandsWithMenus, MenuBrandData brandMenu) {
        int menuBrandId = brandMenu.getBrandId();
        List<BriefMenuListBean> brandMenuList = Stream.of(menuBeans)
                .filter(menuBean -> isSameBrandIdWith(menuBrandId, menuBean)).toList();
        if (!brandMenuList.isEmpty()) {
            brandMenu.setMenuBeanList(brandMenuList);
            brandsWithMenus.add(brandMenu);
        }
    }

    private static boolean isSameBrandIdWith(int menuBrandId, BriefMenuListBean menuBean) {
        return menuBrandId == menuBean.getBrand_id();
    }

    /**
     * Builds the category tree and a two level picker from the response, resets the filter to the
     * root category, and starts the item load.
     */
    private void applyCategories(List<BriefMenuItemCategoryBean> beans) {
        categoryTree = new MenuCategoryTree(beans);
        List<String> firstLevel = new ArrayList<>();
        List<List<String>> secondLevel = new ArrayList<>();
        firstLevel.add(getString(ThemeManager.getInstance().getStringResId("menulist_categoryall")));
        // Index 0 of both columns is an "all" entry, so every tree index used on a pick is the
        // picker index minus one.
        secondLevel.add(new ArrayList<String>() {
            {
                add(getString(ThemeManager.getInstance().getStringResId("menulist_categoryall")));
            }
        });
        // For example, root children A with children a1 and a2, and B with none, give a first
        // column of All, A, B and second columns of [All], [All, a1, a2], [All].
        Stream.of(categoryTree.getRoot().getChildList())
                .forEach(node -> buildCategoryNode(firstLevel, secondLevel, node));
        OnOptionsSelectListener callback = (options1, options2, options3, v) -> onCategoryPicked(firstLevel, secondLevel, options1, options2, options3, v);
        String displayText = getString(ThemeManager.getInstance().getStringResId("menulist_categoryall")) + getString(ThemeManager.getInstance().getStringResId("menulist_categoryjoinformat")) + getString(ThemeManager.getInstance().getStringResId("menulist_categoryall"));
        toolbar.setFilterTextTitle(displayText);
        categoryPicker = Utility.getBasePickerView(this.mContext, getString(ThemeManager.getInstance().getStringResId("menulist_categorypickertitle")), callback);
        categoryPicker.setPicker(firstLevel, secondLevel);
        // The root category stands for "all", and its item ids include its descendants' through
        // the tree helper used in requestMenuItemInfo.
        categoryId = categoryTree.getRoot().getData().getCategory_id();
        loadStep(12);
    }

    /**
     * Adds one first column entry for a child of the root and its second column, an "all" entry
     * followed by the titles of that child's children.
     */
    private void buildCategoryNode(List<String> firstLevel, List<List<String>> secondLevel, Tree<BriefMenuItemCategoryBean>.Node childOfRoot) {
        firstLevel.add(childOfRoot.getData().getTitle());
        List<String> thirdLevel = new ArrayList<>();
        thirdLevel.add(getString(ThemeManager.getInstance().getStringResId("menulist_categoryall")));
        Stream.of(childOfRoot.getChildList()).forEach(node -> addCategoryTitle(thirdLevel, node));
        secondLevel.add(thirdLevel);
    }

    private void addCategoryTitle(List<String> titles, Tree<BriefMenuItemCategoryBean>.Node node) {
        titles.add(node.getData().getTitle());
    }

    /**
     * Maps picker indices back to tree nodes by subtracting the leading "all" entries, then
     * reloads items for the chosen category.
     */
    private void onCategoryPicked(List<String> firstLevel, List<List<String>> secondLevel, int option1, int option2, int option3, View v) {
        StringBuilder displayText = new StringBuilder();
        if (option1 == 0) {
            categoryId = categoryTree.getRoot().getData().getCategory_id();
            displayText.append(getString(ThemeManager.getInstance().getStringResId("menulist_categoryall")))
                    .append(getString(ThemeManager.getInstance().getStringResId("menulist_categoryjoinformat")))
                    .append(getString(ThemeManager.getInstance().getStringResId("menulist_categoryall")));
        } else {
            displayText.append(firstLevel.get(option1)).append(getString(ThemeManager.getInstance().getStringResId("menulist_categoryjoinformat")));
            if (option2 == 0) {
                // For example, option1 2 with option2 0 selects the second child of the root, at
                // index 1.
                categoryId = categoryTree.getRoot().getChildList().get(option1 - 1).getData().getCategory_id();
                displayText.append(getString(ThemeManager.getInstance().getStringResId("menulist_categoryall")));
            } else {
                // For example, option1 2 with option2 3 selects the third child, at index 2, of
                // the root's second child.
                categoryId = categoryTree.getRoot().getChildList().get(option1 - 1).getChildList().get(option2 - 1).getData().getCategory_id();
                displayText.append(secondLevel.get(option1).get(option2));
            }
        }
        toolbar.setFilterTextTitle(displayText.toString());
        loadStep(12);
    }

    /**
     * Runs only from checkLoadFinished at step 12 when no error or empty status is set, so
     * menuList already holds the latest response.
     */
    private void updateHeader() {
        // The menu title falls back to "" when menuId is in no brand's menu list. The brand title
        // falls back to "" when brandId has no stored information.
        MenuBrandData selectedMenuBean = Stream.of(brandDataList).filter(this::hasSelectedMenuInBrand).findFirst().orElse(null);
        String selectedMenuTitle = selectedMenuBean == null ? "" : Stream.of(selectedMenuBean.getMenuBeanList()).filter(this::isSelectedMenuEntry).findFirst().map(BriefMenuListBean::getTitle).orElse("");
        BrandInformationBean selectedBrandInfo = brandInfoMap.get(brandId);
        String titleDisplayText = selectedBrandInfo != null ? selectedBrandInfo.getTitle() : "";
        // The header string resource is formatted with the brand title first and the menu title
        // second.
        String headerDisplayText = getString(ThemeManager.getInstance().getStringResId("menulist_header"), titleDisplayText, selectedMenuTitle);
        adapter.setHeaderTitle(headerDisplayText);
        // The adapter is cleared before adding, so each load replaces the shown rows instead of
        // appending to them.
        adapter.clear();
        adapter.addAll(menuList);
    }

    private boolean hasSelectedMenuInBrand(MenuBrandData menuBrand) {
        return Stream.of(menuBrand.getMenuBeanList()).anyMatch(this::isSelectedMenuEntry);
    }

    private boolean isSelectedMenuEntry(BriefMenuListBean menuBean) {
        return menuBean.getMenu_id() == menuId;
    }

    /**
     * Requests the categories of the current menuId and queues the callback's class name as the
     * key its done handler removes.
     */
    private void requestBriefCategories() {
        BriefMenuItemCategoryBody.Params params = new BriefMenuItemCategoryBody.Params(menuId);
        BriefMenuItemCategoryBody body = new BriefMenuItemCategoryBody(params);
        showProgressDialog();
        // The callback's class name serves as the key, so a repeat request before completion adds
        // a second identical key.
        pendingRequests.add(categoryCallback.getClass().getName());
        MenuAPI.getInstance().briefMenuItemCategory(body, new ApiSubscriber<>(mContext, categoryCallback));
    }

    /**
     * Asks for the menus of every brand found by the brand search; the reply is matched back to
     * brands by brand id.
     */
    private void requestBriefMenuList() {
        List<Integer /* brand id */> brandIdList = Stream.of(brandDataList).map(MenuBrandData::getBrandId).toList();
        BriefMenuListBody.Params params = new BriefMenuListBody.Params(brandIdList);
        BriefMenuListBody body = new BriefMenuListBody(params);
        showProgressDialog();
        pendingRequests.add(briefMenuListCallback.getClass().getName());
        MenuAPI.getInstance().briefMenuList(body, new ApiSubscriber<>(mContext, briefMenuListCallback));
    }

    /**
     * Builds display rows from categoryTree and categoryId: for each category returned for the
     * selected one and its children, a title row followed by one row per item id.
     */
    public final List<MenuListData> convertMenuItems(List<MenuItemInformationBean> menuItems) {
        List<MenuListData> models = new ArrayList<>();
        Stream.of(categoryTree.getCategoryAndChildrenBeanList(categoryId)).forEach(
                categoryBean -> addCategoryMenuItems(menuItems, models, categoryBean));
        return models;
    }

    private void addCategoryMenuItems(List<MenuItemInformationBean> menuItems, List<MenuListData> models, BriefMenuItemCategoryBean categoryBean) {
        List<Integer> menuItemIds = categoryBean.getMenu_item_ids();
        if (!menuItemIds.isEmpty()) {
            // An id with no matching item in the response still yields a row, built from an empty
            // item bean, so the row count always equals the id count.
            List<MenuListData> dataList = Stream.of(menuItemIds)
                    .map(id -> Stream.of(menuItems).filter(
                            menuItemBean -> menuItemBean.getMenu_item_id() == id.intValue()).findFirst().orElse(
                            new MenuItemInformationBean())).map(MenuListData::new).toList();
            // Header rows are built with the title constructor and placed before their category's
            // items in the result.
            String categoryTitle = categoryTree.getCategoryAndParentName(categoryBean.getCategory_id());
            models.add(new MenuListData(categoryTitle));
            models.addAll(dataList);
        }
    }


    /**
     * Opens the detail route named by the string resource, passing the row's item id.
     */
    private void openMenuDetail(MenuListData data) {
        ARouter.getInstance()
                .build(getString(R.string.route_menu_detail))
                .withInt("menu_detail_item_id", data.getMenuItemId())
                .navigation(mContext);
    }

    private void requestMenuItemInfo() {
        // The ids cover the selected category and its children, so picking the root "all" entry
        // asks for every item in the tree.
        List<Integer> menuItemId = categoryTree.getCategoryAndChildrenMenuItemIdList(categoryId);
        if (!menuItemId.isEmpty()) {
            MenuItemInformationBody.Params params = new MenuItemInformationBody.Params(menuItemId, false);
            MenuItemInformationBody body = new MenuItemInformationBody(params);
            showProgressDialog();
            pendingRequests.add(menuItemCallback.getClass().getName());
            MenuAPI.getInstance().menuItemInformation(body, new ApiSubscriber<>(mContext, menuItemCallback));
        } else {
            // With no ids no request is queued. The pending category key then drains,
            // checkLoadFinished skips updateHeader because of the empty status, and the step
            // becomes 14.
            setEmptyStatus(true);
        }
    }
}

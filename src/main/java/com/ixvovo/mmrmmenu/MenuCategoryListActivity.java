/*
 * Shows the categories of one brand menu as a list, loading the data through a chain of requests
 * driven by changeState. State 11 fetches the brands from the brand info provider and then their
 * brief menus. Once both finish, checkLoadFinished builds a brand/menu picker, and
 * resolveSelection picks a menu from the intent ids, from the only available choice, or from the
 * user's pick in the picker. State 13 fetches that menu's category tree and turns it into rows,
 * then state 12 fetches item details to add feature images before the rows are shown under a brand
 * and menu header. Every request adds a tag to pendingTags and removes it when done, and
 * checkLoadFinished moves on, sets state 14 and closes the progress dialog only once that list is
 * empty.
 */
package com.ixvovo.mmrmmenu;

import app.network.RequestCallback;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmenu.helper.MenuCategoryTree;
import com.ixvovo.mmrmmenu.helper.MenuDataHolder;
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
import com.ixvovo.mmrmmenu.model.local.MenuCategoryListData;
import com.ixvovo.mmrmmenu.network.MenuAPI;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.menu.adapter.MenuCategoryAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import app.network.ApiSubscriber;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;
import theme.ThemeManager;

/**
 * Registered as an ARouter route; opened without extras, both ids stay at -1 and the selection is
 * resolved from the loaded data.
 */
@Route(path = "/menu/MenuCategoryListActivity")
public class MenuCategoryListActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public MenuCategoryAdapter adapter;
    public OptionsPickerView<String> pickerView;

    /**
     * Brand beans keyed by brand id, filled by toBrandData and read for picker and header titles;
     * a reload overwrites entries per id but never clears the map.
     */
    public Map<Integer, BrandInformationBean> brandInfoMap = new HashMap();
    /**
     * -1 means no brand chosen; set from the intent, then by the picker, chooseBrand, chooseMenu
     * or resolveSelection.
     */
    public int brandId;
    public int menuId;

    /**
     * Replaced by applyBriefMenuList with only the brands that have at least one menu; picker
     * indexes map directly onto this list's order.
     */
    public List<MenuBrandData> brandDataList = new ArrayList<>();
    /**
     * Rows of the list; cleared only when a new non-empty category response arrives, so after a
     * reload autoSelectFirstMenu still sees rows from the earlier load.
     */
    public List<MenuCategoryListData> categoryItems = new ArrayList<>();
    public List<Integer> menuItemIds = new ArrayList<>();
    public MenuCategoryTree categoryTree;

    public int state;
    // Tags of the requests still running; loading is finished once this is empty
    public List<String> pendingTags = new ArrayList<>();

    @Override
    public int getContentView() {
        return MenuLayoutIds.menuCategoryList;
    }

    public void bindViews() {
        recyclerView = ((RecyclerView) findViewById(MenuViewIds.recyclerView));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        // Must run before changeState(11), since resolveSelection reads brandId and menuId once
        // the brand data is in.
        initArguments();
        setupViews();
        changeState(11);
    }

    private void initArguments() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // -1 is the "not given" value that resolveSelection tests for.
            this.brandId = getIntent().getExtras().getInt("menu_list_brand_id", -1);
            this.menuId = getIntent().getExtras().getInt("menu_list_menu_id", -1);
        } else {
            this.brandId = -1;
            this.menuId = -1;
        }
    }

    private void setupViews() {
        setNavTitleText(ThemeManager.getInstance().getStringId("discretemenu_title"));
        setOnEmptyViewClickListener(this::onEmptyViewClick);
        setOnErrorViewClickListener(this::onErrorViewClick);
        // The button only reopens the picker, so it does nothing until showBrandPicker has built
        // it after the first load.
        addNavRightButton(getString(ThemeManager.getInstance().getStringId("discretemenu_b_brandmenu")), this::onNavRightClick);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        decoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());

        this.adapter = new MenuCategoryAdapter(mContext);
        // A tapped row opens the product list for that row's category id.
        this.adapter.setListener(this::openMenuProductList);
        this.recyclerView.setAdapter(adapter);
        this.recyclerView.addItemDecoration(decoration);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter.setViewType(104);
    }

    /**
     * Both the empty and the error view restart the whole chain from state 11.
     */
    private void onEmptyViewClick(View view) {
        changeState(11);
    }

    private void onErrorViewClick(View view) {
        changeState(11);
    }

    private void onNavRightClick(View view) {
        if (pickerView != null) {
            pickerView.show();
        }
    }

    // 11 loads the brands and their menus, 12 loads the menu item details,
    // 13 loads the categories of the selected menu; 14 means nothing is loading
    private void changeState(int targetState) {
        state = targetState;
        switch (state) {
            case 11:
                // Clearing here keeps a retry from appending brands to the previous list, since
                // the brand callback uses addAll.
                brandDataList.clear();
                requestBrandInfo();
                break;
            case 12:
                requestMenuItemInformation();
                break;
            case 13:
                requestBriefMenuItemCategory();
                break;
        }
    }

    private void requestBrandInfo() {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The provider class name is this request's tag; it differs from the callbacks' tags
            // because each anonymous class has its own name.
            String tag = getBrandInfoProvider().getClass().getName();
            pendingTags.add(tag);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false,
                    (brandList, totalCount) -> {
                        if (!brandList.isEmpty()) {
                            setErrorStatus(false);
                            brandDataList.addAll(Stream.of(brandList)
                                    .map(this::toBrandData)
                                    .toList());
                            // Starts the menu request and adds its tag before this tag is removed
                            // below, so pendingTags never empties between the two requests and
                            // checkLoadFinished waits for the menus.
                            requestBriefMenuList();
                        } else {
                            // An empty brand list counts as an error, so checkLoadFinished only
                            // closes the dialog and the error view offers a retry.
                            setErrorStatus(true);
                        }
                        pendingTags.remove(tag);
                        checkLoadFinished();
                    },
                    (cancel, reason, errorMsg) -> {
                        Utility.showRequestFailureDialog(mContext, cancel, errorMsg);
                        setErrorStatus(true);
                        pendingTags.remove(tag);
                        checkLoadFinished();
                    });
        }
    }

    /**
     * Also records the full bean in brandInfoMap, since MenuBrandData keeps only the id and later
     * receives its menu list.
     */
    public final MenuBrandData toBrandData(BrandInformationBean brand) {
        brandInfoMap.put(brand.getBrand_id(), brand);
        MenuBrandData data = new MenuBrandData();
        data.setBrandId(brand.getBrand_id());
        return data;
    }

    /**
     * Asks for the brief menus of every loaded brand in one request; its tag is removed in
     * briefMenuListCallback.onRequestDone.
     */
    public final void requestBriefMenuList() {
        List<Integer> brandIds = Stream.of(brandDataList)
                .map(MenuBrandData::getBrandId).toList();
        BriefMenuListBody.Params params = new BriefMenuListBody.Params(brandIds);
        BriefMenuListBody body = new BriefMenuListBody(params);
        showProgressDialog();
        pendingTags.add(briefMenuListCallback.getClass().getName());
        MenuAPI.getInstance().briefMenuList(body, new ApiSubscriber<>(mContext, briefMenuListCallback));
    }

    /**
     * Loads the categories for the current menuId; reached only through changeState(13), after
     * brandId and menuId have been settled.
     */
    public final void requestBriefMenuItemCategory() {
        BriefMenuItemCategoryBody.Params params = new BriefMenuItemCategoryBody.Params(menuId);
        BriefMenuItemCategoryBody body = new BriefMenuItemCategoryBody(params);
        showProgressDialog();
        pendingTags.add(briefMenuItemCategoryCallback.getClass().getName());
        MenuAPI.getInstance().briefMenuItemCategory(body, new ApiSubscriber<>(mContext, briefMenuItemCategoryCallback));
    }

    public final void requestMenuItemInformation() {
        // Ids come from the rows built by handleCategoryTree, leaving out 0 and below.
        menuItemIds = collectMenuItemIds(categoryItems);
        if (!menuItemIds.isEmpty()) {
            MenuItemInformationBody.Params params = new MenuItemInformationBody.Params(menuItemIds, false);
            MenuItemInformationBody body = new MenuItemInformationBody(params);
            showProgressDialog();
            pendingTags.add(menuItemInformationCallback.getClass().getName());
            MenuAPI.getInstance().menuItemInformation(body, new ApiSubscriber<>(mContext, menuItemInformationCallback));
        } else {
            // With no ids there is no request, so the list is cleared and the empty view shown;
            // checkLoadFinished then skips showMenuItems in state 12.
            adapter.clear();
            setEmptyStatus(true);
        }
    }

    public RequestCallback briefMenuListCallback = new RequestCallback<BriefMenuListResponse>() {
        @Override
        public void onRequestSuccess(BriefMenuListResponse response) {
            // An empty response is not an error: state 11 then ends without a picker and shows the
            // empty view.
            if (!response.isEmpty()) {
                setErrorStatus(false);
                applyBriefMenuList(response.getData());
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // List.remove drops one matching entry, so each added tag needs exactly one remove for
            // the list to empty.
            pendingTags.remove(tag);
            checkLoadFinished();
        }

        @Override
        public void onRequestFailure(boolean cancel, String reason, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, cancel, errorMsg);
            setErrorStatus(true);
        }
    };

    /**
     * Keeps only brands that have menus, in their original order. Example: brands 5 and 7 with
     * menus m1 and m2 both for brand 5 give one entry for brand 5 holding m1 and m2; brand 7 is
     * dropped.
     */
    public final void applyBriefMenuList(List<BriefMenuListBean> menuBriefList) {
        List<MenuBrandData> newBrandDataList = new ArrayList<>();
        Stream.of(brandDataList).forEach(brandData -> {
            List<BriefMenuListBean> menuBeanList = Stream.of(menuBriefList)
                    .filter(menu -> brandData.getBrandId() == menu.getBrand_id())
                    .toList();
            if (!menuBeanList.isEmpty()) {
                brandData.setMenuBeanList(menuBeanList);
                newBrandDataList.add(brandData);
            }
        });
        this.brandDataList = newBrandDataList;
        // With no brand holding a menu the empty status stays on, so checkLoadFinished builds no
        // picker.
        setEmptyStatus(brandDataList.isEmpty());
    }

    public RequestCallback briefMenuItemCategoryCallback = new RequestCallback<BriefMenuItemCategoryResponse>() {
        @Override
        public void onRequestSuccess(BriefMenuItemCategoryResponse response) {
            if (!response.isEmpty()) {
                setErrorStatus(false);
                categoryItems.clear();
                // handleCategoryTree ends by calling changeState(12), which may add the
                // item-information tag and so keeps the load going.
                handleCategoryTree(response.getData());
            } else {
                setErrorStatus(true);
            }
        }

        @Override
        public void onRequestDone(String tag) {
            pendingTags.remove(tag);
            checkLoadFinished();
        }

        @Override
        public void onRequestFailure(boolean cancel, String reason, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, cancel, errorMsg);
            setErrorStatus(true);
        }
    };

    public RequestCallback menuItemInformationCallback = new RequestCallback<MenuItemInformationResponse>() {
        @Override
        public void onRequestSuccess(MenuItemInformationResponse response) {
            // Clears any empty status left from an earlier load so that checkLoadFinished shows
            // the rows.
            setEmptyStatus(false);
            applyMenuItemInformation(response.getData());
        }

        @Override
        public void onRequestDone(String tag) {
            pendingTags.remove(tag);
            checkLoadFinished();
        }

        @Override
        public void onRequestFailure(boolean cancel, String reason, String errorMsg) {
            Utility.showRequestFailureDialog(mContext, cancel, errorMsg);
            setErrorStatus(true);
        }
    };

    /**
     * Runs after each request ends, and acts only when no tag is left. On error the state is kept
     * and only the progress dialog is closed. Otherwise state 11 builds the picker and resolves
     * the selection, 12 fills the list, and the state then becomes 14, unless the selection
     * started a request. State 13 has nothing to do here.
     */
    private void checkLoadFinished() {
        if (pendingTags.isEmpty()) {
            if (!isErrorStatus()) {
                switch (state) {
                    case 11:
                        if (!isEmptyStatus() && !isErrorStatus()) {
                            showBrandPicker();
                            resolveSelection();
                            // resolveSelection may have called changeState(13); its tag means a
                            // new request is running, so the state is kept and the dialog stays
                            // open for it.
                            if (!pendingTags.isEmpty()) {
                                return;
                            }
                        }
                        break;
                    case 12:
                        if (!isEmptyStatus() && !isErrorStatus()) {
                            showMenuItems();
                        }
                        break;
                }
                // Also reached when state 11 found no data or resolveSelection only opened the
                // picker.
                state = 14;
            }
            dismissProgressDialog();
        }
    }

    /**
     * Builds brand titles and, per brand, its menu titles in brandDataList order, so picker
     * indexes match that list; a brand missing from brandInfoMap gets a new bean whose default
     * title is used.
     */
    public final void showBrandPicker() {
        List<String> titles = new ArrayList<>();
        List<List<String>> menuTitles = new ArrayList<>();
        Stream.of(brandDataList).forEachIndexed((index, brandData) -> {
            BrandInformationBean info = brandInfoMap.get(brandData.getBrandId());
            if (info == null) {
                info = new BrandInformationBean();
            }
            titles.add(info.getTitle());
            List<String> currentMenuTitles = Stream.of(brandData.getMenuBeanList())
                    .map(BriefMenuListBean::getTitle)
                    .toList();
            menuTitles.add(currentMenuTitles);
        });
        OnOptionsSelectListener listener = (options1, options2, options3, v) -> selectBrandMenu(options1, options2, options3, v);
        pickerView = Utility.getBasePickerView(mContext,
                getString(ThemeManager.getInstance().getStringId("discretemenu_brandmenutitle")),
                listener);
        // Closing the picker without a pick can fall back to the first menu through
        // autoSelectFirstMenu.
        pickerView.setOnDismissListener(this::autoSelectFirstMenu);
        // Single-brand mode shows one column with only the first brand's menus; otherwise two
        // linked columns, brand then menu.
        if (ThemeManager.getInstance().getConfig().isSingleBrand()) {
            pickerView.setPicker(menuTitles.get(0));
        } else {
            pickerView.setPicker(titles, menuTitles);
        }
    }

    /**
     * Indexes follow the picker's columns: in single-brand mode options1 is a menu of the first
     * brand; otherwise options1 is the brand and options2 its menu. Example: a two-column pick of
     * (1, 2) takes the third menu of the second brand.
     */
    public final void selectBrandMenu(int options1, int options2, int options3, View v) {
        if (ThemeManager.getInstance().getConfig().isSingleBrand()) {
            brandId = brandDataList.get(0).getBrandId();
            menuId = brandDataList.get(0).getMenuBeanList().get(options1).getMenu_id();
        } else {
            brandId = brandDataList.get(options1).getBrandId();
            menuId = brandDataList.get(options1).getMenuBeanList().get(options2).getMenu_id();
        }
        changeState(13);
    }

    /**
     * Acts only when no rows exist and no request is running, so a dismiss after a pick that
     * started state 13 does nothing.
     */
    public final void autoSelectFirstMenu(Object options) {
        if (categoryItems.isEmpty() && pendingTags.isEmpty()) {
            brandId = brandDataList.get(0).getBrandId();
            menuId = brandDataList.get(0).getMenuBeanList().get(0).getMenu_id();
            changeState(13);
        }
    }

    public final void handleCategoryTree(List<BriefMenuItemCategoryBean> categoryList) {
        // The tree is handed to MenuDataHolder before the rows are built, because the child rows
        // below read their item ids through it.
        categoryTree = new MenuCategoryTree(categoryList);
        MenuDataHolder.getInstance().setCategoryTree(categoryTree);

        List<String> categoryTitles = new ArrayList<>();
        List<List<String>> subCategoryTitles = new ArrayList<>();
        categoryTitles.add(getString(ThemeManager.getInstance().getStringId("menulist_categoryall")));
        subCategoryTitles.add(new ArrayList<String>() {{
            add(getString(ThemeManager.getInstance().getStringId("menulist_categoryall")));
        }});

        Stream.of(categoryTree.getRoot().getChildList()).forEach(nodes -> {
            categoryTitles.add(((BriefMenuItemCategoryBean) nodes.getData()).getTitle());
            List<String> subTitles = new ArrayList<>();
            subTitles.add(getString(ThemeManager.getInstance().getStringId("menulist_categoryall")));
            Stream.of(nodes.getChildList()).forEach(node -> subTitles.add(((BriefMenuItemCategoryBean) node.getData()).getTitle()));
            subCategoryTitles.add(subTitles);
        });

        // A top-level category without children becomes one row that uses its first menu item id,
        // or 0 when it has none.
        // One with children becomes a title-only row followed by one row per child.
        Stream.of(categoryTree.getRoot().getChildList()).forEach(node -> {
            if (node.getChildList().isEmpty()) {
                MenuCategoryListData itemData = new MenuCategoryListData(
                        ((BriefMenuItemCategoryBean) node.getData()).getTitle(),
                        ((BriefMenuItemCategoryBean) node.getData()).getCategory_id(),
                        ((BriefMenuItemCategoryBean) node.getData()).getMenu_item_ids().isEmpty()
                                ? 0 : ((BriefMenuItemCategoryBean) node.getData()).getMenu_item_ids().get(0));
                categoryItems.add(itemData);
            } else {
                MenuCategoryListData itemData = new MenuCategoryListData(((BriefMenuItemCategoryBean) node.getData()).getTitle());
                categoryItems.add(itemData);
                Stream.of(node.getChildList()).forEach(childNode -> {
                    MenuCategoryListData childItemData = new MenuCategoryListData(
                            ((BriefMenuItemCategoryBean) childNode.getData()).getTitle(),
                            ((BriefMenuItemCategoryBean) childNode.getData()).getCategory_id(),
                            MenuDataHolder.getInstance().getMaxLevelFirstMenuItemId(childNode));
                    categoryItems.add(childItemData);
                });
            }
        });

        // Moves on to loading item details for the new rows while still inside the category
        // callback.
        changeState(12);
    }

    /**
     * Example: rows with item ids 30, 0 and 45 give [30, 45].
     */
    public final List<Integer> collectMenuItemIds(List<MenuCategoryListData> items) {
        return Stream.of(items)
                .map(MenuCategoryListData::getMenuItemId)
                .filter(i -> i > 0)
                .toList();
    }

    /**
     * Each row takes the feature image of the first item with the same id; rows without a match
     * keep their current image.
     */
    public final void applyMenuItemInformation(List<MenuItemInformationBean> menuItemList) {
        Stream.of(categoryItems).forEach(v -> {
            Stream.of(menuItemList)
                    .filter(menu -> v.getMenuItemId() == menu.getMenu_item_id())
                    .findFirst()
                    .ifPresent(menu -> v.setFeatureImage(menu.getFeature_image()));
        });
    }

    public final void showMenuItems() {
        // The menu title comes from the brand whose menus include menuId; the brand title comes
        // from brandInfoMap and is empty when the bean is missing.
        String currentMenuTitle = Stream.of(Stream.of(brandDataList)
                .filter(this::hasSelectedMenu)
                .findFirst()
                .get()
                .getMenuBeanList())
                .filter(this::isSelectedMenuBean).findFirst()
                .map(BriefMenuListBean::getTitle)
                .orElse("");
        BrandInformationBean brandInfo = brandInfoMap.get(brandId);
        String currentBrandTitle = brandInfo != null ? brandInfo.getTitle() : "";
        // The string resource is a format taking the brand title, then the menu title.
        String category = getString(ThemeManager.getInstance().getStringId("discretemenu_header"), currentBrandTitle, currentMenuTitle);
        adapter.setHeaderTitle(category);
        // Clearing before adding makes a reload replace the rows instead of appending to them.
        adapter.clear();
        adapter.addAll(categoryItems);
    }

    public final void openMenuProductList(MenuCategoryListData item) {
        // The route path comes from a string resource; the category id is the only extra passed.
        ARouter.getInstance().build(getString(MenuStringIds.productListPath))
                .withInt("menu_product_category_id", item.getCategoryId())
                .navigation(mContext);
    }

    /**
     * With zero brands nothing happens; with one brand it is chosen directly and its menu is
     * resolved next.
     */
    public final void chooseBrand() {
        if (brandDataList == null) {
            return;
        }
        if (brandDataList.size() > 1) {
            pickerView.show();
        } else if (brandDataList.size() == 1) {
            brandId = brandDataList.get(0).getBrandId();
            chooseMenu();
        }
    }

    public final void chooseMenu() {
        if (brandDataList == null || brandDataList.size() == 0) {
            return;
        }
        // The current brand's menu count, or the first brand's when brandId is not in the list,
        // decides between showing the picker and loading the single menu directly.
        MenuBrandData currentBrand = Stream.of(brandDataList)
                .filter(brandData -> brandData.getBrandId() == brandId)
                .findFirst()
                .orElse(brandDataList.get(0));
        // Rewriting brandId covers the fallback, so later steps use the brand that was actually
        // found.
        brandId = currentBrand.getBrandId();
        List<BriefMenuListBean> briefMenuList = currentBrand.getMenuBeanList();
        if (briefMenuList.size() > 1) {
            // Position of brandId in brandDataList, or 0 when absent, so the picker opens on that
            // brand. Example: brands [5, 7] with brandId 7 give index 1.
            int brandIndex = ((IntPair<Integer>) Stream.of(brandDataList)
                    .map(MenuBrandData::getBrandId)
                    .findIndexed(this::isCurrentBrand)
                    .orElse(new IntPair<>(0, 0))).getFirst();
            pickerView.setSelectOptions(brandIndex);
            pickerView.show();
        } else if (briefMenuList.size() == 1) {
            // A brand with one menu loads it at once, without showing the picker.
            menuId = briefMenuList.get(0).getMenu_id();
            changeState(13);
        }
    }

    /**
     * A given menu id wins, and a missing brand is taken as the first one that lists that menu.
     * Without a brand, a menu id that no brand lists is dropped.
     * With neither id, single-brand mode picks the first brand. With only a brand, the menu still
     * has to be chosen.
     */
    public final void resolveSelection() {
        if (brandDataList.isEmpty()) {
            return;
        }
        // Example: brandId -1, menuId 42 and no brand listing menu 42 resets menuId to -1, so the
        // no-id branch below runs instead.
        if (menuId != -1 && brandId == -1 && !Stream.of(brandDataList).anyMatch(this::hasCurrentMenu)) {
            menuId = -1;
        }
        if (menuId != -1) {
            if (brandId == -1) {
                // The check above means some brand lists menuId whenever brandId is -1 here, so
                // get() finds one. Example: brands 5 (menus 10, 11) and 7 (menu 42) with menuId 42
                // give brandId 7.
                brandId = Stream.of(brandDataList)
                        .filter(this::hasCurrentMenu)
                        .findFirst()
                        .get()
                        .getBrandId();
            }
            // A brandId given with the intent is kept even when that brand does not list menuId.
            changeState(13);
        } else if (brandId == -1) {
            if (ThemeManager.getInstance().getConfig().isSingleBrand()) {
                brandId = brandDataList.get(0).getBrandId();
                chooseMenu();
            } else {
                chooseBrand();
            }
        } else {
            chooseMenu();
        }
    }

    public final boolean hasCurrentMenu(MenuBrandData brandData) {
        return Stream.of(brandData.getMenuBeanList())
                .anyMatch(this::isCurrentMenu);
    }

    /**
     * bId is unboxed, so the ids compare by value; the index from findIndexed is ignored.
     */
    public final boolean isCurrentBrand(int index, Integer bId) {
        return bId == brandId;
    }

    public final boolean isCurrentMenu(BriefMenuListBean menu) {
        return menu.getMenu_id() == menuId;
    }

    /**
     * Used by showMenuItems to find the brand that holds the selected menu.
     */
    public final boolean hasSelectedMenu(MenuBrandData brandData) {
        return Stream.of(brandData.getMenuBeanList())
                .anyMatch(this::isSelectedMenu);
    }

    public final boolean isSelectedMenu(BriefMenuListBean menu) {
        return menu.getMenu_id() == menuId;
    }

    public final boolean isSelectedMenuBean(BriefMenuListBean menu) {
        return menu.getMenu_id() == menuId;
    }
}

/*
 * Opens the menu screens through ARouter against a stub server started at the app version,
 * launching each started intent by hand and asserting on the visible texts. The tests walk from
 * the menu list or a menu's categories to a category's products and a product's detail. Some first
 * change the server's seed state, emptying a category or removing menus, or make the next category
 * request fail, to reach the empty and error views. open builds the route with an optional int
 * extra and waits after launch for the screen's data.
 */
package com.hanlin.app.menu;

import static com.hanlin.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmmenu.MenuCategoryListActivity;
import com.ixvovo.mmrmmenu.MenuDetailActivity;
import com.ixvovo.mmrmmenu.MenuListActivity;
import com.ixvovo.mmrmmenu.MenuProductListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/**
 * The menu screens over the seed's menus: the menu list (side-menu button 11), a menu's
 * categories, a category's products and a product's detail, then the rules they check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MenuTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServerAtAppVersion();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sideMenuButtonElevenListsTheMenuItemsByCategory() throws Exception {
        // The route is the string resource of the home button enum's MENU entry, the route that
        // button opens.
        Activity list = open(AppTestSupport.app().getString(HomeBottomButtonIdEnum.MENU.getRouteResId()), null, 0);
        assertTrue(list instanceof MenuListActivity);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Hanlin Tea Tea menu"));
        assertTrue(texts.contains("Milk tea"));
        assertTrue(texts.contains("Pearl milk tea"));
        // A subcategory is shown with its parent before it, joined by " > ".
        assertTrue(texts.contains("Tea > Green tea"));
        assertTrue(texts.contains("Assam black tea"));

        // Only the started intent is checked here, not launched; its item id extra must be the
        // tapped item's 101.
        AppTestSupport.tap(list.getWindow().getDecorView(), "Pearl milk tea");
        Intent detail = AppTestSupport.nextStarted();
        assertEquals(MenuDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check rather than pass.
        assertEquals(101, detail.getIntExtra("menu_detail_item_id", 0));
    }

    @Test
    public void aMenusCategoriesLeadToTheProductsAndTheirDetail() throws Exception {
        Activity categories = open("/menu/MenuCategoryListActivity", null, 0);
        assertTrue(categories instanceof MenuCategoryListActivity);
        List<String> texts = texts(categories);
        assertTrue(texts.toString(), texts.containsAll(List.of("Hanlin Tea Tea menu", "Milk tea", "Tea", "Green tea", "Black tea")));

        AppTestSupport.tap(categories.getWindow().getDecorView(), "Milk tea");
        // The products screen is launched by hand from the intent the tap started, then given time
        // to load.
        Activity products = AppTestSupport.launch(AppTestSupport.nextStarted());
        assertTrue(products instanceof MenuProductListActivity);
        AppTestSupport.settle(1500);
        texts = texts(products);
        assertTrue(texts.toString(), texts.containsAll(List.of("Milk tea", "Pearl milk tea", "Jasmine milk tea", "NT$55")));

        AppTestSupport.tap(products.getWindow().getDecorView(), "Pearl milk tea");
        Activity detail = AppTestSupport.launch(AppTestSupport.nextStarted());
        assertTrue(detail instanceof MenuDetailActivity);
        AppTestSupport.settle(1500);
        texts = texts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("Pearl milk tea", "Black tea, fresh milk and pearls", "NT$60", "Size", "M / L")));
    }

    @Test
    public void aCategoryWithoutItemsIsListedBesideTheOthers() throws Exception {
        // Empties the second category's menu_item_ids before the screen loads, so the list is
        // built with one category holding no items.
        server.state().array("menu_categories").get(1).getAsJsonObject().add("menu_item_ids", new JsonArray());
        Activity categoryList = open("/menu/MenuCategoryListActivity", null, 0);
        List<String> texts = AppTestSupport.texts(categoryList);
        assertTrue(texts.toString(), texts.containsAll(List.of("Milk tea", "Green tea")));
    }

    @Test
    public void aMenuIdOpensThatMenuOfItsBrand() throws Exception {
        // A menu id extra of 2 opens the menu whose texts are asserted below.
        Activity list = open("/menu/MenuListActivity", "menu_list_menu_id", 2);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Hanlin Bakery Bakery menu"));
        assertTrue(texts.contains("Butter croissant"));
    }

    @Test
    public void brandsWithoutMenusShowTheEmptyView() throws Exception {
        // Index 1 is removed before 0 so the second removal is not shifted by the first.
        server.state().array("menus").remove(1);
        server.state().array("menus").remove(0);
        Activity list = open("/menu/MenuListActivity", null, 0);
        // With the menus removed, the list shows its empty status view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyStatusView).getVisibility());
    }

    @Test
    public void anUnknownItemShowsTheErrorView() throws Exception {
        // Item 999 is not in the seed menus, so the detail shows its error view.
        Activity detail = open("/menu/MenuDetailActivity", "menu_detail_item_id", 999);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.errorStatusView).getVisibility());
    }

    @Test
    public void aFailedCategoryLoadShowsTheErrorViewAndATapRetries() throws Exception {
        // Only the next call to this endpoint fails, so the retry after the tap can succeed.
        server.failNext("menu/brief_menu_item_category");
        Activity categories = open("/menu/MenuCategoryListActivity", null, 0);
        View error = categories.findViewById(R.id.errorStatusView);
        assertEquals(View.VISIBLE, error.getVisibility());

        // Tapping the error view reloads the categories.
        error.performClick();
        AppTestSupport.settle(2000);
        assertTrue(texts(categories).toString(), texts(categories).contains("Green tea"));
    }

    /**
     * A null key adds no extra; otherwise the int goes in under that key before navigating from
     * the application and launching the started intent by hand.
     */
    private Activity open(String route, String key, int value) throws Exception {
        com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(route);
        if (key != null) {
            postcard.withInt(key, value);
        }
        postcard.navigation(AppTestSupport.app());
        Activity activity = AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(2000);
        return activity;
    }
}

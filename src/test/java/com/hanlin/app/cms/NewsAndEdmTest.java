/*
 * Tests the news and EDM lists against a stub server restarted for each test. The open helper
 * builds an ARouter postcard from a home button's route, optionally adds a brand id, launches the
 * started intent and waits for the list to load. The tests then read the visible strings, tap rows
 * or toolbar items, and check started screens or view types. Edits to the seed's cms_list_items
 * must come before open, because the list loads when it opens.
 */
package com.hanlin.app.cms;

import static com.hanlin.app.AppTestSupport.find;
import static com.hanlin.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.mmrmedm.EdmListActivity;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmmycoupon.MyCouponActivity;
import com.ixvovo.mmrmnews.NewsListActivity;
import com.ixvovo.mmrmpoint.MyPointActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/**
 * The news list (side-menu button 8) and the EDM list (button 9) over the seed's news and EDMs:
 * their items, the news categories, the brand given to the list and the filter drawer's brands, the
 * toolbar's list and card views, a tap opening the item's app link, and the empty lists.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsAndEdmTest {
    /**
     * Started before each test and stopped after it.
     */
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
    public void theNewsListShowsTheNewsAndATapOpensItsLink() throws Exception {
        // A null brand adds no brand extra, so the list is unfiltered.
        Activity list = open(HomeBottomButtonIdEnum.NEWS, null);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Summer Tea Festival"));
        assertTrue(texts.contains("New Oolong Latte"));
        assertTrue(texts.contains("Bakery Opening Day"));
        assertTrue(texts.contains("Events"));
        // The item's date is shown in year/month/day form.
        assertTrue(texts.contains("2026/06/01"));

        AppTestSupport.tap(list.getWindow().getDecorView(), "Summer Tea Festival");
        Intent next = AppTestSupport.nextStarted();
        assertEquals(MyPointActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aCategoryTabShowsOnlyItsNews() throws Exception {
        Activity list = open(HomeBottomButtonIdEnum.NEWS, null);
        selectTab(list, "Products");
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("New Oolong Latte"));
        assertFalse(texts.contains("Summer Tea Festival"));

        selectTab(list, "All");
        assertTrue(texts(list).contains("Summer Tea Festival"));
    }

    @Test
    public void aBrandGivenToTheNewsListShowsOnlyThatBrandsNews() throws Exception {
        // Brand 2 is given, so only the bakery's news remains.
        Activity list = open(HomeBottomButtonIdEnum.NEWS, 2);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Bakery Opening Day"));
        assertFalse(texts.contains("Summer Tea Festival"));
    }

    @Test
    public void theFilterDrawerNarrowsTheNewsToTheChosenBrandsAndCountsThem() throws Exception {
        Activity list = open(HomeBottomButtonIdEnum.NEWS, null);
        View root = list.getWindow().getDecorView();
        AppTestSupport.tap(root, "Filter");
        // The brand is searched only inside the drawer panel, so the drawer's entry is the one
        // clicked.
        find(list.findViewById(R.id.search_drawer_panel), "Hanlin Tea").performClick();
        AppTestSupport.tap(root, "OK");
        AppTestSupport.settle(1500);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("Bakery Opening Day"));
        assertFalse(texts.contains("Summer Tea Festival"));
        // The toolbar badge counts the chosen brands: one brand picked shows 1.
        assertEquals("1", ((TextView) list.findViewById(R.id.list_toolbar_badge)).getText().toString());
    }

    @Test
    public void theToolbarSwitchesBetweenListAndCards() throws Exception {
        Activity list = open(HomeBottomButtonIdEnum.NEWS, null);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The first shown row reports view type 104 in list view and 103 in card view, as the
        // following checks show.
        assertEquals(104, rows.getChildViewHolder(rows.getChildAt(0)).getItemViewType());

        // The tap is limited to the toolbar because the drawer also has a Cards option.
        AppTestSupport.tap(list.findViewById(R.id.toolbar), "Cards");
        assertEquals(103, rows.getChildViewHolder(rows.getChildAt(0)).getItemViewType());
        // The filter drawer's view option follows, under its own label.
        assertTrue(((RadioButton) find(list.findViewById(R.id.search_drawer_panel), "Cards")).isChecked());

        AppTestSupport.tap(list.findViewById(R.id.toolbar), "List");
        assertEquals(104, rows.getChildViewHolder(rows.getChildAt(0)).getItemViewType());
    }

    @Test
    public void theEdmListShowsItsPagesAndATapOpensItsLink() throws Exception {
        Activity list = open(HomeBottomButtonIdEnum.EDM, null);
        List<String> texts = texts(list);
        assertTrue(texts.toString(), texts.contains("June Member Letter"));
        assertTrue(texts.contains("This month's offers for members"));

        AppTestSupport.tap(list.getWindow().getDecorView(), "June Member Letter");
        Intent next = AppTestSupport.nextStarted();
        assertEquals(MyCouponActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyListsShowTheirEmptyViews() throws Exception {
        // Both news and EDM items are removed, walking backward so removals do not skip items.
        JsonArray items = server.state().array("cms_list_items");
        for (int i = items.size() - 1; i >= 0; i--) {
            String type = items.get(i).getAsJsonObject().get("type").getAsString();
            if (type.equals("news") || type.equals("edm")) {
                items.remove(i);
            }
        }
        // Each open starts a new list activity, so the two empty views are checked on separate
        // screens.
        assertTrue(texts(open(HomeBottomButtonIdEnum.NEWS, null)).contains("No news yet."));
        assertTrue(texts(open(HomeBottomButtonIdEnum.EDM, null)).contains("No EDM yet."));
    }

    private Activity open(HomeBottomButtonIdEnum button, Integer brandId) throws Exception {
        String route = AppTestSupport.app().getString(button.getRouteResId());
        // Postcard is written with its full name because only ARouter's launcher is imported.
        com.alibaba.android.arouter.facade.Postcard postcard = ARouter.getInstance().build(route);
        if (brandId != null) {
            // The brand extra's key depends on the button: news_brand_id for NEWS, edm_brand_id
            // for any other.
            postcard.withInt(button == HomeBottomButtonIdEnum.NEWS ? "news_brand_id" : "edm_brand_id", brandId);
        }
        postcard.navigation(AppTestSupport.app());
        Activity activity = AppTestSupport.launch(AppTestSupport.nextStarted());
        // The check fails early if the route starts neither list screen.
        assertTrue(activity instanceof NewsListActivity || activity instanceof EdmListActivity);
        AppTestSupport.settle(1500);
        return activity;
    }

    /** Selects the category tab of that title, as a tap on it does. */
    private static void selectTab(Activity list, String title) {
        // Every tab whose text matches is selected, and then settle lets the filtered list load.
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals compares the String with the tab's CharSequence text by content.
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        AppTestSupport.settle(1500);
    }
}

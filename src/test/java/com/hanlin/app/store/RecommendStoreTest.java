/*
 * Checks the register form's store picker by opening its route the way the form does, with or
 * without a store_brand_id extra, then reading the visible texts and the activity's result. A
 * store is picked by tapping its name and then the theme's select label. The result intent must
 * carry the seed store's id, code and name. Tapping the unselect label must finish the screen with
 * no store_id. Each test starts its own stub server at the app's version and stops it afterwards.
 */
package com.hanlin.app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;
import theme.ThemeManager;

/**
 * The recommending store of the register form (its store field's route, route_store_search):
 * opened with the brand picked in the form, it lists that brand's seed stores only, without a
 * brand every store; a tap on a store checks it, and "Select" hands the store back to the form.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendStoreTest {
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
    public void theBrandPickedListsItsStoresAndTheTappedOneIsHandedBack() throws Exception {
        // Brand 2's list must hold its seed stores, while Taipei 101, which is listed when no
        // brand is given, must be absent.
        Activity activity = open(2);
        List<String> texts = AppTestSupport.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Hanlin Da'an Park"));
        // Brand 2 has four seed stores; the screen shows the first three rows
        assertTrue(texts.contains("Hanlin Taichung Xitun"));
        assertFalse(texts.contains("Hanlin Taipei 101"));

        // The tap on the store's name checks it, and the tap on the theme's select label then
        // hands it back.
        AppTestSupport.tap(activity.getWindow().getDecorView(), "Hanlin Zhongshan");
        AppTestSupport.settle(300);
        AppTestSupport.tap(activity.getWindow().getDecorView(),
                activity.getString(ThemeManager.getInstance().getStringId("recommendstorelist_b_select")));
        AppTestSupport.settle(300);

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Seed store 105 has code S105; all three extras must come from the checked store.
        assertEquals(105, result.getIntExtra("store_id", -1));
        assertEquals("S105", result.getStringExtra("store_code"));
        assertEquals("Hanlin Zhongshan", result.getStringExtra("store_name"));
    }

    @Test
    public void withoutABrandEveryStoreIsListed() throws Exception {
        Activity activity = open(-1);
        List<String> texts = AppTestSupport.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Hanlin Taipei 101"));
        assertTrue(texts.contains("Hanlin Da'an Park"));
    }

    @Test
    public void unselectHandsBackNoStore() throws Exception {
        Activity activity = open(1);
        // Unselect is tapped with no store checked; the result intent exists but carries no
        // store_id.
        AppTestSupport.tap(activity.getWindow().getDecorView(),
                activity.getString(ThemeManager.getInstance().getStringId("recommendstorelist_b_unselect")));
        assertTrue(activity.isFinishing());
        assertFalse(shadowOf(activity).getResultIntent().hasExtra("store_id"));
    }

    /** Opens the register form's store route as BaseRegisterActivity does (brand -1: none). */
    private Activity open(int brandId) throws Exception {
        String route = AppTestSupport.app().getString(R.string.route_store_search);
        // The register form's route string must match the path that ARouter resolves.
        assertEquals("/store/RecommendStoreActivity", route);
        // Brand -1 sends no extra at all rather than a store_brand_id of -1, as the form does when
        // no brand is picked.
        if (brandId == -1) {
            ARouter.getInstance().build(route).navigation(AppTestSupport.app());
        } else {
            ARouter.getInstance().build(route).withInt("store_brand_id", brandId).navigation(AppTestSupport.app());
        }
        Intent intent = AppTestSupport.nextStarted();
        // The route must resolve to the store module's RecommendStoreActivity.
        assertEquals("com.ixvovo.mmrmstore.RecommendStoreActivity", intent.getComponent().getClassName());
        Activity activity = AppTestSupport.launch(intent);
        // Waits for the store list to load before the texts are read.
        AppTestSupport.settle(1500);
        return activity;
    }
}

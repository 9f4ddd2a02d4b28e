package com.hanlin.app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import theme.ThemeManager;

/**
 * The store detail screens, each opened by its route with the store id extra the store list
 * sends: both styles show the seed store's name, phone, address and e-mail from
 * store/store_information; a store the server does not know leaves the error state; other modules
 * get stores through the store provider.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailTest {
    private static final String STANDARD = "/store/StandardStyleStoreDetailActivity";
    private static final String SIMPLE = "/store/SimpleStyleStoreDetailActivity";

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
    public void eachStyleShowsTheStoresServerData() throws Exception {
        // The theme's detail style and the routes the store screens open
        assertEquals("standard", ThemeManager.getInstance().getConfig().getStoreDetailType());
        assertEquals(STANDARD, AppTestSupport.app().getString(R.string.route_store_detail_standard));
        assertEquals(SIMPLE, AppTestSupport.app().getString(R.string.route_store_detail_simple));
        for (String[] screen : new String[][]{{STANDARD, "std_style_store_detail_store_id"},
                {SIMPLE, "simple_style_store_detail_store_id"}}) {
            List<String> texts = open(screen[0], screen[1], 101);
            assertTrue(screen[0] + " " + texts, texts.contains("Hanlin Taipei 101"));
            assertTrue(texts.contains("02-8101-0101"));
            assertTrue(texts.contains("台北市信義區市府路45號"));
            assertTrue(texts.contains("store101@hanlin.example"));
            // The bottom button "Directions" opens the store's location in a map app
            AppTestSupport.tap(shown.getWindow().getDecorView(), "Directions");
            Intent map = AppTestSupport.nextStarted();
            assertEquals("geo:0,0?q=25.033964%2C121.564472", map.getDataString());
        }
    }

    @Test
    public void anUnknownStoreShowsTheErrorState() throws Exception {
        String retry = AppTestSupport.app().getString(ThemeManager.getInstance().getStringResId("g_e_network_retry"));
        for (String[] screen : new String[][]{{STANDARD, "std_style_store_detail_store_id"},
                {SIMPLE, "simple_style_store_detail_store_id"}}) {
            List<String> texts = open(screen[0], screen[1], 999);
            assertTrue(screen[0] + " " + texts, texts.contains(retry));
            assertFalse(texts.contains("Hanlin Taipei 101"));
        }
    }

    @Test
    public void aBottomButtonOnAnUnknownStoreDoesNothing() throws Exception {
        for (String[] screen : new String[][]{{STANDARD, "std_style_store_detail_store_id"},
                {SIMPLE, "simple_style_store_detail_store_id"}}) {
            open(screen[0], screen[1], 999);
            AppTestSupport.tap(shown.getWindow().getDecorView(), "Directions");
            assertEquals(screen[0], null, AppTestSupport.nextStarted());
        }
    }

    @Test
    public void theProviderGivesStores() {
        BaseStoreProvider provider = ARouter.getInstance().navigation(BaseStoreProvider.class);
        assertNotNull(provider);
        List<StoreInformationBean> found = new ArrayList<>();
        provider.storeInformation(101, "all", found::add);
        List<Integer> ids = new ArrayList<>();
        ids.add(101);
        ids.add(999);
        List<String> titles = new ArrayList<>();
        provider.storeInformation(ids, "summary", map -> {
            titles.add(map.get(101).getTitle());
            titles.add(String.valueOf(map.get(999).getStore_id()));
        });
        AppTestSupport.settle(1500);
        assertEquals(1, found.size());
        assertEquals("02-8101-0101", found.get(0).getTel());
        // An id the server does not know comes back as an empty store
        assertEquals("[Hanlin Taipei 101, 0]", titles.toString());
    }

    private Activity shown;

    /** Opens the route with the store id as the screen's extra and returns the texts it shows. */
    private List<String> open(String route, String key, int id) throws Exception {
        ARouter.getInstance().build(route).withInt(key, id).navigation(AppTestSupport.app());
        Intent intent = AppTestSupport.nextStarted();
        assertNotNull(route, intent);
        shown = AppTestSupport.launch(intent);
        AppTestSupport.settle(1500);
        return AppTestSupport.visibleTexts(shown.getWindow().getDecorView());
    }
}

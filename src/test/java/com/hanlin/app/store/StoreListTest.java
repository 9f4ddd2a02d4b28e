/*
 * Robolectric tests of the store list. Each test starts a stub server and stops it afterwards,
 * opens the store activity through the route that the home store button names, and asserts on the
 * texts visible in its window. open drives ARouter navigation, launches the intent that navigation
 * started, and waits. openAt first grants fine location and feeds a simulated GPS fix, so the
 * activity has a device location when open runs. search fills in the filter drawer and confirms
 * it, reusing the activity that is already open.
 */
package com.hanlin.app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmstore.StoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/**
 * The store list (StoreActivity, home button 1's route) over the seed's stores: the search
 * drawer's keyword and city/district narrow it, a device location orders and labels the stores by
 * distance, the map mode puts one marker a store, and a tap opens the store detail route.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreListTest {
    private StubServer server;

    @Before
    public void setUp() {
        // A new server is started for each test and stopped in tearDown, so none stays running
        // into the next test.
        server = AppTestSupport.startServerAtAppVersion();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheSeedStoresAndTheDrawerNarrowsThem() throws Exception {
        StoreActivity activity = open();
        List<String> texts = texts(activity);
        // The texts include the store count, 10 for the seed, which is the number of markers the
        // map test expects.
        assertTrue(texts.toString(), texts.contains("10"));
        assertTrue(texts.contains("Hanlin Taipei 101"));

        // Keyword only: the stores whose title or address holds it
        search(activity, "Taichung", null, null);
        texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("2"));
        assertTrue(texts.contains("Hanlin Taichung Park"));
        assertFalse(texts.contains("Hanlin Taipei 101"));

        // City and district, no keyword
        search(activity, "", "台北市", "大安區");
        texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("2"));
        assertTrue(texts.contains("Hanlin Da'an Park"));
        assertTrue(texts.contains("Hanlin Zhongxiao Fuxing"));
        assertFalse(texts.contains("Hanlin Taichung Park"));
    }

    @Test
    public void aDeviceLocationOrdersAndLabelsTheStoresByDistance() throws Exception {
        // With a fix near the Taipei 101 store, that store comes first, and at least one distance
        // label ends in " m".
        List<String> nearTaipei = texts(openAt(25.0340, 121.5645));
        assertEquals(nearTaipei.toString(), "Hanlin Taipei 101", firstStore(nearTaipei));
        assertTrue(nearTaipei.toString(), nearTaipei.stream().anyMatch(t -> t.endsWith(" m")));

        // A second activity is opened at a Kaohsiung fix. The far Taichung store is still listed,
        // so the location orders the stores without dropping any.
        List<String> nearKaohsiung = texts(openAt(22.5953, 120.3068));
        assertEquals(nearKaohsiung.toString(), "Hanlin Kaohsiung Dream Mall", firstStore(nearKaohsiung));
        assertTrue(nearKaohsiung.contains("Hanlin Taichung Xitun"));
    }

    @Test
    public void theMapHasAMarkerAStoreAndATapOpensTheDetail() throws Exception {
        StoreActivity activity = open();
        AppTestSupport.tap(activity.getWindow().getDecorView(), activity.getString(R.string.search_drawer_map));
        // After the wait, the map fragment's marker cache must hold one entry per store, ten for
        // the seed.
        AppTestSupport.settle(1500);
        assertEquals(10, activity.mapFragment.markerCache.size());

        // List mode is restored first, so the tap can find the store row's title. The tap only
        // starts the detail intent, which nextStarted reads without launching it.
        AppTestSupport.tap(activity.getWindow().getDecorView(), activity.getString(R.string.search_drawer_list));
        AppTestSupport.tap(activity.getWindow().getDecorView(), "Hanlin Xinyi A11");
        Intent detail = AppTestSupport.nextStarted();
        assertEquals("com.ixvovo.mmrmstore.StandardStyleStoreDetailActivity", detail.getComponent().getClassName());
        // 102 is the seed's id for the Xinyi A11 store, passed under the detail route's store id
        // extra.
        assertEquals(102, detail.getIntExtra("std_style_store_detail_store_id", -1));
    }

    private StoreActivity open() throws Exception {
        String route = AppTestSupport.app().getString(HomeBottomButtonIdEnum.STORE.getRouteResId());
        // Checks that the store button's route resource still names this activity, so a changed
        // route fails here rather than at the cast below.
        assertEquals("/store/StoreActivity", route);
        ARouter.getInstance().build(route).navigation(AppTestSupport.app());
        // navigation starts an intent; launch builds the activity from the intent that nextStarted
        // takes, and the cast fails if the route led elsewhere.
        StoreActivity activity = (StoreActivity) AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(1500);
        return activity;
    }

    private StoreActivity openAt(double latitude, double longitude) throws Exception {
        // The permission, an enabled GPS provider and a fix stamped with the current time are all
        // in place before open, so the activity can find a location as it starts.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) AppTestSupport.app().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
        return open();
    }

    /** Opens the drawer with the toolbar's filter button, fills it in and taps OK. */
    private void search(StoreActivity activity, String keyword, String city, String district) {
        AppTestSupport.tap(activity.getWindow().getDecorView(), "Filter");
        ((EditText) activity.findViewById(R.id.search_drawer_keyword)).setText(keyword);
        if (city != null) {
            // A missing city or district fails the test with that text as its message. The city is
            // checked before its district.
            assertTrue(city, check(activity.getWindow().getDecorView(), city));
            assertTrue(district, check(activity.getWindow().getDecorView(), district));
        }
        AppTestSupport.tap(activity.getWindow().getDecorView(), activity.getString(R.string.search_drawer_ok));
        AppTestSupport.settle(1500);
    }

    /** Checks the radio button showing text (it has no click listener for tap to find). */
    private static boolean check(View view, String text) {
        // Finds the first RadioButton whose text equals the given text, compared by content
        // because getText returns a CharSequence. If none matches, no click happens and the method
        // returns false.
        View radio = AppTestSupport.first(view,
                candidate -> candidate instanceof RadioButton && text.contentEquals(((RadioButton) candidate).getText()));
        if (radio != null) {
            radio.performClick();
        }
        return radio != null;
    }

    private static String firstStore(List<String> texts) {
        // Takes the first text starting with "Hanlin ", which is the top store title. For ["10",
        // "Hanlin Taipei 101", "120 m"] it gives "Hanlin Taipei 101"; with no title shown it gives
        // null.
        return texts.stream().filter(t -> t.startsWith("Hanlin ")).findFirst().orElse(null);
    }

    private static List<String> texts(StoreActivity activity) {
        return AppTestSupport.visibleTexts(activity.getWindow().getDecorView());
    }
}

package com.hanlin.app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbrand.provider.BrandInfoProvider;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The brand provider the screens find by the route in BRAND_INFO: the seed brands by id
 * (brand/brand_information, unknown ids left out), keyed as the caller holds the ids, and the
 * search of all brands (brand/search_brand) that the store lists start from.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandProviderTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static BaseBrandInfoProvider provider() {
        return (BaseBrandInfoProvider) ARouter.getInstance()
                .build(AppTestSupport.app().getString(R.string.BRAND_INFO)).navigation();
    }

    @Test
    public void theRoutesProviderAnswersTheSeedBrandsById() {
        assertTrue(provider() instanceof BrandInfoProvider);

        Map<Integer, BrandInformationBean> byId = new HashMap<>();
        provider().getBrandInformation(Arrays.asList(1, 2, 99), true, byId::putAll);
        AppTestSupport.settle(1000);
        assertEquals(2, byId.size());
        assertEquals("Hanlin Tea", byId.get(1).getTitle());
        assertEquals("Hanlin Bakery", byId.get(2).getTitle());
        assertEquals("http://127.0.0.1:8089/images/brand_hanlin_tea.png", byId.get(1).getFeature_image_small().getUrl());

        // The CMS items hold their brand ids as strings: the answer is keyed by them
        Map<String, BrandInformationBean> byString = new HashMap<>();
        provider().getBrandInformation(Arrays.asList("2", "99"), byString::putAll);
        AppTestSupport.settle(1000);
        assertEquals(1, byString.size());
        assertEquals("Hanlin Bakery", byString.get("2").getTitle());
    }

    @Test
    public void theSearchGivesEveryBrandAndAFailureIsReported() {
        List<String> titles = new ArrayList<>();
        int[] total = {-1};
        provider().searchBrandWithInformation(AppTestSupport.app(), false, (brands, count) -> {
            for (BrandInformationBean brand : brands) {
                titles.add(brand.getTitle());
            }
            total[0] = count;
        }, (apiEx, code, msg) -> titles.add("failed " + code));
        AppTestSupport.settle(1000);
        assertEquals(Arrays.asList("Hanlin Tea", "Hanlin Bakery"), titles);
        assertEquals(2, total[0]);

        // Without the server the search fails, and the failure listener hears of it
        server.stop();
        List<String> failures = new ArrayList<>();
        provider().searchBrandWithInformation(AppTestSupport.app(), false,
                (brands, count) -> failures.add("success"), (apiEx, code, msg) -> failures.add("failed"));
        AppTestSupport.settle(3000);
        assertEquals(Arrays.asList("failed"), failures);
        server = AppTestSupport.startServer();
    }
}

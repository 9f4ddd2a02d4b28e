/*
 * Opens the member module's home for the seed member and checks its texts, a button's route and
 * the member card view model. Every test sets the seed token before opening the route, so the
 * home's requests run as that member against a fresh stub server.
 */
package com.hanlin.app.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmember.MemberHomeActivity;
import com.ixvovo.mmrmmember.model.local.MemberCardData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.membercard.MemberCardViewModel;
import stubserver.StubServer;

/**
 * The member module's home (route /member/MemberHomeActivity) of the seed member against the stub
 * server: the summary, level and points, a button tap, and the member card view model.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberHomeActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        // A fresh server per test, so the seed summary is what the home loads.
        server = AppTestSupport.startServerAtAppVersion();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MemberHomeActivity openMemberHome() throws Exception {
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        // The 1500 wait lets the summary requests finish before the texts are read.
        return (MemberHomeActivity) AppTestSupport.open("/member/MemberHomeActivity", 1500);
    }

    @Test
    public void memberSeesSummaryLevelAndPoints() throws Exception {
        MemberHomeActivity home = openMemberHome();
        List<String> texts = AppTestSupport.visibleTexts(home.getWindow().getDecorView());
        // Seed: Lin Hanwen, level Gold, 1200 of Hanlin Points.
        assertTrue(texts.toString(), texts.contains("Lin Hanwen"));
        assertTrue(texts.toString(), texts.contains("Gold"));
        assertTrue(texts.toString(), texts.contains("1,200"));
        // "My Coupons" is the label of a home button, which the next test taps.
        assertTrue(texts.toString(), texts.contains("My Coupons"));
    }

    @Test
    public void buttonTapOpensItsRoute() throws Exception {
        MemberHomeActivity home = openMemberHome();
        // Drains the screens started on the way, so the next nextStarted is the one the tap
        // started.
        while (AppTestSupport.nextStarted() != null) {
            // the screens started on the way to the member home
        }
        // The tap goes to the label's grandparent, the clickable button view, not the TextView
        // itself.
        TextView myCoupons = (TextView) AppTestSupport.find(home.getWindow().getDecorView(), "My Coupons");
        ((android.view.View) myCoupons.getParent().getParent()).performClick();
        AppTestSupport.settle(500);
        assertEquals("com.ixvovo.mmrmmycoupon.MyCouponActivity", AppTestSupport.nextStarted().getComponent().getClassName());
    }

    @Test
    public void memberCardViewModelLoadsTheCard() throws Exception {
        MemberHomeActivity home = openMemberHome();
        // The view model is scoped to the home, and its default live data is observed there as the
        // home observes its own.
        MemberCardViewModel vm = new ViewModelProvider(home).get(MemberCardViewModel.class);
        ((BaseActivity) home).observeDefaultLiveData(vm.getDefaultLiveData());
        // checkLogin starts the card's loading; the settle waits for the requests.
        vm.checkLogin();
        AppTestSupport.settle(1500);
        MemberCardData card = vm.getMemberCardLiveData().getValue();
        assertNotNull(card);
        assertEquals("Lin Hanwen", card.getTitle());
        // Title and subtitle carry the member's name and level title.
        assertEquals("Gold", card.getSubtitle());
        // A non-empty barcode list shows the card got barcode data from the server.
        assertTrue(card.getBarcodeData().getBarcodeData().size() > 0);
    }
}

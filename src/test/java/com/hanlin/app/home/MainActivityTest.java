package com.hanlin.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.MainActivity;
import com.ixvovo.mmrmmember.MemberPortalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;
import theme.ThemeManager;

/**
 * The second home (route /home/MainActivity): its information bar from the app's information
 * config, its main buttons from the button config, and where an information item's tap leads.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static MainActivity openHome() throws Exception {
        ARouter.getInstance().build("/home/MainActivity").navigation(AppTestSupport.app());
        Intent intent = AppTestSupport.nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity home = (MainActivity) AppTestSupport.launch(intent);
        AppTestSupport.settle(1500);
        return home;
    }

    @Test
    public void homeShowsTheInformationBarAndItsMainButtons() throws Exception {
        MainActivity home = openHome();
        List<String> texts = AppTestSupport.visibleTexts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.home_info_point_title)));
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.home_info_coupon_title)));
        // Logged out: the bar is covered by the login hint.
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.information_need_login)));
        List<ButtonBean> buttons = ThemeManager.getInstance().getButtonHelper().getHome().getMain_button();
        assertTrue(buttons.size() > 0);
        for (ButtonBean button : buttons) {
            assertTrue(button.getTitle(home) + " in " + texts, texts.contains(button.getTitle(home)));
        }
    }

    @Test
    public void loggedInMemberSeesPointsAndCouponsFromTheMemberSummary() throws Exception {
        // Seed: member 1001 has 1200 points and two valid coupons (a third is used).
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        MainActivity home = openHome();
        assertEquals("1,200", home.informationBar.getInformationItem(0).mBottomTitle.getText().toString());
        assertEquals("2", home.informationBar.getInformationItem(1).mBottomTitle.getText().toString());
        assertFalse(home.informationBar.mNeedLoginCover.isShown());
    }

    @Test
    public void couponItemTapAsksALoggedOutMemberToLogInFirst() throws Exception {
        MainActivity home = openHome();
        // The second top item's button is my coupons.
        home.informationBar.getInformationItem(1).getView().performClick();
        AppTestSupport.settle(300);
        // The login route (the member portal), told to go on to the coupons afterwards.
        Intent login = AppTestSupport.nextStarted();
        assertEquals(MemberPortalActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(home.getString(R.string.loginMessage), login.getStringExtra("target_route"));
    }
}

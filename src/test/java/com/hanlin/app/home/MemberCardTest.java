package com.hanlin.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.hanlin.home.CustomHomeActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmmember.helper.InformationDataGetter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The member card (MemberCardDialog through MemberReflectHelper, as the home and the shake open
 * it) against the stub server's member endpoints, and the member summary behind the information
 * items' title sources.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServerAtAppVersion();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity openHomeAs(String token) throws Exception {
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), token);
        return AppTestSupport.open("/app/CustomHomeActivity", 1000);
    }

    private static Dialog openCard(Activity host) {
        MemberReflectHelper.getInstance().showMemberCard(host);
        AppTestSupport.settle(1500);
        return ShadowDialog.getLatestDialog();
    }

    /** Whether an ImageView with this id under root shows a drawn bitmap. */
    private static boolean showsBitmap(View root, int id) {
        View image = AppTestSupport.first(root,
                candidate -> candidate.getId() == id && candidate instanceof ImageView && candidate.isShown());
        return image != null && ((ImageView) image).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void memberSeesTheirCardNumberAsBarcodeThenAsQrCode() throws Exception {
        Activity home = openHomeAs("seed-member-token");
        Dialog card = openCard(home);
        assertTrue(card.isShowing());
        View root = card.getWindow().getDecorView();
        List<String> texts = AppTestSupport.visibleTexts(root);
        // Name from the profile, level title from the summary's level, the member's own number.
        assertTrue(texts.toString(), texts.contains("Lin Hanwen"));
        assertTrue(texts.toString(), texts.contains("Gold"));
        assertTrue(texts.toString(), texts.contains("M0001001"));
        assertTrue(showsBitmap(root, R.id.barcode_image));

        // The switch button names the other code; a tap shows the QR code with the number below.
        View switchButton = root.findViewById(R.id.text_view_change_layout);
        assertTrue(AppTestSupport.visibleTexts(switchButton).contains(home.getString(R.string.hl_member_card_dialog_qrcode_btn_txt)));
        switchButton.performClick();
        AppTestSupport.settle(200);
        texts = AppTestSupport.visibleTexts(root);
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.hl_member_card_dialog_barcode_btn_txt)));
        assertTrue(texts.toString(), texts.contains("M0001001"));
        assertTrue(showsBitmap(root, R.id.code_image));
    }

    @Test
    public void unknownTokenShowsNoCardAndLogsTheMemberOut() throws Exception {
        CustomHomeActivity home = (CustomHomeActivity) openHomeAs("expired-token");
        // The home's member requests are refused: the member is logged out, so the card's tap
        // leads to the login instead of the card.
        home.openMemberCard();
        AppTestSupport.settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(MemberHelper.isLogin(home));
        // The shown dialog is the server's "log in again" message, not the card.
        assertNotNull(dialog);
        assertTrue(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).toString(),
                AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).contains("Please log in again."));
    }

    @Test
    public void informationTitleSourcesAreFilledFromTheMembersSummary() throws Exception {
        Activity home = openHomeAs("seed-member-token");
        InformationModel model = new Gson().fromJson(
                "{\"top\":{\"title_source\":\"point\"},\"bottom\":{\"title_source\":\"mycoupon\"}}", InformationModel.class);
        InformationModel level = new Gson().fromJson("{\"top\":{\"title_source\":\"level\"}}", InformationModel.class);
        Map<String, String> filled = new HashMap<>();
        InformationDataGetter.getInstance().getInformationDataFormTitleSource(home, java.util.Arrays.asList(model, level), filled::put);
        AppTestSupport.settle(1000);
        // 1200 points, two valid coupons of three, level 2 (Gold) in the seed.
        assertEquals("1,200", filled.get("point"));
        assertEquals("2", filled.get("mycoupon"));
        assertEquals("Gold", filled.get("level"));
        assertEquals(Collections.singletonList("point"), InformationDataGetter.getInstance().getTitleSourceList(Collections.singletonList(
                new Gson().fromJson("{\"top\":{\"title_source\":\"point\"}}", InformationModel.class))));
    }
}

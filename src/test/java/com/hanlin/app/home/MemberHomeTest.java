package com.hanlin.app.home;

import static com.hanlin.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.JsonParser;
import com.hanlin.app.AppTestSupport;
import com.canhub.cropper.BitmapUtils;
import com.hanlin.app.R;
import com.ixvovo.hanlin.member.CustomMemberHomeActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmmember.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.StubServer;

/**
 * The member home (route /app/CustomMemberHomeActivity) of a logged-in member against the stub
 * server: the member's name, level and points, the level progress the level card works out, and
 * a failed request; a photo chosen, cropped on the crop screen and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberHomeTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity openMemberHome() throws Exception {
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), "seed-member-token");
        return AppTestSupport.open("/app/CustomMemberHomeActivity", 1500);
    }

    @Test
    public void memberSeesTheirNameLevelAndPoints() throws Exception {
        Activity memberHome = openMemberHome();
        List<String> texts = texts(memberHome);
        // Seed: Lin Hanwen, level 2 (Gold), 1200 of point 1 (Hanlin Points).
        assertTrue(texts.toString(), texts.contains("Lin Hanwen"));
        assertTrue(texts.toString(), texts.contains("Gold"));
        assertTrue(texts.toString(), texts.contains("1,200"));
        assertTrue(texts.toString(), texts.contains("Hanlin Points"));
        // Next level Platinum, from the seed's transactions: 7 of 10 purchases is closer to being
        // met than 1,260 of 5,000 spent.
        assertTrue(texts.toString(), texts.contains(memberHome.getString(R.string.level_progress_type2, "3", "Platinum")));
        ProgressBar bar = (ProgressBar) AppTestSupport.first(memberHome.findViewById(R.id.level_form_view),
                candidate -> candidate instanceof ProgressBar);
        assertEquals(10, bar.getMax());
        assertEquals(7, bar.getProgress());
    }

    @Test
    public void renewedLevelWithoutNextLevelShowsRenewed() throws Exception {
        // Platinum asks nothing more; the 1,260 spent keep Gold.
        server.state().array("levels").get(2).getAsJsonObject().remove("upgrade_requirements");
        server.state().array("levels").get(1).getAsJsonObject().add("renew_requirements",
                JsonParser.parseString("[{\"type\":\"amount\",\"requirement\":1000}]"));
        Activity memberHome = openMemberHome();
        List<String> texts = texts(memberHome);
        assertTrue(texts.toString(), texts.contains(memberHome.getString(R.string.level_progress_type5)));
        assertFalse(texts.toString(), texts.contains("Platinum"));
    }

    @Test
    public void failedSummaryShowsTheErrorViewAndATapRetries() throws Exception {
        server.setFailing("member/member_summary", true);
        Activity memberHome = openMemberHome();
        View errorView = memberHome.findViewById(R.id.errorStatusView);
        assertTrue(errorView.isShown());
        assertFalse(texts(memberHome).contains("Lin Hanwen"));

        server.setFailing("member/member_summary", false);
        errorView.performClick();
        AppTestSupport.settle(1500);
        assertFalse(errorView.isShown());
        assertTrue(texts(memberHome).toString(), texts(memberHome).contains("Lin Hanwen"));
    }

    @Test
    public void chosenPhotoIsCroppedUploadedAndShownOnTheMemberHome() throws Exception {
        // The cropper asks EGL for the largest texture size once and keeps it; Robolectric has no
        // EGL library, so the test gives it the size the cropper falls back to.
        ReflectionHelpers.setStaticField(BitmapUtils.class, "mMaxTextureSize", 2048);
        CustomMemberHomeActivity memberHome = (CustomMemberHomeActivity) openMemberHome();
        File photo = new File(memberHome.getCacheDir(), "chosen.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The photo, "Choose photo", and the system picker's answer.
        memberHome.informationView.clickableLayout.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(memberHome).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent cropIntent = AppTestSupport.nextStarted();
        CropImageActivity crop = (CropImageActivity) AppTestSupport.launch(cropIntent);
        // The cropper loads and crops the image in coroutines (a background pool, then the main looper).
        for (int i = 0; i < 50 && crop.binding.cropImageView.getCroppedImage() == null; i++) {
            AppTestSupport.settle(100);
        }
        crop.binding.rotateRightButton.performClick();
        for (int i = 0; i < 50 && !crop.isFinishing(); i++) {
            AppTestSupport.settle(100);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(memberHome).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        AppTestSupport.settle(1500);

        String photoUrl = server.state().array("members").get(0).getAsJsonObject().get("photo_url").getAsString();
        assertTrue(photoUrl.startsWith("data:image/jpeg;base64,"));
        CustomMemberHomeActivity again = (CustomMemberHomeActivity) openMemberHome();
        assertEquals(photoUrl, again.profileData.getPhoto().getUrl());
    }
}

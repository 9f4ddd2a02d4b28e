/*
 * Drives the term screens under Robolectric against a stub server started at the app's own
 * version. Setting a member token through MemberHelper makes the member logged in. Agreeing on
 * TermActivity posts to term/read_term, and on success the term is stored in the member's
 * read-term map under its id. TermsUpdateActivity lists the newer terms as checkbox rows that are
 * ticked by TermActivity results, which the tests deliver by hand. Its agree button turns on once
 * the rows are ticked and turns off again when one is unticked.
 */
package com.hanlin.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.formitem2.CheckBoxField;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbase.TermActivity;
import com.ixvovo.mmrmbase.TermsUpdateActivity;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmtermapi.model.TermBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/**
 * Terms against the stub server: reading and agreeing to one term, and the terms update screen
 * that a logged-in member gets when the server has newer terms.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {
    private static final String TOKEN = "seed-member-token";
    private StubServer server;

    @Before
    public void setUp() {
        // No newer app version, so the version check goes on to the term check.
        server = AppTestSupport.startServerAtAppVersion();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Term 1 of the seed, as the server sends it. */
    private static final String SEED_TERM = "{\"id\":1,\"type\":\"register\",\"title\":\"Member Terms of Service\","
            + "\"version\":\"1.1\",\"content\":\"<p>Member Terms of Service, version 1.1.</p>\"}";

    /**
     * Builds a TermActivity intent that carries the term as JSON text and the read-type extra the
     * screen reads.
     */
    private static Intent termIntent() {
        return new Intent(AppTestSupport.app(), TermActivity.class)
                .putExtra("term_term", SEED_TERM).putExtra("term_read_type", 122);
    }

    @Test
    public void agreeingToATermRecordsItOnTheServerAndLocally() {
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), TOKEN);
        TermActivity screen = Robolectric.buildActivity(TermActivity.class, termIntent()).setup().get();
        AppTestSupport.settle(300);
        assertTrue(AppTestSupport.visibleTexts(screen.getWindow().getDecorView()).contains("Member Terms of Service"));
        // The agree button is enabled directly, without scrolling through the term content first.
        screen.mAgree.setEnabled(true);
        screen.mAgree.performClick();
        AppTestSupport.settle(1500);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // The read term is stored with its id as a string key, "1".
        assertTrue(MemberHelper.getMemberAlreadyReadTerm(AppTestSupport.app()).containsKey("1"));
    }

    @Test
    public void aFailedAgreeKeepsTheTermOpen() {
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), TOKEN);
        // With term/read_term failing, agreeing must neither finish the screen nor overwrite the
        // stored read term.
        server.setFailing("term/read_term", true);
        TermActivity screen = Robolectric.buildActivity(TermActivity.class, termIntent()).setup().get();
        screen.mAgree.setEnabled(true);
        screen.mAgree.performClick();
        AppTestSupport.settle(1500);
        assertFalse(screen.isFinishing());
        // The member's read copy of term 1 (version 1.0 in the seed) stays as it was.
        TermBean read = MemberHelper.getMemberAlreadyReadTerm(AppTestSupport.app()).get("1");
        // Accepts either no copy or one with another version; only 1.1 would mean the failed agree
        // was recorded.
        assertTrue(read == null || !"1.1".equals(read.getVersion()));
    }

    @Test
    public void loggedInMemberGetsTheNewerTermsAndMarksThemRead() throws Exception {
        MemberHelper.setMemberAccessToken(AppTestSupport.app(), TOKEN);
        Robolectric.buildActivity(WebActivity.class).setup();
        // A longer settle, because the version check and then the term check both run before the
        // next start.
        AppTestSupport.settle(3000);
        Intent open = AppTestSupport.nextStarted();
        assertNotNull(open);
        assertEquals(TermsUpdateActivity.class.getName(), open.getComponent().getClassName());
        TermsUpdateActivity update = (TermsUpdateActivity) AppTestSupport.launch(open);
        List<TermBean> newer = update.terms;
        assertFalse(newer.isEmpty());
        // No row is ticked yet, so the agree button starts disabled.
        assertFalse(update.agreeButton.isEnabled());

        // Each row opens the term; agreeing there ticks the row.
        for (int i = 0; i < newer.size(); i++) {
            ((CheckBoxField) update.termsAdapter.getItem(i)).getRootLayout().performClick();
            // Each row tap starts TermActivity; the RESULT_OK delivered back with receiveResult
            // stands for agreeing there.
            Intent term = AppTestSupport.nextStarted();
            assertEquals(TermActivity.class.getName(), term.getComponent().getClassName());
            shadowOf(update).receiveResult(term, Activity.RESULT_OK, new Intent());
        }
        assertTrue(update.agreeButton.isEnabled());
        update.agreeButton.performClick();
        assertTrue(update.isFinishing());
        // Agreeing on the update screen records a term check date for the member.
        assertNotNull(MemberHelper.getMemberTermCheckDateCalendar(AppTestSupport.app()));
    }

    @Test
    public void uncheckingAnAgreedTermDisablesDoneAgain() {
        // Passing the list in directly as a JSON array extra skips the startup checks; the one
        // seed term gives one row.
        Intent open = new Intent(AppTestSupport.app(), TermsUpdateActivity.class)
                .putExtra("terms_update_term_list", "[" + SEED_TERM + "]");
        TermsUpdateActivity update = Robolectric.buildActivity(TermsUpdateActivity.class, open).setup().get();
        CheckBoxField row = (CheckBoxField) update.termsAdapter.getItem(0);
        row.getRootLayout().performClick();
        shadowOf(update).receiveResult(AppTestSupport.nextStarted(), Activity.RESULT_OK, new Intent());
        assertTrue(update.agreeButton.isEnabled());
        // Clicking the checkbox itself unticks the row, which must turn the agree button off
        // again.
        row.getCheckBox().performClick();
        assertFalse(update.agreeButton.isEnabled());
    }
}

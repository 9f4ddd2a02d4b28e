/*
 * Robolectric tests of the transaction history. Each test starts a stub server set up for the seed
 * member and stops it afterwards. open follows the history route that the home transaction button
 * names. A tap on a row starts the record intent, which the test checks and then launches. search
 * needs a history that is already open: it opens the drawer through the activity's field, sets
 * dates and a type inside the drawer panel, confirms, and launches the result activity that OK
 * started.
 */
package com.hanlin.app.transaction;

import static com.hanlin.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hanlin.app.AppTestSupport;
import com.hanlin.app.R;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmtransaction.TransactionHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/**
 * The transaction history (home button 16's route) over the seed member's transactions: the
 * search drawer's date range and type open a search result with only the matches, and a row opens
 * the record with its entries.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionTest {
    private StubServer server;

    @Before
    public void setUp() {
        // The seed member's transactions are what the history and search assertions below expect.
        server = AppTestSupport.startServerAsSeedMember();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theHistoryShowsTheMembersTransactionsAndARowOpensTheRecord() throws Exception {
        TransactionHistoryActivity activity = open();
        List<String> texts = texts(activity);
        // History rows format amounts with a dollar sign, show a return as -$50, and also show the
        // store and the text 2026/11.
        assertTrue(texts.toString(), texts.contains("$195"));
        assertTrue(texts.contains("-$50"));
        assertTrue(texts.contains("Hanlin Taipei 101"));
        assertTrue(texts.contains("2026/11"));

        // The tap only starts the record intent. Its id extra is checked before launch builds the
        // activity.
        AppTestSupport.tap(activity.getWindow().getDecorView(), "T9002");
        Intent record = AppTestSupport.nextStarted();
        assertEquals(9002, record.getIntExtra("transaction_detail_transaction_id", -1));
        Activity recordActivity = AppTestSupport.launch(record);
        AppTestSupport.settle(1500);
        texts = texts(recordActivity);
        assertTrue(texts.toString(), texts.contains("Sourdough Loaf"));
        assertTrue(texts.contains("Butter Croissant"));
        // A line with a quantity shows the unit price times the count, here $55 x 2.
        assertTrue(texts.contains("$55 x 2"));
        assertTrue(texts.contains("Hanlin Bakery"));
        assertTrue(texts.contains("$230"));
    }

    @Test
    public void aSearchShowsOnlyTheMatches() throws Exception {
        TransactionHistoryActivity activity = open();
        // Null dates keep the drawer's defaults, so only the Returns type narrows the list: 50 and
        // 350 remain and 195 is dropped.
        List<String> returns = texts(search(activity, null, null, "Returns"));
        // The search result shows the amounts as the server sends them.
        assertTrue(returns.toString(), returns.contains("50"));
        assertTrue(returns.contains("350"));
        assertFalse(returns.contains("195"));

        // The same history is searched again. The null type clicks All, so this search does not
        // rely on the drawer dropping the earlier Returns choice. The date range keeps 230 and 50
        // and drops 195 and 350.
        List<String> autumn = texts(search(activity, "2026/09/01", "2026/11/05", null));
        assertTrue(autumn.toString(), autumn.contains("230"));
        assertTrue(autumn.contains("50"));
        assertFalse(autumn.contains("195"));
        assertFalse(autumn.contains("350"));
    }

    @Test
    public void anUnknownRecordShowsTheErrorView() throws Exception {
        // 1234 is an id with no transaction for the seed member. The record activity is launched
        // directly, without opening the history first.
        Intent intent = new Intent(AppTestSupport.app(), com.ixvovo.mmrmtransaction.TransactionRecordActivity.class)
                .putExtra("transaction_detail_transaction_id", 1234);
        Activity activity = AppTestSupport.launch(intent);
        AppTestSupport.settle(1500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorStatusView).getVisibility());
    }

    private TransactionHistoryActivity open() throws Exception {
        return (TransactionHistoryActivity) AppTestSupport.open(AppTestSupport.app().getString(HomeBottomButtonIdEnum.TRANSACTION.getRouteResId()), 1500);
    }

    /** Fills the search drawer (a null keeps the default), taps OK and opens the result. */
    private Activity search(TransactionHistoryActivity activity, String from, String to, String type) throws Exception {
        // The drawer is opened through the activity's field rather than by a tap. Scoping the
        // lookups below to the panel keeps texts outside the drawer from matching.
        activity.searchDrawer.openDrawer();
        View panel = activity.findViewById(R.id.search_drawer_panel);
        setDate(panel, "From", from);
        setDate(panel, "To", to);
        click(panel, type == null ? "All" : type);
        AppTestSupport.tap(panel, activity.getString(R.string.search_drawer_ok));
        // OK starts the result activity, and launch builds it from that intent.
        Activity result = AppTestSupport.launch(AppTestSupport.nextStarted());
        AppTestSupport.settle(1500);
        return result;
    }

    private static void setDate(View view, String hint, String date) {
        // A null date leaves the field untouched.
        if (date == null) {
            return;
        }
        // Walks the whole tree and sets every EditText whose hint equals the given hint, such as
        // From or To, comparing the CharSequence hint by content.
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) {
            ((EditText) view).setText(date);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setDate(((ViewGroup) view).getChildAt(i), hint, date);
            }
        }
    }

    private static void click(View view, String text) {
        // Clicks every TextView whose text equals the given one, including buttons because they
        // extend TextView. It keeps walking after a match, so every view with a duplicate label is
        // clicked.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

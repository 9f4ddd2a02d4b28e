/*
 * Tests the message inbox against a stub server started as the seed member. The tests switch
 * between the News, My messages and Notifications tabs by tapping their labels and read the
 * visible strings. Reading a message is checked on both sides: the tab's red dot on screen, and
 * the read flags the server records in the member's JSON. The last test calls MessageAPI directly
 * to see the failure code for an unknown message.
 */
package com.hanlin.app.cms;

import static com.hanlin.app.AppTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.hanlin.app.AppTestSupport;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmmessage.MessageHomeActivity;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageBody;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageResponse;
import com.ixvovo.mmrmmessage.network.MessageAPI;
import com.ixvovo.mmrmpoint.MyPointActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiSubscriber;
import app.network.RequestCallback;
import stubserver.StubServer;

/**
 * The message inbox (side-menu button 10's route) over the seed's public messages and member
 * 1001's messages and notifications: the tabs, their red dots from the unread count, and reading a
 * message, which lowers the count.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageInboxTest {
    /**
     * Started for each test as the seed member and stopped afterwards.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServerAsSeedMember();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theInboxShowsPublicAndMemberMessagesAndNotifications() throws Exception {
        MessageHomeActivity inbox = open();
        List<String> texts = texts(inbox);
        assertTrue(texts.toString(), texts.contains("Store hours change during the holidays"));
        assertTrue(texts.contains("A new store opens in Taichung"));
        // The member's own message is on the My messages tab, so it is absent from the first tab.
        assertFalse(texts.contains("Your points are about to expire"));

        AppTestSupport.tap(inbox.getWindow().getDecorView(), "My messages");
        AppTestSupport.settle(1500);
        texts = texts(inbox);
        assertTrue(texts.toString(), texts.contains("Your points are about to expire"));
        assertTrue(texts.contains("120 points expire at the end of this month."));
        assertTrue(texts.contains("Welcome to Hanlin"));

        AppTestSupport.tap(inbox.getWindow().getDecorView(), "Notifications");
        AppTestSupport.settle(1500);
        assertTrue(texts(inbox).toString(), texts(inbox).contains("Your order is ready"));
    }

    @Test
    public void readingAMessageOpensItsLinkAndLowersTheUnreadCount() throws Exception {
        MessageHomeActivity inbox = open();
        // The centre tab's dot is visible at first because the member has unread messages.
        assertEquals(View.VISIBLE, inbox.mCenterTabRedDot.getVisibility());
        AppTestSupport.tap(inbox.getWindow().getDecorView(), "My messages");
        AppTestSupport.settle(1500);

        AppTestSupport.tap(inbox.getWindow().getDecorView(), "Your points are about to expire");
        AppTestSupport.settle(1500);
        // Tapping the message starts its link, and that link's target is checked by class name.
        Intent link = AppTestSupport.nextStarted();
        assertEquals(MyPointActivity.class.getName(), link.getComponent().getClassName());
        // Reading this one message hides the centre dot, so it was the only unread member message
        // counted.
        assertEquals(View.GONE, inbox.mCenterTabRedDot.getVisibility());
        // The message read is the first entry in the first member's inbox, and the server has
        // flagged it as read.
        JsonObject message = server.state().array("members").get(0).getAsJsonObject()
                .getAsJsonArray("inbox").get(0).getAsJsonObject();
        assertTrue(message.get("is_read").getAsBoolean());

        // Both public messages are unread; reading one leaves the other's dot.
        MemberHelper.setMemberNo(AppTestSupport.app(), "M0001");
        AppTestSupport.tap(inbox.getWindow().getDecorView(), "News");
        AppTestSupport.settle(1500);
        AppTestSupport.tap(inbox.getWindow().getDecorView(), "A new store opens in Taichung");
        AppTestSupport.settle(1500);
        // One tap on a public message adds exactly one entry to the member's read_public_messages.
        assertEquals(1, server.state().array("members").get(0).getAsJsonObject().getAsJsonArray("read_public_messages").size());
        // One of the two public messages is still unread, so the left dot stays.
        assertEquals(View.VISIBLE, inbox.mLeftTabRedDot.getVisibility());
        AppTestSupport.tap(inbox.getWindow().getDecorView(), "Store hours change during the holidays");
        AppTestSupport.settle(1500);
        assertEquals(View.GONE, inbox.mLeftTabRedDot.getVisibility());
    }

    @Test
    public void aLoggedOutMemberSeesOnlyThePublicMessages() throws Exception {
        MemberHelper.logout(AppTestSupport.app());
        MessageHomeActivity inbox = open();
        assertTrue(texts(inbox).toString(), texts(inbox).contains("Store hours change during the holidays"));
        // After logout the left dot is hidden, though the public messages are still listed.
        assertEquals(View.GONE, inbox.mLeftTabRedDot.getVisibility());

        AppTestSupport.tap(inbox.getWindow().getDecorView(), "My messages");
        AppTestSupport.settle(1500);
        assertFalse(texts(inbox).contains("Your points are about to expire"));
        assertTrue(texts(inbox).toString(), texts(inbox).contains("No messages yet"));
    }

    @Test
    public void readingAnUnknownMessageFails() {
        List<String> codes = new ArrayList<>();
        // Message 999 of type member_message is not in the seed. The success callback records C01,
        // so an unexpected success would show up in the list.
        MessageAPI.getInstance().readMessage(new ReadMessageBody(new ReadMessageBody.Params(999, "member_message")),
                new ApiSubscriber<>(AppTestSupport.app(), new RequestCallback<ReadMessageResponse>() {
                    @Override
                    public void onRequestSuccess(ReadMessageResponse result) {
                        codes.add("C01");
                    }

                    @Override
                    public void onRequestFailure(boolean apiEx, String code, String message) {
                        codes.add(code);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                    }
                }));
        AppTestSupport.settle(1500);
        // Exactly one entry, the server's MESSAGE_NOT_EXIST code, proves the request failed once
        // and never succeeded.
        assertEquals("[MESSAGE_NOT_EXIST]", codes.toString());
    }

    /**
     * Opens the MESSAGE button's route. The cast throws if that route starts some other screen.
     */
    private MessageHomeActivity open() throws Exception {
        return (MessageHomeActivity) AppTestSupport.open(AppTestSupport.app().getString(HomeBottomButtonIdEnum.MESSAGE.getRouteResId()), 1500);
    }
}

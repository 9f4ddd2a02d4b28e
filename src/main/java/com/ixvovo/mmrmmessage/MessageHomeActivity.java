package com.ixvovo.mmrmmessage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.annimon.stream.Stream;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxResponse;
import com.ixvovo.mmrmbase.model.backend.cms.MessageInboxBean;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxBody;
import com.ixvovo.mmrmbase.model.backend.cms.PublicMessageInboxResponse;
import com.ixvovo.mmrmbase.model.local.NotificationTypeEnum;
import com.ixvovo.mmrmmessage.adapter.MessageHomeRecyclerAdapter;
import com.ixvovo.mmrmmessage.model.local.MessageListData;
import com.ixvovo.mmrmmessage.model.local.backend.GetMessageUnreadCountBody;
import com.ixvovo.mmrmmessage.model.local.backend.GetMessageUnreadCountResponse;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxBody;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxResponse;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageBody;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageResponse;
import com.ixvovo.mmrmmessage.network.MessageAPI;
import com.ixvovo.mmrmmessage.prefs.MessageReadPrefs;

import java.util.ArrayList;
import java.util.List;

import res.module.message.MessageIdRes;
import res.module.message.MessageLayoutRes;
import theme.ThemeManager;

/**
 * The message inbox (side-menu button 10): three tabs, public messages (left), the member's
 * messages (center) and the member's notifications (right), each with a red dot while the member
 * has unread messages of its kind (inbox/message_unread_count). A tap on a message with a link
 * marks it read (inbox/read_message, and for public messages the member's local read time in
 * MessageReadPrefs), then opens the link. A logged-out member sees the public messages only.
 */
@Route(path = "/message/MessageHomeActivity")
public class MessageHomeActivity extends BaseActivity {

    @BindView(MessageIdRes.left_tab)
    public RelativeLayout mLeftTab;
    @BindView(MessageIdRes.center_tab)
    public RelativeLayout mCenterTab;
    @BindView(MessageIdRes.right_tab)
    public RelativeLayout mRightTab;
    @BindView(MessageIdRes.message_list)
    public RecyclerView mMessageList;
    @BindView(MessageIdRes.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(MessageIdRes.left_tab_red_dot)
    public ImageView mLeftTabRedDot;
    @BindView(MessageIdRes.center_tab_red_dot)
    public ImageView mCenterTabRedDot;
    @BindView(MessageIdRes.right_tab_red_dot)
    public ImageView mRightTabRedDot;

    public MessageHomeRecyclerAdapter mAdapter;

    /**
     * The kind of message the selected tab shows (NotificationTypeEnum).
     */
    public String mMessageType = NotificationTypeEnum.PUBLIC_MESSAGE;

    @Override
    public int getContentView() {
        return MessageLayoutRes.activity_message_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so the read state is current after a link's screen closes.
        loadMessages();
        loadUnreadCount();
    }

    private void setupViews() {
        setNavTitleText(ThemeManager.getInstance().getStringId("messagehome_title"));
        setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_message_empty_n"), getString(ThemeManager.getInstance().getStringId("messagehome_empty")));
        setOnEmptyViewClickListener(v -> loadMessages());
        setOnErrorViewClickListener(v -> loadMessages());

        mLeftTab.setOnClickListener(v -> selectTab(NotificationTypeEnum.PUBLIC_MESSAGE));
        mCenterTab.setOnClickListener(v -> selectTab(NotificationTypeEnum.MEMBER_MESSAGE));
        mRightTab.setOnClickListener(v -> selectTab(NotificationTypeEnum.MEMBER_NOTIFICATION));
        updateTabs();

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            loadMessages();
            loadUnreadCount();
        });

        mAdapter = new MessageHomeRecyclerAdapter(mContext);
        mAdapter.setFooterState(false);
        mAdapter.setItemClickListener(this::onMessageClick);
        mMessageList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mMessageList.setAdapter(mAdapter);
    }

    private void selectTab(@NotificationTypeEnum.NotificationTypeDef String messageType) {
        if (!TextUtils.equals(mMessageType, messageType)) {
            mMessageType = messageType;
            updateTabs();
            loadMessages();
        }
    }

    private void updateTabs() {
        mLeftTab.setSelected(TextUtils.equals(mMessageType, NotificationTypeEnum.PUBLIC_MESSAGE));
        mCenterTab.setSelected(TextUtils.equals(mMessageType, NotificationTypeEnum.MEMBER_MESSAGE));
        mRightTab.setSelected(TextUtils.equals(mMessageType, NotificationTypeEnum.MEMBER_NOTIFICATION));
    }

    /**
     * Loads the selected tab's messages. The member's messages and notifications need a logged-in
     * member; without one their tabs stay empty.
     */
    private void loadMessages() {
        String messageType = mMessageType;
        if (TextUtils.equals(messageType, NotificationTypeEnum.PUBLIC_MESSAGE)) {
            if (getCMSSearchProvider() != null) {
                showProgressDialog();
                getCMSSearchProvider().publicMessageInbox(new PublicMessageInboxBody.Params(), new MessageCallback<PublicMessageInboxResponse>(messageType) {
                    @Override
                    public void onRequestSuccess(PublicMessageInboxResponse response) {
                        showMessages(messageType, response.getData());
                    }
                });
            }
        } else if (!MemberHelper.isLogin(mContext)) {
            showMessages(messageType, null);
        } else if (TextUtils.equals(messageType, NotificationTypeEnum.MEMBER_MESSAGE)) {
            if (getCMSSearchProvider() != null) {
                showProgressDialog();
                getCMSSearchProvider().memberMessageInbox(new MemberMessageInboxBody.Params(), new MessageCallback<MemberMessageInboxResponse>(messageType) {
                    @Override
                    public void onRequestSuccess(MemberMessageInboxResponse response) {
                        showMessages(messageType, response.getData());
                    }
                });
            }
        } else {
            showProgressDialog();
            MessageAPI.getInstance().notificationMessageInbox(new NotificationMessageInboxBody(), new ApiSubscriber<>(mContext, new MessageCallback<NotificationMessageInboxResponse>(messageType) {
                @Override
                public void onRequestSuccess(NotificationMessageInboxResponse response) {
                    showMessages(messageType, response.getData());
                }
            }));
        }
    }

    /**
     * Shows the messages of a tab if it is still the selected one. A public message is read when
     * the member has a local read time for it; the others carry their read state.
     */
    private void showMessages(String messageType, List<? extends MessageInboxBean> messages) {
        if (!TextUtils.equals(messageType, mMessageType)) {
            return;
        }
        List<MessageListData> list = new ArrayList<>();
        if (messages != null) {
            list = Stream.of(messages)
                    .map(bean -> new MessageListData(bean, messageType, TextUtils.equals(messageType, NotificationTypeEnum.PUBLIC_MESSAGE)
                            ? MessageReadPrefs.getLastReadTime(mContext, String.valueOf(bean.getMessage_id())) > 0
                            : bean.isIs_read()))
                    .toList();
        }
        setErrorStatus(false);
        mAdapter.clear();
        mAdapter.addAll(list);
        setEmptyStatus(list.isEmpty());
    }

    /**
     * Shows a red dot on each tab whose kind has unread messages; none for a logged-out member.
     */
    private void loadUnreadCount() {
        if (!MemberHelper.isLogin(mContext)) {
            showUnreadCount(null);
            return;
        }
        MessageAPI.getInstance().getMessageUnreadCount(new GetMessageUnreadCountBody(), new ApiSubscriber<>(mContext, new RequestCallback<GetMessageUnreadCountResponse>() {
            @Override
            public void onRequestSuccess(GetMessageUnreadCountResponse response) {
                showUnreadCount(response.getData());
            }

            @Override
            public void onRequestFailure(boolean isApiFailure, String statusCode, String message) {
                // The dots keep their last state.
            }

            @Override
            public void onRequestDone(String requestIdentify) {
            }
        }));
    }

    private void showUnreadCount(GetMessageUnreadCountResponse.UnreadCount count) {
        mLeftTabRedDot.setVisibility(count != null && count.public_message_unread_count > 0 ? View.VISIBLE : View.GONE);
        mCenterTabRedDot.setVisibility(count != null && count.member_message_unread_count > 0 ? View.VISIBLE : View.GONE);
        mRightTabRedDot.setVisibility(count != null && count.member_notification_unread_count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks an unread message read for the logged-in member, then opens its link.
     */
    private void onMessageClick(MessageListData data) {
        if (!data.isRead() && MemberHelper.isLogin(mContext)) {
            readMessage(data);
        }
        LinkBlockHelper.linkBlock(mContext, data.getLink(), "", new LinkBlockHelper.LinkBlockLoadListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }
        });
    }

    private void readMessage(MessageListData data) {
        ReadMessageBody body = new ReadMessageBody(new ReadMessageBody.Params(data.getMessageId(), data.getMessageType()));
        MessageAPI.getInstance().readMessage(body, new ApiSubscriber<>(mContext, new RequestCallback<ReadMessageResponse>() {
            @Override
            public void onRequestSuccess(ReadMessageResponse response) {
                if (TextUtils.equals(data.getMessageType(), NotificationTypeEnum.PUBLIC_MESSAGE)) {
                    MessageReadPrefs.saveLastReadTime(mContext, String.valueOf(data.getMessageId()), System.currentTimeMillis());
                }
                data.setRead(true);
                mAdapter.notifyDataSetChanged();
                loadUnreadCount();
            }

            @Override
            public void onRequestFailure(boolean isApiFailure, String statusCode, String message) {
                Utility.showRequestFailureDialog(mContext, isApiFailure, message);
            }

            @Override
            public void onRequestDone(String requestIdentify) {
            }
        }));
    }

    /**
     * A message list request: a failure shows the error view; the end hides the progress and the
     * refresh spinner.
     */
    private abstract class MessageCallback<T> implements RequestCallback<T> {
        private final String messageType;

        MessageCallback(String messageType) {
            this.messageType = messageType;
        }

        @Override
        public void onRequestFailure(boolean isApiFailure, String statusCode, String message) {
            Utility.showRequestFailureDialog(mContext, isApiFailure, message);
            if (TextUtils.equals(messageType, mMessageType)) {
                mAdapter.clear();
                setErrorStatus(true);
            }
        }

        @Override
        public void onRequestDone(String requestIdentify) {
            dismissProgressDialog();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}

package com.ixvovo.mmrmmessage.model.local;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.model.backend.cms.MemberMessageInboxBean;
import com.ixvovo.mmrmbase.model.backend.cms.MessageInboxBean;
import com.ixvovo.mmrmnetwork.model.LinkBean;

/**
 * One row of the message list: a public message, member message or notification (messageType,
 * NotificationTypeEnum), its texts, whether it has been read, and the link a tap opens. Only a
 * message with a link shows the indicator and takes taps.
 */
public class MessageListData {
    private final int messageId;
    private final String messageType;
    private final String messageSubtitle;
    private final String messageTitle;
    private final String messageSummary;
    private final LinkBean link;
    private boolean read;

    public MessageListData(MessageInboxBean bean, String messageType, boolean read) {
        this.messageId = bean.getMessage_id();
        this.messageType = messageType;
        this.messageSubtitle = bean.getSub_title();
        this.messageTitle = bean.getTitle();
        this.messageSummary = bean instanceof MemberMessageInboxBean ? ((MemberMessageInboxBean) bean).getSummary() : "";
        this.link = bean.getLink();
        this.read = read;
    }

    public int getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageSubtitle() {
        return messageSubtitle;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageSummary() {
        return messageSummary;
    }

    public LinkBean getLink() {
        return link;
    }

    public boolean isIndicatorVisible() {
        return link != null && !TextUtils.isEmpty(link.getHyperlink_url());
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}

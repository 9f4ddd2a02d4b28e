/*
 * Shows message entries as card rows, each with a subtitle, title, summary, an optional indicator
 * image and an unread tag. The base adapter creates rows through setViewHolder and fills them
 * through onBindData. A row reacts to taps only when its item's indicator is visible, and it then
 * forwards the item to whatever listener is registered at tap time. Read state controls only the
 * tag and does not change click handling.
 */
package com.ixvovo.mmrmmessage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmmessage.model.local.MessageListData;

import res.module.message.MessageIdRes;
import res.module.message.MessageLayoutRes;

public class MessageHomeRecyclerAdapter extends RecyclerViewBaseAdapter<MessageListData> {

    /**
     * 點擊事件監聽
     */
    public OnMessageClickListener itemClickListener;

    public MessageHomeRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder rootViewHolder, final MessageListData data, int viewType) {
        // The cast holds because setViewHolder builds a ListViewHolder whatever the view type.
        ListViewHolder holder = (ListViewHolder) rootViewHolder;

        holder.mSubtitle.setText(data.getMessageSubtitle());
        holder.mTitle.setText(data.getMessageTitle());
        holder.mSummary.setText(data.getMessageSummary());

        // Indicator visibility and clickability go together. For example, an item with the
        // indicator shown gets both the image and a click handler, while one without it gets GONE
        // and no handler.
        if (data.isIndicatorVisible()) {
            holder.mIndicatorImage.setVisibility(View.VISIBLE);
            // 點擊事件監聽
            holder.mRootLayout.setOnClickListener(view -> {
                // Read when tapped, so setItemClickListener may be called after binding; a null
                // listener makes the tap do nothing.
                OnMessageClickListener listener = this.itemClickListener;
                if (listener != null) {
                    listener.onItemClick(data);
                }
            });
        } else {
            holder.mIndicatorImage.setVisibility(View.GONE);
            // A recycled holder must not keep the listener of a previously bound item
            holder.mRootLayout.setOnClickListener(null);
        }

        // 未讀訊息標籤
        if (data.isRead()) {
            holder.mUnreadTag.setVisibility(View.GONE);
        } else {
            holder.mUnreadTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 訊息點擊事件監聽
     */
    public void setItemClickListener(OnMessageClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup viewGroup, int viewType) {

        // 回傳品項View
        return new ListViewHolder(
                LayoutInflater.from(mContext).inflate(MessageLayoutRes.message_view_message_list_item, viewGroup, false));
    }

    /**
     * 訊息列表ViewHolder
     */
    public class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(MessageIdRes.root_layout)
        public CardView mRootLayout;
        @BindView(MessageIdRes.message_indicator_image)
        public ImageView mIndicatorImage;
        @BindView(MessageIdRes.message_subtitle)
        public TextView mSubtitle;
        @BindView(MessageIdRes.message_title)
        public TextView mTitle;
        @BindView(MessageIdRes.message_description)
        public TextView mSummary;
        @BindView(MessageIdRes.message_unread_tag)
        public ImageView mUnreadTag;


        public ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 訊息點擊事件監聽
     */
    public interface OnMessageClickListener {
        void onItemClick(MessageListData data);
    }
}

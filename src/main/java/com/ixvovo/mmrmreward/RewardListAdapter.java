/*
 * Binds each reward bean into a card with a title, a subtitle, a key-value form built from the
 * bean's meta data, and one action button whose text and behavior depend on the reward status.
 * Card and button clicks go to the detail and redeem listeners that the host sets, and they are
 * dropped while no listener is set. The footer shows either a spinner or text, chosen by a flag
 * the host sets when it reaches the last page. Theme colors are applied when a holder is created,
 * and everything that depends on the bean is set on each bind.
 */
package com.ixvovo.mmrmreward;

import theme.ThemeManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import formadapter.FormItemAdapter;
import style.ViewStyler;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBean;
import com.ixvovo.wmaformview.FormView;

public class RewardListAdapter extends RecyclerViewBaseAdapter<MyRewardListBean> {

    private OnDetailClickListener detailClickListener;
    private OnRedeemClickListener redeemClickListener;
    /**
     * true shows the footer text and hides the spinner; false shows the spinner.
     */
    private boolean footerLoading;

    public RewardListAdapter(Context context) {
        super(context);
    }

    public interface OnDetailClickListener {
        void onClick(MyRewardListBean bean);
    }

    public void setDetailClickListener(OnDetailClickListener clickListener) {
        this.detailClickListener = clickListener;
    }

    public interface OnRedeemClickListener {
        void onClick(MyRewardListBean bean);
    }

    public void setRedeemClickListener(OnRedeemClickListener clickListener) {
        this.redeemClickListener = clickListener;
    }

    public void setFooterLoading(boolean footerLoading) {
        this.footerLoading = footerLoading;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, MyRewardListBean bean, int viewType) {
        RewardViewHolder holder = (RewardViewHolder) viewHolder;
        holder.title.setText(bean.getTitle());
        holder.subtitle.setText(bean.getSubtitle());

        // A new form adapter is built on every bind, so a recycled card never keeps the previous
        // reward's meta rows.
        FormItemAdapter formItemAdapter = new FormItemAdapter();
        KeyValueView keyValueView = new KeyValueView(mContext);
        formItemAdapter.addItem(keyValueView
                .setKeyValueTextSize(R.dimen.formitem_key_value_text_size)
                .setKeyValueTextColor(
                        ContextCompat.getColor(mContext,
                                ThemeManager.getInstance().getColorResId("common_list_second_text")
                        ))
                .setSeparator(ThemeManager.getInstance()
                        .getString("g_colon"))
                .addKeyValueDataList(bean.getMeta())
                .setKeyTextWidthByTextLength(0).build());
        holder.metaForm.setAdapter(formItemAdapter);

        // Tapping anywhere on the card goes to the detail listener, the same as the refund button.
        holder.card.setOnClickListener(v -> onCardClick(bean, v));
        // A null status throws NullPointerException, since this is a switch on a String. Any other
        // unlisted status clears the text and listener and disables the button.
        switch (bean.getStatus()) {
            // Each branch sets the text, enabled state and listener together, because a recycled
            // holder still carries the values from the reward it showed before.
            case "available":
                holder.actionButton.setText(
                        ThemeManager.getInstance().getString("myrewardlist_b_redeem"));
                holder.actionButton.setEnabled(true);
                // An available reward gets an enabled redeem button.
                holder.actionButton.setOnClickListener(v -> onRedeemClick(bean, v));
                break;
            case "refund":
                holder.actionButton.setText(
                        ThemeManager.getInstance().getString("myrewardlist_b_detail"));
                holder.actionButton.setEnabled(true);
                // A refunded reward can only be opened for detail.
                holder.actionButton.setOnClickListener(v -> onDetailClick(bean, v));
                break;
            case "redeemed":
                holder.actionButton.setOnClickListener(null);
                holder.actionButton.setText(
                        ThemeManager.getInstance().getString("myrewardlist_b_redeemed"));
                holder.actionButton.setEnabled(false);
                break;
            default:
                holder.actionButton.setOnClickListener(null);
                holder.actionButton.setText("");
                holder.actionButton.setEnabled(false);
                break;
        }
    }

    private void onCardClick(MyRewardListBean bean, View view) {
        // A click made before a listener is set is ignored.
        if (detailClickListener != null) {
            detailClickListener.onClick(bean);
        }
    }

    private void onRedeemClick(MyRewardListBean bean, View view) {
        if (redeemClickListener != null) {
            redeemClickListener.onClick(bean);
        }
    }

    private void onDetailClick(MyRewardListBean bean, View view) {
        if (detailClickListener != null) {
            detailClickListener.onClick(bean);
        }
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RecyclerViewBaseAdapter.FooterViewHolder holder = (RecyclerViewBaseAdapter.FooterViewHolder) viewHolder;
        // The host sets this to true once the server reports no further page.
        if (footerLoading) {
            holder.mProgressBar.setVisibility(View.GONE);
            holder.mFooterText.setVisibility(View.VISIBLE);
        } else {
            holder.mProgressBar.setVisibility(View.VISIBLE);
            holder.mFooterText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int typeView) {
        // The view is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_reward_card, parent, false);
        RewardViewHolder holder = new RewardViewHolder(view);

        // Theme colors are set once per created holder because they don't change with the bean.
        holder.card.setCardBackgroundColor(ThemeManager.getInstance().getColor("common_list_background"));
        holder.title.setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
        holder.subtitle.setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
        ViewStyler.apply(holder.actionButton);

        return holder;
    }

    /**
     * Caches the card's child views so that binding doesn't look them up again.
     */
    public static class RewardViewHolder extends RecyclerView.ViewHolder {

        public CardView card;
        public TextView title;
        public TextView subtitle;
        public FormView metaForm;
        public TextView actionButton;

        public RewardViewHolder(View view) {
            super(view);

            card = view.findViewById(R.id.cv_reward);
            title = view.findViewById(R.id.tv_title);
            subtitle = view.findViewById(R.id.tv_subtitle);
            metaForm = view.findViewById(R.id.fv_meta_info);
            actionButton = view.findViewById(R.id.tv_action);
        }
    }
}

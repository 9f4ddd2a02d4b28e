/*
 * Shows a list of rewards where each row gets a title, a subtitle, a key-value form built from the
 * item's meta, and a redeem button whose label, enabled state and listener follow the item's
 * status. Row taps and redeem taps go to listeners set by the caller. The footer row shows either
 * a progress bar or end-of-list text depending on noMoreData. Rows are inflated from the reward
 * list item layout and bound through MyRewardViewHolder.
 */
package com.ixvovo.mmrmreward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBean;
import com.ixvovo.wmaformview.FormView;

import androidx.core.content.ContextCompat;

import d.p.j0.e.FormAdapter;
import d.p.z.color;
import d.p.z.dimen;
import d.p.z.id;
import d.p.z.layout;
import d.p.z.string;

public class MyRewardListRecyclerAdapter extends RecyclerViewBaseAdapter<MyRewardListBean> {

    /**
     * Read at tap time, not at bind time, so listeners set or replaced after binding still take
     * effect; a null listener makes the tap do nothing.
     */
    public OnItemClickListener onItemClickListener;
    public OnRedeemClickListener onRedeemClickListener;
    /**
     * Read only when the footer is bound, so a change shows at the footer's next bind.
     */
    public boolean noMoreData;

    public MyRewardListRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final MyRewardListBean item, int viewType) {

        MyRewardViewHolder dataHolder = (MyRewardViewHolder) holder;

        dataHolder.mRewardTitle.setText(item.getTitle());
        dataHolder.mRewardSubtitle.setText(item.getSubtitle());

        // A new FormAdapter and KeyValueView are built on every bind, so a recycled holder never
        // shows the previous item's meta.
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(
                new KeyValueView(mContext)
                        .setKeyValueTextSize(dimen.xs)
                        .setKeyValueTextColor(ContextCompat.getColor(mContext, color.common_list_second_text))
                        .setSeparator(string.g_colon)
                        .addKeyValueDataList(item.getMeta())
                        .setKeyTextWidthByTextLength(0)
                        .build()
        );
        dataHolder.mRewardForm.setAdapter(formAdapter);

        dataHolder.mRootLayout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });

        switch (item.getStatus()) {
            case "available":
                dataHolder.mBtnRedeem.setText(string.myrewardlist_b_redeem);
                dataHolder.mBtnRedeem.setEnabled(true);
                dataHolder.mBtnRedeem.setOnClickListener(view -> {
                    if (onRedeemClickListener != null) {
                        onRedeemClickListener.onRedeemClick(item);
                    }
                });
                break;
            case "redeemed":
                // The listener is removed explicitly because holders are recycled and may still
                // carry the one set for an earlier available item.
                dataHolder.mBtnRedeem.setOnClickListener(null);
                dataHolder.mBtnRedeem.setText(string.myrewardlist_b_redeemed);
                dataHolder.mBtnRedeem.setEnabled(false);
                break;
            // Any other status gets a blank, disabled button instead of keeping a previous row's
            // label.
            default:
                dataHolder.mBtnRedeem.setOnClickListener(null);
                dataHolder.mBtnRedeem.setText("");
                dataHolder.mBtnRedeem.setEnabled(false);
                break;
        }
    }

    @Override
    public void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewBaseAdapter.FooterViewHolder footerViewHolder = (RecyclerViewBaseAdapter.FooterViewHolder) holder;
        // True means end of data, so the spinner hides and the footer text shows; false means more
        // may load, so the spinner shows instead.
        if (noMoreData) {
            footerViewHolder.mProgressBar.setVisibility(View.GONE);
            footerViewHolder.mFooterText.setVisibility(View.VISIBLE);
        } else {
            footerViewHolder.mProgressBar.setVisibility(View.VISIBLE);
            footerViewHolder.mFooterText.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so layout params resolve.
        View mRoot = LayoutInflater.from(mContext).inflate(layout.reward_view_my_reward_list_item, parent, false);
        return new MyRewardViewHolder(mRoot);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnRedeemClickListener(OnRedeemClickListener onRedeemClickListener) {

        this.onRedeemClickListener = onRedeemClickListener;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MyRewardViewHolder extends RecyclerView.ViewHolder {
        @BindView(id.root_layout)
        public CardView mRootLayout;

        @BindView(id.reward_title)
        public TextView mRewardTitle;

        @BindView(id.reward_subtitle)
        public TextView mRewardSubtitle;

        @BindView(id.reward_form)
        public FormView mRewardForm;

        @BindView(id.btn_redeem)
        public TextView mBtnRedeem;

        public MyRewardViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so the fields are usable only after this
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MyRewardListBean item);
    }

    public interface OnRedeemClickListener {
        void onRedeemClick(MyRewardListBean item);
    }

}

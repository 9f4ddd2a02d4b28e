/*
 * Shows a paged list of the user's rewards in two tabs, one for rewards not refunded and one for
 * refunded ones, and lets a reward be opened or redeemed. Every load goes through loadRewards,
 * which resets paging on a reload, builds the request from the current offset and list type, and
 * records the request in pendingRequests. myRewardListCallback advances the offset and stores the
 * returned page in rewardList. Once no request is pending, updateListState hands that page to the
 * adapter. Pull-to-refresh, the error and empty views, the tabs and the endless scroll listener
 * all start loads through loadRewards, and they take the list type from whichever tab is selected.
 */
package com.ixvovo.mmrmreward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBean;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardListResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResultBean;
import com.ixvovo.mmrmreward.network.RewardAPI;

import app.network.ApiSubscriber;
import app.network.RequestCallback;
import scroll.EndlessScrollListener;
import style.ViewStyler;
import theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/reward/MyRewardListActivity")
public class MyRewardListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private RewardListAdapter adapter;
    /**
     * Holds only the latest page returned by the server, not the whole list. The adapter keeps the
     * accumulated rows, and a reload clears both.
     */
    private List<MyRewardListBean> rewardList = new ArrayList<>();
    /**
     * Names of list requests still in flight. While it is non-empty, no further page is requested
     * and the adapter is not updated.
     */
    private List<String> pendingRequests = new ArrayList<>();

    // Endless scroll
    private int offset;
    // 11 = reload from the first page, 12 = load the next page, 13 = no more pages
    private int loadMode;
    /**
     * Calls onLoadMore as the list nears its end. It is reset on each reload so that it starts
     * counting pages again.
     */
    private EndlessScrollListener scrollListener;

    /**
     * Holds both tabs, and is hidden when the refund feature is turned off.
     */
    private LinearLayout refundContainer;
    private TextView givingTab;
    private TextView refundTab;

    @Override
    public int getContentView() {
        return R.layout.activity_my_reward_list;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reloads from the first page with the list type of the currently selected tab.
        loadRewards(11, !givingTab.isSelected());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before setupView styles them. setupView must create the adapter and
        // scroll listener before showDefaultTab runs, since loadRewards clears and resets both.
        bindViews();
        setupView();
        showDefaultTab();
    }

    public void bindViews() {
        recyclerView = findViewById(R.id.rv_reward);
        refreshLayout = findViewById(R.id.srl_refresh_layout);
        refundContainer = findViewById(R.id.ll_refund_container);
        givingTab = findViewById(R.id.tv_giving_tab);
        refundTab = findViewById(R.id.tv_refund_tab);
    }

    private void showDefaultTab() {
        givingTab.setSelected(true);
        // Loads the not-refunded list from the first page.
        loadRewards(11, false);
    }

    private void setupView() {
        setNavTitleText(ThemeManager.getInstance().getString("myrewardlist_title"));
        setOnErrorViewClickListener(this::onErrorViewClick);
        setOnEmptyViewClickListener(this::onEmptyViewClick);
        setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_reward_list_empty_n"),
                getString(ThemeManager.getInstance().getStringId("myrewardlist_empty")));

        refreshLayout.setOnRefreshListener(() -> refreshRewards());

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, manager.getOrientation());
        dividerItemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());

        adapter = new RewardListAdapter(mContext);
        adapter.setFooterState(true);
        adapter.setDetailClickListener(this::onRewardDetailClick);
        adapter.setRedeemClickListener(this::onRewardRedeemClick);

        scrollListener = new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Requests the next page only when no pull-to-refresh is running, the last page
                // hasn't been reached (loadMode 13) and no list request is in flight, so a scroll
                // can't start a second load of the same offset.
                if (!refreshLayout.isRefreshing() &&
                        loadMode != 13 &&
                        pendingRequests.isEmpty()) {
                    loadRewards(12, !givingTab.isSelected());
                }
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(scrollListener);

        // Feature flag
        setupRefundTab();
    }

    private void onErrorViewClick(View view) {
        loadRewards(11, !givingTab.isSelected());
    }

    private void onEmptyViewClick(View view) {
        loadRewards(11, !givingTab.isSelected());
    }

    private void refreshRewards() {
        // Turns the footer back to its spinner, since reaching the last page earlier switched it
        // to text.
        adapter.setFooterLoading(false);
        loadRewards(11, !givingTab.isSelected());
    }

    private void redeemReward(int myRewardId) {
        // The dialog is closed by redeemCallback.onRequestDone.
        showProgressDialog();

        RewardRedeemBody.Params params = new RewardRedeemBody.Params();
        params.setMy_reward_id(myRewardId);
        RewardRedeemBody body = new RewardRedeemBody(params);
        RewardAPI.getInstance().rewardRedeem(body, new ApiSubscriber<>(mContext, redeemCallback));
    }

    private void updateListState() {
        // Acts only once no list request is pending; while another request is still listed, a
        // finished one changes nothing.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // On error or empty status the page is not added, so the error or empty view is shown
            // on its own.
            if (!isErrorStatus() && !isEmptyStatus()) {
                adapter.addAll(rewardList);
            }
        }
    }

    private void setupRefundTab() {
        // With the feature off, the giving tab stays selected, so every load uses the not-refunded
        // list type.
        if (ThemeManager.getInstance().getConfig().getMyRewardRefundFeatureHidden()) {
            // 我的獎勵退款功能關閉
            givingTab.setSelected(true);
            refundContainer.setVisibility(View.GONE);
            return;
        }

        refundContainer.setVisibility(View.VISIBLE);
        refundContainer.setBackgroundColor(ThemeManager.getInstance().getColor("common_toolbar_segmentation_bar_background"));

        ViewStyler.prepareTab(givingTab);
        givingTab.setText(ThemeManager.getInstance().getString("myrewardlist_giving"));
        ViewStyler.finishTab(givingTab);
        givingTab.setOnClickListener(this::onGivingTabClick);

        ViewStyler.prepareSecondTab(refundTab);
        refundTab.setText(ThemeManager.getInstance().getString("myrewardlist_refund"));
        ViewStyler.finishTab(refundTab);
        refundTab.setOnClickListener(this::onRefundTabClick);
    }

    private void onGivingTabClick(View view) {
        showGivingList();
    }

    private void onRefundTabClick(View view) {
        showRefundList();
    }

    private void onRewardDetailClick(MyRewardListBean bean) {
        // Opens the detail screen for this reward, passing its id as an int extra.
        ARouter.getInstance()
                .build(getString(R.string.my_reward_detail_activity))
                .withInt("my_reward_detail_reward_id", bean.getMy_reward_id())
                .navigation(mContext);
    }

    private void onRewardRedeemClick(MyRewardListBean bean) {
        redeemReward(bean.getMy_reward_id());
    }

    private void loadRewards(final int loadDirection, boolean isRefund) {
        // Stored for the callback, which compares it with 13 and sets it to 13 when the server
        // reports no further page.
        loadMode = loadDirection;
        // A reload starts at offset 0 and clears the rows, the buffered page and the scroll
        // listener's page count, so the new list isn't appended to the old one.
        if (loadDirection == 11) {
            offset = 0;
            adapter.clear();
            scrollListener.reset();
            rewardList.clear();
        }

        MyRewardListBody.Params params = new MyRewardListBody.Params();
        params.setOffset(offset);
        if (isRefund) {
            params.setListType("refund");
        } else {
            params.setListType("not_refund");
        }
        MyRewardListBody requestBody = new MyRewardListBody(params);

        showProgressDialog();
        // onRequestDone removes the entry using the id that the subscriber reports.
        pendingRequests.add(myRewardListCallback.getClass().getName());
        RewardAPI.getInstance().myRewardList(requestBody, new ApiSubscriber<>(mContext, myRewardListCallback));
    }

    private void showGivingList() {
        givingTab.setSelected(true);
        refundTab.setSelected(false);
        setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_reward_list_empty_n"),
                getString(ThemeManager.getInstance().getStringId("myrewardlist_empty")));
        loadRewards(11, false);
    }

    private void showRefundList() {
        givingTab.setSelected(false);
        refundTab.setSelected(true);
        setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_reward_list_empty_n"),
                getString(ThemeManager.getInstance().getStringId("myrewardlist_emptyrefund")));
        loadRewards(11, true);
    }

    private RequestCallback<MyRewardListResponse> myRewardListCallback = new RequestCallback<MyRewardListResponse>() {

        @Override
        public void onRequestSuccess(MyRewardListResponse response) {
            setErrorStatus(false);
            // A next offset that doesn't move past the current one marks the last page. For
            // example, offset 0 with next 20 moves offset to 20 for the next load, while offset 20
            // with next 20 sets loadMode 13 and switches the footer to text.
            if (response.getNext() <= offset) {
                loadMode = 13;
                adapter.setFooterLoading(true);
            } else {
                offset = response.getNext();
            }
            if (!response.isEmpty()) {
                // Replaces rather than appends, because updateListState adds this page to the rows
                // already in the adapter.
                rewardList = response.getData();
                setEmptyStatus(false);
            } else {
                // rewardList still holds the previous page here, so the empty view appears only
                // when a reload returns no data and no further page.
                if (rewardList.isEmpty() && loadMode == 13) {
                    setEmptyStatus(true);
                }
                rewardList = new ArrayList<>();
            }
        }

        @Override
        public void onRequestDone(String uniqueId) {
            // updateListState skips adding rows while the error status set by onRequestFailure is
            // on.
            pendingRequests.remove(uniqueId);
            updateListState();
        }

        @Override
        public void onRequestFailure(boolean repeat, String method, String message) {
            // The error status stays on until the next success clears it, and it keeps
            // updateListState from adding rows.
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, repeat, message);
        }
    };

    private RequestCallback<RewardRedeemResponse> redeemCallback =
            new RequestCallback<RewardRedeemResponse>() {
                @Override
                public void onRequestSuccess(RewardRedeemResponse response) {
                    RewardRedeemResultBean resultData = response.getData();
                    String msg = resultData.getRedeemResultMessage(mContext);
                    // Once the result dialog is confirmed, opens the coupon list. CLEAR_TOP with
                    // SINGLE_TOP reuses an instance of that screen already in the back stack
                    // instead of stacking a new one.
                    Utility.showCommonDialog(mContext, msg, v -> {
                        ARouter.getInstance().build(getString(R.string.coupon_list_activity))
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                .navigation(mContext);
                    });
                }

                @Override
                public void onRequestDone(String uniqueId) {
                    dismissProgressDialog();
                }

                @Override
                public void onRequestFailure(boolean repeat, String method, String message) {
                    Utility.showRequestFailureDialog(mContext, repeat, message);
                }
            };
}

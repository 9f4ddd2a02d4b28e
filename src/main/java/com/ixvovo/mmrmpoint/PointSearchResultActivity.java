/*
 * Shows a paged, month-sectioned list of point history for search parameters passed in the
 * launching intent. onCreate binds views, builds the request body from the intent, wires the list,
 * and then loads from the start with code 11. requestData resets or keeps the offset, records a
 * pending request and calls ApiClient. requestCallback then moves the offset to the response's
 * next value or marks the end with code 13, and appendHistory inserts month headers before adding
 * rows to both the adapter and detailList. Tapping a row opens a KeyValuePopup, which the back key
 * closes before it leaves the activity.
 */
package com.ixvovo.mmrmpoint;

import theme.ThemeManager;
import app.api.ApiClient;
import style.DrawableProvider;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import util.AmountParser;
import app.popup.KeyValuePopup;
import app.popup.LayoutIds;
import app.popup.ViewIds;
import scroll.EndlessScrollListener;
import com.annimon.stream.Stream;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpoint.model.local.MyPointDetailData;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBean;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/point/MyPointSearchResultActivity")
public class PointSearchResultActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    public MyPointDetailAdapter adapter;
    public EndlessScrollListener endlessScrollListener;

    /**
     * Built once from the intent; requestData only changes its offset before each call.
     */
    public PointHistoryBody requestBody;
    /**
     * The last popup shown, kept so that onBackPressed can close it first.
     */
    public Dialog detailDialog;

    // 11: reload from the start, 12: load the next page, 13: no more pages
    public int loadType;
    /**
     * The offset sent with the next request: 0 for a reload, then the response's next value after
     * each success that advances.
     */
    public int offset;
    /**
     * Mirrors the rows added to the adapter, section headers included, and appendHistory reads its
     * last entry to decide on a month header.
     */
    public List<MyPointDetailData> detailList = new ArrayList<>();
    /**
     * Names of requests in flight. While it holds any entry, onLoadMore starts no new page and the
     * progress dialog stays up.
     */
    public List<String> pendingRequests = new ArrayList<>();

    @Override
    public int getContentView() {
        return LayoutIds.activityPointDetail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();

        loadIntentArguments();

        // initViews must run before requestData, which uses the adapter and endlessScrollListener
        // created there, and loadIntentArguments must run before it so requestBody is built.
        initViews();
        requestData(11);
    }

    @Override
    public void onBackPressed() {
        // An open detail popup is closed first, so back only leaves the activity when no popup is
        // showing.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    public void bindViews() {
        recyclerView = (RecyclerView) findViewById(ViewIds.myPointDetailRecycler);
        refreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.myPointDetailRefreshLayout);
    }

    @SuppressWarnings("ConstantConditions")
    private void loadIntentArguments() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The body arrives as a JSON string of PointHistoryBody.Params, while the point id
            // comes separately and is set on the parsed params. Bundle.getInt gives 0 when the id
            // is absent.
            String bodyString = getIntent().getExtras().getString("point_search_result_request_body");
            int pointId = getIntent().getExtras().getInt("point_search_result_point_id");
            PointHistoryBody.Params params = new Gson().fromJson(bodyString, PointHistoryBody.Params.class);
            params.setPoint_id(pointId);

            // Combines the params with the member access token into the one body reused for every
            // page.
            requestBody = new PointHistoryBody(params, MemberHelper.getMemberAccessToken(mContext));
        }
        // Reset outside the check, so the first request starts at offset 0.
        offset = 0;
    }

    private void initViews() {
        // Set Title Text
        setNavTitleText(ThemeManager.getInstance().getStringId("pointsearchresult_title"));

        setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_member_pointhistory_empty_n"), getString(ThemeManager.getInstance().getStringId("mypointdetail_empty")));

        // Set Listener
        setOnErrorViewClickListener(this::onErrorRetry);
        setOnEmptyViewClickListener(this::onEmptyRetry);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        // The divider drawable comes from ThemeManager instead of the DividerItemDecoration
        // default.
        itemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());

        adapter = new MyPointDetailAdapter(mContext);
        adapter.setClickListener(this::showDetailDialog);

        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int i, RecyclerView recyclerView) {
                // The next page is requested only when no pull refresh is running, the end (13)
                // has not been reached and no request is pending, so scrolling cannot start
                // overlapping or repeated page requests.
                if (!refreshLayout.isRefreshing() && loadType != 13 && pendingRequests.isEmpty()) {
                    requestData(12);
                    adapter.setFooterState(true);
                }
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    private void onErrorRetry(View view) {
        requestData(11);
    }

    private void onEmptyRetry(View view) {
        requestData(11);
    }

    private void onPullRefresh() {
        // Calls setLoading(false), the opposite of the setLoading(true) made when a response marks
        // the end, before reloading from offset 0.
        adapter.setLoading(false);
        requestData(11);
    }

    private void requestData(int loadType) {
        // Stored first because onLoadMore, updateLoadingState and requestCallback read it to tell
        // a reload, a next page and the end apart.
        this.loadType = loadType;
        if (loadType == 11) {
            // A reload clears the offset, the adapter, the scroll listener's state and detailList
            // together, so headers and month checks restart from an empty list.
            offset = 0;
            adapter.clear();
            endlessScrollListener.resetState();
            detailList.clear();
        }
        // The shared body carries the offset, so it has to be set before the request is sent.
        requestBody.getRequestParameter().setOffset(offset);
        showProgressDialog();
        // Recorded before the call. onRequestDone removes the name it is given and then lets
        // updateLoadingState check whether anything is still pending.
        pendingRequests.add(requestCallback.getClass().getName());
        ApiClient.getInstance().getPointHistory(requestBody, new ApiSubscriber<>(mContext, requestCallback));
    }

    /**
     * Acts only once every recorded request is done. It hides the progress dialog, stops the
     * pull-refresh spinner, and at the end of the data passes false to setFooterState.
     */
    private void updateLoadingState() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            if (loadType == 13) {
                adapter.setFooterState(false);
            }
        }
    }

    public RequestCallback<PointHistoryResponse> requestCallback = new RequestCallback<PointHistoryResponse>() {
        @Override
        public void onRequestSuccess(final PointHistoryResponse response) {
            setErrorStatus(false);

            // A next value that does not pass the current offset means there are no more pages.
            // With offset 20 and next 20 the load type becomes 13; with offset 0 and next 20 the
            // offset moves to 20 for the following page.
            if (response.getNext() <= offset) {
                loadType = 13;
                adapter.setLoading(true);
            } else {
                offset = response.getNext();
            }

            // A page with data always clears the empty state. The empty state is shown only when
            // nothing has been loaded and the end has been reached.
            if (!response.isEmpty()) {
                setEmptyStatus(false);
                appendHistory(response.getData());
            } else if (detailList.isEmpty() && loadType == 13) {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String requestName) {
            // Removing the name lets updateLoadingState hide the progress UI and lets onLoadMore
            // request again.
            pendingRequests.remove(requestName);
            updateLoadingState();
        }

        @Override
        public void onRequestFailure(boolean showReloadDialog, String failureTag, String message) {
            // Shows a failure dialog and the error view; retrying from the error view reloads from
            // offset 0 through onErrorRetry.
            Utility.showRequestFailureDialog(mContext, showReloadDialog, message, null);
            setErrorStatus(true);
        }
    };

    private void showDetailDialog(MyPointDetailData detailData) {
        String amount;
        // Zero or more picks the positive template, and the template receives the unparsed amount
        // string.
        if (AmountParser.parse(detailData.getAmount()) >= 0) {
            amount = mContext.getString(ThemeManager.getInstance().getStringId("point_positiveamount"),
                    detailData.getAmount());
        } else {
            amount = mContext.getString(ThemeManager.getInstance().getStringId("point_negativeamount"),
                    detailData.getAmount());
        }

        KeyValuePopup keyValuePopup = new KeyValuePopup(mContext)
                .setTitle(detailData.getTitle())
                .setSubtitle(amount)
                .setKeyValues(buildDetailItems(detailData));
        keyValuePopup.show();
        // The dialog is read after show() and kept for onBackPressed.
        detailDialog = keyValuePopup.getDialog();
    }

    private List<KeyValueBean> buildDetailItems(MyPointDetailData data) {
        List<KeyValueBean> list = new ArrayList<>();

        KeyValueBean txnIdBean = new KeyValueBean();
        txnIdBean.setKey(mContext.getString(ThemeManager.getInstance().getStringId("point_txnid")));
        txnIdBean.setValue(data.getId());
        KeyValueBean txnDateBean = new KeyValueBean();
        txnDateBean.setKey(mContext.getString(ThemeManager.getInstance().getStringId("point_txndatetime")));
        txnDateBean.setValue(data.getDatetime());

        list.add(txnIdBean);
        list.add(txnDateBean);
        // Transaction id and date come first, followed by the item's meta entries in their own
        // order.
        list.addAll(data.getMeta());

        return list;
    }

    private void appendHistory(List<PointHistoryBean> data) {
        List<MyPointDetailData> result = new ArrayList<>();
        // Each history entry is converted, and a section header goes before it whenever its month
        // differs from the row before it.
        Stream.of(data)
                .map(this::toDetailData)
                .forEachIndexed((integer, detailData) -> {
                    // For the first row of a page, the previous row is the last entry of
                    // detailList, or there is none on the first page, which therefore always opens
                    // with a header.
                    if (result.isEmpty()) {
                        if (detailList.isEmpty()) {
                            result.add(createSectionHeader(detailData));
                        } else {
                            Calendar currentDate = detailData.getDatetimeCalendar(mContext);
                            // The last entry may itself be a header, but headers carry their
                            // item's datetime, so the month check still holds. If the list ends in
                            // March and a page holds a March item then an April item, only the
                            // April item gets a header.
                            Calendar lastDate = detailList.get(detailList.size() - 1).getDatetimeCalendar(mContext);
                            if (!Utility.isSameMonth(currentDate, lastDate)) {
                                result.add(createSectionHeader(detailData));
                            }
                        }
                    } else {
                        Calendar currentDate = detailData.getDatetimeCalendar(mContext);
                        Calendar lastDate = result.get(result.size() - 1).getDatetimeCalendar(mContext);
                        if (!Utility.isSameMonth(currentDate, lastDate)) {
                            result.add(createSectionHeader(detailData));
                        }
                    }
                    result.add(detailData);
                });
        // The same list goes to both, so detailList keeps matching the adapter's rows.
        adapter.addAll(result);
        detailList.addAll(result);
    }

    public MyPointDetailData toDetailData(PointHistoryBean history) {
        // The pattern is read from a string resource, and a new formatter is made for each entry.
        SimpleDateFormat formatter = new SimpleDateFormat(mContext.getString(ThemeManager.getInstance().getStringId("point_datetimeformat")));
        MyPointDetailData result = new MyPointDetailData();
        // 12 marks a transaction row when the adapter picks its view type.
        result.setViewType(12);
        result.setId(history.getTransaction_id());
        result.setTitle(history.getTransaction_type());
        result.setDatetime(Utility.getDisplayDateFromResponse(mContext, history.getDatetime(), formatter));
        result.setAmount(history.getAmount());
        result.setMeta(history.getMeta());

        return result;
    }

    public MyPointDetailData createSectionHeader(MyPointDetailData detailData) {
        // The title is the item's date formatted with the section title pattern. The header copies
        // the item's datetime so that appendHistory can compare months against it.
        SimpleDateFormat headerDateFormatter = new SimpleDateFormat(getString(ThemeManager.getInstance().getStringId("mypointdetail_sectiontitle")));
        MyPointDetailData header = new MyPointDetailData();
        // 10 marks a section header when the adapter picks its view type.
        header.setViewType(10);
        header.setTitle(headerDateFormatter.format(detailData.getDatetimeCalendar(mContext).getTime()));
        header.setDatetime(detailData.getDatetime());
        return header;
    }
}

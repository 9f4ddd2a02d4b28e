/*
 * Shows a paged list of transaction history that matches search parameters given as JSON in the
 * launch extras. Each page request sends the current offset. On success the brands of the new rows
 * are looked up, stored in brandCache, and the rows are added with a month header wherever the
 * month changes. requestMode and pageOffset hold the paging state that pull-to-refresh, the
 * endless scroll listener and the success callback share. pendingRequests holds one name per
 * request still in flight, so the progress dialog and refresh spinner end only when none is left.
 */
package com.ixvovo.mmrmtransaction;

import com.ixvovo.mmrmtransactionapi.network.TransactionAPI;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import scroll.EndlessScrollListener;
import com.hanlin.app.R.id;
import com.hanlin.app.R.layout;
import com.hanlin.app.R.string;
import theme.ThemeManager;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryResponse;
import com.ixvovo.mmrmtransactionapi.model.local.TransactionHistoryData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

@Route(path = "/transaction/TransactionSearchResultActivity")
public class TransactionSearchResultActivity extends BaseActivity {

    public RecyclerView recyclerView;

    public TransactionHistoryAdapter adapter;

    public EndlessScrollListener scrollListener;

    public SwipeRefreshLayout refreshLayout;

    /**
     * Built once from the launch JSON; each request changes only its offset.
     */
    public TransactionHistoryBody requestBody;

    /**
     * The offset sent with the next request; the success callback moves it forward to the
     * response's next value.
     */
    public int pageOffset;

    /**
     * Brand info by brand id, added to on each page, and read by toHistoryData for titles and
     * icons.
     */
    public Map<Integer, BrandInformationBean> brandCache = new HashMap<>();
    // 11: refresh, 12: load more, 13: no more data
    public int requestMode;
    /**
     * Everything already shown, headers included; groupHistoryItem compares with its last entry to
     * decide whether a new page needs a month header.
     */
    public List<TransactionHistoryData> historyItems = new ArrayList<>();
    /**
     * One name is added per request started and removed in onRequestDone; the list being empty
     * means nothing is in flight.
     */
    public List<String> pendingRequests = new ArrayList<>();

    /**
     * If there are no extras, requestBody stays null; the offset starts at 0 either way.
     */
    private void readRequestBody() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String requestBodyJson = getIntent().getExtras().getString("transaction_search_result_request_body");
            // Gson turns the JSON string from the extras into the search parameters.
            TransactionHistoryBody.Params params = new Gson().fromJson(requestBodyJson, TransactionHistoryBody.Params.class);
            requestBody = new TransactionHistoryBody(params, MemberHelper.getMemberAccessToken(mContext));
        }
        pageOffset = 0;
    }

    @Override
    public int getContentView() {
        return layout.activity_transaction_search_result;
    }

    /**
     * onCreate starts no request; the first load comes from the scroll listener, a refresh, or a
     * click on the empty or error view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readRequestBody();
        setupList();
    }

    public void bindViews() {
        recyclerView = (RecyclerView) findViewById(id.recycler_view);
        refreshLayout = (SwipeRefreshLayout) findViewById(id.swipe_refresh_layout);
    }

    /**
     * Sets up the title, the empty and error views, refresh, the list layout, dividers, the
     * adapter with its click handler, and the endless scroll listener.
     */
    private void setupList() {
        setNavTitleText(ThemeManager.getInstance().getStringId("txnhistorysearchresult_title"));

        setOnEmptyViewClickListener(this::onEmptyClick);
        setOnErrorViewClickListener(this::onErrorClick);

        setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_member_txnhistory_empty_n"),
                getString(ThemeManager.getInstance().getStringId("txnhistroy_empty")));

        refreshLayout.setOnRefreshListener(this::onRefresh);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);


        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        itemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());

        adapter = new TransactionHistoryAdapter(mContext);
        adapter.setListener(this::openTransactionDetail);

        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // Loads more only when no refresh is running, the end has not been reached (mode
                // 13), and no request is pending; this stops a second page request from starting
                // while one is in flight.
                if (!refreshLayout.isRefreshing() && requestMode != 13 && pendingRequests.isEmpty()) {
                    loadHistory(12);
                    adapter.setFooterState(true);
                }
            }
        };

        // Registering the scroll listener last means its load-more check runs against a list that
        // already has its adapter.
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void onEmptyClick(View view) {
        loadHistory(pageOffset);
    }

    private void onErrorClick(View view) {
        loadHistory(pageOffset);
    }

    /**
     * Turns off the adapter's loading flag, which the success callback sets once the end is
     * reached, and then reloads from offset 0.
     */
    private void onRefresh() {
        adapter.setLoading(false);
        loadHistory(11);
    }

    /**
     * Mode 11 resets paging: the offset goes to 0, the adapter and historyItems are emptied, and
     * the scroll listener state is reset, so the list starts over from the first page.
     */
    private void loadHistory(int requestMode) {
        this.requestMode = requestMode;
        if (requestMode == 11) {
            pageOffset = 0;
            adapter.clear();
            scrollListener.resetState();
            historyItems.clear();
        }
        // The offset is written into the shared body just before sending, so each request carries
        // the current pageOffset.
        requestBody.getRequestParameter().setOffset(pageOffset);
        showProgressDialog();
        // Records the request so that triggerFinishLoading waits until onRequestDone removes it.
        pendingRequests.add(historyCallback.getClass().getName());
        TransactionAPI.getInstance().getTransactionHistory(requestBody, new ApiSubscriber<>(mContext, historyCallback));
    }

    /**
     * Opens the detail screen through the router, passing the transaction id under the extra key
     * that the detail screen reads.
     */
    public final void openTransactionDetail(TransactionHistoryData transactionHistoryData) {
        ARouter.getInstance().build(getString(string.route_transaction_detail))
                .withInt("transaction_detail_transaction_id", transactionHistoryData.getTransactionId())
                .navigation(mContext);
    }

    // BackEnd/requests,handlers,callback
    public RequestCallback<TransactionHistoryResponse> historyCallback = new RequestCallback<TransactionHistoryResponse>() {
        // Paging is handled first. A next value that is not greater than pageOffset marks the end;
        // for example, at offset 20 a next of 40 moves pageOffset to 40, while a next of 20 or 0
        // sets mode 13.
        @Override
        public void onRequestSuccess(TransactionHistoryResponse resultBean) {
            setErrorStatus(false);

            if (resultBean.getNext() <= pageOffset) {
                requestMode = 13;
                adapter.setLoading(true);
            } else {
                pageOffset = resultBean.getNext();
            }

            // A page with data clears the empty view and waits for the brand lookup. An empty page
            // shows the empty view only when nothing is listed and the end has been reached.
            if (!resultBean.isEmpty()) {
                setEmptyStatus(false);

                // Keeps each brand id of the page once, so the provider gets one request per
                // brand.
                List<Integer> brandIdList = Stream.of(resultBean.getData())
                        .map(TransactionHistoryBean::getBrand_id)
                        .distinct()
                        .toList();

                // The rows are added only inside the provider callback, so the brand cache is
                // filled before toHistoryData reads it; without a provider the page is not shown.
                if (getBrandInfoProvider() != null) {
                    getBrandInfoProvider().getBrandInformation(brandIdList, brandInformation -> {
                        brandCache.putAll(brandInformation);
                        appendHistory(resultBean.getData());
                    });
                }
            } else if (historyItems.isEmpty() && requestMode == 13) {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestFailure(boolean canConnect, String messageStr, String rawData) {
            // Shows the failure dialog and the error view; pageOffset is left as it was.
            Utility.showRequestFailureDialog(mContext, canConnect, rawData, null);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String TAG) {
            // List.remove drops the first entry equal to the tag, then the loading UI is closed if
            // no request is left.
            pendingRequests.remove(TAG);
            triggerFinishLoading();
        }
    };

    /**
     * Turns a page of response rows into list items with month headers and adds them to both the
     * adapter and historyItems, so the next page is grouped against the last item shown.
     */
    private void appendHistory(List<TransactionHistoryBean> newHistoryList) {
        List<TransactionHistoryData> itemList = new ArrayList<>();

        // Items are handled in response order, and each call to groupHistoryItem sees the items
        // built so far for this page.
        Stream.of(newHistoryList)
                .map(this::toHistoryData)
                .forEachIndexed((index, historyData) -> groupHistoryItem(itemList, index, historyData));

        adapter.addAll(itemList);
        historyItems.addAll(itemList);
    }

    /**
     * Makes a transaction row. If the brand is not in brandCache, the title and icon are left
     * unset.
     */
    public TransactionHistoryData toHistoryData(TransactionHistoryBean resultBean) {
        TransactionHistoryData historyData = new TransactionHistoryData();
        // 12: transaction row
        historyData.setViewType(12);
        historyData.setTransactionId(resultBean.getTransaction_id());
        historyData.setDatetime(resultBean.getDatetime());
        historyData.setAmount(resultBean.getAmount());
        historyData.setTxMeta(resultBean.getMeta());
        // The lookup by brand id is repeated for each field, and all of them read the same cache
        // entry.
        if (brandCache.get(resultBean.getBrand_id()) != null) {
            historyData.setTitle(brandCache.get(resultBean.getBrand_id()).getTitle());
            historyData.setIconUrl(brandCache.get(resultBean.getBrand_id()).getFeature_image_small().getUrl());
        }
        return historyData;
    }

    /**
     * Adds a month header before historyData whenever its month differs from the item before it,
     * then adds the item. For a first page dated Mar, Mar, Feb the result is: Mar header, item,
     * item, Feb header, item.
     */
    public final void groupHistoryItem(List<TransactionHistoryData> items, int index, TransactionHistoryData historyData) {

        // When nothing has been added for this page yet, the item before it is the last one
        // already shown, if there is one.
        if (items.isEmpty()) {
            if (historyItems.isEmpty()) {
                // the very first item of the list starts a section
                items.add(createSectionHeader(historyData));
            } else {
                // check if the first new item and the last shown item belong to the same section
                Calendar firstItemDate = historyData.getDatetimeCalendar(mContext);
                // The last shown entry is a transaction row, because each header is followed by
                // its item within the same page.
                TransactionHistoryData lastItem = historyItems.get(historyItems.size() - 1);
                Calendar lastItemDate = lastItem.getDatetimeCalendar(mContext);
                if (!Utility.isSameMonth(firstItemDate, lastItemDate)) {
                    items.add(createSectionHeader(historyData));
                }
            }
        } else {
            // check if two adjacent items belong to the same section
            Calendar currentItemDate = historyData.getDatetimeCalendar(mContext);
            // The last entry in items is the previous transaction row, since a header is added
            // only just before its item.
            TransactionHistoryData lastItem = items.get(items.size() - 1);
            Calendar lastItemDate = lastItem.getDatetimeCalendar(mContext);
            if (!Utility.isSameMonth(currentItemDate, lastItemDate)) {
                // add header for next section
                items.add(createSectionHeader(historyData));
            }
        }

        // add item
        items.add(historyData);
    }

    /**
     * Makes a header row titled with the item's date in the txnhistory_sectiontitle date pattern,
     * and carrying the item's datetime.
     */
    public TransactionHistoryData createSectionHeader(TransactionHistoryData historyData) {
        // SimpleDateFormat uses the default locale here, and a new one is made for each header.
        DateFormat sectionFormat = new SimpleDateFormat(getString(ThemeManager.getInstance().getStringId("txnhistory_sectiontitle")));
        TransactionHistoryData headerData = new TransactionHistoryData();
        // 10: month section header
        headerData.setViewType(10);
        headerData.setTitle(sectionFormat.format(historyData.getDatetimeCalendar(mContext).getTime()));
        headerData.setDatetime(historyData.getDatetime());
        return headerData;
    }

    /**
     * Runs after each request ends, but acts only once no request is pending.
     */
    private void triggerFinishLoading() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            // Stops the pull-to-refresh spinner started by the user.
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // At the end of the data, setFooterState(false) hides the loading footer that
            // load-more turned on.
            if (requestMode == 13) {
                adapter.setFooterState(false);
            }
        }
    }
}

/*
 * Shows the member's transactions as a paged list grouped under month headers, within a date range
 * read from the theme's search config. loadTransactions stores a load state, resets paging on a
 * refresh, and sends a request with the current offset. requestCallback advances the offset and
 * asks a brand info provider about the page's brands. onBrandInfoLoaded then turns the rows into
 * list items, adds a header wherever the month changes, and appends them to both the adapter and
 * transactionList. pendingRequests holds a tag for each outstanding request, and the progress
 * dialog and refresh spinner are cleared only once it is empty.
 */
package com.ixvovo.mmrmtransaction;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchTransaction;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryResponse;
import com.ixvovo.mmrmtransactionapi.model.local.TransactionHistoryData;

import resources.TransactionIds;
import resources.TransactionLayouts;
import resources.TransactionStrings;

import scroll.EndlessScrollListener;

import com.ixvovo.mmrmtransactionapi.network.TransactionAPI;

import theme.ThemeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

@Route(path = "/transaction/TransactionHistoryActivity")
public class TransactionHistoryActivity extends BaseActivity {

  public RecyclerView recyclerView;
  public SwipeRefreshLayout refreshLayout;
  public SearchDrawer searchDrawer;

  /**
   * Cache of brand details keyed by brand id, merged across pages; toTransactionData reads titles
   * and icons from it.
   */
  public Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
  public SearchTransaction searchTransaction;
  public List<TransactionHistoryData> transactionList = new ArrayList<>();
  /**
   * A list rather than a set, so a tag added twice is stored twice, and each remove drops only one
   * copy.
   */
  public List<String> pendingRequests = new ArrayList<>();
  public FloatingButtonHelper floatingButtonHelper;
  public EndlessScrollListener scrollListener;
  public TransactionHistoryAdapter adapter;
  public Calendar endCalendar;
  public Calendar startCalendar;
  /**
   * Offset sent with the next request; set to 0 on a refresh and replaced by the response's next
   * value while more pages exist.
   */
  public int offset;
  /**
   * The codes used here are 11 for a refresh, 12 for loading the next page and 13 once the server
   * reports no further page; scroll paging stops at 13.
   */
  public int loadState;

  public RequestCallback requestCallback = new RequestCallback<TransactionHistoryResponse>() {
    @Override
    public void onRequestSuccess(TransactionHistoryResponse data) {
      setErrorStatus(false);
      // A next value that does not move past the current offset ends paging. For example, with
      // offset 20, next 20 marks the list finished, while next 40 sets the offset to 40.
      if (data.getNext() <= offset) {
        // no further pages
        loadState = 13;
        adapter.setLoading(true);
      } else {
        offset = data.getNext();
      }
      if (!data.isEmpty()) {
        setEmptyStatus(false);
        // Duplicate brand ids are dropped so each brand is asked for once: rows with brands 3, 5,
        // 3 give [3, 5].
        List<Integer> brandIds = Stream.of(data.getData()).map(TransactionHistoryBean::getBrand_id).distinct().toList();
        if (getBrandInfoProvider() != null) {
          // Uses the provider's class name as a tag, so the spinner stays up until brand info
          // arrives, even if the request's done callback comes first. The page's rows are appended
          // only in onBrandInfoLoaded.
          pendingRequests.add(getBrandInfoProvider().getClass().getName());
          getBrandInfoProvider().getBrandInformation(brandIds, brandInfoMap -> onBrandInfoLoaded(data, brandInfoMap));
        }
      } else if (transactionList.isEmpty() && loadState == 13) {
        // The empty view appears only when nothing has been loaded and the server has reported the
        // last page.
        setEmptyStatus(true);
      }
    }

    @Override
    public void onRequestDone(String tag) {
      pendingRequests.remove(tag);
      onRequestsFinished();
    }

    public final void onBrandInfoLoaded(TransactionHistoryResponse data, Map<Integer, BrandInformationBean> brandInfoMap) {
      // The lambda parameter shadows the field, so the qualified this is needed to merge into the
      // activity's cache.
      TransactionHistoryActivity.this.brandInfoMap.putAll(brandInfoMap);
      pendingRequests.remove(getBrandInfoProvider().getClass().getName());
      // Conversion runs after the merge, so toTransactionData can find this page's brands.
      addTransactions(data.getData());
      onRequestsFinished();
    }


    @Override
    public void onRequestFailure(boolean isForceUpdate, String errorType, String errorMessage) {
      Utility.showRequestFailureDialog(mContext, isForceUpdate, errorMessage, null);
      setErrorStatus(true);
    }
  };

  public void bindViews() {
    recyclerView = (RecyclerView) findViewById(TransactionIds.recyclerView);
    refreshLayout = (SwipeRefreshLayout) findViewById(TransactionIds.swipeRefreshLayout);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindViews();

    // initDateRange must run first, because initRecyclerView and initSearchDrawer both read
    // searchTransaction, and the drawer listener uses floatingButtonHelper.
    initDateRange();
    initRecyclerView();
    initSearchDrawer();
    resetStatusBar(getNavBarLayout());
  }

  @Override
  public void onResume() {
    super.onResume();
    setGACurrentScreen(getString(TransactionStrings.screenName));
  }

  @Override
  public void initStaturBarAndNavigationBar() {
    // Edge-to-edge drawing is set up only on API 35 and above; on older versions this override
    // does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
      setStatusBar(null);
      setNavigationBar(false);
    }
  }

  @Override
  public void onBackPressed() {
    // Back closes an open search drawer before leaving the screen.
    if (searchDrawer.isDrawerOpen()) {
      searchDrawer.closeDrawer();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public int getContentView() {
    return TransactionLayouts.transactionHistory;
  }

  private void initDateRange() {
    floatingButtonHelper = new FloatingButtonHelper(mContext);
    searchTransaction = ThemeManager.getInstance().getSearchConfig().getTransaction();
    // The end date comes from the item with id 9 and the start date from id 8 (see isEndItem and
    // isStartItem); if no such item exists, a new SearchItemBean is used.
    SearchItemBean endItemBean = Stream.of(searchTransaction.getItems()).filter(item -> isEndItem(item)).findFirst().orElse(new SearchItemBean());
    endCalendar = endItemBean.getDate().getCalendar();
    // The end time is moved to 23:59:59 and the start time to 00:00:00, so both boundary days are
    // fully inside the query range.
    endCalendar.set(Calendar.HOUR_OF_DAY, 23);
    endCalendar.set(Calendar.MINUTE, 59);
    endCalendar.set(Calendar.SECOND, 59);
    SearchItemBean startItemBean = Stream.of(searchTransaction.getItems()).filter(item -> isStartItem(item)).findFirst().orElse(new SearchItemBean());
    startCalendar = startItemBean.getDate().getCalendar();
    startCalendar.set(Calendar.HOUR_OF_DAY, 0);
    startCalendar.set(Calendar.MINUTE, 0);
    startCalendar.set(Calendar.SECOND, 0);
    offset = 0;
  }

  private void initSearchDrawer() {
    searchDrawer = new SearchDrawer(mContext)
            .setData(searchTransaction)
            .addDrawerListener(new DrawerLayout.DrawerListener() {
              @Override
              public void onDrawerOpened(View drawerView) {
                floatingButtonHelper.hide();
              }

              @Override
              public void onDrawerClosed(View drawerView) {
                floatingButtonHelper.show();
              }

              @Override
              public void onDrawerStateChanged(int newState) {
              }

              @Override
              public void onDrawerSlide(View drawerView, float slideOffset) {
              }
            })
            .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
              @Override
              public void onOkClick(String param) {
                // The drawer's search parameter string is passed to a separate result screen; this
                // list itself is not filtered.
                ARouter.getInstance().build(getString(TransactionStrings.searchResultRoute))
                        .withString("transaction_search_result_request_body", param)
                        .navigation();
              }

              @Override
              public void onCancelClick() {
              }

              @Override
              public void onItemClick(SearchItemBean searchItem) {

              }

              @Override
              public void onViewModeChange(int viewMode) {

              }
            })
            .build();
  }

  private void initRecyclerView() {
    setNavTitleText(ThemeManager.getInstance().getStringId("txnhistory_title"));
    // The search button is added only when the search config has items.
    if (!searchTransaction.getItems().isEmpty()) {
      addNavRightButton(ThemeManager.getInstance().getDrawableId("btn_nav_search_std_n"), this::onSearchClick);
    }
    setOnEmptyViewClickListener(TransactionHistoryActivity.this::onEmptyViewClick);
    setOnErrorViewClickListener(TransactionHistoryActivity.this::onErrorViewClick);
    setEmptyViewContent(ThemeManager.getInstance().getDrawableId("img_member_txnhistory_empty_n"),
            getString(ThemeManager.getInstance().getStringId("txnhistroy_empty")));
    refreshLayout.setOnRefreshListener(TransactionHistoryActivity.this::onPullRefresh);
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
    DividerItemDecoration dividerDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
    dividerDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());
    adapter = new TransactionHistoryAdapter(mContext);
    adapter.setListener(this::onTransactionClick);
    scrollListener = new EndlessScrollListener(layoutManager) {
      @Override
      public void onLoadMore(int page, RecyclerView view) {
        // load the next page unless refreshing, finished or a request is still running
        if (!refreshLayout.isRefreshing()
                && loadState != 13
                && pendingRequests.isEmpty()) {
          // The pendingRequests check prevents a second page request, which would reuse the same
          // offset, while one is still running.
          loadTransactions(12);
          adapter.setFooterState(true);
        }
      }
    };
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(dividerDecoration);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnScrollListener(scrollListener);
  }

  private static boolean isEndItem(SearchItemBean item) {
    return item.getItem_id() == 9;
  }

  private static boolean isStartItem(SearchItemBean item) {
    return item.getItem_id() == 8;
  }

  private void onSearchClick(View v) {
    searchDrawer.openDrawer();
  }

  private void onEmptyViewClick(View v) {
    loadTransactions(offset);
  }

  private void onErrorViewClick(View v) {
    loadTransactions(offset);
  }

  private void onPullRefresh() {
    // Clears the adapter's loading flag, which is set when the last page is reached, before
    // reloading from the first page with state 11.
    adapter.setLoading(false);
    loadTransactions(11);
  }

  /**
   * Called after each request or brand lookup finishes; only the last one to finish hides the
   * dialog and stops the refresh spinner.
   */
  private void onRequestsFinished() {
    if (pendingRequests.isEmpty()) {
      dismissProgressDialog();
      if (refreshLayout.isRefreshing()) {
        refreshLayout.setRefreshing(false);
      }
    }
  }

  public TransactionHistoryData createSectionHeader(TransactionHistoryData data) {
    // The header title is the transaction's date formatted with a pattern from a theme string. The
    // header keeps the row's datetime, so month comparisons against it still work.
    SimpleDateFormat sdf = new SimpleDateFormat(getString(ThemeManager.getInstance().getStringId("txnhistory_sectiontitle")));
    TransactionHistoryData header = new TransactionHistoryData();
    // month section header
    header.setViewType(10);
    header.setTitle(sdf.format(data.getDatetimeCalendar(mContext).getTime()));
    header.setDatetime(data.getDatetime());
    return header;
  }

  public TransactionHistoryData toTransactionData(TransactionHistoryBean item) {
    TransactionHistoryData data = new TransactionHistoryData();
    // transaction row
    data.setViewType(12);
    data.setTransactionId(item.getTransaction_id());
    data.setDatetime(item.getDatetime());
    // The meta list is copied so that adding the note does not change the bean's own list; when a
    // note is present, it is appended last under a theme label.
    List<KeyValueBean> txMeta = new ArrayList<>(item.getMeta());
    if (!TextUtils.isEmpty(item.getNote())) {
      txMeta.add(new KeyValueBean(mContext.getString(ThemeManager.getInstance().getStringId("txn_note")), item.getNote()));
    }
    data.setTxMeta(txMeta);
    // Only the type "normal" uses the positive amount format; every other type, including null,
    // uses the negative one.
    if (TextUtils.equals(item.getTransaction_type(), "normal")) {
      data.setAmount(mContext.getString(ThemeManager.getInstance().getStringId("txn_positiveamount"), item.getAmount()));
    } else {
      data.setAmount(mContext.getString(ThemeManager.getInstance().getStringId("txn_negativeamount"), item.getAmount()));
    }
    BrandInformationBean brandInfo = brandInfoMap.get(item.getBrand_id());
    // A brand missing from the cache leaves the row without a title or icon.
    if (brandInfo != null) {
      data.setTitle(brandInfo.getTitle());
      data.setIconUrl(brandInfo.getFeature_image_small().getUrl());
    }
    return data;
  }

  public final void addTransactions(List<TransactionHistoryBean> data) {
    SimpleDateFormat sdf = new SimpleDateFormat(getString(ThemeManager.getInstance().getStringId("txnhistory_sectiontitle")));
    List<TransactionHistoryData> addList = new ArrayList<>();
    // Each converted row passes through appendWithHeader, which may add a month header before it
    // in addList.
    Stream.of(data).map(this::toTransactionData).forEachIndexed((index, item) -> appendWithHeader(addList, index, item));
    adapter.addAll(addList);
    transactionList.addAll(addList);
  }

  public final void appendWithHeader(List<TransactionHistoryData> addList, int index, TransactionHistoryData item) {
    // The first row of a batch is compared with the last row already shown, and later rows with
    // the previous row in the batch. For example, if the shown list ends in March and the batch
    // holds March, March, February, a header is added only before February. An empty list always
    // starts with a header.
    if (addList.isEmpty()) {
      if (transactionList.isEmpty()) {
        addList.add(createSectionHeader(item));
      } else {
        Calendar pivot = item.getDatetimeCalendar(mContext);
        Calendar last = transactionList.get(transactionList.size() - 1).getDatetimeCalendar(mContext);
        if (!Utility.isSameMonth(pivot, last)) {
          addList.add(createSectionHeader(item));
        }
      }
    } else {
      Calendar pivot = item.getDatetimeCalendar(mContext);
      Calendar last = addList.get(addList.size() - 1).getDatetimeCalendar(mContext);
      if (!Utility.isSameMonth(pivot, last)) {
        addList.add(createSectionHeader(item));
      }
    }
    addList.add(item);
  }

  public final void onTransactionClick(TransactionHistoryData item) {
    ARouter.getInstance().build(getString(TransactionStrings.detailRoute))
            .withInt("transaction_detail_transaction_id", item.getTransactionId())
            .navigation(mContext);
  }

  public final void loadTransactions(int state) {
    // Stored before the request is sent, so onLoadMore and the callback see the current mode.
    loadState = state;
    // refresh: start again from the first page
    if (state == 11) {
      // A refresh starts from offset 0 and clears the adapter, the scroll listener's paging and
      // the loaded rows before the request goes out.
      offset = 0;
      adapter.clear();
      scrollListener.reset();
      transactionList.clear();
    }
    TransactionHistoryBody.Params params = new TransactionHistoryBody.Params();
    params.setQuery_start_datetime(mContext, startCalendar);
    params.setQuery_end_datetime(mContext, endCalendar);
    params.setOffset(offset);
    TransactionHistoryBody body = new TransactionHistoryBody(params, MemberHelper.getMemberAccessToken(mContext));
    showProgressDialog();
    // The tag is added before the call, so onRequestsFinished cannot see an empty list while this
    // request is still running.
    pendingRequests.add(requestCallback.getClass().getName());
    TransactionAPI.getInstance().getTransactionHistory(body, new ApiSubscriber<>(mContext, requestCallback));
  }
}

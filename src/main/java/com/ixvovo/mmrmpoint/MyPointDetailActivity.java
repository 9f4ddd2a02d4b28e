/*
 * Shows one point type's balance, the points due to expire and a paged transaction history, with
 * search and bottom-bar actions. onCreate binds views, reads the point id and query date range,
 * builds the UI, then starts the member-summary, expiring-points and point-information requests.
 * History pages are requested by pull-to-refresh, the retry views and scroll-triggered loading.
 * Each request adds a tag to pendingRequests and removes it when it finishes, and the progress
 * dialog and refresh spinner are cleared only once that list is empty. Each history page is
 * converted to display rows, and a month section header is inserted wherever the month changes.
 */
package com.ixvovo.mmrmpoint;

import app.button.ButtonClickHandler;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import formadapter.FormItemAdapter;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import androidx.core.content.ContextCompat;
import app.popup.ColorIds;
import app.popup.DimenIds;
import app.popup.ExpiringPointPopup;
import app.popup.KeyValuePopup;
import app.popup.LayoutIds;
import app.popup.StyleIds;
import app.popup.ViewIds;
import scroll.EndlessScrollListener;
import com.annimon.stream.Stream;
import theme.ThemeManager;
import util.AmountParser;
import app.api.ApiClient;
import point.cache.PointInformationCache;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BottomButtonsBar;
import com.ixvovo.mmrmbase.helper.AppCommentsHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchPoint;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBean;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireBody;
import com.ixvovo.mmrmnetwork.model.point.PointDueToExpireResponse;
import com.ixvovo.mmrmpoint.model.local.MyPointDetailData;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBean;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryResponse;
import com.ixvovo.wmaformview.FormView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/point/MyPointDetailActivity")
public class MyPointDetailActivity extends BaseActivity {

    /**
     * Load modes. INIT resets paging and clears the lists, MORE appends the next page, and NO_MORE
     * stops onLoadMore once the server's next offset stops advancing.
     */
    private static final int LOAD_INIT_DATA = 11;
    private static final int LOAD_MORE_DATA = 12;
    private static final int LOAD_NO_MORE_DATA = 13;
    private ConstraintLayout headerLayout;
    private AppBarLayout appBarLayout;
    private TextView titleView;
    private TextView pointValueView;
    private TextView unitView;
    private RelativeLayout expiringContainer;
    private TextView expiringView;
    private TextView durationView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EndlessScrollListener scrollListener;
    private SearchDrawer searchDrawer;
    private FormView formView;
    private BottomButtonsBar bottomButtonsBar;
    private PointDetailAdapter historyAdapter;
    private Dialog dialog;

    /**
     * Balance text from the member summary. It stays empty until a matching entry is found, and
     * while it is empty the header text-size animation is skipped. It is also passed to the
     * expiring popup.
     */
    private String currentPointAmount = "";
    /**
     * Grouped sum of the expiring amounts, set by showExpiringPoints and shown in both the header
     * row and the popup.
     */
    private String expiringPointText = "";
    /**
     * Read from the intent extra, and stays 0 when there are no extras. It is used to match
     * summary entries and to scope the history and expiring requests, and it is passed to both
     * search-result routes.
     */
    private int pointId;
    /**
     * Offset sent with the next history request. It is reset to 0 on INIT and advanced to the
     * response's next value only while that value grows.
     */
    private int offset;
    /**
     * Set by the first history page that arrives, so the comment-prompt check runs once per
     * activity instance.
     */
    private boolean commentsChecked;
    private int loadMode;
    private Calendar startDate;
    private Calendar endDate;
    private List<PointDueToExpireBean> expiringPointList = new ArrayList<>();
    private List<MyPointDetailData> pointHistoryList = new ArrayList<>();
    /**
     * Class-name tags of requests in flight. List.remove drops a single occurrence, so the same
     * request started twice must finish twice. The history tag also blocks onLoadMore while a page
     * is outstanding.
     */
    private List<String> pendingRequests = new ArrayList<>();
    private SearchPoint searchPoint;
    private ButtonHelper buttonHelper;

    @Override
    public int getContentView() {
        return LayoutIds.activity_my_point_detail;
    }

    @Override
    public void initStaturBarAndNavigationBar() {
        // On API 35 and above the window draws behind the system bars.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            setStatusBar(null);
            setNavigationBar(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The call order matters. Views must be bound before use, initDateRange sets searchPoint
        // and buttonHelper, and initUi and initBottomBar then read those.
        super.onCreate(savedInstanceState);
        bindViews();
        initDateRange();
        initUi();
        initBottomBar();
        initSearchDrawer();
        resetStatusBar(headerLayout);

        requestMemberSummary();
        loadExpiringPoints();
        loadPointInformation();
    }

    @Override
    public void onResume() {
        //GA Current Screen
        setGACurrentScreen(getString(StyleIds.ga_screen_name_my_point_detail_screen));
        // The analytics screen name is set before the base class's onResume runs.
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back closes the open popup first, then the search drawer, and only then leaves the
        // screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else if (searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setErrorStatus(boolean error) {
        super.setErrorStatus(error);
        // In the error state the nav bar shows the white screen title and hides the search button.
        // Otherwise the title is cleared and the header shows the point instead.
        if (error) {
            setNavTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("fixed_white")));
            setNavTitleText(ThemeManager.getInstance().getStringResId("mypointdetail_title"));
            setNavRightButtonContainerVisibility(false);
        } else {
            setNavRightButtonContainerVisibility(true);
            setNavTitleText("");
        }
    }

    public void bindViews() {
        headerLayout = findViewById(ViewIds.headerIconId);
        appBarLayout = findViewById(ViewIds.listItemId);
        titleView = findViewById(ViewIds.rowContainerId);
        pointValueView = findViewById(ViewIds.rowDividerId);
        unitView = findViewById(ViewIds.rowValueId);
        durationView = findViewById(ViewIds.emptyTextId);
        expiringContainer = findViewById(ViewIds.headerLabelId);
        expiringView = findViewById(ViewIds.headerValueId);
        refreshLayout = findViewById(ViewIds.toolbarId);
        recyclerView = findViewById(ViewIds.dialogCloseId);
        formView = findViewById(ViewIds.progressId);
    }

    private void initDateRange() {
        // Reads buttonHelper, the point id and the query range from the search config. Item 9
        // supplies the end date, item 8 the start date, and a new SearchItemBean is used when
        // either item is missing.
        buttonHelper = ThemeManager.getInstance().getButtonHelper();

        if (getIntent() != null && getIntent().getExtras() != null) {
            pointId = getIntent().getExtras().getInt("my_point_detail_point_id");
        }

        searchPoint = ThemeManager.getInstance().getSearchConfig().getPoint();
        endDate = Stream.of(searchPoint.getItems())
                .filter(input -> input.getItem_id() == 9).findFirst()
                .orElse(new SearchItemBean()).getDate().getCalendar();
        // The end date is pushed to 23:59:59 so that the whole last day falls inside the history
        // query.
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);

        startDate = Stream.of(searchPoint.getItems())
                .filter(input -> input.getItem_id() == 8).findFirst()
                .orElse(new SearchItemBean()).getDate().getCalendar();
        // The start date is moved to 00:00:00 so that the whole first day is included.
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);

        offset = 0;
    }

    private void initUi() {
        setNavBarBackgroundColor(ContextCompat.getColor(mContext, ColorIds.popupColor));
        addNavLeftButtonImage(ThemeManager.getInstance().getDrawableResId("btn_nav_back_point_n"),
                this::onBackClicked);
        setEmptyViewContent(ThemeManager.getInstance().getDrawableResId("img_member_pointhistory_empty_n"),
                getString(ThemeManager.getInstance().getStringResId("mypointdetail_empty")));
        // The search button is added only when the search config has items to offer in the drawer.
        if (!searchPoint.getItems().isEmpty()) {
            addNavRightButton(ThemeManager.getInstance().getDrawableResId("btn_nav_search_point_n"),
                    this::onSearchClicked);
        }

        //Point area
        appBarLayout.setBackgroundColor(ThemeManager.getInstance()
                .getColor("individual_point_history_header_point_background"));
        headerLayout.setBackgroundColor(ThemeManager.getInstance()
                .getColor("individual_point_history_header_point_background"));
        titleView.setTextColor(ThemeManager.getInstance().getColor("individual_point_history_header_point_title"));
        pointValueView.setTextColor(ThemeManager.getInstance().getColor("individual_point_history_header_point_amount"));
        unitView.setTextColor(ThemeManager.getInstance().getColor("individual_point_history_header_point_unit"));
        unitView.setText(ThemeManager.getInstance().getStringResId("point_unit"));
        durationView.setTextColor(ThemeManager.getInstance().getColor("individual_point_history_header_point_duration"));

        expiringContainer.setBackgroundColor(ThemeManager.getInstance()
                .getColor("individual_point_history_expiring_point_background"));
        expiringContainer.setOnClickListener(this::onExpiringClicked);
        expiringView.setTextColor(ThemeManager.getInstance()
                .getColor("individual_point_history_expiring_point_text"));
        expiringView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                ThemeManager.getInstance().getDrawableResId("btn_point_indicatorright_n_n"), 0);

        setOnErrorViewClickListener(this::onErrorRetryClicked);
        setOnEmptyViewClickListener(this::onEmptyRetryClicked);

        // These are the pixel sizes that the point amount shrinks between as the app bar
        // collapses.
        final float startTextSize = getResources().getDimension(DimenIds.textSizeHeader);
        final float endTextSize = getResources().getDimension(DimenIds.paddingSmall);

        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {

            // Gives 0 when fully expanded and 1 when fully collapsed. For example, a range of 200
            // and an offset of -50 give 0.25, so the title and duration alpha become 0.75.
            float alphaPercentage = (float) -verticalOffset / appBarLayout.getTotalScrollRange();
            titleView.setAlpha(1 - alphaPercentage);
            durationView.setAlpha(1 - alphaPercentage);

            // Interpolates linearly. With a start of 40px, an end of 20px, an offset of -100 and a
            // range of 200, the size is 40 - 20*100/200 = 30px.
            if (!TextUtils.isEmpty(currentPointAmount)) {
                float currentTextSize =
                        startTextSize - ((startTextSize - endTextSize) * (-verticalOffset) / appBarLayout
                                .getTotalScrollRange());
                pointValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
            }
        });

        // A pull-to-refresh reloads the first history page, and the spinner is stopped later by
        // hideLoadingIfDone.
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // history
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(mContext,
                        layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());

        historyAdapter = new PointDetailAdapter(mContext);
        historyAdapter.setFooterState(true);
        historyAdapter.setItemClickListener(this::showPointDetailDialog);
        // No further page is requested while a refresh runs, after the last page, or while a
        // history tag is pending, so the same offset is not fetched twice.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int totalItemsCount, RecyclerView view) {
                if (!refreshLayout.isRefreshing() && loadMode != LOAD_NO_MORE_DATA && !pendingRequests
                        .contains(historyCallback.getClass().getName())) {
                    requestPointHistory(LOAD_MORE_DATA);
                }
            }
        };
        // The adapter, divider, layout manager and endless-scroll listener all share the same
        // LinearLayoutManager.
        recyclerView.setAdapter(historyAdapter);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
                .setData(searchPoint)
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onOkClick(String requestBodyJSONString) {
                        // Confirming the drawer opens the search-result route with the point id
                        // and the drawer's JSON request body. The other drawer callbacks do
                        // nothing.
                        ARouter.getInstance().build(getString(StyleIds.style_point_search_result_c))
                                .withInt("point_search_result_point_id", pointId).withString
                                ("point_search_result_request_body", requestBodyJSONString).navigation();
                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onItemClick(SearchItemBean searchItemBean) {

                    }

                    @Override
                    public void onViewModeChange(int mode) {

                    }
                })
                .build();
    }

    private void initBottomBar() {
        // Only buttons whose id appears in HomeBottomButtonIdEnum's list are kept.
        List<ButtonBean> bottomButton = Stream.of(buttonHelper.getPointDetail().getBottom_button())
                .filter(bean -> HomeBottomButtonIdEnum.getButtonIdList().contains(bean.getButton_id())).toList();
        // A style of "text" or "icon" picks matching theme colors, and any other value keeps the
        // builder's defaults.
        String style = ThemeManager.getInstance().getConfig().getMyPointDetailBottomBarStyle();

        FormItemAdapter adapter = new FormItemAdapter();
        BottomButtonsBar.Builder bottomButtonsBarBuilder = new BottomButtonsBar.Builder(mContext)
                .setDataList(bottomButton)
                .setStyle(style)
                .setClickListener(this::onBottomButtonClick);

        if (TextUtils.equals(style, "text")) {
            bottomButtonsBarBuilder
                    .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_btn_background_bottom_main_background")))
                    .setItemTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_btn_background_bottom_main_text")));
        } else if (TextUtils.equals(style, "icon")) {
            bottomButtonsBarBuilder
                    .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_btn_background_tabbar_background")))
                    .setItemTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_btn_background_tabbar_text")));
        }

        bottomButtonsBar = bottomButtonsBarBuilder.build();

        // The bar is the single item of the FormView's adapter.
        adapter.addItem(bottomButtonsBar);

        formView.setAdapter(adapter);
    }

    private void onBottomButtonClick(ButtonBean button) {
        // openSearchResult is passed as the click action, and ProgressCallback lets the handler
        // show and hide this activity's progress dialog.
        ButtonClickHandler.onClickAction(mContext, button, this::openSearchResult, new ProgressCallback(this));
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSearchClicked(View view) {
        searchDrawer.openDrawer();
    }

    private void onExpiringClicked(View view) {
        showPopup();
    }

    private void onErrorRetryClicked(View view) {
        // Any of these four requests can set the error state, so a retry from the error view
        // reruns all of them.
        requestPointHistory(LOAD_INIT_DATA);
        loadPointInformation();
        requestMemberSummary();
        loadExpiringPoints();
    }

    private void onEmptyRetryClicked(View v) {
        // The empty view comes only from history results, so retrying from it reloads only the
        // history.
        requestPointHistory(LOAD_INIT_DATA);
    }

    private void onRefresh() {
        historyAdapter.setFooterLoading(false);
        requestPointHistory(LOAD_INIT_DATA);
    }

    public void showPopup() {
        // The popup is built from the current balance, the expiring total and the expiring list.
        // Its dialog is kept so that Back can dismiss it.
        PointPopupRootView pointPopup = new ExpiringPointPopup(mContext)
                .setRecentPoints(currentPointAmount)
                .setTotalPoints(expiringPointText)
                .setSummaryLabel(ThemeManager.getInstance().getStringResId("point_unit"))
                .setDuePoints(expiringPointList).populate();

        pointPopup.show();
        dialog = pointPopup.getDialog();
    }

    private void showPointDetailDialog(MyPointDetailData data) {

        // A parsed amount of zero or more uses the positive format string, and anything below zero
        // uses the negative one. For example, "-50" selects point_negativeamount. Both formats
        // receive the raw amount text.
        String subTitle = AmountParser.parseAmount(data.getAmount()) >= 0 ? mContext.getString(ThemeManager.getInstance()
                .getStringResId("point_positiveamount"), data.getAmount()) : mContext.getString(ThemeManager.getInstance().getStringResId
                ("point_negativeamount"), data.getAmount());

        KeyValuePopup keyValuePopup = new KeyValuePopup(mContext).setTitle(data.getTitle())
                .setSubtitle(subTitle)
                .setKeyValues(buildDetailMeta(data));

        keyValuePopup.show();
        // The dialog is kept so that onBackPressed closes it before leaving the screen.
        dialog = keyValuePopup.getDialog();

    }

    /**
     * Rows appear in this order: the transaction id, then the display datetime, then the item's
     * own meta entries in their original order.
     */
    public final List<KeyValueBean> buildDetailMeta(MyPointDetailData data) {
        KeyValueBean tran = new KeyValueBean();
        tran.setKey(mContext.getString(ThemeManager.getInstance().getStringResId("point_txnid")));
        tran.setValue(data.getId());

        KeyValueBean datetime = new KeyValueBean();
        datetime.setKey(mContext.getString(ThemeManager.getInstance().getStringResId("point_txndatetime")));
        datetime.setValue(data.getDatetime());

        List<KeyValueBean> keyValueBeen = new ArrayList<>();
        keyValueBeen.add(tran);
        keyValueBeen.add(datetime);
        keyValueBeen.addAll(data.getMeta());

        return keyValueBeen;
    }

    /**
     * On success, the first current-point entry whose point_id matches is used. If none matches,
     * the error state is set even though the request succeeded.
     */
    private BaseMemberReflectHelper.GetMemberSummaryListener onSummaryListener =
            new BaseMemberReflectHelper.GetMemberSummaryListener() {
                @Override
                public void onSuccess(MemberSummaryResponse memberSummary) {
                    // The error state is cleared first, and it can be set again below when no
                    // entry matches.
                    setErrorStatus(false);
                    Stream.of(memberSummary.getData().getPoint_summary()
                            .getCurrent_point())
                            .filter(input -> input.getPoint_id() == pointId)
                            .findFirst()
                            .ifPresentOrElse(match -> {
                                        currentPointAmount = match.getAmount();
                                        pointValueView.setText(currentPointAmount);
                                    },
                                    () -> {
                                        setErrorStatus(true);
                                    });
                }

                @Override
                public void onFailure(boolean showMessage, String code, String message) {
                    Utility.showRequestFailureDialog(mContext, showMessage, message);
                    setErrorStatus(true);
                }

                @Override
                public void onStart() {
                    showProgressDialog();
                }

                @Override
                public void onRequestDone() {
                    // This removes the tag added in requestMemberSummary, which is built the same
                    // way from the singleton's class.
                    pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                    hideLoadingIfDone();
                }
            };

    private void requestMemberSummary() {
        pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
        MemberReflectHelper.getInstance().getMemberSummary(mContext, onSummaryListener);
    }

    private void loadPointInformation() {
        String requestTag = PointInformationCache.getInstance().getClass().getName();
        showProgressDialog();
        pendingRequests.add(requestTag);
        // Sets the header title and the circulation period. Both the success and failure callbacks
        // remove the tag, so the loading UI can clear either way.
        PointInformationCache.getInstance()
                .getCacheInformation(mContext, pointId, false,
                        response -> {
                            setErrorStatus(false);
                            // The theme string supplies the date pattern used for the period's
                            // start and end.
                            SimpleDateFormat sdf = new SimpleDateFormat(getString(ThemeManager.getInstance()
                                    .getStringResId("mypointdetail_durationdatetimeformat")));
                            titleView.setText(response.getTitle());

                            // When hide_duration is set, a fixed normal-point label replaces the
                            // date range.
                            if (response.isHide_duration()) {
                                durationView.setText(ThemeManager.getInstance().getStringResId("mypoint_normalpoint"));
                            } else {
                                String startDate = Utility.getDisplayDateFromResponse(mContext,
                                        response.getPoint_circulate_start_datetime(), sdf);
                                String endDate = Utility.getDisplayDateFromResponse(mContext,
                                        response.getPoint_circulate_end_datetime(), sdf);
                                durationView.setText(getString(ThemeManager.getInstance().getStringResId("mypointdetail_duration"),
                                        startDate, endDate));
                            }

                            pendingRequests.remove(requestTag);
                            hideLoadingIfDone();
                        }, (showMessage, code, message) -> {
                            Utility.showRequestFailureDialog(mContext, showMessage, message);
                            setErrorStatus(true);
                            pendingRequests.remove(requestTag);
                            hideLoadingIfDone();
                        });
    }

    public final void loadExpiringPoints() {

        // Runs only when getPointInfoProvider() is non-null. Otherwise no tag is added and the
        // expiring row stays as laid out.
        if (getPointInfoProvider() != null) {
            String requestTag = getPointInfoProvider().getClass().getName();
            showProgressDialog();
            pendingRequests.add(requestTag);
            PointDueToExpireBody.Params params = new PointDueToExpireBody.Params();
            params.setPoint_id(pointId);
            getPointInfoProvider().pointDueToExpire(params, new RequestCallback<PointDueToExpireResponse>() {
                @Override
                public void onRequestSuccess(PointDueToExpireResponse response) {
                    setErrorStatus(false);
                    // The list is replaced, not appended, and the expiring row is made visible
                    // only when entries exist.
                    expiringPointList = response.getData();
                    if (!expiringPointList.isEmpty()) {
                        showExpiringPoints();
                    }

                }

                @Override
                public void onRequestDone(String errorCode) {
                    // The tag is removed here, not in the success or failure methods.
                    pendingRequests.remove(requestTag);
                    hideLoadingIfDone();
                }

                @Override
                public void onRequestFailure(boolean httpError, String httpCode, String errorMessage) {
                    Utility.showRequestFailureDialog(mContext, httpError, errorMessage);
                    setErrorStatus(true);
                }
            });
        }
    }

    public void showExpiringPoints() {
        // Parsed amounts are summed and then grouped. For example, "1200" and "300" give 1500,
        // which is shown as "1,500".
        DecimalFormat df = new DecimalFormat("#,###");
        int expiringPoints =
                Stream.of(expiringPointList).mapToInt(input -> AmountParser.parseAmount(input.getAmount())).sum();
        expiringPointText = df.format(expiringPoints);

        expiringContainer.setVisibility(View.VISIBLE);
        expiringView.setText(getString(ThemeManager.getInstance().getStringResId("mypointdetail_expiringpoint"), expiringPointText));
    }

    private RequestCallback<PointHistoryResponse> historyCallback =
            new RequestCallback<PointHistoryResponse>() {
                @Override
                public void onRequestSuccess(PointHistoryResponse response) {
                    setErrorStatus(false);

                    // A next value at or below the current offset marks the last page. With an
                    // offset of 20, a next of 20 gives NO_MORE, while a next of 40 moves the
                    // offset to 40.
                    if (response.getNext() <= offset) {
                        loadMode = LOAD_NO_MORE_DATA;
                        historyAdapter.setFooterLoading(true);
                    } else {
                        offset = response.getNext();
                    }

                    // The empty view is shown only when nothing has been loaded and the last page
                    // has been reached. An empty page in the middle of paging does not show it.
                    if (!response.isEmpty()) {
                        setEmptyStatus(false);
                        addHistoryPage(response.getData());
                    } else {
                        if (pointHistoryList.isEmpty() && loadMode == LOAD_NO_MORE_DATA) {
                            setEmptyStatus(true);
                        }
                    }
                }

                @Override
                public void onRequestDone(String requestTag) {
                    // The tag comes from the callback's argument, while requestPointHistory added
                    // the callback's class name.
                    pendingRequests.remove(requestTag);
                    hideLoadingIfDone();
                }

                @Override
                public void onRequestFailure(boolean httpError, String httpCode, String errorMessage) {
                    Utility.showRequestFailureDialog(mContext, httpError, errorMessage, null);
                    setErrorStatus(true);
                }
            };

    /**
     * The progress dialog and refresh spinner are cleared only after every tracked request has
     * finished, so one fast response cannot hide the loading UI early.
     */
    private void hideLoadingIfDone() {

        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    private void requestPointHistory(int loadMode) {
        // The parameter shadows the field. INIT resets the offset, the adapter, the scroll
        // listener state and the accumulated list, so that the first page is requested from offset
        // 0.
        this.loadMode = loadMode;
        if (loadMode == LOAD_INIT_DATA) {
            offset = 0;
            historyAdapter.clear();
            scrollListener.resetState();
            pointHistoryList.clear();
        }

        PointHistoryBody.Params params = new PointHistoryBody.Params();
        params.setOffset(offset);
        params.setPoint_id(pointId);
        params.setQuery_start_datetime(mContext, startDate);
        params.setQuery_end_datetime(mContext, endDate);

        // The body carries the member access token together with the paging and date parameters.
        PointHistoryBody body = new PointHistoryBody(params, MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();
        // The tag is the anonymous callback's class name, the same string that onLoadMore checks.
        pendingRequests.add(historyCallback.getClass().getName());
        ApiClient.getInstance().getPointHistory(body, new ApiSubscriber<>(mContext, historyCallback));
    }

    public void openSearchResult() {
        // The bottom-bar action opens a different search-result style from the drawer, and it
        // passes only the point id.
        ARouter.getInstance().build(getString(StyleIds.style_point_search_result_b))
                .withInt("point_search_result_point_id", pointId).navigation();
    }

    private void addHistoryPage(List<PointHistoryBean> response) {
        // The comment-prompt check sees the raw page, before null entries are dropped.
        checkCommentPrompt(response);
        List<MyPointDetailData> newPage = new ArrayList<>();
        Stream.of(response).filter(bean -> bean != null).map(this::toDetailData)
                .forEachIndexed((index, input) -> addWithSectionHeader(newPage, index, input));

        historyAdapter.addAll(newPage);
        // pointHistoryList keeps every row including headers. Its last entry is the previous row
        // that the next page's first item is compared against.
        pointHistoryList.addAll(newPage);
    }

    private void addWithSectionHeader(List<MyPointDetailData> newPage, int index, MyPointDetailData input) {
        // A header goes before the very first row and before any row whose month differs from the
        // previous row. For example, if the earlier pages end on 30 March and the new page starts
        // on 2 April, an April header is added, and a later 5 April row gets none.
        if (newPage.isEmpty()) {
            if (pointHistoryList.isEmpty()) {
                newPage.add(createSectionHeader(input));
            } else {
                Calendar incomingCalendar = input.getDatetimeCalendar(mContext);
                Calendar previousCalendar =
                        pointHistoryList.get(pointHistoryList.size() - 1).getDatetimeCalendar
                                (mContext);
                if (!Utility.isSameMonth(incomingCalendar, previousCalendar)) {
                    newPage.add(createSectionHeader(input));
                }
            }
        } else {
            Calendar incomingCalendar = input.getDatetimeCalendar(mContext);
            Calendar previousCalendar =
                    newPage.get(newPage.size() - 1).getDatetimeCalendar(mContext);
            if (!Utility.isSameMonth(incomingCalendar, previousCalendar)) {
                newPage.add(createSectionHeader(input));
            }
        }
        newPage.add(input);
    }

    /**
     * Runs once per activity. The app-comment prompt is requested when the first entry is recent
     * with a non-negative amount. Otherwise, when keywords exist, the meta values of the first 10
     * entries are checked with String.contains against each keyword, and the first match triggers
     * the prompt.
     */
    public void checkCommentPrompt(List<PointHistoryBean> response) {
        //確認一次
        if (commentsChecked) {
            return;
        }

        commentsChecked = true;
        if (response.isEmpty()) {
            return;
        } else {
            if (isRecentDate(response.get(0).getDatetime()) && AmountParser.parseAmount(response.get(0).getAmount()) >= 0) {
                AppCommentsHelper.getInstance().needShow(mContext);
            } else {
                if (!AppCommentsHelper.getInstance().getKeyWords().isEmpty()) {
                    Stream.of(response)
                            .limit(10) //只看前10筆
                            .flatMap(bean -> Stream.of(bean.getMeta()))
                            .filter(input -> Stream.of(AppCommentsHelper.getInstance().getKeyWords())
                                    .flatMap(keyWord -> Stream.of(new String[]{keyWord}))
                                    .anyMatch(input.getValue()::contains))
                            .findFirst()
                            .ifPresent(this::showCommentPrompt);
                }
            }
        }
    }

    private void showCommentPrompt(KeyValueBean match) {
        AppCommentsHelper.getInstance().needShow(mContext);
    }

    // Whether the datetime lies within the last three days.
    public final boolean isRecentDate(String datetime) {
        // A value that does not fit this fixed pattern throws ParseException, which is caught, so
        // the method returns false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        boolean isRecent = false;
        try {
            Date date = sdf.parse(datetime);

            Date today = new Date();

            Calendar minus3 = Calendar.getInstance();
            minus3.setTime(today);
            minus3.add(Calendar.DAY_OF_YEAR, -3);
            // Both bounds are exclusive and future times fail. At 12:00 on the 10th, only times
            // after 12:00 on the 7th and before now count.
            if (date.after(minus3.getTime()) && date.before(today)) {
                isRecent = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isRecent;
    }

    public MyPointDetailData toDetailData(PointHistoryBean bean) {
        SimpleDateFormat sdf = new SimpleDateFormat(mContext.getString(ThemeManager.getInstance().getStringResId
                ("point_datetimeformat")));
        MyPointDetailData detailData = new MyPointDetailData();

        // View type 12 marks a transaction row, while createSectionHeader uses 10 for month
        // headers.
        detailData.setViewType(12);
        detailData.setId(bean.getTransaction_id());
        detailData.setTitle(bean.getTransaction_type());
        // The display datetime is formatted with the theme's point_datetimeformat pattern.
        detailData.setDatetime(Utility.getDisplayDateFromResponse(mContext, bean.getDatetime(), sdf));
        detailData.setAmount(bean.getAmount());
        detailData.setMeta(bean.getMeta());

        return detailData;
    }

    public MyPointDetailData createSectionHeader(MyPointDetailData data) {
        SimpleDateFormat sdf =
                new SimpleDateFormat(getString(ThemeManager.getInstance().getStringResId("mypointdetail_sectiontitle")));
        MyPointDetailData headerData = new MyPointDetailData();
        // View type 10 marks a month header row in the adapter.
        headerData.setViewType(10);

        Date date = data.getDatetimeCalendar(mContext).getTime();
        headerData.setTitle(sdf.format(date));
        // The row's datetime is copied so the header compares as the same month when the next row
        // is checked.
        headerData.setDatetime(data.getDatetime());

        return headerData;
    }

}

/*
 * Shows the member's current point balances in a vertical list and opens a detail route when a row
 * is tapped. Loading runs in two steps: the member summary request turns each current point entry
 * into a MyPointListData in pointList. loadPointDetails then asks PointInformationCache for those
 * IDs, fills in title, image and validity text, and hands the list to the adapter. loadingTags
 * holds a tag per request in flight so the shared progress dialog closes only when none remain.
 * The retry handlers pick which step to rerun from whether pointList already holds entries.
 */
package com.ixvovo.mmrmpoint;

import app.popup.LayoutIds;
import app.popup.StyleIds;
import app.popup.ViewIds;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.local.MyPointListData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import point.cache.PointInformationCache;
import com.annimon.stream.Stream;
import theme.ThemeManager;

@Route(path = "/point/MyPointActivity")
public class MyPointActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public PointListAdapter adapter;

    /**
     * Entries built from the member summary; kept across an error retry so the detail step can
     * rerun without asking for the summary again.
     */
    public List<MyPointListData> pointList = new ArrayList<>();
    /**
     * Class names of helpers with a request in flight; ArrayList.remove drops one matching
     * occurrence, and hideProgressIfIdle dismisses the dialog only once the list is empty.
     */
    public List<String> loadingTags = new ArrayList<>();
    public FloatingButtonHelper floatingButtonHelper;
    @Override
    public int getContentView() {
        return LayoutIds.myPointLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        initFloatingButton();
        initViews();
        loadMemberPoints();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name each time the activity returns to the foreground, not only on
        // creation.
        setGACurrentScreen(getString(StyleIds.myPointScreenName));
    }

    public void bindViews() {
        recyclerView = findViewById(ViewIds.footerId);
    }

    private void initFloatingButton() {
        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    private void initViews() {
        // Nav Title
        setNavTitleText(ThemeManager.getInstance().getStringResId("mypoint_title"));

        // Empty View
        setEmptyViewContent(ThemeManager.getInstance().getDrawableResId("img_member_pointhistory_empty_n"), getString(ThemeManager.getInstance().getStringResId("mypointdetail_empty")));

        // Empty View - Click Retry
        setOnEmptyViewClickListener(this::onEmptyRetry);

        // Error View - Click Retry
        setOnErrorViewClickListener(this::onErrorRetry);

        // Recycler View
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ThemeManager.getInstance().getDividerDrawable());
        adapter = new PointListAdapter(mContext);
        adapter.setShowImage(ThemeManager.getInstance().getConfig().getPointViewImageHidden());
        // Tapping a row passes that row's MyPointListData to openPointDetail.
        adapter.setItemClickListener(this::openPointDetail);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clearing first keeps the reloaded summary entries from being appended after the old ones.
     */
    private void onEmptyRetry(View view) {
        pointList.clear();
        loadMemberPoints();
    }

    /**
     * With no entries held the whole chain restarts from the summary; otherwise only the point
     * information step is repeated for the entries already in pointList.
     */
    private void onErrorRetry(View view) {
        if(pointList.isEmpty()) {
            loadMemberPoints();
        } else {
            loadPointDetails();
        }

    }

    /**
     * Requests the member summary; onSuccess starts the detail request, which adds its own tag, so
     * if onRequestDone runs after onSuccess the dialog stays up until the details arrive.
     */
    private void loadMemberPoints() {
        // MemberSummary API
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                loadingTags.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(MemberSummaryResponse response) {
                setErrorStatus(false);
                List<CurrentPointSummaryBean> apiList = response.getData().getPoint_summary().getCurrent_point();
                // An empty current point list shows the empty view and skips the detail request
                // entirely.
                if (!apiList.isEmpty()) {
                    setEmptyStatus(false);
                    // Each summary bean becomes one MyPointListData carrying amount, point ID and
                    // the themed unit label; title, image and description stay unset until
                    // loadPointDetails.
                    List<MyPointListData> list = Stream.of(apiList).map(MyPointActivity.this::toMyPointListData).toList();
                    pointList.addAll(list);
                    loadPointDetails();
                } else {
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onFailure(boolean isNetworkError, String errorCode, String errorMessage) {
                Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
                setErrorStatus(true);
            }

            @Override
            public void onRequestDone() {
                loadingTags.remove(MemberReflectHelper.getInstance().getClass().getName());
                hideProgressIfIdle();

            }
        });
    }

    private void loadPointDetails() {

        final String tag = PointInformationCache.getInstance().getClass().getName();
        // IDs are collected in list order, one per entry, so the success map can be looked up
        // entry by entry.
        List<Integer> pointIds = Stream.of(pointList).map(MyPointListData::getPointId).toList();

        // PointInformation API
        showProgressDialog();
        loadingTags.add(tag);
        // On success the holder is a map from point ID to information bean, consumed by
        // fillPointData.
        PointInformationCache.getInstance().getCacheInformation(mContext, pointIds, false,
                holder -> {
                    // Success
                    setErrorStatus(false);
                    // One formatter built from the themed date pattern is reused for every entry
                    // in this pass.
                    SimpleDateFormat sdf = new SimpleDateFormat(getString(ThemeManager.getInstance().getStringResId("mypoint_durationdatetimeformat")));
                    Stream.of(pointList).forEach((MyPointListData data) -> fillPointData(holder, sdf, data));
                    // The adapter receives the entries only after every one has been filled.
                    adapter.addAll(pointList);
                    loadingTags.remove(tag);
                    hideProgressIfIdle();
                },
                (boolean isNetworkError, String errorCode, String errorMessage) -> {
                    // Failure
                    Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
                    setErrorStatus(true);
                    loadingTags.remove(tag);
                    hideProgressIfIdle();
        });
    }

    private void fillPointData(Map<Integer, PointInformationResponseBean> pointInfoMap, SimpleDateFormat sdf, MyPointListData data){
        // An entry whose ID has no matching bean keeps only its amount, ID and unit, with no
        // title, image or description.
        PointInformationResponseBean info = pointInfoMap.get(data.getPointId());
        if(info != null) {
            data.setTitle(info.getTitle());
            data.setPointImageUrl(info.getFeature_image().getUrl());
            // With hide_duration set, a fixed normal-point label replaces the date range;
            // otherwise both circulation datetimes are formatted with sdf and passed as the two
            // arguments of the mypoint_duration string.
            if (info.isHide_duration()) {
                data.setDescription(getString(ThemeManager.getInstance().getStringResId("mypoint_normalpoint")));
            } else {
                String start = Utility.getDisplayDateFromResponse(mContext, info.getPoint_circulate_start_datetime(), sdf);
                String end = Utility.getDisplayDateFromResponse(mContext, info.getPoint_circulate_end_datetime(), sdf);
                data.setDescription(getString(ThemeManager.getInstance().getStringResId("mypoint_duration"), start, end));
            }
        }
    }

    private MyPointListData toMyPointListData(CurrentPointSummaryBean input){
        MyPointListData data = new MyPointListData();
        data.setPoint(input.getAmount());
        data.setPointId(input.getPoint_id());
        data.setPointUnit(getString(ThemeManager.getInstance().getStringResId("point_unit")));
        return data;
    }

    /**
     * Called as each request ends; while the other request still holds its tag, the dialog stays
     * visible.
     */
    private void hideProgressIfIdle(){
        if(loadingTags.isEmpty()) {
            dismissProgressDialog();
        }
    }

    /**
     * The route path comes from a string resource at call time, and the point ID travels under the
     * my_point_detail_point_id extra.
     */
    private void openPointDetail(MyPointListData data){
        ARouter.getInstance()
                .build(getString(StyleIds.myPointDetailRoute))
                .withInt("my_point_detail_point_id", data.getPointId())
                .navigation(mContext);
    }
}

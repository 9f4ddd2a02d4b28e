/*
 * Loads one page of point activities through two chained requests: a search that returns the next
 * page number, a server timestamp and an ordered id list, then an information request for those
 * ids. The results are rebuilt in search order and passed to the registered
 * PointActivityGetterCallback along with the next page. workList tracks in-flight requests so that
 * onFinishLoad fires once it drains. mActivityIdList and mSystemDatetime carry state from the
 * first response into the second.
 */
package com.ixvovo.mmrmpointactivity.helper;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.content.Context;

import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

/**
 * 點數活動資料取得輔助類別。
 * Point Activity Getter Helper.
 */
public class PointActivityGetter {

  private Context mContext;
  private PointActivityGetterCallback mDataCallback;
  /**
   * Holds one entry per in-flight request, keyed by its listener's class name; onRequestDone
   * removes entries by the string it receives.
   */
  private List<String> workList = new ArrayList<>();
  private int mNextPage;
  private String mSystemDatetime;
  private List<Integer> mActivityIdList = new ArrayList<>();
  /**
   * Remembered from startRequest and sent as full_info on the second request.
   */
  private boolean mIsFullInfo;
  private static final String TAG = PointActivityGetter.class.getName();

  public PointActivityGetter(Context context) {
    mContext = context;
  }

  /**
   * 回傳 Tag
   * Return the tag.
   *
   * @return 類別名稱。/ Class name tag.
   */
  public String getTag() {
    return TAG;
  }

  /**
   * Set the callback before calling this; without one, every notification is skipped silently.
   */
  public void startRequest(SearchPointActivityBody.Params params, boolean isFullInfo) {
    mIsFullInfo = isFullInfo;
    performSearchPointActivityRequest(params);
  }

  private RequestCallback mSearchPointActivityRequestListener = new RequestCallback<SearchPointActivityResponse>() {
    @Override
    public void onRequestDone(String s) {
      workList.remove(s);
      updateWorkStatus();
    }

    @Override
    public void onRequestSuccess(SearchPointActivityResponse responseBean) {
      // 保存 next page
      mNextPage = responseBean.getNext();
      // 判斷是否有資料
      if (!responseBean.isEmpty()) {
        // 保存 systemTime
        mSystemDatetime = responseBean.getData().getSystem_datetime();
        // Clearing before copying keeps ids from an earlier page out of this information request.
        mActivityIdList.clear();
        mActivityIdList.addAll(responseBean.getData().getPoint_activity_ids());
        performPointActivityInformationRequest(mActivityIdList);
      } else {
        // 沒有資料時直接回傳空 List
        if (mDataCallback != null) {
          // With no data, the information request is skipped and an empty list is reported
          // together with the saved next page.
          mDataCallback.onRequestSuccess(mNextPage, new ArrayList<>());
        }
      }
    }

    @Override
    public void onRequestFailure(boolean isShowError, String error, String traceId) {
      if (mDataCallback != null) {
        mDataCallback.onRequestFailure(isShowError, traceId);
      }
    }
  };

  private RequestCallback mPointActivityInformationRequestListener = new RequestCallback<PointActivityInformationResponse>() {
    @Override
    public void onRequestDone(String s) {
      workList.remove(s);
      updateWorkStatus();
    }

    @Override
    public void onRequestSuccess(PointActivityInformationResponse data) {
      // 透過搜尋回傳的 activityId List 來建立一個有序的 PointActivityData List
      List<PointActivityData> results = Stream.of(mActivityIdList).map(mActivityId -> {
        PointActivityData emptyData = new PointActivityData();
        return Stream.of(data.getData()) // 活動資料：從 InformationBean 建立
            .filter(informationBean -> mActivityId == informationBean.getPoint_activity_id())
            .findFirst().map(informationBean -> {
              PointActivityData pointActivityData = new PointActivityData(informationBean);
              pointActivityData.setSystemDatetime(mSystemDatetime);
              return pointActivityData;
            }).orElse(emptyData);
      }).toList();
      // 回傳活動清單
      if (mDataCallback != null) {
        mDataCallback.onRequestSuccess(mNextPage, results);
      }
      // 清除活動 id 清單
      mActivityIdList.clear();
    }

    @Override
    public void onRequestFailure(boolean isShowError, String error, String traceId) {
      if (mDataCallback != null) {
        mDataCallback.onRequestFailure(isShowError, traceId);
      }
    }
  };

  private void updateWorkStatus() {
    // onFinishLoad fires only when no tracked request remains, so in the chained flow it waits for
    // the information request as long as that request was queued before the search reported done.
    if (workList.isEmpty()) {
      if (mDataCallback != null) {
        mDataCallback.onFinishLoad();
      }
    }
  }

  private void performSearchPointActivityRequest(SearchPointActivityBody.Params params) {
    SearchPointActivityBody body = new SearchPointActivityBody(params);
    if (mDataCallback != null) {
      // onStartLoad fires once per startRequest; the chained information request does not fire it
      // again.
      mDataCallback.onStartLoad();
    }
    workList.add(mSearchPointActivityRequestListener.getClass().getName());
    PointActivityAPI.getInstance()
        .searchPointActivity(body, new ApiSubscriber<>(mContext, mSearchPointActivityRequestListener));
  }

  private void performPointActivityInformationRequest(List<Integer> activityIdList) {
    PointActivityInformationBody.Params params = new PointActivityInformationBody.Params();
    params.setPoint_activity_ids(activityIdList);
    params.setFull_info(mIsFullInfo);
    PointActivityInformationBody body = new PointActivityInformationBody(params);
    workList.add(mPointActivityInformationRequestListener.getClass().getName());
    PointActivityAPI.getInstance()
        .pointActivityInformation(body, new ApiSubscriber<>(mContext, mPointActivityInformationRequestListener));
  }

  /**
   * 點數活動資料取得輔助類別 Callback 介面。
   * Point Activity Getter Helper Callback Interface.
   */
  public interface PointActivityGetterCallback {

    /**
     * 執行取得資料時。
     * Call when starting load data.
     */
    void onStartLoad();

    /**
     * 成功取得資料時呼叫。
     * Called on data load success.
     *
     * @param nextPage 下一頁頁數。/ Next page number.
     * @param dataList 資料清單。/ Data list.
     */
    void onRequestSuccess(int nextPage, List<PointActivityData> dataList);

    /**
     * 執行取得資料失敗時呼叫。
     * Called when data load request fails.
     *
     * @param displayError 是否顯示錯誤訊息。/ Whether to display the error.
     * @param requestId 請求失敗資訊。/ Failure information of the request.
     */
    void onRequestFailure(boolean displayError, String requestId);

    /**
     * 完成取得資料時呼叫。
     * Call when data load completed.
     */
    void onFinishLoad();

  }

  /**
   * Replaces any earlier callback; passing null mutes all notifications.
   */
  public void setPointActivityGetterCallback(PointActivityGetterCallback callback) {
    mDataCallback = callback;
  }

}

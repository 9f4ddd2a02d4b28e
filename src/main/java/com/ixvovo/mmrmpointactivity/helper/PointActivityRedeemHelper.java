/*
 * Runs a point activity redemption. redeemPointActivity asks the user to confirm (free type) or to
 * enter a code (redeem_code type), then sends the redeem request. The response listener reports
 * success to PointActivityRedeemListener, offers a retry dialog for a wrong or used code and shows
 * the server message for any other result code. mPointActivityListData keeps the last activity so
 * that a retry can restart the same flow.
 */
package com.ixvovo.mmrmpointactivity.helper;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import theme.ThemeManager;

import android.content.Context;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 點數活動兌換輔助類別。
 * Point Activity Redeem Helper.
 */
public class PointActivityRedeemHelper {

  private Context mContext;
  private PointActivityRedeemListener mRedeemListener;
  private PointActivityData mPointActivityListData;
  /**
   * Filled only through setPointInfoMap; no code in this class clears it.
   */
  private Map<Integer, PointInformationResponseBean> mPointInfoMap = new HashMap<>();

  public PointActivityRedeemHelper(Context context) {
    mContext = context;
  }

  public void setRedeemListener(PointActivityRedeemListener listener) {
    mRedeemListener = listener;
  }

  public void setPointInfoMap(Map<Integer, PointInformationResponseBean> map) {
    // putAll merges rather than replaces, so entries from earlier calls remain and matching keys
    // are overwritten.
    mPointInfoMap.putAll(map);
  }

  public void redeemPointActivity(PointActivityData pointActivityData) {
    // Saved so the retry dialog can rerun this method with the same activity.
    mPointActivityListData = pointActivityData;
    RedeemPointActivityBody.Params params = new RedeemPointActivityBody.Params();
    params.setPoint_activity_id(pointActivityData.getActivityId());
    // Only "free" and "redeem_code" are handled; any other type shows no dialog and sends no
    // request.
    switch ((pointActivityData.getActivityRedeemType())) {
      case "free":
        Utility.showTwoButtonCommonDialog(mContext,
            mContext.getString(ThemeManager.getInstance().getStringResId("pointactivityredeem_freemsg"), pointActivityData.getActivityTitle()),
            mContext.getString(ThemeManager.getInstance().getStringResId("g_ok")),
            view -> performRedeemPointActivityRequest(params));
        break;
      case "redeem_code":
        Utility.showEditTextCommonDialog(mContext,
            mContext.getString(ThemeManager.getInstance().getStringResId("pointactivityredeem_redeemcodetitle")),
            new Utility.EditTextCommonDialogClickListener() {
              @Override
              public void onPositiveClick(String editText) {
                // The typed code goes onto the captured params object; a retry builds fresh
                // params, so an earlier code is not carried over.
                params.setRedeem_code(editText);
                performRedeemPointActivityRequest(params);
              }

              @Override
              public void onNegativeCLick() {

              }
            });
        break;
    }
  }

  private void performRedeemPointActivityRequest(RedeemPointActivityBody.Params params) {
    RedeemPointActivityBody body = new RedeemPointActivityBody(params);
    if (mRedeemListener != null) {
      // onStartLoad comes before the network call; the matching onFinishLoad comes from
      // onRequestDone.
      mRedeemListener.onStartLoad();
    }
    PointActivityAPI.getInstance()
      .redeemPointActivity(body, new ApiSubscriber<>(mContext, mRedeemPointActivityRequestListener));
  }

  private RequestCallback mRedeemPointActivityRequestListener = new RequestCallback<RedeemPointActivityResponse>() {

    @Override
    public void onRequestDone(String traceId) {
      if (mRedeemListener != null) {
        mRedeemListener.onFinishLoad();
      }
    }

    @Override
    public void onRequestSuccess(RedeemPointActivityResponse redeemPointActivityResponse) {
      switch (redeemPointActivityResponse.getRc()) {
        // Only C01 counts as success and reaches the listener; every other code ends in a dialog.
        case "C01":
          if (mRedeemListener != null) {
            mRedeemListener.onRedeemSuccess(redeemPointActivityResponse);
          }
          break;
        case "POINT_ACTIVITY_REDEEM_CODE_ERROR":
        case "POINT_ACTIVITY_REDEEM_CODE_USED":
          Utility.showTwoButtonCommonDialog(mContext,
              redeemPointActivityResponse.getRm(),
              mContext.getString(ThemeManager.getInstance().getStringResId("pointactivityredeem_retry")),
              view -> {
                if (mPointActivityListData != null) {
                  redeemPointActivity(mPointActivityListData);
                }
              });
          break;
        default:
          // Any code not listed above shows the server message with a single button and no click
          // action.
          Utility.showCommonDialog(mContext,
              redeemPointActivityResponse.getRm(),
              mContext.getString(ThemeManager.getInstance().getStringResId("pointactivityredeem_errorok")),
              null);
      }
    }

    @Override
    public void onRequestFailure(boolean isShowError, String errorMessage, String traceId) {
      // The listener is not told about the failure here; only the request-failure dialog is shown.
      Utility.showRequestFailureDialog(mContext, isShowError, traceId);
    }
  };

  /**
   * 點數活動兌換結果監聽器。
   * Point activity redeem result listener.
   */
  public interface PointActivityRedeemListener {

    /**
     * Function:開始執行兌換請求時呼叫
     */
    void onStartLoad();

    /**
     * Function:兌換請求結束時呼叫
     */
    void onFinishLoad();

    /**
     * Function:兌換成功時呼叫
     *
     * @param redeemPointActivityResponse 兌換回覆
     */
    void onRedeemSuccess(RedeemPointActivityResponse redeemPointActivityResponse);
  }

}

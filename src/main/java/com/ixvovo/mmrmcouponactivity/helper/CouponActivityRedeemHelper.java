/*
 * Runs the user-facing flow for redeeming one coupon activity, chosen by its redeem type. Free
 * activities need a confirm dialog, and redeem-code ones need text entry. Point activities need an
 * optional quantity picker, an optional point picker and a confirm dialog. Every path ends in
 * performRedeemCouponActivityRequest, which posts the body and, for a quantity above one, resends
 * the same request until that many succeed. Point titles come from maps the caller fills via the
 * two setters, and the counters and title fields are shared between dialogs and request callbacks,
 * so a second redemption started mid-chain overwrites them.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import theme.ThemeManager;

import android.content.Context;
import android.view.View;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.local.RedeemPointConditionData;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

public class CouponActivityRedeemHelper
{
	private Context                         mContext;
	private CouponActivityData              mCouponActivityListData;
	private CouponActivityRedeemListener    mRedeemListener;
	/**
	 * Titles for internal points (type 0), keyed by point id; putAll merges, so repeated setter
	 * calls add or overwrite entries but never remove any.
	 */
	private Map<Integer, PointInformationResponseBean> mPointInfoMap          = new HashMap<>();
	/**
	 * Titles for external points (type 1), filled the same way.
	 */
	private Map<Integer, PointInformationResponseBean> mExternalPointInfoMap  = new HashMap<>();

	/**
	 * Successful requests so far in the current chain, compared with apiNeedQty (the quantity
	 * wanted) after each success to decide whether to resend.
	 */
	private int apiSuccessQty;
	private int apiNeedQty;
	/**
	 * Set only when a point confirm dialog is accepted, and read by the multiple-redeem result
	 * messages.
	 */
	private String activityTitle;

	public CouponActivityRedeemHelper(Context context)
	{
		this.mContext = context;
	}

	public void setRedeemListener(CouponActivityRedeemListener listener)
	{
		this.mRedeemListener = listener;
	}

	public void setPointInfoMap(Map<Integer, PointInformationResponseBean> pointInfoMap)
	{
		this.mPointInfoMap.putAll(pointInfoMap);
	}

	public void setExternalPointInfoMap(Map<Integer, PointInformationResponseBean> externalPointInfoMap)
	{
		this.mExternalPointInfoMap.putAll(externalPointInfoMap);
	}

	/**
	 * Stores the activity so that a redeem-code retry can restart from here. The Params built
	 * below is captured by the dialog callbacks and filled in there (redeem code or point id)
	 * before it is sent. A redeem type matching none of the three cases does nothing.
	 */
	public void redeemCouponActivity(CouponActivityData data)
	{
		this.mCouponActivityListData = data;
		RedeemCouponActivityBody.Params params = new RedeemCouponActivityBody.Params();
		params.setCoupon_activity_id(data.getActivityId());
		switch (data.getActivityRedeemType())
		{
			case "free":
				Utility.showTwoButtonCommonDialog(mContext, mContext.getString(ThemeManager.getInstance().getStringResId("couponactivityredeem_freemsg"), data.getActivityTitle()),
						mContext.getString(ThemeManager.getInstance().getStringResId("g_ok")), v -> {
							// Free and code redemptions always send exactly one request.
							apiSuccessQty = 0;
							apiNeedQty = 1;
							performRedeemCouponActivityRequest(params);
						});
				break;

			case "point":
				// A limit of 3 offers 1, 2 and 3, and picking index 1 redeems quantity 2; a limit
				// of 1 or less skips the picker and uses 1.
				int maxQty = ThemeManager.getInstance().getConfig().getCoupon_activity_redeem_qty_limit();
				if(maxQty > 1) {
					List<Integer> qtyData = new ArrayList<>();
					for(int i = 1; i <= maxQty; i++) {
						qtyData.add(i);
					}
					showQtyPicker(qtyData, (options1, option2, options3, v) ->
							redeemTypePoint(params, data, qtyData.get(options1)));
				}
				else {
					redeemTypePoint(params, data, 1);
				}
				break;

			case "redeem_code":
				Utility.showEditTextCommonDialog(mContext, mContext.getString(ThemeManager.getInstance().getStringResId("couponactivityredeem_redeemcodetitle")), "", "", null, -1,
						mContext.getString(ThemeManager.getInstance().getStringResId("g_ok")), mContext.getString(ThemeManager.getInstance().getStringResId("g_cancel")),
						new Utility.EditTextCommonDialogClickListener()
				{
					@Override
					public void onPositiveClick(String text)
					{
						params.setRedeem_code(text);
						apiSuccessQty = 0;
						apiNeedQty = 1;
						performRedeemCouponActivityRequest(params);
					}
					@Override
					public void onNegativeCLick() { }
				});
				break;
		}
	}

	/**
	 * Internal conditions come first, tagged 0, then external ones, tagged 1, in the same order
	 * the picker lists them, so the picked index selects the matching entry. With no conditions
	 * nothing is shown, and with exactly one it is used without a picker.
	 */
	private void redeemTypePoint(RedeemCouponActivityBody.Params params, CouponActivityData data, final int qty)
	{
		if(data.getPointCondition().size() + data.getExternalPointCondition().size() > 0) {
			if(data.getPointCondition().size() + data.getExternalPointCondition().size() > 1) {
				final List<RedeemPointConditionData> pointOptions = new ArrayList<>();
				pointOptions.addAll(Stream.of(data.getPointCondition())
						.map(pointConditionBean -> new RedeemPointConditionData(pointConditionBean, 0))
						.toList());
				pointOptions.addAll(Stream.of(data.getExternalPointCondition())
						.map(pointConditionBean -> new RedeemPointConditionData(pointConditionBean, 1))
						.toList());
				showPointPicker(pointOptions, (options1, option2, options3, v) ->
						showPointRedeemDialog(data, pointOptions.get(options1), params, 0, qty));
			}
			else {
				RedeemPointConditionData pointData = !data.getPointCondition().isEmpty() ?
						new RedeemPointConditionData(data.getPointCondition().get(0), 0) :
						new RedeemPointConditionData(data.getExternalPointCondition().get(0), 1);
				showPointRedeemDialog(data, pointData, params, 0, qty);
			}
		}
	}

	private void showPointPicker(List<RedeemPointConditionData> options, OnOptionsSelectListener listener)
	{
		final List<String> pointPickerOptions = new ArrayList<>();
		Stream.of(options).forEach(pointConditionData -> {
			PointInformationResponseBean pointInformationResponseBean;
			if(pointConditionData.getPointType() == 0) {
				pointInformationResponseBean = mPointInfoMap.get(pointConditionData.getPointId());
			}
			else {
				pointInformationResponseBean = mExternalPointInfoMap.get(pointConditionData.getPointId());
			}
			// A point missing from its map still gets an option, with an empty title.
			String pointTitle = pointInformationResponseBean != null ? pointInformationResponseBean.getTitle() : "";
			pointPickerOptions.add(mContext.getString(ThemeManager.getInstance().getStringResId("couponactivityredeem_pointoption"),
					pointTitle, pointConditionData.getAmount()));
		});
		OptionsPickerView<String> pointPickerView = Utility.getBasePickerView(mContext, mContext.getString(ThemeManager.getInstance().getStringResId("couponactivityredeem_redeempointtitle")), listener);
		pointPickerView.setPicker(pointPickerOptions);
		pointPickerView.show();
	}

	private void showQtyPicker(List<Integer> options, OnOptionsSelectListener listener)
	{
		final List<String> qtyPickerOptions = new ArrayList<>();
		for(Integer option: options) {
			qtyPickerOptions.add(String.valueOf(option));
		}
		OptionsPickerView<String> qtyPickerView = Utility.getBasePickerView(mContext, mContext.getString(ThemeManager.getInstance().getStringResId("couponactivityredeem_redeemqtytitle")), listener);
		qtyPickerView.setPicker(qtyPickerOptions);
		qtyPickerView.show();
	}

	private void showPointRedeemDialog(CouponActivityData data, RedeemPointConditionData conditionData,
	                                   RedeemCouponActivityBody.Params params, int successQty, int needQty)
	{
		// The point type decides which map supplies the title and which of point_id or
		// external_point_id is set on the shared params.
		int pointId = conditionData.getPointId();
		PointInformationResponseBean pointInformationResponseBean;
		if(conditionData.getPointType() == 0) {
			pointInformationResponseBean = mPointInfoMap.get(pointId);
		}
		else {
			pointInformationResponseBean = mExternalPointInfoMap.get(pointId);
		}
		String pickPoint = pointInformationResponseBean != null ? pointInformationResponseBean.getTitle() : "";
		String message;
		// A quantity above one uses the multiple message, which also shows the count.
		if(needQty > 1) {
			message = mContext.getString(ThemeManager.getInstance().getStringResId("couponactivityredeem_multiple_pointmsg"),
					pickPoint, conditionData.getAmount(), data.getActivityTitle(), String.valueOf(needQty));
		}
		else {
			message = mContext.getString(ThemeManager.getInstance().getStringResId("couponactivityredeem_pointmsg"),
					pickPoint ,conditionData.getAmount(), data.getActivityTitle());
		}
		Utility.showTwoButtonCommonDialog(mContext, message, mContext.getString(ThemeManager.getInstance().getStringResId("g_ok")), v -> {
			if(conditionData.getPointType() == 0) {
				params.setPoint_id(pointId);
			}
			else {
				params.setExternal_point_id(pointId);
			}
			// Chain state is set only on confirm, so dismissing the dialog leaves the previous
			// values in place.
			activityTitle = data.getActivityTitle();
			apiSuccessQty = successQty;
			apiNeedQty = needQty;
			performRedeemCouponActivityRequest(params);
		});
	}

	private void performRedeemCouponActivityRequest(final RedeemCouponActivityBody.Params params)
	{
		RedeemCouponActivityBody body = new RedeemCouponActivityBody(params);
		// onStartLoad and onFinishLoad bracket every request, including each one of a
		// multi-quantity chain.
		if (mRedeemListener != null)
		{
			mRedeemListener.onStartLoad();
		}
		CouponActivityAPI.getInstance().redeemCouponActivity(body, new ApiSubscriber<>(mContext,
				new RequestCallback<RedeemCouponActivityResponse>()
				{
					@Override
					public void onRequestFailure(boolean isNetworkError, String rc, String message)
					{
						if (mRedeemListener != null)
						{
							mRedeemListener.onFinishLoad();
						}

						// A failure after at least one success reports a partial result: with need
						// 3 and 2 done, the message shows 2 plus the server message, and its
						// button reports onRedeemMultipleSuccess(true).
						if(apiSuccessQty > 0) {
							Utility.showCommonDialog(mContext, "", mContext.getString(ThemeManager.getInstance().getStringResId("couponactivityredeem_multiple_redeempart"),
									activityTitle, String.valueOf(apiSuccessQty), message),
									mContext.getString(ThemeManager.getInstance().getStringResId("couponactivityredeem_multiple_b_search")), v -> {
										if(mRedeemListener != null) {
											mRedeemListener.onRedeemMultipleSuccess(true);
										}
									});
						}
						else {
							Utility.showRequestFailureDialog(mContext, isNetworkError, message);
						}
					}

					@Override
					public void onRequestSuccess(RedeemCouponActivityResponse response)
					{
						if (mRedeemListener != null)
						{
							mRedeemListener.onFinishLoad();
						}
						// Counted on every success callback, whatever the rc; the rc is only
						// inspected on the single-request path below. With need 3, counts 1 and 2
						// resend the same params, and count 3 shows the summary dialog.
						apiSuccessQty++;
						if(apiSuccessQty == apiNeedQty && apiNeedQty > 1) {
							Utility.showTwoButtonCommonDialog(mContext, mContext.getString(ThemeManager.getInstance().getStringResId("g_hint")),
									mContext.getString(ThemeManager.getInstance().getStringResId("couponactivityredeem_multiple_redeemsuccess"), activityTitle, String.valueOf(apiSuccessQty)), false,
									mContext.getString(ThemeManager.getInstance().getStringResId("couponactivityredeem_multiple_b_search")), v -> {
										if(mRedeemListener != null) {
											mRedeemListener.onRedeemMultipleSuccess(true);
										}
									}, mContext.getString(ThemeManager.getInstance().getStringResId("couponactivityredeem_multiple_b_back")), v -> {
										if(mRedeemListener != null) {
											mRedeemListener.onRedeemMultipleSuccess(false);
										}
									});
						}
						else if(apiSuccessQty < apiNeedQty && apiNeedQty > 1) {
							performRedeemCouponActivityRequest(params);
						}
						else {
							// Reached when apiNeedQty is 1. C01 counts as success, a used or wrong
							// redeem code offers a retry that reruns redeemCouponActivity with the
							// stored activity, and any other rc shows the server message.
							switch (response.getRc())
							{
								case "C01":
									CouponActivityModuleEventHelper.getInstance().couponActivityRedeemCouponActivity(mCouponActivityListData);
									if(mRedeemListener != null) {
										mRedeemListener.onRedeemSuccess(response);
									}
									break;

								case "COUPON_ACTIVITY_REDEEM_CODE_USED":
								case "COUPON_ACTIVITY_REDEEM_CODE_ERROR":
									Utility.showTwoButtonCommonDialog(mContext, response.getRm(),
											mContext.getString(ThemeManager.getInstance().getStringResId("couponactivityredeem_retry")), v -> {
												if(mCouponActivityListData != null) {
													redeemCouponActivity(mCouponActivityListData);
												}
											});
									break;

								default:
									Utility.showCommonDialog(mContext, "", response.getRm(), mContext.getString(ThemeManager.getInstance().getStringResId("couponactivityredeem_errorok")), null);
									break;
							}
						}
					}

					@Override public void onRequestDone(String requestType){ }
				}));
	}

	/**
	 * Callbacks for the host screen; onRedeemMultipleSuccess receives true from the b_search
	 * button and false from the b_back button.
	 */
	public interface CouponActivityRedeemListener
	{
		void onStartLoad();
		void onFinishLoad();
		void onRedeemSuccess(RedeemCouponActivityResponse response);
		void onRedeemMultipleSuccess(boolean goToRedeemList);
	}
}

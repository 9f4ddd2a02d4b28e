/*
 * Turns a list of title-source keys into display strings and delivers each through
 * InformationDataListener.onDataLoad. handleTitleSource stores a copy of the keys and the
 * listener, then checkingTitleSource maps keys to request types, starts one request per type and
 * hands custom keys to handleCustomTitleSource. Each request callback calls returnData, which
 * delivers a key only while it is still pending and removes it, so a requested key is delivered at
 * most once per occurrence in the list. The summary request covers seven keys at once: it delivers
 * coupon count, level end date and point directly, computes level-up texts, and starts follow-up
 * lookups for point and level names. Keys whose request fails stay pending, and no listener call
 * is made for them.
 */
package com.ixvovo.mmrmmember.helper;

import app.level.LevelCacheManager;
import app.memberdata.MemberDataApi;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import app.resource.ResourceNameHelper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.StringResources;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseInformationTitleSourceReflectHandler;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.InformationDataListener;
import com.ixvovo.mmrmbase.model.MySubscriptionProgramCountListener;
import com.ixvovo.mmrmbase.provider.BaseSubscriptionProvider;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.member.CouponSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.member.NewLevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.PointSummaryBean;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import point.cache.PointInformationCache;

import x0.h_2;

/**
 * 取得要顯示的資訊標題source方式
 */
public class DefaultInformationTitleSourceReflectHandler extends BaseInformationTitleSourceReflectHandler {

    /**
     * getRequestType returns 0 for empty keys, and 0 is none of these types; CUSTOM is the
     * fallback for any key not listed in its switch.
     */
    public static final int INFORMATION_REQUEST_TYPE_SUMMARY = 2000;

    public static final int INFORMATION_REQUEST_TYPE_MEMBER_PROFILE_NAME = 2002;
    public static final int INFORMATION_REQUEST_TYPE_MY_SUBSCRIPTION = 2003;
    public static final int INFORMATION_REQUEST_TYPE_CUSTOM = 3000;

    private InformationDataListener mInformationDataListener;
    /**
     * Holds the keys still waiting for data, and shrinks as returnData delivers them. It starts
     * empty, so contains checks work even before handleTitleSource runs.
     */
    private List<String> mTitleSourceList = new ArrayList<>();

    @Override
    public void handleTitleSource(Context context, List<String> titleSourceList, InformationDataListener informationDataListener) {
        // The copy lets returnData remove keys without changing the caller's list.
        mTitleSourceList = new ArrayList<>(titleSourceList);
        mInformationDataListener = informationDataListener;
        checkingTitleSource(context);
    }

    /**
     * The requests start first, and the custom keys are then dispatched from the same pending
     * list, using INFORMATION_REQUEST_TYPE_CUSTOM to pick them.
     */
    public void checkingTitleSource(Context context) {
        // perform request of each type
        h_2.o0(getRequestTypeList(mTitleSourceList))
                .J(requestType -> startPerformRequest(context, requestType));
        // custom case
        h_2.o0(mTitleSourceList)
                .j(titleSource -> getRequestType(titleSource) == INFORMATION_REQUEST_TYPE_CUSTOM)
                .h()
                .J(titleSource -> handleCustomTitleSource(context, titleSource));
    }

    public InformationDataListener getInformationDataListener() {
        return mInformationDataListener;
    }

    /**
     * Both strings are parsed with US grouping, reading from the start and stopping at the first
     * character that does not fit, and intValue drops any fraction. Example: amount "1,200" and
     * requirement "5,000" give 3800, formatted in the default locale as "3,800". The result is "0"
     * when the requirement cannot be parsed or when the amount already meets it.
     */
    public String getNextLevelRemaining(String amount, String requirement) {
        Number parsedRequirement = NumberFormat.getInstance(Locale.US).parse(requirement, new ParsePosition(0));
        if (parsedRequirement == null) {
            return "0";
        }
        int targetAmount = parsedRequirement.intValue();
        int currentAmount = NumberFormat.getInstance(Locale.US).parse(amount, new ParsePosition(0)).intValue();
        if (targetAmount > currentAmount) {
            return NumberFormat.getNumberInstance().format(targetAmount - currentAmount);
        }
        return "0";
    }

    /**
     * The seven summary keys map to one type, so one summary call serves all of them. For example,
     * "point" and "level" together give a single INFORMATION_REQUEST_TYPE_SUMMARY.
     */
    public int getRequestType(String titleSource) {
        if (TextUtils.isEmpty(titleSource)) {
            return 0;
        }
        switch (titleSource) {
            case "name":
                return INFORMATION_REQUEST_TYPE_MEMBER_PROFILE_NAME;
            case "point_name":
            case "point":
            case "level":
            case "level_enddate":
            case "levelup_status":
            case "levelup_requirement":
            case "mycoupon":
                return INFORMATION_REQUEST_TYPE_SUMMARY;
            case "my_subscription_program":
                return INFORMATION_REQUEST_TYPE_MY_SUBSCRIPTION;
            default:
                return INFORMATION_REQUEST_TYPE_CUSTOM;
        }
    }

    public List<String> getTitleSourceList() {
        return mTitleSourceList;
    }

    // 依request type建立request
    public void startPerformRequest(Context context, int requestType) {
        // CUSTOM and 0 match no case and start no request here.
        switch (requestType) {
            case INFORMATION_REQUEST_TYPE_MEMBER_PROFILE_NAME:
                performGetMemberProfileRequest(context);
                break;
            case INFORMATION_REQUEST_TYPE_SUMMARY:
                performMemberSummaryRequest(context);
                break;
            case INFORMATION_REQUEST_TYPE_MY_SUBSCRIPTION:
                getMySubscriptionProgramCount(context);
                break;
        }
    }

    private void getMySubscriptionProgramCount(Context context) {
        // The provider is looked up by a route path taken from a string resource. If none is
        // found, "my_subscription_program" is never delivered.
        BaseSubscriptionProvider subscriptionProvider = (BaseSubscriptionProvider) ARouter.getInstance()
                .build(context.getString(StringResources.subscriptionProviderPath)).navigation();
        if (subscriptionProvider != null) {
            subscriptionProvider.getMySubscriptionProgramCount(context, new MySubscriptionProgramCountListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onDataLoad(int count) {
                    // The count is delivered as a decimal string, and failures send nothing,
                    // leaving the key pending.
                    returnData("my_subscription_program", String.valueOf(count));
                }

                @Override
                public void onFailure(boolean isResponseUnknownError, String rm, String errorMessage) {

                }
            });
        }
    }

    // 取得不重複且有效的request type
    private List<Integer> getRequestTypeList(List<String> titleSourceList) {
        return h_2.o0(titleSourceList)
                .c0(this::getRequestType)
                .j(integer -> integer != 0)
                .h().I0();
    }

    private void performGetMemberProfileRequest(Context context) {
        MemberReflectHelper.getInstance().getMemberProfileCache(context, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRequestDone() {

            }

            @Override
            public void onSuccess(MemberProfileDataBean response) {
                String memberName = response.getName();
                returnData("name", memberName);
            }

            @Override
            public void onFailure(boolean isResponseUnknownError, String rm, String errorMessage) {

            }
        }, false);
    }

    private void performMemberSummaryRequest(Context context) {
        // The request is authenticated with the stored member access token from MemberHelper.
        MemberSummaryBody memberSummaryBody = new MemberSummaryBody(MemberHelper.getMemberAccessToken(context));
        MemberDataApi.getInstance().getMemberSummary(memberSummaryBody, new ApiSubscriber<>(context, new RequestCallback<MemberSummaryResponse>() {

            @Override
            public void onRequestSuccess(MemberSummaryResponse response) {
                LevelSummaryBean levelSummaryBean = response.getData().getLevel_summary();
                PointSummaryBean pointSummaryBean = response.getData().getPoint_summary();
                CouponSummaryBean couponSummaryBean = response.getData().getCoupon_summary();

                // The date pattern comes from a string resource, so the format passed to
                // Utility.getDisplayDateFromResponse follows the app's resources.
                SimpleDateFormat inputFormat =
                        new SimpleDateFormat(context.getString(ResourceNameHelper.getInstance().getStringId("g_info_levelenddate")));

                // Coupon and end-date values are passed on without checking which keys were
                // requested, because returnData drops keys that are not pending.
                String validCouponAmount = String.valueOf(couponSummaryBean.getValid_coupon_amount());
                // return coupon data
                returnData("mycoupon", validCouponAmount);

                // level end date
                String endDate = Utility.getDisplayDateFromResponse(context,
                        levelSummaryBean.getCurrent_level().getLevel_end_datetime(), inputFormat);
                // return level enddate data
                returnData("level_enddate", endDate);

                // If it has "level up", need to check level information
                if (mTitleSourceList.contains("levelup_status") ||
                        mTitleSourceList.contains("levelup_requirement")) {
                    // Level-up texts are built only if one of the two level-up keys was requested.
                    setMemberSummaryLevel(context, response.getData().getLevel_summary());
                }

                // point data check
                // If customer has point list, get first point data
                if (!pointSummaryBean.getCurrent_point().isEmpty()) {
                    CurrentPointSummaryBean point = pointSummaryBean.getCurrent_point().get(0);
                    String userPoint = point.getAmount();
                    // return point data
                    returnData("point", userPoint);
                    // If it has "point_name", need to check point information
                    if (mTitleSourceList.contains("point_name")) {
                        // The point name needs a second lookup by point id; the summary gives only
                        // the amount.
                        performPointInformationRequest(context, point.getPoint_id());
                    }
                }

                // If it has "level", need to check level information
                if (mTitleSourceList.contains("level")) {
                    int currentLevelId = levelSummaryBean.getCurrent_level().getLevel_id();
                    // The level title needs a separate lookup by the current level id.
                    performLevelInformationRequest(context, currentLevelId);
                }
            }

            @Override
            public void onRequestFailure(boolean isResponseUnknownError, String rm, String errorMessage) {
            }

            @Override
            public void onRequestDone(String rm) {
            }
        }), false);
    }

    // 取得point information資料
    private void performPointInformationRequest(Context context, int currentPointId) {
        PointInformationCache.getInstance().getCacheInformation(context, currentPointId, false,
                response -> returnData("point_name", response.getTitle()),
                (isResponseUnknownError, rm, errorMessage) -> {
                });
    }

    // 取得level information資料
    private void performLevelInformationRequest(Context context, int currentLevelId) {
        LevelCacheManager.getInstance().getCacheInformation(context, currentLevelId, true,
                response -> {
                    // returnData makes the same check and also removes the key, so "level" is
                    // delivered once.
                    if (mTitleSourceList.contains("level")) {
                        returnData("level", response.getTitle());
                    }
                },
                (isResponseUnknownError, rm, errorMessage) -> {
                });
    }

    /**
     * The remaining-amount text comes from next_level's top progress when its requirement is
     * non-empty, otherwise from renew_level's. The branch is chosen by whether next_level has
     * progress entries. With none, a renew progress of at least 1 sends only the "renewed" text,
     * under levelup_requirement. Otherwise the "renew" status is sent, plus a requirement text for
     * type frequency, amount or single. With progress entries, the "next" status is sent, plus the
     * same type-based text using next_level's type. Example: next requirement "10" and amount "4"
     * give "6", which with type "frequency" formats g_infobar_levelup_frequency. Any other type
     * sends no requirement text.
     */
    public void setMemberSummaryLevel(Context context, LevelSummaryBean summaryBean) {
        NewLevelSummaryBean nextLevel = summaryBean.getNext_level();
        NewLevelSummaryBean renewLevel = summaryBean.getRenew_level();
        String progressAmount;
        String progressRequirement;

        if (!TextUtils.isEmpty(summaryBean.getNext_level().getTopProgress().getRequirement())) {
            progressAmount = summaryBean.getNext_level().getTopProgress().getAmount();
            progressRequirement = summaryBean.getNext_level().getTopProgress().getRequirement();
        } else {
            progressAmount = summaryBean.getRenew_level().getTopProgress().getAmount();
            progressRequirement = summaryBean.getRenew_level().getTopProgress().getRequirement();
        }
        String nextLevelRemaining = getNextLevelRemaining(progressAmount, progressRequirement);

        if (nextLevel.getProgress().isEmpty()) {
            LevelSummaryProgressBean topProgress = renewLevel.getTopProgress();
            // Renew progress at 1 or above takes this branch, and levelup_status is not delivered
            // here.
            if (topProgress.getProgress() >= 1) {
                int renewedStringResId = ResourceNameHelper.getInstance().getStringId("g_infobar_levelup_renewed");
                String renewedString = context.getString(renewedStringResId);
                returnData("levelup_requirement", renewedString);
            } else {
                int statusStringResId = ResourceNameHelper.getInstance().getStringId("g_infobar_levelup_renew");
                String statusString = context.getString(statusStringResId);
                returnData("levelup_status", statusString);

                String levelupType = topProgress.getType();
                if (TextUtils.equals(levelupType, "frequency")) {
                    int requirementStringResId = ResourceNameHelper.getInstance().getStringId("g_infobar_levelup_frequency");
                    String requirementString = context.getString(requirementStringResId, nextLevelRemaining);
                    returnData("levelup_requirement", requirementString);
                }

                if (TextUtils.equals(levelupType, "amount")) {
                    int requirementStringResId = ResourceNameHelper.getInstance().getStringId("g_infobar_levelup_amount");
                    String requirementString = context.getString(requirementStringResId, nextLevelRemaining);
                    returnData("levelup_requirement", requirementString);
                }

                if (TextUtils.equals(levelupType, "single")) {
                    int requirementStringResId = ResourceNameHelper.getInstance().getStringId("g_infobar_levelup_single");
                    String requirementString = context.getString(requirementStringResId, nextLevelRemaining);
                    returnData("levelup_requirement", requirementString);
                }

            }
        } else {
            int statusStringResId = ResourceNameHelper.getInstance().getStringId("g_infobar_levelup_next");
            String statusString = context.getString(statusStringResId);
            returnData("levelup_status", statusString);

            String levelupType = nextLevel.getTopProgress().getType();
            if (TextUtils.equals(levelupType, "frequency")) {
                int requirementStringResId = ResourceNameHelper.getInstance().getStringId("g_infobar_levelup_frequency");
                String requirementString = context.getString(requirementStringResId, nextLevelRemaining);
                returnData("levelup_requirement", requirementString);
            }

            if (TextUtils.equals(levelupType, "amount")) {
                int requirementStringResId = ResourceNameHelper.getInstance().getStringId("g_infobar_levelup_amount");
                String requirementString = context.getString(requirementStringResId, nextLevelRemaining);
                returnData("levelup_requirement", requirementString);
            }

            if (TextUtils.equals(levelupType, "single")) {
                int requirementStringResId = ResourceNameHelper.getInstance().getStringId("g_infobar_levelup_single");
                String requirementString = context.getString(requirementStringResId, nextLevelRemaining);
                returnData("levelup_requirement", requirementString);
            }
        }
    }

    /**
     * Removal happens before the listener call and takes only the first matching entry. So a key
     * listed twice is delivered once for each returnData call, and only one call is made per
     * response.
     */
    private void returnData(String titleSource, String data) {
        if (mTitleSourceList.contains(titleSource)) {
            mTitleSourceList.remove(titleSource);
            mInformationDataListener.onDataLoad(titleSource, data);
        }
    }

    // 如果source為客製化，handle客制化情況
    public void handleCustomTitleSource(Context context, String titleSource) {
    }

}

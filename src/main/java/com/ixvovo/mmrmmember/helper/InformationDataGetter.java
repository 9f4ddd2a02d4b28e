/*
 * Turns a set of title sources into at most two lookups: one member summary request serves
 * "point", "mycoupon" and "level" together, and the cached member profile serves "name". Results
 * reach the listener one source at a time from the callbacks, so they come in whatever order the
 * callbacks fire. "level" needs a further lookup in the level cache, keyed by the level id from
 * the summary.
 */
package com.ixvovo.mmrmmember.helper;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.InformationDataListener;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import level.LevelInfoCache;
import memberdata.MemberDataApi;

/**
 * Fills the information items whose title_source names the member's data: "point" (the amount of
 * the member's first point), "mycoupon" (valid coupons), "level" (the current level's title) from
 * the member summary, and "name" from the member's profile. Each source found is handed to the
 * listener once; sources of other kinds, and failed requests, deliver nothing.
 */
public class InformationDataGetter {

    /**
     * Volatile so that a thread seeing a non-null instance in getInstance's unlocked check also
     * sees it fully constructed.
     */
    private static volatile InformationDataGetter instance;

    public static InformationDataGetter getInstance() {
        if (instance == null) {
            synchronized (InformationDataGetter.class) {
                if (instance == null) {
                    instance = new InformationDataGetter();
                }
            }
        }
        return instance;
    }

    /**
     * The title sources of the items' top and bottom lines, each once, without empty ones.
     */
    public List<String> getTitleSourceList(List<InformationModel> models) {
        List<String> sources = new ArrayList<>();
        // Sources keep the order they first appear in, top before bottom; e.g. items {point, name}
        // and {point, empty} give [point, name].
        for (InformationModel model : models) {
            if (model == null) {
                continue;
            }
            for (String source : new String[]{model.getTop().getTitle_source(), model.getBottom().getTitle_source()}) {
                if (!TextUtils.isEmpty(source) && !sources.contains(source)) {
                    sources.add(source);
                }
            }
        }
        return sources;
    }

    public void getInformationDataFormTitleSource(Context context, List<InformationModel> models, InformationDataListener listener) {
        // The list form collects every item's sources first, so a source used by several items is
        // requested once.
        requestSources(context, getTitleSourceList(models), listener);
    }

    public void getInformationDataFormTitleSource(Context context, String titleSource, InformationDataListener listener) {
        // An empty source starts no request and the listener is never called.
        if (!TextUtils.isEmpty(titleSource)) {
            requestSources(context, Collections.singletonList(titleSource), listener);
        }
    }

    private void requestSources(Context context, List<String> sources, InformationDataListener listener) {
        // Any one of the three summary sources starts a single summary request for all of them;
        // this and the profile lookup may both run for the same call.
        if (sources.contains("point") || sources.contains("mycoupon") || sources.contains("level")) {
            requestMemberSummary(context, sources, listener);
        }
        if (sources.contains("name")) {
            MemberReflectHelper.getInstance().getMemberProfileCache(context, new BaseMemberReflectHelper.GetMemberProfileListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(MemberProfileDataBean profileData) {
                    // Only a successful profile lookup calls the listener; start, failure and done
                    // are ignored, so a failed lookup leaves "name" unreported.
                    listener.onDataLoad("name", profileData.getName());
                }

                @Override
                public void onFailure(boolean hasFinished, String resultCode, String message) {
                }

                @Override
                public void onRequestDone() {
                }
            }, false);
        }
    }

    /**
     * A token error does not log the member out here (handleResponseCode false): the screen that
     * shows the items handles the member's state.
     */
    private void requestMemberSummary(Context context, List<String> sources, InformationDataListener listener) {
        MemberSummaryBody body = new MemberSummaryBody(MemberHelper.getMemberAccessToken(context));
        MemberDataApi.getInstance().getMemberSummary(body, new ApiSubscriber<>(context, new RequestCallback<MemberSummaryResponse>() {
            @Override
            public void onRequestSuccess(MemberSummaryResponse response) {
                // A response without data gets an empty bean in its place, so each requested
                // source is still looked at.
                MemberSummaryBean summary = response.getData() == null ? new MemberSummaryBean() : response.getData();
                if (sources.contains("mycoupon")) {
                    // The coupon amount goes to the listener as text, e.g. an amount of 3 becomes
                    // "3".
                    listener.onDataLoad("mycoupon", String.valueOf(summary.getCoupon_summary().getValid_coupon_amount()));
                }
                // Only the first entry of current_point is reported, and nothing is when the list
                // is empty.
                if (sources.contains("point") && !summary.getPoint_summary().getCurrent_point().isEmpty()) {
                    listener.onDataLoad("point", summary.getPoint_summary().getCurrent_point().get(0).getAmount());
                }
                if (sources.contains("level")) {
                    int levelId = summary.getLevel_summary().getCurrent_level().getLevel_id();
                    List<Integer> levelIds = Collections.singletonList(levelId);
                    // The level's title needs a second lookup by level id; it is reported only
                    // when the returned map has that id, and a lookup error is ignored.
                    LevelInfoCache.getInstance().getCacheInformation(context, levelIds, true,
                            (Map<Integer, LevelInformationBean> levels) -> {
                                if (levels.containsKey(levelId)) {
                                    listener.onDataLoad("level", levels.get(levelId).getTitle());
                                }
                            },
                            (isShowDialog, errorCode, message) -> {
                            });
                }
            }

            @Override
            public void onRequestFailure(boolean isShowDialog, String errorCode, String message) {
            }

            @Override
            public void onRequestDone(String tag) {
            }
        }), false);
    }
}

/*
 * Renders a mission's HTML content in a WebView. onViewCreated parses the mission JSON from the
 * arguments, then initView passes the content to HtmlLoader only when both the parsed mission and
 * its content are present. A missing argument or empty content leaves the WebView untouched.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;

import com.google.gson.Gson;
import modules.app.common.web.HtmlLoader;
import modules.app.mission.IdRes;
import modules.app.mission.LayoutRes;

public class MissionInformationFragment extends BaseFragment {

    @BindView(IdRes.mission_content)
    public WebView mMissionContent;

    //Data
    public MissionDetailData missionDetail;

    @Override
    public int getContentView() {
        return LayoutRes.mission_fragment_mission_information;
    }

    /**
     * init arguments data
     */
    public final void initData() {
        if (getArguments() != null) {
            // The same argument key that MissionDetailFragment reads; missing or empty text leaves
            // missionDetail null.
            String response = getArguments().getString("mission_detail_mission_information");
            if (!TextUtils.isEmpty(response)) {
                missionDetail = new Gson().fromJson(response, MissionDetailData.class);
            }
        }
    }

    /**
     * init View
     */
    public final void initView() {
        if (missionDetail != null && !TextUtils.isEmpty(missionDetail.getMissionContent())) {
            HtmlLoader.load(mContext, mMissionContent, missionDetail.getMissionContent());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must come first, since initView reads the missionDetail it sets.
        initData();
        initView();
    }
}

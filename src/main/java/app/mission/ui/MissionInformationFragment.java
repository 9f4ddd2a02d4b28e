/*
 * Shows a mission's content in a web view, reading the same JSON mission argument key as the
 * detail screen. onViewCreated looks up the views, parses the argument into missionData, and then
 * sets the themed background and loads the content.
 */
package app.mission.ui;

import MissionResources.IdRes;
import MissionResources.LayoutRes;

import theme.ThemeManager;

import utils.CommonUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseFragment;
import com.ixvovo.mmrmmission.model.local.MissionDetailData;

@Route(path = "/mission/MissionInformationFragment")
public class MissionInformationFragment extends BaseFragment {
    public FrameLayout rootLayout;
    public WebView missionWebView;


    public MissionDetailData missionData;

    @Override
    public int getContentView() {
        return LayoutRes.mission_activity_information_content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        readMissionArguments();
        setupView();
    }

    public void findViews() {
        rootLayout = getRootView().findViewById(IdRes.framelayout_information_root);
        missionWebView = getRootView().findViewById(IdRes.webview_information_missioninformation);
    }

    /**
     * Leaves missionData null when there are no arguments or the JSON string is null or empty.
     */
    private void readMissionArguments() {
        if (getArguments() != null) {
            String jsonString = getArguments().getString("mission_detail_mission_information");
            if (!TextUtils.isEmpty(jsonString)) {
                missionData = new Gson().fromJson(jsonString, MissionDetailData.class);
            }
        }
    }

    private void setupView() {
        rootLayout.setBackground(ThemeManager.getInstance().getBackgroundDrawable());
        // The web view stays unloaded when there is no mission data or its content is null or
        // empty. mContext must be an Activity for the cast to succeed.
        if (missionData != null && !TextUtils.isEmpty(missionData.getMissionContent())) {
            CommonUtils.loadWebContent((android.app.Activity) mContext, missionWebView,
                    missionData.getMissionContent());
        }
    }
}

/*
 * Runs a tabbed mission screen whose tabs (mission list, my missions and, unless the config hides
 * it, achievements) each load a fragment through ARouter into fragmentContainer. The shared field
 * selectedTab drives everything: it is set from the "mission_tab_preselect" extra on create or on
 * a new intent, or from a tapped tab's text through tabPositions, and openSelectedTab then swaps
 * the fragment. Tabs 1 and 2 need a login; when logged out, the login flow is started with the tab
 * index in its arguments. onCreate must bind views before building tabs, and add the tabs before
 * attaching the listener, so preselection fires no callback and the fragment is loaded once,
 * explicitly.
 */
package com.ixvovo.mmrmmission.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionModuleEventHelper;
import com.ixvovo.mmrmmission.model.backend.MissionInformationBean;

import style.ViewStyler;
import theme.ThemeManager;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/mission/MissionActivity")
public class MissionActivity extends BaseActivity {

    public TabLayout tabLayout;
    public FrameLayout fragmentContainer;
    public FrameLayout overlayContainer;
    /**
     * Maps the shown tab text to its index, for example list to 0, my missions to 1, achievements
     * to 2. Because keys are display strings, two tabs with identical text would share one entry
     * and the later put wins.
     */
    public Map<String, Integer> tabPositions = new HashMap<>();
    /**
     * 0 opens the list, 1 my missions, 2 achievements; any other value makes openSelectedTab load
     * nothing.
     */
    public int selectedTab;
    /**
     * Kept so onResume can fall back to the list tab.
     */
    public TabLayout.Tab listTab;
    public FloatingButtonHelper floatingButtonHelper;


    @Override
    public int getContentView() {
        return MissionResources.LayoutRes.missionActivityLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        initTabs();
        setupTabListener();
        openSelectedTab();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent with extras but no preselect key defaults to 0, the list tab.
        if (null != intent && null != intent.getExtras()) {
            selectedTab = intent.getExtras().getInt("mission_tab_preselect", 0);
            openSelectedTab();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out with a protected tab chosen, for example selectedTab 1 after leaving the
        // login screen without signing in, selecting the list tab fires onTabSelected, which
        // resets selectedTab to 0 and loads the list.
        if (LoginChecker.isLogin(mContext) || selectedTab == 0) {
            return;
        } else if (listTab != null) {
            listTab.select();
        }
    }

    public void bindViews() {
        tabLayout = (TabLayout) findViewById(MissionResources.IdRes.tabLayoutId);
        fragmentContainer = findViewById(MissionResources.IdRes.fragmentContainerId);
        overlayContainer = findViewById(MissionResources.IdRes.overlayContainerId);
    }

    private void initTabs() {
        // A missing intent or missing extras fall back to the list tab.
        if (getIntent() != null && getIntent().getExtras() != null) {
            selectedTab = getIntent().getExtras().getInt("mission_tab_preselect", 0);
        } else {
            selectedTab = 0;
        }

        floatingButtonHelper = new FloatingButtonHelper(mContext);
        String optionMissionList = getString(ThemeManager.getInstance().getStringId("mission_optionmissionlist"));
        String optionMyMission = getString(ThemeManager.getInstance().getStringId("mission_optionmymission"));
        // The same string id gives both the map key and the tab text, so the lookup in
        // onTabSelected matches.
        tabPositions.put(optionMissionList, 0);
        listTab = tabLayout.newTab().setText(ThemeManager.getInstance().getStringId("mission_optionmissionlist"));
        // Passing true selects the tab as it is added; no listener is attached yet, so this only
        // sets the highlight.
        if (selectedTab == 0) {
            tabLayout.addTab(listTab, true);
        } else {
            tabLayout.addTab(listTab);
        }

        tabPositions.put(optionMyMission, 1);
        TabLayout.Tab myMissionTab = tabLayout.newTab().setText(ThemeManager.getInstance().getStringId("mission_optionmymission"));
        if (selectedTab == 1) {
            tabLayout.addTab(myMissionTab, true);
        } else {
            tabLayout.addTab(myMissionTab);
        }

        // Index 2 only enters tabPositions when the achievements tab is shown.
        if (!ThemeManager.getInstance().getConfig().getMissionAchievementsHidden()) {
            String optionMyAchievement = getString(ThemeManager.getInstance().getStringId("mission_optionmyachievement"));
            tabPositions.put(optionMyAchievement, 2);
            TabLayout.Tab achievementTab = tabLayout.newTab().setText(ThemeManager.getInstance().getStringId("mission_optionmyachievement"));
            if (selectedTab == 2) {
                tabLayout.addTab(achievementTab, true);
            } else {
                tabLayout.addTab(achievementTab);
            }
        }
    }

    private void setupTabListener() {
        setNavTitleText(ThemeManager.getInstance().getStringId("mission_title"));
        ViewStyler.styleTabLayout(tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is the key into tabPositions
                if (!TextUtils.isEmpty(tab.getText())) {
                    String tabTag = (String) tab.getText();

                    // Text not found in the map is ignored, leaving the current fragment in place.
                    if (null != tabPositions.get(tabTag)) {
                        selectedTab = tabPositions.get(tabTag);
                        openSelectedTab();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    public final void openSelectedTab() {
        if (selectedTab == 0) {
            MissionModuleEventHelper.getInstance().openMissionList();
            // The config flag picks between two list routes; both go through replaceFragment.
            if (ThemeManager.getInstance().getConfig().getMissionCategoryHidden()) {
                replaceFragment(getString(MissionResources.StringRes.missionListWithoutCategory));
            } else {
                replaceFragment(getString(MissionResources.StringRes.missionListWithCategory));
            }
        }

        if (selectedTab == 1) {
            MissionModuleEventHelper.getInstance().openMyMission();
            // The listener shows a progress dialog on start and hides it on finish; a logged-in
            // state loads the my-missions route, otherwise the login flow starts.
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStart() {
                    showProgressDialog();
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

                @Override
                public void onStateLogin() {
                    replaceFragment(getString(MissionResources.StringRes.myMissionRoute));
                }

                @Override
                public void onStateNonLogin() {
                    Bundle args = new Bundle();
                    // The tab index travels with the login request, and the clear-top and
                    // single-top flags let a returning intent for this activity arrive in
                    // onNewIntent, which reads the same key.
                    args.putInt("mission_tab_preselect", 1);
                    LoginChecker.loginCheck(mContext, getString(MissionResources.StringRes.loginMessage), args, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            });
        }

        if (selectedTab == 2) {
            MissionModuleEventHelper.getInstance().openMyAchievement();
            // Same flow as tab 1, but a login loads the achievement route and the login arguments
            // carry index 2.
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStart() {
                    showProgressDialog();
                }

                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

                @Override
                public void onStateLogin() {
                    replaceFragment(getString(MissionResources.StringRes.myAchievementRoute));
                }

                @Override
                public void onStateNonLogin() {
                    Bundle args = new Bundle();
                    args.putInt("mission_tab_preselect", 2);
                    LoginChecker.loginCheck(mContext, getString(MissionResources.StringRes.loginMessage), args, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            });
        }
    }

    public final void replaceFragment(String url) {
        // The route is resolved to a fragment instance before the checks below; a route that does
        // not resolve to a fragment yields null and nothing is replaced.
        Fragment targetFragment = (Fragment) ARouter.getInstance()
                .build(url)
                .navigation(mContext);

        if (!TextUtils.isEmpty(url) && targetFragment != null) {

            // Each list fragment type gets a click handler that requests cached mission
            // information for the click event and opens the detail route with the mission id;
            // navigation does not wait for the information callback.
            if (targetFragment instanceof MissionListFragment) {
                ((MissionListFragment) targetFragment).setOnItemClickListener(missionId -> {
                    MissionInformationHelper.getInstance().getCacheInformation(mContext, missionId, missionInformation -> {
                        clickMissionFromList(missionInformation);
                    });
                    ARouter.getInstance()
                            .build(getString(MissionResources.StringRes.routeMissionDetail))
                            .withInt("mission_detail_mission_id", missionId)
                            .navigation(mContext);
                });
            }
            // The category list's handler reports through clickMissionFromMyMission; all three
            // helpers send the same event, so the choice does not change the outcome.
            if (targetFragment instanceof MissionWithCategoryListFragment) {
                ((MissionWithCategoryListFragment) targetFragment).setOnItemClickListener(missionId -> {
                    MissionInformationHelper.getInstance().getCacheInformation(mContext, missionId, missionInformation -> {
                        clickMissionFromMyMission(missionInformation);
                    });
                    ARouter.getInstance()
                            .build(getString(MissionResources.StringRes.routeMissionDetail))
                            .withInt("mission_detail_mission_id", missionId)
                            .navigation(mContext);
                });
            }
            // The my-mission list's handler reports through clickMissionFromAchievement.
            if (targetFragment instanceof MyMissionListFragment) {
                ((MyMissionListFragment) targetFragment).setOnItemClickListener(missionId -> {
                    MissionInformationHelper.getInstance().getCacheInformation(mContext, missionId, missionInformation -> {
                        clickMissionFromAchievement(missionInformation);
                    });
                    ARouter.getInstance()
                            .build(getString(MissionResources.StringRes.routeMissionDetail))
                            .withInt("mission_detail_mission_id", missionId)
                            .navigation(mContext);
                });
            }
            // replace removes whatever fragment the container held, so only the chosen tab's
            // fragment stays attached.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(fragmentContainer.getId(), targetFragment);
            ft.commit();
        }
    }

    /**
     * Each of the three click helpers forwards the information unchanged to the same
     * missionClickMission event.
     */
    public static void clickMissionFromList(MissionInformationBean missionInformation) {
        MissionModuleEventHelper.getInstance().missionClickMission(missionInformation);
    }

    public static void clickMissionFromMyMission(MissionInformationBean missionInformation) {
        MissionModuleEventHelper.getInstance().missionClickMission(missionInformation);
    }

    public static void clickMissionFromAchievement(MissionInformationBean missionInformation) {
        MissionModuleEventHelper.getInstance().missionClickMission(missionInformation);
    }
}

/*
 * Shows the details of one task in two tabs, information and progress, each rendered by a fragment
 * looked up through ARouter. On creation the task id is read from the launch extras, the tabs are
 * built, and a login check decides what to load: the task's details always, and also the user's
 * history for it when logged in. A shared pendingRequests list tracks each outstanding step. Once
 * the list empties, and unless the error status is set, checkLoadingDone shows the selected tab
 * and passes the loaded data as JSON strings in the fragment's arguments. Switching tabs renders
 * again with whatever data is held.
 */
package com.ixvovo.mmrmmission.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmmission.helper.TaskInformationHelper;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryBody;
import com.ixvovo.mmrmmission.model.backend.MyTaskHistoryResponse;
import com.ixvovo.mmrmmission.network.MissionAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import theme.ThemeManager;
import timber.log.Timber;
import style.ViewStyler;

@Route(path = "/mission/TaskDetailActivity")
public class TaskDetailActivity extends BaseActivity {
    public FrameLayout fragmentContainer;

    public TabLayout tabLayout;
    /**
     * 0 selects the information tab and 1 selects the progress tab; showTabContent renders nothing
     * for any other value.
     */
    public int selectedTab;
    public int taskId;
    /**
     * Maps each tab's displayed text to its position, so the tab listener can find the position
     * from the selected tab's text.
     */
    public Map<String, Integer> tabPositions = new HashMap<>();
    /**
     * Keys of the steps still running; content is shown only after the last one is removed.
     */
    public List<String> pendingRequests = new ArrayList<>();

    public TaskInformationBean taskInformation;
    /**
     * Stays null for users who are not logged in, or when the history request fails;
     * showTabContent then leaves it out of the arguments.
     */
    public MyTaskHistoryResponse.Results myTaskHistory;
    public RequestCallback<MyTaskHistoryResponse> myTaskHistoryCallback = new RequestCallback<MyTaskHistoryResponse>() {
        @Override
        public void onRequestSuccess(MyTaskHistoryResponse response) {
            myTaskHistory = response.getData();
        }

        @Override
        public void onRequestDone(String apiPackageName) {
            // Rendering is triggered here, once the key is removed, not from onRequestSuccess.
            pendingRequests.remove(apiPackageName);
            checkLoadingDone();
        }

        @Override
        public void onRequestFailure(boolean shouldDialog, String code, String message) {
            Timber.e("%s %s", code, message);

            Utility.showRequestFailureDialog(mContext, shouldDialog, message);
            // The error status set here keeps checkLoadingDone from showing tab content.
            setErrorStatus(true);
        }
    };

    @Override
    public int getContentView() {
        return MissionResources.LayoutRes.activityTaskDetail;
    }

    public void findViews() {
        tabLayout = findViewById(MissionResources.IdRes.tabLayout);
        fragmentContainer = findViewById(MissionResources.IdRes.fragmentContainer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the tabs are added before the listener is attached, so TabLayout's
        // automatic selection of the first added tab does not render content before any data has
        // loaded.
        findViews();
        initTabs();
        setupTabListener();
        checkLoginThenLoad();
    }


    private void checkLoginThenLoad() {
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStateLogin() {
                // Both requests run for a logged-in user, and each adds its own key, so the tabs
                // wait for both.
                fetchTaskHistory();
                fetchTaskInformation();
            }

            @Override
            public void onStateNonLogin() {
                fetchTaskInformation();
            }

            @Override
            public void onStart() {
                // The login check's key keeps the dialog up and the content hidden until onFinish,
                // even when the check starts no request.
                showProgressDialog();
                pendingRequests.add(LoginChecker.class.getName());
            }

            @Override
            public void onFinish() {
                pendingRequests.remove(LoginChecker.class.getName());
                checkLoadingDone();
            }
        });
    }

    /**
     * Runs after each key removal and acts only once no keys are left. It hides the dialog and
     * then renders, unless a failure set the error status.
     */
    private void checkLoadingDone() {
        if (!pendingRequests.isEmpty()) {
            return;
        }
        dismissProgressDialog();
        if (isErrorStatus()) {
            return;
        }
        showTabContent();
    }


    private void initTabs() {
        // When the extras or the key are missing, taskId stays 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            taskId = getIntent().getExtras().getInt("task_detail_task_id");
        }

        selectedTab = 0;

        // Each tab's position is stored under the same localized string the tab shows, which is
        // the text the selection listener looks up.
        tabPositions.put(getString(ThemeManager.getInstance().getStringId("taskdetail_optioninformation")), 0);
        tabLayout.addTab(tabLayout.newTab().setText(ThemeManager.getInstance().getStringId("taskdetail_optioninformation")));
        tabPositions.put(getString(ThemeManager.getInstance().getStringId("taskdetail_optionprogress")), 1);
        tabLayout.addTab(tabLayout.newTab().setText(ThemeManager.getInstance().getStringId("taskdetail_optionprogress")));
    }


    private void setupTabListener() {
        setNavTitleText(ThemeManager.getInstance().getStringId("taskdetail_title"));
        ViewStyler.styleTabLayout(tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab with no text, or with text that is not in tabPositions, changes nothing.
                if (!TextUtils.isEmpty(tab.getText())) {
                    String title = tab.getText().toString();
                    Integer i = tabPositions.get(title);
                    if (i != null) {
                        selectedTab = i;
                        showTabContent();
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void showTabContent() {
        Bundle bundle = new Bundle();
        // Data travels to the fragments as Gson JSON strings under fixed keys. The history key is
        // added only when history was loaded.
        bundle.putString("task_detail_task_information", new Gson().toJson(taskInformation));
        if (myTaskHistory != null) {
            bundle.putString("task_detail_my_task_history", new Gson().toJson(myTaskHistory));
        }
        if (selectedTab == 0) {
            showFragment(getString(MissionResources.StringRes.taskInformationRoute), bundle);
        }
        if (selectedTab == 1) {
            showFragment(getString(MissionResources.StringRes.taskProgressRoute), bundle);
        }

    }

    /**
     * Builds the route with the arguments and, when ARouter returns a fragment for it, replaces
     * the container's content. An empty path or a null result leaves the current fragment in
     * place.
     */
    private void showFragment(String routePath, Bundle bundle) {
        if (!TextUtils.isEmpty(routePath)) {
            Fragment f = (Fragment) ARouter.getInstance().build(routePath).with(bundle).navigation(mContext);
            if (f != null) {
                FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                fragmentManager.replace(fragmentContainer.getId(), f);
                fragmentManager.commit();
            }
        }
    }

    /**
     * Stores the details and releases the key that fetchTaskInformation added under the helper's
     * class name.
     */
    public final void onTaskInformationLoaded(TaskInformationBean bean) {
        taskInformation = bean;

        pendingRequests.remove(TaskInformationHelper.getInstance().getClass().getName());
        checkLoadingDone();
    }

    /**
     * Releases the key even on failure so the dialog can close; the error status set here stops
     * the tabs from rendering.
     */
    public final void onTaskInformationFailed(boolean shouldDialog, String code, String message) {
        Timber.e("%s %s", code, message);

        Utility.showRequestFailureDialog(mContext, shouldDialog, message);
        setErrorStatus(true);

        pendingRequests.remove(TaskInformationHelper.getInstance().getClass().getName());
        checkLoadingDone();
    }

    /**
     * Adds its callback's class name as the key before sending; the request asks for the history
     * of taskId.
     */
    public final void fetchTaskHistory() {
        showProgressDialog();
        pendingRequests.add(myTaskHistoryCallback.getClass().getName());

        MyTaskHistoryBody.Params params = new MyTaskHistoryBody.Params(taskId);
        MyTaskHistoryBody body = new MyTaskHistoryBody(params);
        MissionAPI.getInstance().myTaskHistory(body,
                new ApiSubscriber<>(mContext, myTaskHistoryCallback));
    }

    /**
     * The results come back through onTaskInformationLoaded or onTaskInformationFailed, and each
     * of them removes the key added here.
     */
    public final void fetchTaskInformation() {
        showProgressDialog();
        pendingRequests.add(TaskInformationHelper.getInstance().getClass().getName());

        TaskInformationHelper.getInstance().getCacheInformation(
                mContext,
                taskId,
                true,
                this::onTaskInformationLoaded,
                this::onTaskInformationFailed);
    }
}

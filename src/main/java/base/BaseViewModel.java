package base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.model.local.AlertMessage;
import com.ixvovo.mmrmbase.model.local.LoginCheckWithMMRMLoginRetryData;
import com.ixvovo.mmrmbase.model.local.SingleEvent;
import com.ixvovo.mmrmbase.model.local.ViewStateEnum;

import java.util.ArrayList;
import java.util.List;

import livedata.DefaultLiveData;

/**
 * Base of the module view models: the application context, and the streams it shares with its
 * screen (getDefaultLiveData, which the screen observes through observeDefaultLiveData): alerts,
 * the progress dialog and login checks. Loads are counted by key: showLoading shows the progress
 * dialog for the first pending key, and hideLoading hides it once the last one is done, then calls
 * onResume.
 */
public abstract class BaseViewModel extends AndroidViewModel {

    private final DefaultLiveData mDefaultLiveData = new DefaultLiveData();
    private final List<String> mLoadingKeys = new ArrayList<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public Context getContext() {
        return getApplication();
    }

    public DefaultLiveData getDefaultLiveData() {
        return mDefaultLiveData;
    }

    public void showAlert(AlertMessage message) {
        mDefaultLiveData.alertMessageLiveData().setValue(new SingleEvent<>(message));
    }

    public void showLoading(String key) {
        mLoadingKeys.add(key);
        mDefaultLiveData.viewStateLiveData().setValue(ViewStateEnum.SHOW_PROGRESS);
    }

    public void hideLoading(String key) {
        mLoadingKeys.remove(key);
        if (mLoadingKeys.isEmpty()) {
            mDefaultLiveData.viewStateLiveData().setValue(ViewStateEnum.DISMISS_PROGRESS);
            onResume();
        }
    }

    /**
     * Asks the screen to check the login (with the third-party login check) and to report to the
     * data's listener.
     */
    public void checkLoginWithRetry(LoginCheckWithMMRMLoginRetryData data) {
        mDefaultLiveData.loginWithRetryLiveData().setValue(new SingleEvent<>(data));
    }

    /**
     * Records the screen name for analytics on the screen that shows this view model's data.
     */
    public void trackScreenName(Context context, String screenName) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).setGACurrentScreen(screenName);
        }
    }

    /**
     * Called when the last pending load has finished.
     */
    public void onResume() {
    }
}

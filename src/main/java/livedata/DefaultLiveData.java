package livedata;

import androidx.lifecycle.MutableLiveData;

import com.ixvovo.mmrmbase.model.local.AlertMessage;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;
import com.ixvovo.mmrmbase.model.local.LoginCheckWithMMRMLoginRetryData;
import com.ixvovo.mmrmbase.model.local.SingleEvent;

/**
 * The streams every view model shares with its screen: alert and toast messages, the view state
 * and status, and login checks. The view model posts to them; the screen observes them.
 */
public class DefaultLiveData {

    private final MutableLiveData<SingleEvent<AlertMessage>> mAlertMessage = new MutableLiveData<>();
    private final MutableLiveData<SingleEvent<AlertMessage>> mToastMessage = new MutableLiveData<>();
    private final MutableLiveData<Integer> mViewState = new MutableLiveData<>();
    private final MutableLiveData<Integer> mViewStatus = new MutableLiveData<>();
    private final MutableLiveData<SingleEvent<LoginCheckWithMMRMLoginRetryData>> mLoginWithRetry = new MutableLiveData<>();
    private final MutableLiveData<SingleEvent<LoginCheckData>> mLoginCheck = new MutableLiveData<>();

    public MutableLiveData<SingleEvent<AlertMessage>> alertMessageLiveData() {
        return mAlertMessage;
    }

    public MutableLiveData<SingleEvent<AlertMessage>> toastMessageLiveData() {
        return mToastMessage;
    }

    /**
     * ViewStateEnum values.
     */
    public MutableLiveData<Integer> viewStateLiveData() {
        return mViewState;
    }

    /**
     * MMRMVMViewStatusEnum values.
     */
    public MutableLiveData<Integer> viewStatusLiveData() {
        return mViewStatus;
    }

    public MutableLiveData<SingleEvent<LoginCheckWithMMRMLoginRetryData>> loginWithRetryLiveData() {
        return mLoginWithRetry;
    }

    public MutableLiveData<SingleEvent<LoginCheckData>> loginCheckLiveData() {
        return mLoginCheck;
    }
}

/*
 * Abstract Android view model that holds three observable streams for a member card screen: a
 * loading flag, an integer barcode view type and the card data. Subclasses write the streams
 * through the setters, and observers read them through the getters, which return the read-only
 * LiveData type. Subclasses supply login checking, view-type toggling and card clearing.
 */
package app.membercard;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import com.ixvovo.mmrmmember.model.local.MemberCardData;

import base.BaseViewModel;

public abstract class MemberCardBaseViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Integer> barcodeViewType = new MutableLiveData<>();
    public MutableLiveData<MemberCardData> memberCard = new MutableLiveData<>();

    public MemberCardBaseViewModel(Application application) {
        super(application);
        // Starts the flag at false, so observers and subclass guards see a non-null value before
        // any load runs.
        loading.setValue(false);
    }

    public abstract void checkLogin();

    public LiveData<Integer> getBarcodeViewTypeLiveData() {
        return barcodeViewType;
    }

    public LiveData<MemberCardData> getMemberCardLiveData() {
        return memberCard;
    }

    public abstract void toggleBarcodeViewType();

    public LiveData<Boolean> getLoadingLiveData() {
        return loading;
    }

    /**
     * LiveData.setValue must be called on the main thread, and the same holds for setMemberCard
     * below.
     */
    public void setBarcodeViewType(int type) { barcodeViewType.setValue(type); }

    public void setMemberCard(MemberCardData data) { memberCard.setValue(data); }

    public abstract void clearMemberCard();
}

package app.membercard;

import android.app.Application;

import androidx.lifecycle.C_2;
import androidx.lifecycle.LiveData;

import com.ixvovo.mmrmmember.model.local.MemberCardData;

import base.BaseViewModel;

/**
 * Shared state for the member card screen; subclasses supply the login check, barcode toggling and
 * clearing, while the getters hand these fields out typed as LiveData.
 */
public abstract class MemberCardBaseViewModel extends BaseViewModel {
    public C_2<Boolean> loading = new C_2<>();
    public C_2<Integer> barcodeViewType = new C_2<>();
    public C_2<MemberCardData> memberCard = new C_2<>();

    public MemberCardBaseViewModel(Application application) {
        super(application);
        loading.l(false);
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

    public void setBarcodeViewType(int type) { barcodeViewType.l(type); }

    public void setMemberCard(MemberCardData data) { memberCard.l(data); }

    public abstract void clearMemberCard();
}

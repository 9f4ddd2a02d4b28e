// Stand-in for the Play Store's install referrer service
// (com.android.vending/com.google.android.finsky.externalreferrer.GetInstallReferrerService), which
// the installreferrer library (com.android.installreferrer:installreferrer) binds to and which no
// registry serves. It answers the service's one call, requestReferrer, with the referrer the app
// was installed with: an organic install from the store, whose install began when this service was
// created. It speaks the app's copy of the service interface, app.referrer.InstallReferrerService.
package com.google.android.finsky.externalreferrer;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.referrer.InstallReferrerService;

/**
 * The store's install referrer service.
 */
public class GetInstallReferrerService extends Service {

    /** Package of the store that holds the service. */
    public static final String STORE_PACKAGE = "com.android.vending";

    /** The referrer of an install from the store's own listing. */
    public static final String ORGANIC_REFERRER = "utm_source=google-play&utm_medium=organic";

    private static final String DESCRIPTOR =
            "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    private final long installBeginSeconds = System.currentTimeMillis() / 1000;

    private final InstallReferrerService.InstallReferrerStub binder =
            new InstallReferrerService.InstallReferrerStub() {
                @Override
                public IBinder asBinder() {
                    return this;
                }

                @Override
                public Bundle requestReferrer(Bundle bundle) {
                    Bundle referrer = new Bundle();
                    referrer.putString("install_referrer", ORGANIC_REFERRER);
                    referrer.putLong("referrer_click_timestamp_seconds", 0L);
                    referrer.putLong("install_begin_timestamp_seconds", installBeginSeconds);
                    referrer.putBoolean("google_play_instant", false);
                    return referrer;
                }

                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                        throws RemoteException {
                    if (code != IBinder.FIRST_CALL_TRANSACTION) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    data.enforceInterface(DESCRIPTOR);
                    Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    Bundle result = requestReferrer(request);
                    reply.writeNoException();
                    reply.writeInt(1);
                    result.writeToParcel(reply, 0);
                    return true;
                }
            };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}

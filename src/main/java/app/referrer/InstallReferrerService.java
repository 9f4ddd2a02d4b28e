/*
 * A Binder interface that asks a remote service for a referrer Bundle, written by hand in the form
 * of an AIDL stub. Callers turn a bound IBinder into an InstallReferrerService with asInterface
 * and then call requestReferrer. Across processes, the proxy writes the Bundle into a Parcel,
 * sends transaction 1 and reads the reply back.
 */
package app.referrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {

    /**
     * 請求 Referrer Bundle
     */
    Bundle requestReferrer(Bundle bundle) throws RemoteException;

    abstract class InstallReferrerStub extends Binder implements InstallReferrerService {

        private static final String DESCRIPTOR =
                "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
        private static final int TRANSACTION_requestReferrer = 1;

        public static InstallReferrerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A service in the same process returns its own object here and is called directly; in
            // every other case, calls go through the proxy.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof InstallReferrerService)) {
                return new InstallReferrerProxy(binder);
            }
            return (InstallReferrerService) iInterface;
        }

        public static class InstallReferrerProxy implements InstallReferrerService {

            public IBinder remote;

            public InstallReferrerProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Bundle requestReferrer(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (bundle != null) {
                        // A leading 1 or 0 tells the other side whether a Bundle follows, so null
                        // differs from an empty Bundle; the reply uses the same marker.
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_requestReferrer, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, before the
                    // result is read.
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // The parcels come from a pool and are recycled even when the transaction
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

/*
 * Process-wide registry of RxJava Disposables keyed by any object, so that requests can be
 * disposed later by key. It is created lazily with double-checked locking on a volatile field.
 */
package app.network;

import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.disposables.Disposable;

public class RequestRegistry {

    public static volatile RequestRegistry instance;

    public static RequestRegistry getInstance() {
        if (instance == null) {
            synchronized (RequestRegistry.class) {
                if (instance == null) {
                    instance = new RequestRegistry();
                }
            }
        }
        return instance;
    }

    public ConcurrentHashMap<Object, Disposable> disposables;

    public RequestRegistry() {
        disposables = new ConcurrentHashMap<>();
    }

    public void add(Object object, Disposable d) {
        disposables.put(object, d);
    }

    /**
     * Disposes and removes the entry only while it is still active. An unknown key is ignored, and
     * an entry that is already disposed stays in the map.
     */
    public void cancel(Object object) {
        if (disposables.isEmpty()) {
            return;
        }

        if (disposables.get(object) == null) {
            return;
        }

        if (!disposables.get(object).isDisposed()) {
            disposables.get(object).dispose();
            disposables.remove(object);
        }
    }
}

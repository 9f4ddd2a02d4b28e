/*
 * Adapts an RxJava Observer to a RequestCallback. onSubscribe stores the Disposable and registers
 * it in the shared RequestRegistry. onNext and onError turn the outcome into onRequestSuccess or
 * onRequestFailure, and each delivered outcome is followed by onRequestDone. Nothing is delivered
 * when the held Context is null or is an Activity that is finishing or destroyed. onComplete
 * disposes the subscription and passes the Disposable itself to the registry's cancel.
 */
package app.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.wmaapikit.common.ApiException;
import com.ixvovo.wmaapikit.common.IgnoreException;

import java.net.SocketTimeoutException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public class ApiSubscriber <T> implements Observer<T> {

    /**
     * Name passed to onRequestDone. When it is null or empty, the callback's class name is passed
     * instead.
     */
    public String tag;
    public Disposable disposable;
    public RequestCallback callback;
    public Context context;

    public ApiSubscriber(Context context, RequestCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Besides null, only an Activity can be judged gone. Any other non-null Context, such as an
     * application context, counts as alive.
     */
    public final boolean isContextGone(Context context) {
        if (context == null)
            return true;

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing())
                return true;
        }

        return false;
    }

    public void disposeQuietly() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onComplete() {
        disposeQuietly();
        RequestRegistry.getInstance().cancel(disposable);
    }

    @Override
    public void onError(Throwable e) {
        if (isContextGone(context))
            return;

        // The boolean passed to onRequestFailure separates API-level failures (true, with the
        // server's code) from transport failures (false).
        if (e instanceof ApiException) {
            String code = ((ApiException) e).getCode();
            String rawMsg = e.getMessage();

            if (callback != null) {
                callback.onRequestFailure(true, code, rawMsg);

                if (!TextUtils.isEmpty(tag)) {
                    callback.onRequestDone(tag);
                } else {
                    callback.onRequestDone(callback.getClass().getName());
                }
            }
        } else if (e instanceof IgnoreException) {
            // Ignore Exception
        } else {
            // For non-API errors, an HTTP error yields its status as text, so 404 gives "404". A
            // socket timeout is overridden to "700", and anything else, such as a connection
            // failure, gets an empty code. An IgnoreException above reaches neither
            // onRequestFailure nor onRequestDone.
            String code = e instanceof HttpException ? String.valueOf(((HttpException) e).code()) : "";
            if (e instanceof SocketTimeoutException) {
                code = "700";
            }
            String rawMsg = e.getMessage();

            if (callback != null) {
                callback.onRequestFailure(false, code, rawMsg);

                if (!TextUtils.isEmpty(tag)) {
                    callback.onRequestDone(tag);
                } else {
                    callback.onRequestDone(callback.getClass().getName());
                }
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (isContextGone(context))
            return;

        if (callback != null) {
            // callback is held as a raw RequestCallback, so t is passed unchecked and must match
            // the type the callback expects.
            callback.onRequestSuccess(t);

            if (!TextUtils.isEmpty(tag)) {
                callback.onRequestDone(tag);
            } else {
                callback.onRequestDone(callback.getClass().getName());
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        RequestRegistry.getInstance().add(this.disposable.hashCode(), disposable);
    }
}

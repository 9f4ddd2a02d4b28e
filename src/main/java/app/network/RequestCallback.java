/*
 * Callback for one request's success or failure, followed by a done notice.
 */
package app.network;

public interface RequestCallback <T> {
    void onRequestDone(String tag);

    void onRequestSuccess(T result);

    void onRequestFailure(boolean apiEx, String code, String message);
}

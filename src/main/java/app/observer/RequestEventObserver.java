package app.observer;

import app.model.RequestRecord;
import app.model.ResponseRecord;

/**
 * Told of every request/response pair that passes a BaseApiClient's client.
 */
public interface RequestEventObserver {
    void onRequestEvent(RequestRecord request, ResponseRecord response);
}

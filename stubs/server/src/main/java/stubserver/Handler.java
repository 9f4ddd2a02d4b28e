// The app server's stand-in: one endpoint's logic.
package stubserver;

import com.google.gson.JsonElement;

/**
 * Answers one endpoint: returns the "data" of a C01 answer (null for none), or throws ApiError.
 * Handlers run one at a time, so they may read and change the server's state freely.
 */
@FunctionalInterface
public interface Handler {
    JsonElement handle(ApiRequest request, StubState state);
}

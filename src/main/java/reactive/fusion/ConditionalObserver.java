package reactive.fusion;

import reactive.core.ResponseObserver;

/**
 * An observer that also offers tryOnNext, which returns a boolean per item.
 */
public interface ConditionalObserver<T> extends ResponseObserver<T> {

	boolean tryOnNext(T item);

}

/*
 * Observer whose tryOnNext reports by boolean whether an item was accepted.
 */
package reactive.fusion;

import io.reactivex.Observer;

public interface ConditionalObserver<T> extends Observer<T> {

	boolean tryOnNext(T item);

}

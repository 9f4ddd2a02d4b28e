/*
 * Callable whose call narrows the signature to throw no checked exception.
 */
package reactive.fusion;

import java.util.concurrent.Callable;

public interface ResultCallable<T> extends Callable<T> {

	@Override
	T call();

}

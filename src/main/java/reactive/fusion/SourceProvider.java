/*
 * Factory interface producing an RxJava Observable whenever createSource is called.
 */
package reactive.fusion;

import io.reactivex.Observable;

public interface SourceProvider<T> {

	Observable<T> createSource();

}

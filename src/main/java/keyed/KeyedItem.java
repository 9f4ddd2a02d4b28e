/*
 * Model base that adds an immutable key of type K to BaseModel<T>.
 */
package keyed;

import model.BaseModel;

public abstract class KeyedItem<K, T> extends BaseModel<T> {

    public final K key;

    public KeyedItem(K key) {
        this.key = key;
    }
}

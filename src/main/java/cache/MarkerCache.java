package cache;

import android.util.SparseArray;

/**
 * Int-keyed map of values kept in key order (put, get, size, valueAt of SparseArray).
 */
public class MarkerCache<E> extends SparseArray<E> {

    public MarkerCache() {
        super();
    }

    /** Whether a value is kept under this key. */
    public boolean containsKey(int key) {
        return indexOfKey(key) >= 0;
    }
}

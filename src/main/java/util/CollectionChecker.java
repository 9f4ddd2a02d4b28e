package util;

import java.util.Collection;

/**
 * Null-safe emptiness check of a collection.
 */
public final class CollectionChecker {

    private CollectionChecker() {
    }

    /**
     * True when the collection is null or holds nothing.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

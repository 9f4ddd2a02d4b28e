/*
 * A process-wide holder, created lazily by getInstance, for extra LibraryVersion entries that
 * VersionInfoComponent appends to its output.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 版本資訊儲存器
 */
public class VersionInfoStorage {

    public static volatile VersionInfoStorage instance;

    public static VersionInfoStorage getInstance() {
        if (instance == null) {
            synchronized (VersionInfoStorage.class) {
                if (instance == null) {
                    instance = new VersionInfoStorage();
                }
            }
        }

        return instance;
    }

    // 類庫版本資訊
    public final Set<LibraryVersion> libraries = new HashSet<>();

    public Set<LibraryVersion> getLibraries() {
        synchronized (libraries) {
            // Returns a read-only view backed by the live set rather than a copy, so later
            // additions show through it.
            return Collections.unmodifiableSet(libraries);
        }
    }
}

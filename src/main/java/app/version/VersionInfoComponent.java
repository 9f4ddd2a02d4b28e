/*
 * Produces one space-separated name/version string from each LibraryVersion registered in the
 * component container, plus any held in the shared VersionInfoStorage. The set from the container
 * is formatted once, at construction. The storage set is formatted again on every getVersionInfo
 * call.
 */
package app.version;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/**
 * 版本資訊
 */
public class VersionInfoComponent implements VersionInfoProvider {

    public static VersionInfoProvider create(ComponentContainer container) {
        return new VersionInfoComponent(
                container.setOf(LibraryVersion.class),
                VersionInfoStorage.getInstance()
        );
    }

    // 版本列表及資訊的格式化
    public static String formatVersions(Set<LibraryVersion> versions) {
        // Example: versions a 1 and b 2 give a/1 b/2. The order follows the set's iteration, and
        // an empty set gives an empty string.
        StringBuilder libString = new StringBuilder();
        Iterator<LibraryVersion> iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion info = iterator.next();
            libString.append(info.getName()).append('/').append(info.getVersion());
            if (iterator.hasNext()) {
                libString.append(' ');
            }
        }
        return libString.toString();
    }

    // 項目工程的類庫信息
    public final String versionList;

    // 類庫儲存器
    public final VersionInfoStorage storage;

    public VersionInfoComponent(Set<LibraryVersion> libVersions, VersionInfoStorage storage) {
        this.versionList = formatVersions(libVersions);
        this.storage = storage;
    }

    @Override
    public String getVersionInfo() {
        // Stored libraries are appended after the fixed list with one space between them; when
        // none are stored, only the fixed list is returned.
        if (storage.getLibraries().isEmpty()) {
            return versionList;
        }
        return versionList
                + ' '
                + formatVersions(storage.getLibraries());
    }

    public static Component<VersionInfoProvider> component() {
        return Component.builder(VersionInfoProvider.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(container -> create(container)).
                build();
    }

}

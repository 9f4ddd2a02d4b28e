/*
 * An immutable name and version pair; AutoValue generates the subclass with value-based equals and
 * hashCode, so equal pairs collapse into one in a set.
 */
package app.version;

import com.google.auto.value.AutoValue;

/**
 * 類庫名稱與版本
 */
@AutoValue
public abstract class LibraryVersion {

    public static LibraryVersion create(String name, String version) {
        return new AutoValue_LibraryVersion(name, version);
    }

    public abstract String getName();

    public abstract String getVersion();

}

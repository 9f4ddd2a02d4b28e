/*
 * Builds Firebase components that each add one LibraryVersion to the container's shared set of
 * that type. A constant component carries a fixed version. A context component requires a Context
 * and reads the version from it through the extractor when the container creates the component.
 */
package app.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

/**
 * 類庫版本元件
 */
public class LibraryVersionComponents {

    public static Component<?> createConstantComponent(String name, String version) {
        return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
    }

    public static Component<?> createContextComponent(String name, ContextVersionExtractor<Context> contextReader) {
        return Component.intoSetBuilder(LibraryVersion.class)
                .add(Dependency.required(Context.class))
                .factory(container -> resolveVersion(name, contextReader, container))
                .build();
    }

    public static LibraryVersion resolveVersion(String name, ContextVersionExtractor reader, ComponentContainer component) {
        return LibraryVersion.create(name, reader.extractVersion(component.get(Context.class)));
    }

    // 版號
    public interface ContextVersionExtractor<T> {

        String extractVersion(T context);

    }

}

/*
 * Wraps every Firebase component that has a name so that creating its instance runs inside an
 * Android trace section named after it, making component start-up visible in system traces.
 * Components without a name pass through unchanged, and the returned list keeps the registrar's
 * order.
 */
package app.firebase;

import android.os.Trace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrarProcessor;

public class WrappedComponentRegistrar implements ComponentRegistrarProcessor {

  @Nullable
  public static Object runInTrace(@NonNull String name, @NonNull Component component, @NonNull ComponentContainer container) {
    try {
      // The finally block ends the section even when the factory throws, so beginSection and
      // endSection stay paired on the thread.
      Trace.beginSection(name);
      return component.getFactory().create(container);
    } finally {
      Trace.endSection();
    }
  }

  /**
   * Process a {@link ComponentRegistrar} to update top-level {@link Component} objects
   *
   * @param registrar the {@link ComponentRegistrar} that was discovered.
   * @return the updated list of {@link Component} objects.
   */
  @NonNull
  @Override
  public List<Component<?>> processRegistrar(@NonNull final ComponentRegistrar registrar) {
    List<Component<?>> list = new ArrayList<>();
    for (final Component current : registrar.getComponents()) {
      final String name = current.getName();
      Component<?> processed = current;
      if (name != null) {
        // name and current are captured as finals so the new factory can later call the original
        // factory inside the trace.
        processed = current.withFactory(it -> WrappedComponentRegistrar.runInTrace(name, current, it));
      }
      list.add(processed);
    }
    return list;
  }
}

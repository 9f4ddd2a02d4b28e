// Stand-in for androidx.viewbinding.ViewBindings (androidx.viewbinding:viewbinding), which is not
// on the classpath. Only the member the app calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view among the children of a root view, as the library's ViewBindings does.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Looks up id in each direct child's subtree (not on the root itself); null when absent or
     * when the root is no ViewGroup.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}

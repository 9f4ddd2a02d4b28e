/*
 * Binds an already inflated panel view, under a ConstraintLayout root, to typed fields. It checks
 * the icon, left panel, right panel, badge and label in that order. The nested null checks leave
 * id set to the last ID tried, so the thrown message names the first missing view.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ixvovo.mmrmbase.ViewIdResources;

/**
 * 面板控件绑定。
 */
public final class PanelBinding {

    /** 根布局，即约束布局本身 */
    @NonNull
    public final ConstraintLayout rootView;

    /** 图标视图 */
    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final ImageView badge;

    /** 根布局本身，与 rootView 相同 */
    @NonNull
    public final ConstraintLayout container;

    /** 标签文字 */
    @NonNull
    public final TextView label;

    public PanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull LinearLayout leftPanel,
            @NonNull LinearLayout rightPanel,
            @NonNull ImageView badge,
            @NonNull ConstraintLayout container,
            @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.badge = badge;
        this.container = container;
        this.label = label;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only an existing view is bound here, with no inflating variant. The caller supplies a view
     * whose layout carries all five child IDs.
     */
    @NonNull
    public static PanelBinding bind(@NonNull View rootView) {
        int id = ViewIdResources.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ViewIdResources.leftPanel;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel != null) {
                id = ViewIdResources.rightPanel;
                LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
                if (rightPanel != null) {
                    id = ViewIdResources.badge;
                    ImageView badge = ViewBindings.findChildViewById(rootView, id);
                    if (badge != null) {
                        // The root is cast before the label is looked up. A root that is not a
                        // ConstraintLayout therefore fails here with a ClassCastException, even if
                        // the label would also be missing.
                        ConstraintLayout container = (ConstraintLayout) rootView;
                        id = ViewIdResources.label;
                        TextView label = ViewBindings.findChildViewById(rootView, id);
                        if (label != null) {
                            return new PanelBinding(
                                    (ConstraintLayout) rootView, icon,
                                    leftPanel, rightPanel, badge,
                                    container, label);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's ID. For
        // example, a missing badge gives the resource name of ViewIdResources.badge.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}

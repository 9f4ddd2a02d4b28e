// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (net.cachapa:expandablelayout),
// which is not on the classpath. Only what the app uses: a FrameLayout that layouts can hold.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout that holds a collapsible part of a row.
 */
public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

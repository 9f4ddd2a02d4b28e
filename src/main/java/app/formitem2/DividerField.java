/*
 * Provides a separator row for a form: a spacer whose height can be set and a divider line that
 * can be colored or hidden. It never reports a validation error.
 */
package app.formitem2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class DividerField extends FormField
{
    public View spacer;
    public View divider;
    public Context context;

    public DividerField(Context context)
    {
        super(context);
        this.context = context;
        spacer = getView().findViewById(ViewIds.spacer);
        divider = getView().findViewById(ViewIds.divider);
    }

    public DividerField setBackgroundColor2(int color)
    {
        // Colors the whole inflated row, whereas setDividerColor colors only the line.
        getView().setBackgroundColor(color);    
        return this;
    }

    public DividerField setDividerColor(int color)
    {
        divider.setBackgroundColor(color);    
        return this;
    }

    public DividerField setDividerVisible(boolean visible)
    {
        // GONE rather than INVISIBLE, so a hidden divider takes up no space.
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);    
        return this;
    }

    public DividerField setSpacerHeight(int height)
    {
        ViewGroup.LayoutParams lp = spacer.getLayoutParams();
        // Edits the spacer's existing layout params in place; the height is in pixels.
        lp.height = height;
        return this;
    }

    public DividerField setPaddingByInt(int v1,int v2, int v3,int v4)
    {
        getView().setPadding(v1,v2,v3,v4);
        return this;
    }

    @Override
    public String getErrorMsg()
    {
        return null;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.dividerField;
    }
}

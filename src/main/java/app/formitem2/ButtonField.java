/*
 * Builds a tappable form button: the superclass inflates the layout, the constructor finds the
 * container, root, icon and title views, and a rounded GradientDrawable becomes the root's
 * background. Chained setters return this, and the background color and corner radius both change
 * that one drawable in place. It never reports a validation error.
 */
package app.formitem2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class ButtonField extends FormField
{
	public FrameLayout container;
	public ImageView iconView;
	public TextView titleView;
	public RelativeLayout rootLayout;
	public Context context;
	public GradientDrawable cornerBackground;

	public ButtonField(Context context)
	{
		super(context);
		this.context = context;
		container = getView().findViewById(ViewIds.container);
		rootLayout = getView().findViewById(ViewIds.wholeLayout);
		iconView = getView().findViewById(ViewIds.buttonIcon);
		titleView = getView().findViewById(ViewIds.title);
		// Must come after the rootLayout lookup, because initBackground attaches the drawable to
		// it.
		initBackground();
	}

	@Override
	public String getErrorMsg()
	{
		return null;
	}

	@Override
	public int getLayoutId()
	{
		return LayoutIds.buttonField;
	}

	public final void initBackground(){
		cornerBackground = new GradientDrawable();
		// The radius resource is resolved to whole pixels; setCornerRadius2 can later replace it
		// with a raw pixel value.
		cornerBackground.setCornerRadius(context.getResources().getDimensionPixelSize(DimenIds.buttonCornerRadius));

		rootLayout.setBackground(cornerBackground);
	}
	

	public ButtonField setBackgroundColor(int color){
		cornerBackground.setColor(color);
		return this;
	}

	public ButtonField setCornerRadius2(int radius){
		cornerBackground.setCornerRadius(radius);
		return this;
	}

	public ButtonField setIconResource(int iconResId)
	{
		iconView.setImageResource(iconResId);
        return this;
    }

	public ButtonField setOnClickListener(View.OnClickListener listener)
	{
		rootLayout.setOnClickListener(listener);
		return this;
	}

	public ButtonField setPadding(int v1,int v2, int v3, int v4)
	{
		// Pads rootLayout, which carries the rounded background, while setContainerPadding pads
		// the container view instead.
		rootLayout.setPadding(v1,v2,v3,v4);
		return this;
	}

	public ButtonField setContainerPadding(int v1,int v2, int v3, int v4)
	{
		container.setPadding(v1,v2,v3,v4);
		return this;
	}

	public ButtonField setTitleResource(int stringResId)
	{
        titleView.setText(stringResId);    
        return this;
    }

	public ButtonField setTitle(String text)
	{
		titleView.setText(text);
		return this;
	}

	public ButtonField setTitleColor(int color)
	{
		titleView.setTextColor(color);
		return this;
	}

	public ButtonField setTitleSize(int sizeRes)
	{
		// Unit 0 is pixels, the unit getDimension already returns, so the size is not scaled a
		// second time as it would be with the default scaled unit.
		titleView.setTextSize(0, context.getResources().getDimension(sizeRes));    
        return this;
    }

}

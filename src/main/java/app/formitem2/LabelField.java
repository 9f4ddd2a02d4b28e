/*
 * Shows a single text label in a form row, with chained setters for its text, color, size and
 * padding; it never reports a validation error.
 */
package app.formitem2;

import android.content.Context;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class LabelField extends FormField
{
	public TextView titleView;
	public Context context;

	public LabelField(Context context)
	{
		super(context);
		this.context = context;
		titleView = getView().findViewById(ViewIds.labelText);
	}

	public TextView getTextView()
	{
		return titleView;
	}

	public LabelField setTextResource(int stringResId)
	{
        titleView.setText(stringResId);    
        return this;
    }

	public LabelField setText(String text)
	{
		titleView.setText(text);
		return this;
	}

	public LabelField setTextColor(int color)
	{
		titleView.setTextColor(color);
		return this;
	}

	public LabelField setTextSizeResource(int sizeRes)
	{
		// Unit 0 is pixels, the unit getDimension already returns, so the size is not scaled
		// twice.
		titleView.setTextSize(0, context.getResources().getDimension(sizeRes));    
        return this;
    }

	public LabelField setPaddingAll(int padding)
	{
		// Pads the whole inflated view equally on all sides; setPadding2 takes the four sides
		// separately.
		getView().setPadding(padding, padding, padding, padding);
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
		return LayoutIds.labelField;
	}

	public LabelField setPadding2(int v1,int v2, int v3,int v4)
	{
		getView().setPadding(v1,v2,v3,v4);
		return this;
	}
}

/*
 * Wraps a form row with a check box, title and icon that can require the box to be ticked. The
 * constructor finds the views and loads a default background, which is first applied only by
 * setDefaultBackground or clearError. setErrorMessage turns the requirement on. After that, each
 * getErrorMsg call both returns the result and repaints the row: the error background while the
 * box is unchecked, the default background otherwise.
 */
package app.formitem2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class CheckBoxField extends FormField
{
	public CheckBox checkBox;
	public TextView titleView;
	public ImageView iconView;
	public RelativeLayout contentLayout;
	public RelativeLayout rootLayout;
	public Context context;
	public Drawable defaultBackground;
	public Drawable errorBackground;
	public String errorMessage;
	/**
	 * Stays false until setErrorMessage runs; while false, getErrorMsg clears the error and
	 * returns null whatever the box state.
	 */
	public boolean errorEnabled=false;

	public CheckBoxField(Context context)
	{
		super(context);
		this.context = context;
		rootLayout = getView().findViewById(ViewIds.checkBoxLayout);
		checkBox = getView().findViewById(ViewIds.checkBox);
		titleView = getView().findViewById(ViewIds.title);
		iconView = getView().findViewById(ViewIds.icon);
		contentLayout = getView().findViewById(ViewIds.contentLayout);
		defaultBackground = ContextCompat.getDrawable(context, DrawableIds.checkBoxBackground);
	}

	public CheckBox getCheckBox()
	{
		return checkBox;
	}

	public RelativeLayout getRootLayout()
	{
		return rootLayout;
	}

	public boolean isChecked()
	{
		return checkBox.isChecked();
	}

	public CheckBoxField setDefaultBackground(Drawable background)
	{
		defaultBackground = background;
		getView().setBackground(defaultBackground);
		return this;
	}

	public CheckBoxField setCheckBoxClickable(boolean enabled)
	{
		// Only stops the box from toggling on its own taps; setChecked can still change its state.
		checkBox.setClickable(enabled);
		return this;
	}

	public CheckBoxField setCheckIcon(Drawable iconDrawable)
	{
		checkBox.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
		return this;
	}

	public CheckBoxField setChecked(boolean checked)
	{
		checkBox.setChecked(checked);
		return this;
	}

	@Override
	public String getErrorMsg()
	{
		// Example: after setErrorMessage("Required") with the box unticked, this returns
		// "Required" and shows errorBackground; once ticked, it returns null and restores
		// defaultBackground.
		if (errorEnabled && !isChecked()) { 
			showError();
			return errorMessage;
        } else {
			clearError();
			return null;
		}
	}

	@Override
	public int getLayoutId()
	{
		return LayoutIds.checkBoxField;
	}

	private void clearError()
	{
		getView().setBackground(defaultBackground);
	}

	private void showError()
	{
		// If setErrorBackground has not been called, errorBackground is null and this removes the
		// view's background.
		getView().setBackground(errorBackground);
	}

	public  CheckBoxField setErrorBackground(Drawable drawable){
		this.errorBackground = drawable;
		return this;
	}

	public CheckBoxField setPadding(int v1,int v2, int v3, int v4)
	{
		rootLayout.setPadding(v1,v2,v3,v4);
		return this;
	}

	public CheckBoxField setIcon(Drawable icon)
	{
		iconView.setImageDrawable(icon);
		return this;
	}

	public CheckBoxField setIconVisibility(int visibility)
	{
		iconView.setVisibility(visibility);
		return this;
	}

	public CheckBoxField setTitle(String title)
	{
        titleView.setText(title);    
        return this;
    }

	public CheckBoxField setAutoSizeRange(int minSizeRes, int maxSizeRes)
	{
		// Both resources are resolved to whole pixels, which matches the pixel unit passed below.
		int minSize = context.getResources().getDimensionPixelSize(minSizeRes);
		int maxSize = context.getResources().getDimensionPixelSize(maxSizeRes);
		// Uniform auto-size in pixels with a step of 1
		androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView, minSize, maxSize, 1, 0);
		return this;
	}

	public CheckBoxField setTitleColor(int color)
	{
		titleView.setTextColor(color);
		return this;
	}

	public CheckBoxField setErrorMessage(String msg){
		// Setting any message, including null, turns on the unchecked check.
		errorEnabled = true;
		this.errorMessage = msg;
		return this;
	}
}

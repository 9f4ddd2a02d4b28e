/*
 * Base for every form row: each constructor inflates the layout named by the subclass's
 * getLayoutId, and subclasses report validation results through getErrorMsg.
 */
package app.formitem2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class FormField
{
	private View view;
	private String type="";
	private boolean clickable=true;
	private String regexPattern;

	public FormField(Context context)
	{
		// getLayoutId runs here, before the subclass's fields are set, so it must return a value
		// that needs none of them.
		view = LayoutInflater.from(context).inflate(getLayoutId(), null);
	}

	public abstract String getErrorMsg();
	public abstract int getLayoutId();

	public String getRegexPattern()
	{
		return regexPattern == null ? "" : regexPattern;
	}

	public String getTag()
	{
		// setTag must have been called first; the stored tag is turned into a string.
		return view.getTag().toString();
	}

	public String getType()
	{
		return type;
	}

	public View getView()
	{
		return view;
	}

	public boolean isClickable()
	{
		return clickable;
	}

	public void refresh()
	{

	}

	public void setClickable(boolean clickable)
	{
		this.clickable = clickable;
	}

	public void setRegexPattern(String pattern)
	{
		this.regexPattern = pattern;
	}

	public void setTag(String tag)
	{
		view.setTag(tag);
	}

	public boolean validateRegexPattern()
	{
		return true;
	}

	public FormField(Context context, String type)
	{
		view = LayoutInflater.from(context).inflate(getLayoutId(), null);
		this.type = type;
	}
}

/*
 * Contract for a floating button. initFloatingButtonSetting builds and returns its view for a
 * context, and the other methods show it, hide it, restyle it or set its click listener.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class BaseFloatingButtonHandler {

    public abstract View initFloatingButtonSetting(Context context);

    public abstract void show();

    public abstract void hide();

    public abstract void setButtonIcon(int resId);

    public abstract void setButtonIcon(Drawable drawable);

    public abstract void setBackgroundColor(int color);

    public abstract void setOnClickListener(View.OnClickListener listener);
}

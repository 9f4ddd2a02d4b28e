/*
 * Form container that mirrors a FormItemAdapter. Each time the adapter reports a change through
 * the registered DataSetObserver, every child view is removed and the children are rebuilt from
 * the adapter's views. The observing flag tracks registration, so attach, detach and setAdapter
 * never register or unregister the observer twice. Item clicks are wired onto the adapter's views
 * for clickable items and routed to the listener by position.
 */
package com.ixvovo.wmaformview;

import formadapter.FormItemAdapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FormView extends LinearLayout {

  public FormItemAdapter adapter;

  /**
   * Routes adapter change notifications to rebuildViews through the static helper.
   */
  public DataSetObserver dataObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      super.onChanged();
      FormView.onDataChanged(FormView.this);
    }
  };

  public FormView(Context context) {
    super(context);
  }

  public FormView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public static void onDataChanged(FormView formView) {
    formView.rebuildViews();
  }

  public static OnItemClickListener getItemClickListener(FormView formView) {
    return formView.onItemClickListener;
  }

  /**
   * Rebuilds from scratch. With no adapter the form is left empty, and positions whose view is
   * null are skipped.
   */
  public final void rebuildViews() {
    this.removeAllViews();

    if (adapter == null) {
      return;
    }

    for (int i = 0; i < adapter.getCount(); i++) {
      View view = adapter.getView(i);
      if (view != null) {
        this.addView(view);
      }
    }

    requestLayout();
  }

  public FormItemAdapter getAdapter() {
    return adapter;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (adapter != null && observing) {
      adapter.unregisterObserver(dataObserver);
      observing = false;
    }
  }

  /** Whether dataObserver is registered with adapter. */
  private boolean observing;

  /**
   * Registers again when a form that was detached (e.g. a form row moved to another parent on a
   * rebuild) is attached again, so that it follows its adapter and a later detach does not fail.
   */
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (adapter != null && !observing) {
      adapter.registerObserver(dataObserver);
      observing = true;
    }
  }

  public void setAdapter(FormItemAdapter adapter) {
    // Setting the same adapter again skips both re-registration and the rebuild.
    if (this.adapter == adapter) {
      return;
    }

    if (this.adapter != null && observing) {
      this.adapter.unregisterObserver(dataObserver);
      observing = false;
    }

    this.adapter = adapter;

    if (adapter != null) {
      // Registers whether or not the view is attached to a window. A later detach unregisters it.
      adapter.registerObserver(dataObserver);
      observing = true;
    }

    rebuildViews();
  }

  private OnItemClickListener onItemClickListener;

  /**
   * Must follow setAdapter, because it walks the adapter's items. Handlers go onto the views the
   * adapter returns at this moment, and each one reads the listener field when clicked, so
   * replacing the listener later still takes effect.
   */
  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
    for (int i = 0; i < adapter.getCount(); i++) {
      if (adapter.getItem(i).isClickable()) {
        // Copy of the loop index, captured by the anonymous click handler.
        final int position = i;
        adapter.getView(i).setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (getItemClickListener(FormView.this) != null) {
              getItemClickListener(FormView.this).onItemClicked(position);
            }
          }
        });
      }
    }
  }

  public interface OnItemClickListener {
    void onItemClicked(int formItemAdapterIndex);
  }
}

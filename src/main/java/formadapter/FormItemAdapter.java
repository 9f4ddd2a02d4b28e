package formadapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.View;

import app.formitem2.FormField;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered list of form fields shown by a FormView. Observers (the FormView) rebuild their rows
 * when notifyDataSetChanged() is called.
 */
public class FormItemAdapter {

    private final List<FormField> mItems = new ArrayList<>();
    private final DataSetObservable mObservable = new DataSetObservable();

    /**
     * Appends the field; call notifyDataSetChanged() to show it in a FormView that already holds
     * this adapter.
     */
    public void addItem(FormField item) {
        mItems.add(item);
    }

    /**
     * Removes every field; call notifyDataSetChanged() to empty a FormView that holds this adapter.
     */
    public void clear() {
        mItems.clear();
    }

    public int getCount() {
        return mItems.size();
    }

    public FormField getItem(int position) {
        return mItems.get(position);
    }

    public View getView(int position) {
        return mItems.get(position).getView();
    }

    /**
     * Asks every field for its error message (which also shows the error state on the field);
     * valid when none has one (null or empty).
     */
    public boolean isValid() {
        boolean valid = true;
        for (FormField item : mItems) {
            if (!TextUtils.isEmpty(item.getErrorMsg())) {
                valid = false;
            }
        }
        return valid;
    }

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public void registerObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}

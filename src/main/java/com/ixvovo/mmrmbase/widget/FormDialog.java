package com.ixvovo.mmrmbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hanlin.app.R;
import com.ixvovo.wmaformview.FormView;

/**
 * A dialog of form rows (e.g. a list of actions) under a title, with a cancel button; the caller
 * fills and wires its views through getBinding().
 */
public class FormDialog extends Dialog {

    /**
     * The views of the form_dialog layout.
     */
    public static class Binding {
        public final View root;
        public final TextView titleView;
        public final FormView itemList;
        public final TextView cancelButton;

        Binding(View root) {
            this.root = root;
            this.titleView = root.findViewById(R.id.titleView);
            this.itemList = root.findViewById(R.id.itemList);
            this.cancelButton = root.findViewById(R.id.cancelButton);
        }

        public View getRoot() {
            return root;
        }
    }

    private final Binding binding;

    public FormDialog(Context context) {
        super(context);
        binding = new Binding(LayoutInflater.from(context).inflate(R.layout.form_dialog, null));
        setContentView(binding.getRoot());
    }

    public Binding getBinding() {
        return binding;
    }
}

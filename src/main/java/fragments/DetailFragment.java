/*
 * Base of the transaction detail tabs, where each subclass supplies only buildText. onCreateView
 * takes the view model from the activity's store, so every tab of one activity reads the same
 * transaction. It then shows that text once, in a padded and selectable TextView inside a
 * ScrollView built in code.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import debug.http.HttpTransactionViewModel;

/**
 * A tab of the HTTP transaction detail: the text of one part of the selected transaction, from
 * the activity's HttpTransactionViewModel, in a scrolling text view.
 */
public abstract class DetailFragment extends Fragment {

    /**
     * Called once each time the view is created; the shown text does not follow later changes in
     * the view model.
     */
    public abstract String buildText(HttpTransactionViewModel viewModel);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        HttpTransactionViewModel viewModel = new ViewModelProvider(requireActivity().getViewModelStore(),
                new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication()))
                .get(HttpTransactionViewModel.class);
        ScrollView scrollView = new ScrollView(requireContext());
        TextView textView = new TextView(requireContext());
        // 12 dp in pixels, truncated by the cast: at density 2.0 this gives 24 px, and at 1.33 it
        // gives 15.96, so 15.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextIsSelectable(true);
        textView.setText(buildText(viewModel));
        scrollView.addView(textView);
        return scrollView;
    }
}

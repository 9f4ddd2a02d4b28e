/*
 * Lists recorded HTTP transactions from the view model in a vertical list with dividers. The list
 * stays invisible until the first transaction list arrives, while a progress bar follows the
 * model's loading state. onCreate sets up the views before the view model, because the observer
 * callbacks use the progress bar, the list and the adapter. A tap selects the transaction and
 * opens the detail screen with its id.
 */
package com.ixvovo.wmadebugtoolkit.view;

import debug.http.HttpTransactionViewModel;

import adapters.HttpTransactionAdapter;
import transaction.HttpTransactionItem;

import app.resource.ids.IdResources;
import app.resource.ids.LayoutResourcesAlt;
import app.resource.ids.DrawableResources;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class WMAHttpTransactionListActivity extends AppCompatActivity {

  public RecyclerView recyclerView;
  public HttpTransactionAdapter adapter;
  public HttpTransactionViewModel viewModel;
  public ProgressBar progressBar;

  private void setupRecyclerView() {
    recyclerView = findViewById(IdResources.transaction_list);
    progressBar = findViewById(IdResources.progress_bar);

    adapter = new HttpTransactionAdapter(this);
    adapter.setOnItemClickListener(this::onItemClicked);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false);

    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(this, layoutManager.getOrientation());
    dividerItemDecoration.setDrawable(
        ContextCompat.getDrawable(this, DrawableResources.divider));

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(dividerItemDecoration);
    recyclerView.setAdapter(adapter);
    // Kept hidden until onItemsLoaded delivers the first data.
    recyclerView.setVisibility(View.INVISIBLE);
  }

  private void setupViewModel() {
    ViewModelStore viewModelStore = getViewModelStore();

    ViewModelProvider.AndroidViewModelFactory androidViewModelFactory =
        new ViewModelProvider.AndroidViewModelFactory(getApplication());

    ViewModelProvider viewModelProvider =
        new ViewModelProvider(viewModelStore, androidViewModelFactory);

    viewModel = viewModelProvider.get(HttpTransactionViewModel.class);

    viewModel.getLoading().observe(this, this::onLoadingChanged);

    viewModel.getTransactions().observe(this, this::onItemsLoaded);
  }

  public final void onItemClicked(HttpTransactionItem item) {
    // Ignores taps that arrive before setupViewModel has run.
    if (viewModel != null) {
      // The detail screen gets its own view model from its own store and selects the id again from
      // its launch extra.
      viewModel.selectTransaction(item.getId());
      WMAHttpTransactionDetailActivity.launch(this, item.getId());
    }
  }

  /**
   * Only an explicit false hides the bar, while null or true shows it. For example, a null value
   * before any loading report keeps the bar visible.
   */
  public final void onLoadingChanged(Boolean loading) {
    if (loading != null && !loading) {
      progressBar.setVisibility(View.GONE);
    } else {
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Every emission is passed to the adapter's addAll. Whether it replaces or appends the rows
   * depends on the adapter.
   */
  public final void onItemsLoaded(List<HttpTransactionItem> transactions) {
    recyclerView.setVisibility(View.VISIBLE);
    adapter.addAll(transactions);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(LayoutResourcesAlt.activity_http_transaction_list);
    setupRecyclerView();
    setupViewModel();
  }
}

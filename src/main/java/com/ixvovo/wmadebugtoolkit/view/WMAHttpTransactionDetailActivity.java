/*
 * Shows one recorded HTTP transaction, chosen by the id passed through launch, in three tabs:
 * summary, request and response. onCreate reads the id first, then gets the view model and selects
 * that transaction, and only then builds the views. Switching tabs updates the view model's tab,
 * swaps the fragment in the container and toggles which of the two toolbar buttons is visible. The
 * options button offers share choices for a section, and the clear button shares the transaction
 * as a file.
 */
package com.ixvovo.wmadebugtoolkit.view;

import fragments.DetailFragment;
import fragments.RequestFragment;
import fragments.ResponseFragment;
import fragments.SummaryFragment;

import debug.http.HttpTransactionViewModel;

import app.resource.ids.IdResources;
import app.resource.ids.LayoutResources;
import app.resource.ids.LayoutResourcesAlt;
import app.resource.ids.StringResources;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.tabs.TabLayout;

public class WMAHttpTransactionDetailActivity extends AppCompatActivity {

  /**
   * Stays 0 when the launching intent carries no extras.
   */
  public int selectedEntityId;

  public SummaryFragment summaryFragment;
  public RequestFragment requestFragment;
  public ResponseFragment responseFragment;

  public HttpTransactionViewModel viewModel;

  public TabLayout tabLayout;
  public FrameLayout contentContainer;
  public TextView optionsButton;
  public TextView clearButton;

  /**
   * Index of the tab on display: 0 summary, 1 request, 2 response, matching the tab tags.
   */
  public int currentTab;

  private void readEntityId() {
    // Bundle.getInt returns 0 for a missing key, so extras without the id select transaction 0.
    if (getIntent().getExtras() != null) {
      selectedEntityId = getIntent().getExtras().getInt("selected_entity_id");
    }
  }

  private void setupViews() {
    tabLayout = findViewById(IdResources.tab_layout);
    contentContainer = findViewById(IdResources.content_container);

    optionsButton = findViewById(IdResources.options_button);
    clearButton = findViewById(IdResources.clear_button);

    optionsButton.setOnClickListener(this::onOptionsClick);
    clearButton.setOnClickListener(this::onClearClick);

    // Each tab carries its index as tag
    tabLayout.addTab(tabLayout.newTab().setText(StringResources.tab_summary).setTag(0), true);
    tabLayout.addTab(tabLayout.newTab().setText(StringResources.tab_request).setTag(1));
    tabLayout.addTab(tabLayout.newTab().setText(StringResources.tab_response).setTag(2));

    // The listener is attached after the tabs are added, so selecting the first tab in addTab
    // never reaches onTabSelected. The summary fragment is added directly below instead.
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getTag() != null) {
          // The tag was set as an Integer, so this cast unboxes it to the tab index.
          int tabIndex = (int) tab.getTag();
          WMAHttpTransactionDetailActivity.this.onTabSelected(tabIndex);
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      // Reselecting the current tab does nothing, so its fragment is not replaced again.
      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

    summaryFragment = new SummaryFragment();
    requestFragment = new RequestFragment();
    responseFragment = new ResponseFragment();

    FragmentTransaction fragmentTransaction =
        getSupportFragmentManager().beginTransaction();
    // Uses add rather than replace, since the container is still empty at this point.
    fragmentTransaction.add(contentContainer.getId(), summaryFragment);
    fragmentTransaction.commit();
  }
  /**
   * The provider is tied to this activity's ViewModelStore, so the model outlives configuration
   * changes of this screen. The model starts on tab 0, the summary.
   */
  private void setupViewModel() {
    ViewModelStore viewModelStore = getViewModelStore();

    ViewModelProvider.AndroidViewModelFactory androidViewModelFactory =
        new ViewModelProvider.AndroidViewModelFactory(getApplication());

    ViewModelProvider viewModelProvider =
        new ViewModelProvider(viewModelStore, androidViewModelFactory);

    viewModel = viewModelProvider.get(HttpTransactionViewModel.class);
    viewModel.selectTransaction(selectedEntityId);
    viewModel.setTab(0);
  }

  /**
   * Lists the entries of the share_options array. The chosen index goes to onOptionSelected and
   * from there to shareSection.
   */
  private void onOptionsClick(View view) {
    AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(this)
        .setItems(LayoutResources.share_options, this::onOptionSelected);
    dlgBuilder.show();
  }

  /**
   * Handler of the clear button, which is visible only on the summary tab. It passes this activity
   * to the view model's shareAsFile.
   */
  private void onClearClick(View view) {
    viewModel.shareAsFile(this);
  }

  /**
   * Maps the index to a fragment: 0 shows the summary with the clear button; 1 and 2 show the
   * request or response with the options button. Any other index updates the view model's tab but
   * leaves the fragment and the buttons unchanged. The same three fragment instances are reused,
   * so switching tabs swaps them in and out rather than recreating them.
   */
  public final void onTabSelected(int index) {
    currentTab = index;
    viewModel.setTab(currentTab);

    DetailFragment fragment = null;
    if (currentTab == 0) {
      clearButton.setVisibility(View.VISIBLE);
      optionsButton.setVisibility(View.GONE);
      fragment = summaryFragment;
    }

    if (currentTab == 1) {
      clearButton.setVisibility(View.GONE);
      optionsButton.setVisibility(View.VISIBLE);
      fragment = requestFragment;
    }

    if (currentTab == 2) {
      clearButton.setVisibility(View.GONE);
      optionsButton.setVisibility(View.VISIBLE);
      fragment = responseFragment;
    }

    if (fragment != null) {
      FragmentTransaction fragmentTransaction =
          getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(contentContainer.getId(), fragment);
      fragmentTransaction.commit();
    }
  }

  /**
   * Entry point for other screens. The id travels as the selected_entity_id extra, which
   * readEntityId reads back.
   */
  public static void launch(Context context, int entityId) {
    Intent intent = new Intent(context, WMAHttpTransactionDetailActivity.class);
    intent.putExtra("selected_entity_id", entityId);
    context.startActivity(intent);
  }

  /**
   * index is the position of the chosen entry in the share_options array, passed straight to
   * shareSection.
   */
  public final void onOptionSelected(DialogInterface dialog, int index) {
    viewModel.shareSection(this, index);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutResourcesAlt.activity_http_transaction_detail);

    readEntityId();
    setupViewModel();
    setupViews();
  }
}

/*
 * Shows the notifications from NotificationSource in a vertical list with dividers, and on a tap
 * offers per-item actions in an options sheet. onCreate sets the layout before setupRecyclerView
 * looks up the list view. showActions builds the sheet's entries from the links the item has. Each
 * action works only on a non-empty link, and opening a link shows a short message when no app can
 * handle it.
 */
package com.ixvovo.wmadebugtoolkit.view;

import app.debugmenu.BaseOptionsDialog;
import app.resource.ids.DrawableResources;
import app.resource.ids.IdResources;
import app.resource.ids.LayoutResourcesAlt;
import app.resource.ids.StringResources;

import adapters.NotificationAdapter;
import models.NotificationItem;
import data.NotificationSource;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WMADebugNotificationListActivity extends AppCompatActivity {

  public RecyclerView recyclerView;
  public NotificationAdapter notificationAdapter;

  /**
   * Must run after setContentView, because it looks up the list view. The adapter is filled once
   * here, so the list shows the notifications that are available when the screen is created.
   */
  private void setupRecyclerView() {
    recyclerView = findViewById(IdResources.notification_list);

    notificationAdapter = new NotificationAdapter();
    // A tap on a row passes that row's item to showActions.
    notificationAdapter.setOnItemClickListener(this::showActions);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false);

    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration(this, layoutManager.getOrientation());
    dividerItemDecoration.setDrawable(
        ContextCompat.getDrawable(this, DrawableResources.divider));

    notificationAdapter.addAll(NotificationSource.getNotifications(this));

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(dividerItemDecoration);
    recyclerView.setAdapter(notificationAdapter);
  }

  /**
   * Copies the primary link as plain text, using the copied-to-clipboard string as the clip label,
   * and confirms with a toast. A null or empty link does nothing.
   */
  public final void copyToClipboard(NotificationItem item, View view) {
    String link = item.getPrimaryLink();
    if (!TextUtils.isEmpty(link)) {
      ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clip = ClipData.newPlainText(getString(StringResources.copied_to_clipboard), link);
      clipboard.setPrimaryClip(clip);
      Toast.makeText(this,
          getString(StringResources.copied_to_clipboard),
          Toast.LENGTH_SHORT).show();
    }
  }

  public final void openPrimaryLink(NotificationItem item, View view) {
    String primaryLink = item.getPrimaryLink();
    if (!TextUtils.isEmpty(primaryLink)) {
      try {
        // ACTION_VIEW lets the system pick an app for the link's scheme. If no app matches,
        // startActivity throws ActivityNotFoundException, which is logged and reported with a
        // toast.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(primaryLink)));
      } catch (ActivityNotFoundException e) {
        Log.e(WMADebugNotificationListActivity.class.getSimpleName(), e.toString());
        Toast.makeText(this, StringResources.no_app_to_open_link, Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Same flow as openPrimaryLink, but for the item's secondary link.
   */
  public final void openSecondaryLink(NotificationItem item, View view) {
    String secondaryLink = item.getSecondaryLink();
    if (!TextUtils.isEmpty(secondaryLink)) {
      try {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(secondaryLink)));
      } catch (ActivityNotFoundException e) {
        Log.e(WMADebugNotificationListActivity.class.getSimpleName(), e.toString());
        Toast.makeText(this, StringResources.no_app_to_open_link, Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Entries come in a fixed order: copy link and open link when the item has a primary link, then
   * open secondary link when it has one. An item with only a secondary link gets a single entry.
   * An item with neither link gets a toast instead of a sheet.
   */
  public final void showActions(NotificationItem item) {
    // The dialog is used first as a factory for the entry views, and the sheet itself is built
    // from them afterwards.
    BaseOptionsDialog dialog = new NotificationActionSheet(this, this);
    List<View> items = new ArrayList<>();

    if (item.hasPrimaryLink()) {
      items.add(dialog.createItemView(getString(StringResources.copy_link), (view) -> copyToClipboard(item, view)));
      items.add(dialog.createItemView(getString(StringResources.open_link), (view) -> openPrimaryLink(item, view)));
    }

    if (item.hasSecondaryLink()) {
      items.add(
          dialog.createItemView(getString(StringResources.open_secondary_link), (view) -> openSecondaryLink(item, view)));
    }

    // The sheet is built and shown only when there is at least one entry, so an empty sheet never
    // appears.
    if (!items.isEmpty()) {
      dialog.buildDialog(items);
      dialog.showDialog();
    } else {
      Toast.makeText(this, getString(StringResources.no_actions), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(LayoutResourcesAlt.activity_debug_notification_list);
    setupRecyclerView();
  }
}

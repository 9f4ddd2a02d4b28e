/*
 * Debug menu with five rows: enter a value saved through DebugPreferences, open the system details
 * page for this app, start DebugLauncher, and open the notification list and HTTP transaction list
 * screens. Each row except the first does nothing when CommonUtils.isActionBlocked returns true.
 * The base constructor calls getItems, and the base has already set context, which these row
 * builders read.
 */
package app.debugmenu;

import utils.CommonUtils;
import app.util.DebugLauncher;

import app.resource.ids.StringResources;

import app.settings.DebugPreferences;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixvovo.wmadebugtoolkit.view.WMADebugNotificationListActivity;
import com.ixvovo.wmadebugtoolkit.view.WMAHttpTransactionListActivity;

import java.util.ArrayList;
import java.util.List;

public class DebugMenuDialog extends BaseOptionsDialog {
    public DebugMenuDialog(Context context) {
        super(context);
    }


    /**
     * Builds new row views on every call, always five in the same order, which keeps the counts
     * consistent across the repeated calls made by buildDialog.
     */
    @Override
    public List<View> getItems() {

        List<View> arrayList = new ArrayList<>();
        // The only row not gated by isActionBlocked. It closes the menu first, so the input dialog
        // is not stacked over the sheet.
        arrayList.add(createItemView(context.getString(StringResources.inputOption), view -> {
            dismissDialog();
            showInputDialog();
        }));
        arrayList.add(createItemView(context.getString(StringResources.appSettingsOption), view -> {
            if (!CommonUtils.isActionBlocked(context)) {
                Intent intent = new Intent();
                // Opens the system app-details screen for this package, using a package-scheme URI
                // built from the package name.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }
        }));
        arrayList.add(createItemView(context.getString(StringResources.launcherOption), view -> {
            if (!CommonUtils.isActionBlocked(context)) {
                DebugLauncher.launch(context);
            }
        }));
        arrayList.add(createItemView(context.getString(StringResources.notificationListOption), view2 -> {
            if (!CommonUtils.isActionBlocked(context)) {
                Intent intent = new Intent(context, WMADebugNotificationListActivity.class);
                context.startActivity(intent);
            }
        }));
        arrayList.add(createItemView(context.getString(StringResources.httpTransactionsOption), view2 -> {
            if (!CommonUtils.isActionBlocked(context)) {
                Intent intent = new Intent(context, WMAHttpTransactionListActivity.class);
                context.startActivity(intent);
            }
        }));
        return arrayList;

    }

    /**
     * Shows an alert with a single EditText. On confirm, non-empty text is saved and a short toast
     * confirms it, while empty text is dropped without feedback. Cancel just closes the alert.
     */
    public final void showInputDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(StringResources.inputTitle));
        EditText editText = new EditText(context);
        builder.setView(editText);
        builder.setPositiveButton(context.getString(StringResources.confirmButton), (dialog, which) -> {
            String obj = editText.getText().toString();
            if (!TextUtils.isEmpty(obj)) {
                DebugPreferences.save(this.context, obj);
                Context context = this.context;
                Toast.makeText(context, context.getString(StringResources.savedMessage), Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton(context.getString(StringResources.cancelButton), (dialog, which) -> {
        });
        builder.show();
    }
}

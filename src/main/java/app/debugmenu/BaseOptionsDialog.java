/*
 * Builds a bottom-sheet menu of full-width text rows separated by 1 dp dividers, with the rows
 * supplied by a subclass through getItems. The constructor calls buildDialog(null), so getItems
 * runs inside the base constructor, before any field initialisers of the subclass have run; only
 * context is set by then. Once construction finishes, the dialog is already built, and showDialog
 * and dismissDialog just toggle it when its showing state differs. buildDialog casts context to
 * Activity to inflate the layout, and any exception there is only printed.
 */
package app.debugmenu;

import utils.CommonUtils;

import androidx.core.content.ContextCompat;
import app.resource.ids.ColorResources;
import app.resource.ids.DimenResources;
import app.resource.ids.IdResources;
import app.resource.ids.LayoutResourcesAlt;
import app.resource.material.MaterialIdResources;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOptionsDialog {
    public BottomSheetDialog dialog;
    public Context context;

    /**
     * buildDialog calls this several times per build, taking a single element or the size from
     * each returned list. Every call must therefore return the same number of rows, though fresh
     * views per call are fine because each view is added once.
     */
    public abstract List<View> getItems();

    public BaseOptionsDialog(Context context) {
        this.context = context;
        buildDialog(null);
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Width -1 is MATCH_PARENT, and the height is 1 dp converted to pixels; the view is filled
     * with the divider colour.
     */
    public View createDivider() {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(DimenResources.itemPaddingVertical);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(DimenResources.itemPaddingHorizontal);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, CommonUtils.dpToPx(context, 1));
        View view = new View(context);
        view.setPadding(dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize);
        view.setBackgroundColor(ContextCompat.getColor(context, ColorResources.divider));
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, gravity 17 is CENTER, and text
     * size unit 0 means the dimension is applied as raw pixels. A null listener leaves the row
     * unclickable.
     */
    public TextView createItemView(String str, View.OnClickListener onClickListener) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(DimenResources.itemPaddingVertical);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(DimenResources.itemPaddingHorizontal);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        TextView textView = new TextView(context);
        textView.setText(str);
        textView.setGravity(17);
        textView.setPadding(dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize);
        textView.setTextSize(0, (float) context.getResources().getDimensionPixelSize(DimenResources.itemTextSize));
        textView.setTextColor(ContextCompat.getColor(context, ColorResources.itemText));
        textView.setLayoutParams(layoutParams);
        if (onClickListener != null) {
            textView.setOnClickListener(onClickListener);
        }
        return textView;
    }

    public final void dismissOnClick(View view) {
        dialog.dismiss();
    }

    /**
     * Rows from getItems come first, then the extra items. A divider goes between every adjacent
     * pair, including the boundary between the two groups. For example, two subclass rows and one
     * extra give: row, divider, row, divider, extra.
     */
    public void buildDialog(List<View> items) {

        if (items == null) {
            items = new ArrayList<>();
        }

        try {
            View inflate = ((Activity) context).getLayoutInflater().inflate(LayoutResourcesAlt.optionsDialog, null);
            dialog = new BottomSheetDialog(context);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(IdResources.container);
            LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(IdResources.dismissArea);
            List<View> items1 = getItems();

            if (items1 != null && !getItems().isEmpty()) {
                for (int i = 0; i < getItems().size(); i++) {
                    linearLayout.addView(getItems().get(i));
                    if (i != getItems().size() - 1) {
                        linearLayout.addView(createDivider());
                    }
                }
            }

            // The divider between the groups is added only when both groups are non-empty, so
            // neither group starts or ends with a divider.
            if (!items.isEmpty()) {
                if (getItems() != null && !getItems().isEmpty()) {
                    linearLayout.addView(createDivider());
                }
                for (int j = 0; j < items.size(); j++) {
                    linearLayout.addView(items.get(j));
                    if (j != items.size() - 1) {
                        linearLayout.addView(createDivider());
                    }
                }
            }
            // Tapping the dismiss area outside the rows closes the sheet.
            linearLayout2.setOnClickListener(view -> dismissOnClick(view));
            dialog.setContentView(inflate);
            // Clears the background of the material bottom-sheet frame, so only the inflated
            // layout's own background shows.
            FrameLayout frameLayout = (FrameLayout) dialog.findViewById(MaterialIdResources.bottomSheet);
            if (frameLayout != null) {
                frameLayout.setBackground(null);
            }
        } catch (Exception e) {
            // A failure here, such as a context that is not an Activity, is only printed. dialog
            // then stays as far as the build got.
            e.printStackTrace();
        }
    }

    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}

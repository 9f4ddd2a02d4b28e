/*
 * Bottom-sheet fragment that lists device and version lines followed by caller-supplied lines,
 * with accept and reject buttons reported to a VersionInfoListener. newInstance packs the version
 * name, build type and lines into arguments, onCreate unpacks them, and setupDialog adds one bold
 * text row per line. The sheet cannot be dragged away and ignores touches outside it. The shown
 * flag stops show from adding the fragment again until onDismiss clears it.
 */
package app.debugmenu;

import utils.CommonUtils;

import androidx.core.content.ContextCompat;
import app.resource.ids.ColorResources;
import app.resource.ids.DimenResources;
import app.resource.ids.IdResources;
import app.resource.ids.LayoutResourcesAlt;
import app.resource.ids.MenuResources;
import app.resource.ids.StringResources;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VersionInfoDialog extends BottomSheetDialogFragment {
    public List<String> contentLines;
    public Context context;
    public VersionInfoListener listener;
    public boolean shown;
    public String buildType;
    public String versionName;

    /**
     * The buttons only call these methods, and nothing in this class dismisses the sheet on either
     * press.
     */
    public interface VersionInfoListener {
        void onAccept();

        void onReject();
    }

    /**
     * The line list travels as a Gson JSON string in the Bundle, and onCreate turns it back into a
     * list through CommonUtils.parseList.
     */
    public static VersionInfoDialog newInstance(String versionName, String buildType, List<String> arrayList) {
        VersionInfoDialog fragment = new VersionInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("version_name", versionName);
        bundle.putString("build_type", buildType);
        bundle.putString("content", new Gson().toJson(arrayList));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns four lines in labelValueFormat. The first holds the OS release, the name of the
     * Build.VERSION_CODES field at position SDK_INT in getFields, and the SDK number. The second
     * holds manufacturer and model, then come the version name and the build type. It needs the
     * fragment attached, because it uses both context and Fragment.getString.
     */
    public List<String> collectDeviceInfo() {
        ArrayList arrayList = new ArrayList();
        Context context = this.context;
        int i = StringResources.labelValueFormat;
        arrayList.add(context.getString(i, getString(StringResources.deviceLabel), String.format("%s %s ( %d )", new Object[]{Build.VERSION.RELEASE, Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT].getName(), Integer.valueOf(Build.VERSION.SDK_INT)})));
        arrayList.add(this.context.getString(i, getString(StringResources.deviceLabel), String.format("%s %s", new Object[]{Build.MANUFACTURER, Build.MODEL})));
        arrayList.add(getString(i, getString(StringResources.versionNameLabel), this.versionName));
        arrayList.add(getString(i, getString(StringResources.buildTypeLabel), this.buildType));
        return arrayList;
    }

    /**
     * With no listener set, a press is ignored.
     */
    public final void rejectOnClick(View view) {
        VersionInfoListener versionInfoListener = this.listener;
        if (versionInfoListener != null) {
            versionInfoListener.onReject();
        }
    }

    public final void acceptOnClick(View view) {
        VersionInfoListener versionInfoListener = this.listener;
        if (versionInfoListener != null) {
            versionInfoListener.onAccept();
        }
    }

    public void setListener(VersionInfoListener versionInfoListener) {
        this.listener = versionInfoListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Applies the custom sheet animation and removes dimming, so content behind the sheet
        // stays at full brightness.
        onCreateDialog.getWindow().getAttributes().windowAnimations = MenuResources.sheetAnimation;
        onCreateDialog.getWindow().setDimAmount(0.0f);
        return onCreateDialog;
    }

    @Override
    public void onAttach(Context context2) {
        super.onAttach(context2);
        // Kept for building row views. onAttach runs before onCreate and before dialog setup, so
        // the field is set when they need it.
        this.context = context2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, versionName, buildType and contentLines stay null.
        if (getArguments() != null) {
            this.versionName = getArguments().getString("version_name");
            this.buildType = getArguments().getString("build_type");
            this.contentLines = CommonUtils.parseList(getArguments().getString("content"), String.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Cleared so the guard in show lets the sheet be shown again after it closes.
        this.shown = false;
        super.onDismiss(dialogInterface);
    }

    @Override
    public void setupDialog(Dialog dialog, int i) {
        // The inflated view's parent is the bottom-sheet frame, so the behaviour is taken from it.
        // Turning off hideable together with outside-touch cancel leaves the buttons as the
        // sheet's own way to respond.
        View inflate = View.inflate(getContext(), LayoutResourcesAlt.versionInfoDialog, null);
        dialog.setContentView(inflate);
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) inflate.getParent());
        behavior.setHideable(false);
        dialog.setCanceledOnTouchOutside(false);
        ((View) inflate.getParent()).setBackgroundColor(getResources().getColor(17170445));
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(IdResources.container);
        TextView textView = (TextView) inflate.findViewById(IdResources.rejectButton);
        TextView textView2 = (TextView) inflate.findViewById(IdResources.acceptButton);
        textView.setOnClickListener(view -> rejectOnClick(view));
        textView2.setOnClickListener(view2 -> acceptOnClick(view2));

        // Device lines are added first, then the caller's lines, each as one row in list order.
        List<String> collectDeviceInfo = collectDeviceInfo();
        for (int i2 = 0; i2 < collectDeviceInfo.size(); i2++) {
            linearLayout.addView(createLineView(collectDeviceInfo.get(i2)));
        }
        for (int j = 0; j < this.contentLines.size(); j++) {
            linearLayout.addView(createLineView((String) this.contentLines.get(j)));
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        // Repeated calls reach super.show only once until onDismiss clears shown.
        if (!this.shown) {
            super.show(fragmentManager, str);
            this.shown = true;
        }
    }

    /**
     * Gravity 16 is CENTER_VERTICAL, and padding is equal on all sides. Text size unit 0 applies
     * lineTextSize as raw pixels.
     */
    public TextView createLineView(String str) {
        int dimensionPixelSize = getResources().getDimensionPixelSize(DimenResources.linePadding);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        TextView textView = new TextView(this.context);
        textView.setText(str);
        textView.setTypeface((Typeface) null, Typeface.BOLD);
        textView.setGravity(16);
        textView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        textView.setTextSize(0, (float) this.context.getResources().getDimensionPixelSize(DimenResources.lineTextSize));
        textView.setTextColor(ContextCompat.getColor(this.context, ColorResources.lineText));
        textView.setLayoutParams(layoutParams);
        return textView;
    }
}

package app.resource.material;

/**
 * Ids of the Material components library that the app's code looks up.
 */
public final class MaterialIdResources {
    /** The frame that holds a BottomSheetDialog's content. */
    public static int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;
}

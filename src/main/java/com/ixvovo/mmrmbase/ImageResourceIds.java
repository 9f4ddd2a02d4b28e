/*
 * Holds drawable and dimension resource ids in public static int fields so other code can refer to
 * them by field name. The drawable fields are fixed integer literals, while the dimension fields
 * copy values from the imported R class's dimen entries when this class is initialized. None of
 * the fields are final, so any code can reassign them, and every later read then sees the new
 * value.
 */
package com.ixvovo.mmrmbase;

import com.hanlin.app.R;

public final class ImageResourceIds {

    /**
     * These literal ids are not linked to the generated R class. They point at the intended
     * drawables only as long as the packaged resource table keeps the same ids.
     */
    public static int imgExploreNavi = 2131165900;
    public static int imgHeaderLogo = 2131165901;
    public static int imgHeaderUc = 2131165905;
    public static int bgSplashBaseDefault = 2131165938;
    public static int bgSplashBgN = 2131165941;
    public static int bgSplashImg = 2131165942;
    public static int bgSplashLogo = 2131165944;
    public static int bgBtnAcceptN = 2131165269;
    public static int bgBtnActionN = 2131165270;
    public static int bgBtnCancelN = 2131165271;
    public static int bgBtnSepHoverH = 2131165310;
    public static int bgBtnSquareTwoHoverH = 2131165315;
    public static int bgComboN = 2131165320;
    public static int bgGuideLineHorizontalN = 2131165329;
    public static int bgGuideLineVerticalN = 2131165331;
    public static int bgInputClearBtnN = 2131165332;
    public static int bgInputIconN = 2131165333;
    public static int bgInputN = 2131165334;
    public static int bgInputNNumber = 2131165335;
    public static int bgInputSearchIconN = 2131165338;
    public static int bgItemInfoN = 2131165339;
    public static int bgItemN = 2131165341;
    public static int bgItemOptionsIconN = 2131165344;
    public static int bgItemRadioN = 2131165349;
    public static int bgMultiCheckN = 2131165376;
    /**
     * These shadow ids are separate from the shadow drawables that BaseFragment looks up by name
     * through ThemeManager, so changing these fields does not affect that lookup.
     */
    public static int imgCommonShadowDownN = 2131165436;
    public static int imgCommonShadowUpN = 2131165437;
    public static int imgCurrencyN = 2131165453;
    public static int imgErrorN = 2131165454;
    public static int imgNativeAdLogoN = 2131165455;
    public static int imgNoDataN = 2131165456;
    public static int imgOpenPhotoN = 2131165897;
    public static int imgTabN = 2131165899;
    /**
     * Copied from R.dimen when the class loads, so these stay in step with the resource table that
     * is built alongside this code.
     */
    public static int form_padding_vertical = R.dimen.form_padding_vertical;
    public static int form_padding_horizontal = R.dimen.form_padding_horizontal;
    public static int form_title_autosize_min = R.dimen.form_title_autosize_min;
    public static int form_title_autosize_max = R.dimen.form_title_autosize_max;
    public static int barcodeMaxWidth = R.dimen.barcodeMaxWidth;
    public static int barcodeSpacerHeight = R.dimen.barcodeSpacerHeight;
    public static int barcodeTopTextSize = R.dimen.barcodeTopTextSize;
    public static int barcodeWidth = R.dimen.barcodeWidth;
    public static int formPadding = R.dimen.formPadding;
    public static int headerFooterPadding = R.dimen.headerFooterPadding;
    public static int indicatorSize = R.dimen.indicatorSize;
    public static int popupItemHorizontalPadding = R.dimen.popupItemHorizontalPadding;
    public static int popupItemImageHeight = R.dimen.popupItemImageHeight;
    public static int popupItemImagePadding = R.dimen.popupItemImagePadding;
    public static int popupItemImageWidth = R.dimen.popupItemImageWidth;
    public static int popupItemVerticalPadding = R.dimen.popupItemVerticalPadding;
    public static int sectionSpacing = R.dimen.sectionSpacing;
    public static int smallTextSize = R.dimen.smallTextSize;
    public static int textSizeMin = R.dimen.textSizeMin;
    public static int textSizeNormal = R.dimen.textSizeNormal;
    public static int ticketContentPadding = R.dimen.ticketContentPadding;
    public static int ticketKeyValueTextSize = R.dimen.ticketKeyValueTextSize;
    public static int ticketTitleTextSize = R.dimen.ticketTitleTextSize;
}

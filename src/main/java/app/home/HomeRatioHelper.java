/*
 * Picks an aspect-ratio string for the home screen from theme settings read through ThemeManager.
 * For home styles "1" and "3", a configured home ad ratio wins; otherwise a fixed ratio is chosen
 * from the navigation bar type and whether the home top list is empty.
 */
package app.home;

import theme.ThemeManager;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.InformationHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;

public class HomeRatioHelper {

    public static String getHomeRatio(){
        LocalConfigHelper localConfigHelper = ThemeManager.getInstance().getLocalConfigHelper();
        ImagesHelper imagesHelper = ThemeManager.getInstance().getImagesHelper();

        // Styles "1" and "3" are the only ones that can get a non-empty result; an empty ad ratio
        // falls through to the fixed table below instead of returning.
        if (TextUtils.equals(ThemeManager.getInstance().getLocalConfigHelper().getHomeStyle(),"1")||TextUtils.equals(ThemeManager.getInstance().getLocalConfigHelper().getHomeStyle(),"3")) {
            if(!TextUtils.isEmpty(imagesHelper.getHomeAd().getSize_ratio().getDimenRatio())) {
                return imagesHelper.getHomeAd().getSize_ratio().getDimenRatio();
            }
        }

        InformationHelper informationHelper = ThemeManager.getInstance().getInformationHelper();
        // Stays empty for every other home style, and for a transparent bar whose top list is
        // non-empty.
        String ratio = "";

        if (TextUtils.equals(localConfigHelper.getHomeNavigationBarType(), "transparent")) {
            if (informationHelper.getHome().getTop().isEmpty()) {
                switch (ThemeManager.getInstance().getLocalConfigHelper().getHomeStyle()) {
                    case "1":
                    case "3":
                        ratio = "375:404";
                        break;
                }
            }
        } else {
            if (!informationHelper.getHome().getTop().isEmpty()) {
                switch (ThemeManager.getInstance().getLocalConfigHelper().getHomeStyle()) {
                    case "1":
                    case "3":
                        ratio = "375:275";
                        break;
                }
            } else {
                switch (ThemeManager.getInstance().getLocalConfigHelper().getHomeStyle()) {
                    case "1":
                    case "3":
                        ratio = "375:340";
                        break;
                }
            }
        }
        return ratio;
    }
}

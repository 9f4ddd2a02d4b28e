package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmmission.model.backend.MyAchievementBean;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * One tile of the member's achievements: the achievement's image, and the hash code of its bean
 * (the list finds the tapped bean by it).
 */
public class MyAchievementListData {

    public MyAchievementListData(MyAchievementBean bean) {
        this.image = bean.getImage();
        this.hashCode = bean.hashCode();
    }
    private FeatureImage image;
    private int hashCode;

    public FeatureImage getImage() {
        return image == null ? new FeatureImage() : image;
    }

    public int getHashCode() {
        return hashCode;
    }
}

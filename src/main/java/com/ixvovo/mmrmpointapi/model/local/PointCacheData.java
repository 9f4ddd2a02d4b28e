/*
 * Pairs a point-information response with a flag saying whether it was stored as full information,
 * and hides a null response behind an empty bean.
 */
package com.ixvovo.mmrmpointapi.model.local;

import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

public class PointCacheData {

    public boolean fullInfo;
    public PointInformationResponseBean pointInformationResponseBean;

    public PointCacheData(boolean fullInfo, PointInformationResponseBean pointInformationResponseBean) {
        this.fullInfo = fullInfo;
        this.pointInformationResponseBean = pointInformationResponseBean;
    }

    public PointInformationResponseBean getPointInformationResponseBean() {
        // A null response yields a new empty bean on each call that is not stored, so changes made
        // to it do not persist.
        return pointInformationResponseBean == null ? new PointInformationResponseBean() : pointInformationResponseBean;
    }

    public boolean isFullInfo() {
        return fullInfo;
    }

    public void setFullInfo(boolean fullInfo) {
        this.fullInfo = fullInfo;
    }

    public void setPointInformationResponseBean(PointInformationResponseBean pointInformationResponseBean) {
        this.pointInformationResponseBean = pointInformationResponseBean;
    }
}

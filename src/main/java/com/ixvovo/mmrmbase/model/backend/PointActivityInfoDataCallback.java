package com.ixvovo.mmrmbase.model.backend;

import com.ixvovo.mmrmbase.model.backend.pointactivity.PointActivityInformationBean;

import java.util.List;

/**
 * Told by the point activity module's provider how a lookup of point activities goes: it starts,
 * the activities it found, a failure (whether it was the network, and the message), and that all
 * its work has finished.
 */
public interface PointActivityInfoDataCallback {
    void onStartLoad();

    void onFinishLoad();

    void onRequestSuccess(List<PointActivityInformationBean> list);

    void onRequestFailure(boolean isNetworkFailure, String errorString);
}

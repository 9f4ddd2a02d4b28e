package com.ixvovo.mmrmpointactivity.helper;

/**
 * State shared by the point activity screens: the list reloads on its next resume once a redeem
 * result has been shown.
 */
public class PointActivityController {
    public static boolean POINT_ACTIVITY_LIST_REFRESH = false;
}

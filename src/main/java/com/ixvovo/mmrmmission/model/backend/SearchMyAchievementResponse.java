package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import java.util.List;

/**
 * Response of mission/my_achievement: a page of the member's achievements and the next offset.
 */
public class SearchMyAchievementResponse extends BaseResponse<List<MyAchievementBean>> {
    private int next;

    /**
     * The offset of the next page (equal to the request's offset on the last page).
     */
    public int getNext() {
        return next;
    }
}

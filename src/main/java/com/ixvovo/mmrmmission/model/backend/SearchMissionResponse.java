package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * Response of mission/search_mission: a page of mission ids and the next offset.
 */
public class SearchMissionResponse extends BaseResponse<SearchMissionResponse.Results> {
    private int next;

    /**
     * The offset of the next page (equal to the request's offset on the last page).
     */
    public int getNext() {
        return next;
    }

    /**
     * A page of mission ids.
     */
    public static class Results {
        private List<Integer> mission_ids;

        public List<Integer> getMission_ids() {
            return mission_ids == null ? new ArrayList<>() : mission_ids;
        }
    }
}

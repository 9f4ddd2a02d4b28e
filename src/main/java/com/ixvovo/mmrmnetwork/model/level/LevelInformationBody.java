package com.ixvovo.mmrmnetwork.model.level;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Request body of level/level_information: the level ids to describe, and whether the full
 * information is wanted.
 */
public class LevelInformationBody extends BaseParameterBody<LevelInformationBody.Params> {

    public LevelInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> level_id;
        private boolean full_info;

        public void setLevel_id(Collection<Integer> levelIds) {
            this.level_id = new ArrayList<>(levelIds);
        }

        public void setFull_info(boolean fullInfo) {
            this.full_info = fullInfo;
        }
    }
}

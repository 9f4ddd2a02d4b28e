package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a redeem: the activity and the details (meta) the result screen lists.
 */
public class RedeemPointActivityBean {
    private int point_activity_id;
    private List<KeyValueBean> meta;

    public int getPoint_activity_id() {
        return point_activity_id;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }
}

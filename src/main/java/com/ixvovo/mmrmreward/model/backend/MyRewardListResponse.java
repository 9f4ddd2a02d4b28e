package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.List;

/**
 * Response of reward/my_reward_list: one page of the member's rewards and the offset of the next
 * page (no greater than the one asked for when there are no more).
 */
public class MyRewardListResponse extends BaseResponse<List<MyRewardListBean>> {
    private int next;

    public int getNext() {
        return next;
    }

    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }
}

package com.ixvovo.mmrmpush.helper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.helper.PushTokenRegisterHelper;

/**
 * Creates the app's notification channels at app start (through the push token register that
 * push_token_register_reflect names), so pushes and local notifications have their channel
 * before the first one is posted.
 */
public class PushChannelAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        PushTokenRegisterHelper.getInstance().registerChannel(BaseMyApplication.getContext());
    }
}

package com.ixvovo.mmrmbase.helper;

/**
 * A module's start-up hook. AppCreateObserveManager creates each one named in the
 * *AppCreateObserver string resources (no-arg constructor) and calls onAppCreate once the
 * application has set up its theme.
 */
public abstract class BaseAppCreateObserver {

    public abstract void onAppCreate();
}

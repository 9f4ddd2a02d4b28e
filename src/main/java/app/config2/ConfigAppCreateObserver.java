package app.config2;

import apiconfig.AppConfig;

import theme.ThemeManager;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResources;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;

/**
 * Fills AppConfig for ConfigService at app start with the app's server url, network reflect
 * helper, debug flag and the shared response-code handler, and drops any ConfigService built
 * before.
 */
public class ConfigAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        AppConfig.init(BaseMyApplication.getContext(),
                ThemeManager.getInstance().getServerUrl(),
                BaseMyApplication.getContext().getString(StringResources.networkReflectClassName),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);
        ConfigService.getInstance().resetInstance();
    }
}

package term.config;

import theme.ThemeManager;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResources;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;

import term.api.TermApi;

/**
 * Fills TermApiConfig for TermApi at app start with the app's server url, network reflect helper,
 * debug flag and the shared response-code handler, and drops any TermApi built before.
 */
public class TermAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        TermApiConfig.init(BaseMyApplication.getContext(),
                ThemeManager.getInstance().getServerUrl(),
                BaseMyApplication.getContext().getString(StringResources.networkReflectClassName),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);
        TermApi.getInstance().resetInstance();
    }
}

package settingres;

import com.hanlin.app.R;

/**
 * The setting module's list of the string resources it needs (read by SettingResourceChecker).
 */
public final class SettingResourceArrays {
    public static int stringResources = R.array.setting_string_resource_array;
}

package theme;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;

import timber.log.Timber;

/**
 * The app's theme. Colours, texts and images are looked up by their resource name in the app's
 * package (a key "background_main" is R.color.background_main), and the theme settings come from
 * LocalConfigHelper, which reads them from the app's resources. A name with no resource resolves
 * to id 0.
 */
public class ThemeManager {

    private static final String RESOURCE_PACKAGE = R.class.getPackage().getName();

    private static ThemeManager sInstance;

    private Context mContext;
    private LocalConfigHelper mConfig;
    private ThemePalette mPalette;

    private ThemeManager() {
    }

    public static synchronized ThemeManager getInstance() {
        if (sInstance == null) {
            sInstance = new ThemeManager();
        }
        return sInstance;
    }

    /**
     * The same instance as getInstance().
     */
    public static ThemeManager getTheme() {
        return getInstance();
    }

    /**
     * Loads the theme from the application's resources and then runs onReady on the calling
     * thread.
     */
    public void init(Runnable onReady) {
        load();
        if (onReady != null) {
            onReady.run();
        }
    }

    private synchronized void load() {
        Context context = BaseMyApplication.getContext();
        if (context == null) {
            throw new IllegalStateException("The application context is not set yet");
        }
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mConfig = LocalConfigHelper.getInstance();
        mPalette = new ThemePalette(this);
    }

    private Context context() {
        if (mContext == null) {
            load();
        }
        return mContext;
    }

    /**
     * The application context the theme reads its resources from.
     */
    public Context getContext() {
        return context();
    }

    // region Name lookups

    private int getIdentifier(String name, String type) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        int id = context().getResources().getIdentifier(name, type, RESOURCE_PACKAGE);
        if (id == 0) {
            Timber.w("No %s resource named %s", type, name);
        }
        return id;
    }

    public int getColorResId(String name) {
        return getIdentifier(name, "color");
    }

    public int getColorResource(String name) {
        return getColorResId(name);
    }

    public int getColorKey(String name) {
        return getColorResId(name);
    }

    /**
     * The colour value of R.color.name; transparent when there is no such colour.
     */
    public int getColor(String name) {
        int id = getColorResId(name);
        return id == 0 ? Color.TRANSPARENT : ContextCompat.getColor(context(), id);
    }

    public int getColorValue(String name) {
        return getColor(name);
    }

    public int getStringId(String name) {
        return getIdentifier(name, "string");
    }

    public int getStringResId(String name) {
        return getStringId(name);
    }

    /**
     * The text of R.string.name; empty when there is no such string.
     */
    public String getString(String name) {
        int id = getStringId(name);
        return id == 0 ? "" : context().getString(id);
    }

    public String getText(String name) {
        return getString(name);
    }

    public int getDrawableId(String name) {
        return getIdentifier(name, "drawable");
    }

    public int getDrawableResId(String name) {
        return getDrawableId(name);
    }

    public int getImageResource(String name) {
        return getDrawableId(name);
    }

    /**
     * A colour of that name, else a drawable of that name.
     */
    public int getResourceId(String name) {
        int id = TextUtils.isEmpty(name) ? 0 : context().getResources().getIdentifier(name, "color", RESOURCE_PACKAGE);
        return id != 0 ? id : getDrawableId(name);
    }

    private Drawable getDrawable(String name) {
        int id = getDrawableId(name);
        return id == 0 ? null : ContextCompat.getDrawable(context(), id);
    }

    // endregion

    // region Settings

    public LocalConfigHelper getConfig() {
        context();
        return mConfig;
    }

    public LocalConfigHelper getAppConfig() {
        return getConfig();
    }

    public LocalConfigHelper getDisplaySettings() {
        return getConfig();
    }

    public LocalConfigHelper getFeatureFlags() {
        return getConfig();
    }

    public LocalConfigHelper getLocalConfigHelper() {
        return getConfig();
    }

    /**
     * The button config (home main and navigation bar buttons, side menu).
     */
    public com.ixvovo.mmrmbase.helper.ButtonHelper getButtonHelper() {
        return com.ixvovo.mmrmbase.helper.ButtonHelper.getInstance(context());
    }

    /**
     * The image size config (aspect ratios of the configured images).
     */
    public com.ixvovo.mmrmbase.helper.ImagesHelper getImagesHelper() {
        return com.ixvovo.mmrmbase.helper.ImagesHelper.getInstance(context());
    }

    /**
     * The information bar items of the home (res/raw/information_config.json).
     */
    public com.ixvovo.mmrmbase.helper.InformationHelper getInformationHelper() {
        return com.ixvovo.mmrmbase.helper.InformationHelper.getInstance(context());
    }

    /**
     * The information config under the name the member module uses (the same as
     * getInformationHelper()).
     */
    public com.ixvovo.mmrmbase.helper.InformationHelper getInformationConfig() {
        return getInformationHelper();
    }

    /**
     * The button config under the name the member module uses (the same as getButtonHelper()).
     */
    public com.ixvovo.mmrmbase.helper.ButtonHelper getButtonConfig() {
        return getButtonHelper();
    }

    /**
     * The display settings under the name the member module uses (the same as getConfig()).
     */
    public LocalConfigHelper getDisplayConfig() {
        return getConfig();
    }

    /**
     * The form config (res/raw/form_config.json): the member forms' sections.
     */
    public com.ixvovo.mmrmbase.helper.FormsHelper getFormsHelper() {
        return com.ixvovo.mmrmbase.helper.FormsHelper.getInstance(context());
    }

    /**
     * The same instance as getInstance(), under the name the home module uses.
     */
    public static ThemeManager getCore() {
        return getInstance();
    }

    public LocalConfigHelper getLocalConfig() {
        return getConfig();
    }

    /**
     * The brand home's settings (the same as getConfig()).
     */
    public LocalConfigHelper getBrandConfig() {
        return getConfig();
    }

    public int getColorId(String name) {
        return getColorResId(name);
    }

    public ThemePalette getPalette() {
        context();
        return mPalette;
    }

    public ThemePalette getThemeColors() {
        return getPalette();
    }

    /**
     * Whether the theme does not let the app start.
     */
    public boolean isLaunchBlocked() {
        return getConfig().isLaunchBlocked();
    }

    public String getServerUrl() {
        return context().getString(R.string.server_url);
    }

    /**
     * The shared preferences file name kept under the string resource named key.
     */
    public String getPrefsKey(String key) {
        return getString(key);
    }

    // endregion

    // region Drawables

    /**
     * The web page back button: the normal image, and the disabled one while there is no page
     * to go back to.
     */
    public Drawable getWebBackDrawable() {
        return createEnabledStateDrawable("btn_browser_ctrl_back_n", "btn_browser_ctrl_back_d");
    }

    public Drawable getWebForwardDrawable() {
        return createEnabledStateDrawable("btn_browser_ctrl_forward_n", "btn_browser_ctrl_forward_d");
    }

    public Drawable getWebContentBackground() {
        return new ColorDrawable(getColor("background_main"));
    }

    /**
     * The line between list rows: one pixel high, in the list's separate line colour.
     */
    public Drawable getDividerDrawable() {
        android.graphics.drawable.GradientDrawable divider = new android.graphics.drawable.GradientDrawable();
        divider.setColor(getColor("common_list_separate_line"));
        divider.setSize(1, 1);
        return divider;
    }

    private Drawable createEnabledStateDrawable(String normalName, String disabledName) {
        StateListDrawable drawable = new StateListDrawable();
        Drawable disabled = getDrawable(disabledName);
        if (disabled != null) {
            drawable.addState(new int[]{-android.R.attr.state_enabled}, disabled);
        }
        Drawable normal = getDrawable(normalName);
        if (normal != null) {
            drawable.addState(new int[]{}, normal);
        }
        return drawable;
    }

    // endregion

    /**
     * Opens the link an intent carries (its "link" extra, else its data uri) through SchemeHelper.
     * An intent without a link is ignored.
     */
    public void handleNewIntent(Context context, Intent intent, SchemeHelper.SchemeLoadListener listener) {
        if (intent == null) {
            return;
        }
        String link = intent.getStringExtra("link");
        if (TextUtils.isEmpty(link)) {
            link = intent.getDataString();
        }
        if (!TextUtils.isEmpty(link)) {
            SchemeHelper.openScheme(context, link, listener);
        }
    }

    /**
     * The search configs of the screens with a search drawer (res/raw/search_config.json), read
     * afresh on each call.
     */
    public com.ixvovo.mmrmbase.model.local.SearchConfig getSearchConfig() {
        try (java.io.Reader reader = new java.io.InputStreamReader(context().getResources().openRawResource(com.hanlin.app.R.raw.search_config), java.nio.charset.StandardCharsets.UTF_8)) {
            return new com.google.gson.Gson().fromJson(reader, com.ixvovo.mmrmbase.model.local.SearchConfig.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("search_config cannot be read", e);
        }
    }

    /**
     * The background of a screen's content: the main background colour.
     */
    public Drawable getBackgroundDrawable() {
        return new ColorDrawable(getColor("background_main"));
    }

    /**
     * The background of a list row: the list's background colour.
     */
    public Drawable getItemBackground() {
        return new ColorDrawable(getColor("common_list_background"));
    }
}

/*
 * Parses a bundled JSON button config once into a process-wide singleton and serves each screen's
 * button lists from it. getInstance reads the raw resource with Gson, which fills the private
 * fields by matching JSON keys to their exact snake_case names, so a renamed field or key silently
 * leaves that section null. Every getter replaces a missing section or list with a new empty
 * object, so callers never see null, but anything they add to such a default is not kept.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.MemberHome;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's button config (res/raw/button_config.json), read once with Gson: the home screen's
 * main buttons and navigation bar buttons, and the side menu's buttons. ThemeManager hands it out.
 */
public class ButtonHelper {

    /**
     * Set on the first successful getInstance call and never reset; later calls ignore their
     * Context, so the first caller's resources decide the config for the whole process.
     */
    private static ButtonHelper sInstance;

    private HomeBean home;
    private SideMenuBean side_menu;
    private MemberHome member_home;
    private MemberPortalBean member_portal;
    private MemberLoginBean member_login;
    private StoreDetailBean store_detail;
    private PointDetailBean point_detail;

    /**
     * Synchronized so that two threads racing on first use cannot both parse the file and publish
     * different instances; after the first call it only returns the cached object.
     */
    public static synchronized ButtonHelper getInstance(Context context) {
        if (sInstance == null) {
            // try-with-resources closes the reader, and with it the resource stream, whether
            // parsing succeeds or throws.
            try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.button_config), StandardCharsets.UTF_8)) {
                sInstance = new Gson().fromJson(reader, ButtonHelper.class);
            } catch (java.io.IOException e) {
                // An unreadable file becomes an unchecked exception, so startup fails loudly
                // instead of running with no buttons; sInstance stays null, so a later call tries
                // to read the file again.
                throw new IllegalStateException("button_config cannot be read", e);
            }
        }
        return sInstance;
    }

    public HomeBean getHome() {
        // A config without a home key yields a HomeBean whose two getters both return empty lists.
        return (home != null) ? home : new HomeBean();
    }

    public SideMenuBean getSideMenu() {
        return (side_menu != null) ? side_menu : new SideMenuBean();
    }

    /**
     * The member home's main buttons.
     */
    public MemberHome getMemberHome() {
        return (member_home != null) ? member_home : new MemberHome();
    }

    /**
     * The home screen's buttons.
     */
    public static class HomeBean {
        private List<ButtonBean> main_button;
        private List<ButtonBean> navigation_bar;

        /**
         * Returns a new list on each call when the key is absent, so a caller cannot tell an
         * absent key from an empty array.
         */
        public List<ButtonBean> getMain_button() {
            return (main_button != null) ? main_button : new ArrayList<>();
        }

        public List<ButtonBean> getNavigation_bar() {
            return (navigation_bar != null) ? navigation_bar : new ArrayList<>();
        }
    }

    /**
     * The side menu's level-one buttons; a group (id 99) holds its entries in sub_buttons.
     */
    public static class SideMenuBean {
        private List<ButtonBean> main_button;

        public List<ButtonBean> getMain_button() {
            return (main_button != null) ? main_button : new ArrayList<>();
        }
    }

    /**
     * The member portal's buttons (login, register; third-party logins).
     */
    public MemberPortalBean getMemberPortal() {
        return (member_portal != null) ? member_portal : new MemberPortalBean();
    }

    /**
     * The login screen's accessory buttons (register, forget password) and third-party logins.
     */
    public MemberLoginBean getMemberLogin() {
        return (member_login != null) ? member_login : new MemberLoginBean();
    }

    public static class MemberPortalBean {
        private List<ButtonBean> main_button;
        private List<ButtonBean> third_party_button;

        public List<ButtonBean> getMain_button() {
            return (main_button != null) ? main_button : new ArrayList<>();
        }

        public List<ButtonBean> getThird_party_button() {
            return (third_party_button != null) ? third_party_button : new ArrayList<>();
        }
    }

    public static class MemberLoginBean {
        private List<ButtonBean> accessory_button;
        private List<ButtonBean> third_party_button;

        public List<ButtonBean> getAccessory_button() {
            return (accessory_button != null) ? accessory_button : new ArrayList<>();
        }

        public List<ButtonBean> getThird_party_button() {
            return (third_party_button != null) ? third_party_button : new ArrayList<>();
        }
    }

    /**
     * The store detail screens' bottom buttons (ButtonTypeConfig: call, navigation, brand).
     */
    public StoreDetailBean getStoreDetail() {
        return (store_detail != null) ? store_detail : new StoreDetailBean();
    }

    public static class StoreDetailBean {
        private List<ButtonBean> main_button;

        public List<ButtonBean> getMain_button() {
            return (main_button != null) ? main_button : new ArrayList<>();
        }
    }

    /**
     * The point detail screen's bottom buttons (home button ids, HomeBottomButtonIdEnum).
     */
    public PointDetailBean getPointDetail() {
        return (point_detail != null) ? point_detail : new PointDetailBean();
    }

    public static class PointDetailBean {
        private List<ButtonBean> bottom_button;

        public List<ButtonBean> getBottom_button() {
            // Point detail reads the bottom_button key while most other sections read main_button,
            // so the JSON key to write differs per section.
            return (bottom_button != null) ? bottom_button : new ArrayList<>();
        }
    }

    /**
     * Typed with the shared ButtonModel instead of a nested bean; Gson still fills these from the
     * service_home and setting_home keys by field name.
     */
    private com.ixvovo.mmrmbase.model.local.ButtonModel service_home;
    private com.ixvovo.mmrmbase.model.local.ButtonModel setting_home;

    /**
     * The service home's main buttons and bottom buttons.
     */
    public com.ixvovo.mmrmbase.model.local.ButtonModel getServiceHome() {
        // Fully qualified because ButtonModel is not imported; like the other getters it returns a
        // new default object when the section is missing.
        return (service_home != null) ? service_home : new com.ixvovo.mmrmbase.model.local.ButtonModel();
    }

    /**
     * The setting home's entries (main buttons).
     */
    public com.ixvovo.mmrmbase.model.local.ButtonModel getSettingHome() {
        return (setting_home != null) ? setting_home : new com.ixvovo.mmrmbase.model.local.ButtonModel();
    }

    private BrandHomeBean brand_home;

    /**
     * The brand home's bottom buttons (BrandHomeMainButtonIdEnum).
     */
    public BrandHomeBean getBrandHome() {
        return (brand_home != null) ? brand_home : new BrandHomeBean();
    }

    public static class BrandHomeBean {
        private List<ButtonBean> main_button;

        public List<ButtonBean> getMain_button() {
            return (main_button != null) ? main_button : new ArrayList<>();
        }
    }
}

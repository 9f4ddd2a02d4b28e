package com.ixvovo.mmrmmenu.network;

import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryBody;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBody;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBody;

/**
 * Singleton front end of the menu endpoints: the brands' menus, a menu's categories and the menu
 * items' information. Each body is signed (encrypt) and posted; the subscriber gets the answer.
 */
public class MenuAPI extends MMRMBase_API {

    private static volatile MenuAPI instance;

    private MenuQuery mMenuQuery;

    public static MenuAPI getInstance() {
        if (instance == null) {
            synchronized (MenuAPI.class) {
                if (instance == null) {
                    instance = new MenuAPI();
                }
            }
        }
        return instance;
    }

    private MenuAPI() {
        if (!TextUtils.isEmpty(this.getServerUrl())) {
            mMenuQuery = this.retrofitBuilder()
                    .build()
                    .create(MenuQuery.class);
        }
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    /** The menus of the brands. */
    public void briefMenuList(BriefMenuListBody requestBody, ApiSubscriber subscriber) {
        toSubscribe(mMenuQuery.briefMenuList(encrypt(requestBody)), subscriber);
    }

    /** The categories of a menu. */
    public void briefMenuItemCategory(BriefMenuItemCategoryBody requestBody, ApiSubscriber subscriber) {
        toSubscribe(mMenuQuery.briefMenuItemCategory(encrypt(requestBody)), subscriber);
    }

    /** The information of menu items. */
    public void menuItemInformation(MenuItemInformationBody requestBody, ApiSubscriber subscriber) {
        toSubscribe(mMenuQuery.menuItemInformation(encrypt(requestBody)), subscriber);
    }
}

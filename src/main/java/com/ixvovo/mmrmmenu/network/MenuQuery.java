/*
 * Declares the three menu POST calls for Retrofit. MenuAPI creates the implementation, and each
 * call returns an Observable of its matching response type.
 */
package com.ixvovo.mmrmmenu.network;

import io.reactivex.Observable;

import com.ixvovo.mmrmmenu.model.backend.BriefMenuItemCategoryResponse;
import com.ixvovo.mmrmmenu.model.backend.BriefMenuListResponse;
import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the menu module. Every call posts the signed body that encrypt makes.
 */
public interface MenuQuery {

    /**
     * Each path is resolved against the base URL of the Retrofit builder that MenuAPI uses.
     */
    @POST("menu/brief_menu_list")
    Observable<BriefMenuListResponse> briefMenuList(@Body GeneralSignBody generalSignBody);

    @POST("menu/brief_menu_item_category")
    Observable<BriefMenuItemCategoryResponse> briefMenuItemCategory(@Body GeneralSignBody generalSignBody);

    @POST("menu/menu_item_information")
    Observable<MenuItemInformationResponse> menuItemInformation(@Body GeneralSignBody generalSignBody);
}

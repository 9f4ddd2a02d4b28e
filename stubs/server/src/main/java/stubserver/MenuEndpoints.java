// The app server's stand-in: the menu endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Over the seed's "menus", "menu_categories" (a tree per menu, linked by previous_id, the root
 * first) and "menu_items":
 * <ul>
 * <li>menu/brief_menu_list {brand_ids}: the menus of those brands, in seed order (without
 * brand_ids: PARAMETER_ERROR).</li>
 * <li>menu/brief_menu_item_category {menu_id}: the menu's categories with their item ids, in seed
 * order; an unknown menu: MENU_NOT_EXIST.</li>
 * <li>menu/menu_item_information {menu_item_ids, full_info}: the items of those ids that exist, in
 * the order asked (unknown ids are left out); without full_info the images, meta and content are
 * left out.</li>
 * </ul>
 */
final class MenuEndpoints {
    static final String MENU_NOT_EXIST = "MENU_NOT_EXIST";

    private MenuEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("menu/brief_menu_list", MenuEndpoints::briefMenuList);
        server.handle("menu/brief_menu_item_category", MenuEndpoints::briefMenuItemCategory);
        server.handle("menu/menu_item_information", MenuEndpoints::menuItemInformation);
    }

    private static JsonElement briefMenuList(ApiRequest request, StubState state) {
        List<String> brandIds = request.requireList("brand_ids");
        JsonArray result = new JsonArray();
        for (JsonElement e : state.array("menus")) {
            JsonObject menu = e.getAsJsonObject();
            if (brandIds.contains(menu.get("brand_id").getAsString())) {
                result.add(menu.deepCopy());
            }
        }
        return result;
    }

    private static JsonElement briefMenuItemCategory(ApiRequest request, StubState state) {
        String menuId = request.requireString("menu_id");
        boolean known = false;
        for (JsonElement e : state.array("menus")) {
            known |= e.getAsJsonObject().get("menu_id").getAsString().equals(menuId);
        }
        if (!known) {
            throw new ApiError(MENU_NOT_EXIST, "This menu does not exist.");
        }
        JsonArray result = new JsonArray();
        for (JsonElement e : state.array("menu_categories")) {
            JsonObject category = e.getAsJsonObject();
            if (category.get("menu_id").getAsString().equals(menuId)) {
                JsonObject copy = category.deepCopy();
                copy.remove("menu_id");
                result.add(copy);
            }
        }
        return result;
    }

    private static JsonElement menuItemInformation(ApiRequest request, StubState state) {
        List<String> wanted = request.requireList("menu_item_ids");
        JsonElement fullInfo = request.params().get("full_info");
        boolean full = fullInfo != null && fullInfo.isJsonPrimitive() && fullInfo.getAsBoolean();
        JsonArray result = new JsonArray();
        for (String id : wanted) {
            for (JsonElement e : state.array("menu_items")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("menu_item_id").getAsString().equals(id)) {
                    JsonObject copy = item.deepCopy();
                    if (!full) {
                        copy.remove("images");
                        copy.remove("meta");
                        copy.remove("content");
                    }
                    result.add(copy);
                    break;
                }
            }
        }
        return result;
    }
}

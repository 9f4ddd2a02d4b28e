// The app server's stand-in: the CMS endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * <ul>
 * <li>cms/search_cms_list_item {type, brand_ids}: the items of the seed's "cms_list_items" with
 * that type ("home_ad", "modal_ad", "news", ...), in seed order; with brand_ids, only the items of
 * those brands.</li>
 * <li>cms/cms_list_category_information {type}: the entries of the seed's "cms_list_categories"
 * with that type ("news", ...): [{type, cms_list_category: [{id, title}]}].</li>
 * <li>cms/member_message_inbox + token: the member's "inbox" messages [{title, summary}].</li>
 * <li>cms/public_message_inbox: the seed's "public_messages" [{title}].</li>
 * </ul>
 */
final class CmsEndpoints {
    private CmsEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("cms/search_cms_list_item", CmsEndpoints::searchListItem);
        server.handle("cms/cms_list_category_information", CmsEndpoints::listCategoryInformation);
        server.handle("cms/member_message_inbox", CmsEndpoints::memberMessageInbox);
        server.handle("cms/public_message_inbox", CmsEndpoints::publicMessageInbox);
    }

    private static JsonElement searchListItem(ApiRequest request, StubState state) {
        JsonArray items = ofType(state.array("cms_list_items"), request.requireString("type"));
        if (!request.params().has("brand_ids") || request.params().get("brand_ids").isJsonNull()) {
            return items;
        }
        // Only the items of the brands asked for.
        List<String> brandIds = request.requireList("brand_ids");
        JsonArray result = new JsonArray();
        for (JsonElement e : items) {
            JsonElement brandId = e.getAsJsonObject().get("brand_id");
            if (brandId != null && !brandId.isJsonNull() && brandIds.contains(brandId.getAsString())) {
                result.add(e);
            }
        }
        return result;
    }

    private static JsonElement listCategoryInformation(ApiRequest request, StubState state) {
        return ofType(state.array("cms_list_categories"), request.requireString("type"));
    }

    private static JsonElement memberMessageInbox(ApiRequest request, StubState state) {
        JsonObject member = state.requireMember(request.token());
        JsonElement inbox = member.get("inbox");
        return inbox != null && inbox.isJsonArray() ? inbox.deepCopy() : new JsonArray();
    }

    private static JsonElement publicMessageInbox(ApiRequest request, StubState state) {
        return state.array("public_messages").deepCopy();
    }

    /** Copies of the entries whose "type" is type, in seed order. */
    private static JsonArray ofType(JsonArray entries, String type) {
        JsonArray result = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            if (type.equals(entry.get("type").getAsString())) {
                result.add(entry.deepCopy());
            }
        }
        return result;
    }
}

// The app server's stand-in: the CMS endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * <ul>
 * <li>cms/search_cms_list_item {type}: the items of the seed's "cms_list_items" with that type
 * ("home_ad", "modal_ad", "news", "edm", ...), in seed order; news and EDMs filtered by the asked
 * cms_list_category_ids and brand_ids.</li>
 * <li>cms/cms_list_category_information {type}: the entries of the seed's "cms_list_categories"
 * with that type ("news", ...): [{type, cms_list_category: [{id, title}]}].</li>
 * <li>cms/cms_book {book_id}: the seed's "cms_books" entry (chapters with their pages);
 * an unknown book fails with CMS_BOOK_NOT_EXIST.</li>
 * <li>cms/cms_book_page {page_id}: that page of any seed book (content, meta, images, link
 * blocks, bottom link block); an unknown page fails with CMS_PAGE_NOT_EXIST.</li>
 * <li>cms/cms_hyperlink_information {link_id} + token: the link's "cms_hyperlinks" parameters
 * [{key, value}], "{field}" in a value filled from the member; a member's parameters need
 * its token; a link without parameters answers [].</li>
 * <li>cms/member_message_inbox + token: the member's "inbox" messages [{message_id, title, summary,
 * sub_title, is_read, link}] (read state: MessageEndpoints).</li>
 * <li>cms/public_message_inbox: the seed's "public_messages" [{message_id, title, sub_title,
 * link}], the same for everyone.</li>
 * </ul>
 */
final class CmsEndpoints {
    private CmsEndpoints() {
    }

    static void register(StubServer server) {
        server.handle("cms/search_cms_list_item", CmsEndpoints::searchListItem);
        server.handle("cms/cms_list_category_information", CmsEndpoints::listCategoryInformation);
        server.handle("cms/cms_book", CmsEndpoints::book);
        server.handle("cms/cms_book_page", CmsEndpoints::bookPage);
        server.handle("cms/cms_hyperlink_information", CmsEndpoints::hyperlinkInformation);
        server.handle("cms/member_message_inbox", CmsEndpoints::memberMessageInbox);
        server.handle("cms/public_message_inbox", CmsEndpoints::publicMessageInbox);
    }

    private static JsonElement searchListItem(ApiRequest request, StubState state) {
        return byCategoryAndBrand(ofType(state.array("cms_list_items"), request.requireString("type")), request.params());
    }

    /**
     * The news and EDM lists' filters: an item stays when it is in one of the asked
     * cms_list_category_ids (its own "cms_list_category_ids") and of one of the asked brand_ids
     * (its "brand_id"); an empty or missing filter keeps every item.
     */
    private static JsonArray byCategoryAndBrand(JsonArray items, JsonObject params) {
        JsonArray result = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (matchesAny(params.get("cms_list_category_ids"), item.get("cms_list_category_ids"))
                    && matchesAny(params.get("brand_ids"), item.get("brand_id"))) {
                result.add(item);
            }
        }
        return result;
    }

    /** True when wanted is no list or an empty one, or when one of the item's ids is wanted. */
    private static boolean matchesAny(JsonElement wanted, JsonElement ids) {
        if (wanted == null || !wanted.isJsonArray() || wanted.getAsJsonArray().size() == 0) {
            return true;
        }
        if (ids == null || ids.isJsonNull()) {
            return false;
        }
        JsonArray own = ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
        if (!ids.isJsonArray()) {
            own.add(ids);
        }
        for (JsonElement w : wanted.getAsJsonArray()) {
            for (JsonElement id : own) {
                if (w.getAsString().equals(id.getAsString())) {
                    return true;
                }
            }
        }
        return false;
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

    private static JsonElement book(ApiRequest request, StubState state) {
        int bookId = requireInt(request, "book_id");
        for (JsonElement e : state.array("cms_books")) {
            if (e.getAsJsonObject().get("book_id").getAsInt() == bookId) {
                return e.deepCopy();
            }
        }
        throw new ApiError("CMS_BOOK_NOT_EXIST", "This book does not exist.");
    }

    private static JsonElement bookPage(ApiRequest request, StubState state) {
        int pageId = requireInt(request, "page_id");
        for (JsonElement book : state.array("cms_books")) {
            for (JsonElement chapter : book.getAsJsonObject().getAsJsonArray("chapters")) {
                for (JsonElement page : chapter.getAsJsonObject().getAsJsonArray("pages")) {
                    if (page.getAsJsonObject().get("page_id").getAsInt() == pageId) {
                        return page.deepCopy();
                    }
                }
            }
        }
        throw new ApiError("CMS_PAGE_NOT_EXIST", "This page does not exist.");
    }

    private static JsonElement hyperlinkInformation(ApiRequest request, StubState state) {
        int linkId = requireInt(request, "link_id");
        JsonArray result = new JsonArray();
        for (JsonElement e : state.array("cms_hyperlinks")) {
            JsonObject link = e.getAsJsonObject();
            if (link.get("link_id").getAsInt() != linkId) {
                continue;
            }
            JsonObject member = state.requireMember(request.token());
            for (JsonElement p : link.getAsJsonArray("parameters")) {
                JsonObject pair = p.getAsJsonObject().deepCopy();
                String value = pair.get("value").getAsString();
                if (value.startsWith("{") && value.endsWith("}")) {
                    JsonElement field = member.get(value.substring(1, value.length() - 1));
                    pair.addProperty("value", field == null ? "" : field.getAsString());
                }
                result.add(pair);
            }
        }
        return result;
    }

    /** A required number parameter; missing or not a number -> PARAMETER_ERROR. */
    private static int requireInt(ApiRequest request, String name) {
        try {
            return Integer.parseInt(request.requireString(name));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.PARAMETER_ERROR, "Not a number: " + name);
        }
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

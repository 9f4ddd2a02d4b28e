package com.ixvovo.mmrmbase.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a form setting item_id to the kind of field BaseFormKitHelper builds for it: 1 text, 2 text
 * input, 3 password, 4 check box, 5 simple picker, 6 date picker, 7 invite code, 8 recommended
 * store, 9 security question, 10 account; any other code is a custom item. An item_id without an
 * entry is left out of the form. Apps add or change entries with register.
 */
public class FormItemIdHandler {
    private static final Map<Integer, Integer> sHandlers = new HashMap<>();

    static {
        // The ids BaseFormKitHelper itself tells apart.
        sHandlers.put(1, 2);   // name
        sHandlers.put(2, 2);   // mobile
        sHandlers.put(3, 3);   // password
        sHandlers.put(8, 4);   // terms
        sHandlers.put(11, 2);  // email
        sHandlers.put(13, 2);  // address
        sHandlers.put(17, 2);  // security question answer
        sHandlers.put(18, 7);  // friend recommend (invite code)
        sHandlers.put(20, 5);  // recommending brand (a picker, MemberFormKit)
        sHandlers.put(21, 5);  // recommending store (a picker that opens the store search)
        sHandlers.put(22, 8);  // store recommend
    }

    /**
     * The field kind for itemId, or null when the id is unknown.
     */
    public static Integer getItemIdHandler(int itemId) {
        return sHandlers.get(itemId);
    }

    public static void register(int itemId, int handler) {
        sHandlers.put(itemId, handler);
    }
}

/*
 * Holds the fixed layout ids returned by the two service activities from getContentView.
 */
package com.ixvovo.mmrmservice;

/*
 * 版面資源 id
 */
public final class ServiceLayoutIds {
    public static int serviceHomeLayout= 2131493230;
    public static int serviceTermListLayout= 2131493231;
}

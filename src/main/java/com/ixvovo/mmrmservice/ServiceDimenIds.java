/*
 * Holds the fixed dimension ids for the spacing under term rows and home rows.
 */
package com.ixvovo.mmrmservice;

/**
 * 尺寸資源 id
 */

public final class ServiceDimenIds {
    public static int termListSpacing = 2131165315;
    public static int homeSpacing = 2131165329;
}

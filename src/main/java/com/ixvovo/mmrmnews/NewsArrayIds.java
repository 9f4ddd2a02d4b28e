/*
 * Exposes the news module's image and string array resource IDs as static fields.
 */
package com.ixvovo.mmrmnews;

public final class NewsArrayIds {
    public static int imageArrayId = R.array.newsImageArray;
    public static int stringArrayId = R.array.newsStringArray;
}

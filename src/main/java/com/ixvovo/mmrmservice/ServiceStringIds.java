/*
 * Holds fixed string ids; the home screen reads its screen name here and the term list its detail
 * route path.
 */
package com.ixvovo.mmrmservice;

/*
 * 字串資源 id
 */
public final class ServiceStringIds {
    public static int serviceStringOne = 2131821620;
    public static int serviceStringTwo = 2131821621;
    public static int termDetailRoutePath = 2131821636;
    public static int serviceHomeScreenName = 2131821666;

}

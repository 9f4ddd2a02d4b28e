// Stand-in for com.facebook.HttpMethod of the Facebook SDK (facebook-core): see AccessToken.
package com.facebook;

/**
 * HTTP methods of Graph API requests.
 */
public enum HttpMethod {
    GET, POST, DELETE
}

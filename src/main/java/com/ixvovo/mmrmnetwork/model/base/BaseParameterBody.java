package com.ixvovo.mmrmnetwork.model.base;

/**
 * Request body of the form {"request_parameter": {...}, "member_access_token": "..."}; the token is
 * left out of the JSON when it is null.
 */
public class BaseParameterBody<T> {
    private T request_parameter;
    private String member_access_token;

    public T getRequestParameter() {
        return request_parameter;
    }

    public void setRequestParameter(T requestParameter) {
        this.request_parameter = requestParameter;
    }

    public String getMemberAccessToken() {
        return member_access_token;
    }

    public void setMemberAccessToken(String memberAccessToken) {
        this.member_access_token = memberAccessToken;
    }
}

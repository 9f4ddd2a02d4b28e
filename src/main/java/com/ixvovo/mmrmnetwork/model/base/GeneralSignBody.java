package com.ixvovo.mmrmnetwork.model.base;

/**
 * The body every API posts: "<Base64 JSON>.<signature>" in the field sign_body.
 */
public class GeneralSignBody {
    private String sign_body;

    public GeneralSignBody(String signBody) {
        this.sign_body = signBody;
    }

    public String getSign_body() {
        return sign_body;
    }
}

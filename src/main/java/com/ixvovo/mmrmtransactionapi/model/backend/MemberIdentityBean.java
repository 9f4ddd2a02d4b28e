/*
 * Pairs an identity type with an identity value, encrypted with AES when the two-argument
 * constructor is used; getters turn unset fields into empty strings.
 */
package com.ixvovo.mmrmtransactionapi.model.backend;

import api.ApiManager;

import com.ixvovo.mmrmnetwork.helper.EncryptHelper;

public class MemberIdentityBean {
    private String type;
    private String identity;

    public String getIdentity(){
        // Null is reported as "", so the no-argument constructor yields empty strings.
        return identity==null? "":identity;
    }

    public String getType(){
        return type==null? "":type;
    }

    /**
     * Stores the value as given, without the encryption the two-argument constructor applies.
     */
    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setType(@MemberIdentityTypeEnum.MemberIdentityType String type) {
        this.type = type;
    }

    public MemberIdentityBean(@MemberIdentityTypeEnum.MemberIdentityType String type, String identity_plain) {
        this.type = type;
        // The plaintext is encrypted with ApiManager's current AES key before it is stored.
        this.identity = EncryptHelper.encryptParamsAES(ApiManager.getAesKey(), identity_plain);
    }

    public MemberIdentityBean() {
    }
}

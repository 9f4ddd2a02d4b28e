package com.ixvovo.mmrmnetwork.model.member;

import com.google.gson.Gson;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

import java.util.Map;

/**
 * The member's profile as the server sends it.
 */
public class MemberProfileDataBean {
    private String member_no;
    private String name;
    private FeatureImage photo;
    private String gender;
    private String birthday;
    private String city;
    private String district;
    private String address;
    private String security_question;
    private String einvoice_carrier_no;

    public MemberProfileDataBean() {
    }

    /**
     * A profile of the given fields (keyed by their JSON names, as getMemberProfileMap gives them).
     */
    public MemberProfileDataBean(Map<String, Object> map) {
        MemberProfileDataBean bean = new Gson().fromJson(new Gson().toJsonTree(map), MemberProfileDataBean.class);
        member_no = bean.member_no;
        name = bean.name;
        photo = bean.photo;
        gender = bean.gender;
        birthday = bean.birthday;
        city = bean.city;
        district = bean.district;
        address = bean.address;
        security_question = bean.security_question;
        einvoice_carrier_no = bean.einvoice_carrier_no;
        mobile = bean.mobile;
        password = bean.password;
        email = bean.email;
        referral_code = bean.referral_code;
        recommend_brand_id = bean.recommend_brand_id;
        recommend_store_code = bean.recommend_store_code;
    }

    // The form fields, by the keys of the member forms (form_config.json).
    private String mobile;
    private String password;
    private String email;
    private String referral_code;
    private String recommend_brand_id;
    private String recommend_store_code;

    public String getMember_no() {
        return member_no == null ? "" : member_no;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * The profile photo; its url is "" when the member has none.
     */
    public FeatureImage getPhoto() {
        return photo == null ? new FeatureImage() : photo;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getReferral_code() {
        return referral_code == null ? "" : referral_code;
    }

    /**
     * The profile as a map of its JSON keys (the form keys) to values; fields not set are left
     * out.
     */
    public java.util.Map<String, Object> getMemberProfileMap() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(gson.toJson(this), new com.google.gson.reflect.TypeToken<java.util.Map<String, Object>>() {
        }.getType());
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getSecurity_question() {
        return security_question;
    }

    public String getEinvoiceCarrierNo() {
        return einvoice_carrier_no;
    }

    public void setEinvoiceCarrierNo(String einvoiceCarrierNo) {
        this.einvoice_carrier_no = einvoiceCarrierNo;
    }
}

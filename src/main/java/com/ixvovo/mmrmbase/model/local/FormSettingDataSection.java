package com.ixvovo.mmrmbase.model.local;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a configured form: its items, and a header and footer. The header and footer text
 * comes from the copywriting config under header_config_key / footer_config_key (BaseFormKitHelper
 * sets it), or else names a theme string resource.
 */
public class FormSettingDataSection {
    private List<FormSettingDataItem> items = new ArrayList<>();
    private String header;
    private String footer;
    private String header_config_key;
    private String footer_config_key;
    private int header_alignment;
    private int footer_alignment;

    public List<FormSettingDataItem> getItems() {
        return (items != null) ? items : new ArrayList<>();
    }

    public String getHeader(Context context) {
        return resolveText(context, header);
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter(Context context) {
        return resolveText(context, footer);
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getHeader_config_key() {
        return header_config_key;
    }

    public String getFooter_config_key() {
        return footer_config_key;
    }

    public int getHeader_alignment() {
        return header_alignment;
    }

    public int getFooter_alignment() {
        return footer_alignment;
    }

    private static String resolveText(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return (resId != 0) ? context.getString(resId) : name;
    }
}

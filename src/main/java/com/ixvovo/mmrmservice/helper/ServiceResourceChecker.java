/*
 * Configures the inherited resource check for the service module. It returns a "Service" tag and
 * two array resource IDs, one for images and one for strings. String fields come from the public
 * fields of ServiceStringIds, and only names beginning "serviceterms_" pass the rule.
 */
package com.ixvovo.mmrmservice.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmservice.ServiceArrayIds;
import com.ixvovo.mmrmservice.ServiceStringIds;

import java.lang.reflect.Field;

public class ServiceResourceChecker extends BaseResourceChecker {

    @Override
    public String getTag() {
        return "Service";
    }

    @Override
    public int getImageResourceArrayId() {
        return ServiceArrayIds.serviceArrayOne;
    }

    @Override
    public int getStringResourceArrayId() {
        return ServiceArrayIds.serviceArrayTwo;
    }

    @Override
    public boolean stringResourceCheckRule(String fieldName) {
        // The prefix test is case-sensitive, and a null name throws.
        return fieldName.startsWith("serviceterms_");
    }

    @Override
    public Field[] getStringResourceFields() {
        // getFields returns only public fields, inherited ones included.
        return ServiceStringIds.class.getFields();
    }

}

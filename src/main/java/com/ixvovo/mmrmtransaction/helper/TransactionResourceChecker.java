/*
 * Configures the base resource checker for the transaction module: which resource arrays to read,
 * the public StringIds fields to scan, the "Transaction" tag, and which string keys belong to this
 * module.
 */
package com.ixvovo.mmrmtransaction.helper;

import res.ResourceArrayIds;
import res.StringIds;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;

import java.lang.reflect.Field;

public class TransactionResourceChecker extends BaseResourceChecker {
    @Override
    public int getStringResourceArrayId() {
        return ResourceArrayIds.stringArray;
    }

    @Override
    public int getImageResourceArrayId() {
        return ResourceArrayIds.imageArray;
    }

    @Override
    public Field[] getStringResourceFields() {
        return StringIds.class.getFields();
    }

    /**
     * A key is accepted if it begins with any of the four prefixes; "txnhistory_footer" matches,
     * while "g_colon" does not.
     */
    @Override
    public boolean stringResourceCheckRule(String key) {
        return key.startsWith("txn_")
                || key.startsWith("txnhistory_")
                || key.startsWith("txnrecord_")
                || key.startsWith("txnhistorysearchresult_");
    }

    @Override
    public String getTag() {
        return "Transaction";
    }
}

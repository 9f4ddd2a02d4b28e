package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The codes of a member card or coupon: the linear barcodes that FullBarcode pages through, and one
 * QR code.
 */
public class BarcodeData {
    private List<BarcodeDataBean> barcodeData = new ArrayList<>();
    private BarcodeDataBean qrCode;

    public List<BarcodeDataBean> getBarcodeData() {
        return barcodeData;
    }

    public void setBarcodeData(List<BarcodeDataBean> barcodeData) {
        this.barcodeData = (barcodeData != null) ? barcodeData : new ArrayList<>();
    }

    public BarcodeDataBean getQrCode() {
        return qrCode;
    }

    public void setQrCode(BarcodeDataBean qrCode) {
        this.qrCode = qrCode;
    }
}

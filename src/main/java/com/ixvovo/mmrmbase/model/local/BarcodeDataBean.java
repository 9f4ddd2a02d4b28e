package com.ixvovo.mmrmbase.model.local;

/**
 * One barcode of a FullBarcode page: the encoded code, the label above and below it, and its
 * symbology ("type_39", "type_128" or "type_93").
 */
public class BarcodeDataBean {
    private String code;
    private String topText;
    private String bottomText;
    private String barcodeType = "type_128";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public String getBarcodeType() {
        return barcodeType;
    }

    public void setBarcodeType(String barcodeType) {
        this.barcodeType = barcodeType;
    }
}

package com.shared.codeutil.barcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;

import app.code.QrCodeGenerator;

/**
 * Draws codes with zxing for the barcode form items: a QR code with a logo, or a linear barcode
 * encoded at the expected width and drawn at the given width.
 */
public class BarcodeGenerator {

    private final QrCodeGenerator generator;

    public BarcodeGenerator(Context context) {
        generator = new QrCodeGenerator(context);
    }

    public Bitmap encodeWithLogo(String content, BarcodeFormat format, int width, int height, Bitmap logo) {
        return generator.encodeWithLogo(content, format, width, height, logo);
    }

    /**
     * The bars are laid out over expectWidth (no quiet zone) and the image scaled to width x
     * height; null when the format cannot hold the content.
     */
    public Bitmap encodeBarcode(String content, BarcodeFormat format, int expectWidth, int width, int height) {
        Bitmap bitmap = generator.encodeBarcode(content, format, height, expectWidth, 0);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, false);
    }
}

/*
 * Renders either a QR code or a one-dimensional barcode into this form field's image view, with an
 * optional caption shown below it. The constructor binds the layout's views and then reads four
 * pixel sizes from dimension resources, and `setCodeImage` uses those sizes. QR codes with a logo,
 * and all non-QR formats, are drawn by `BarcodeGenerator`. A QR code without a logo is drawn
 * locally by `createQrCodeBitmap`. The text setters return `this`, so calls can be chained after
 * construction.
 */
package com.ixvovo.hanlin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.hanlin.app.R;
import com.shared.codeutil.barcode.BarcodeGenerator;
import app.formitem2.FormField;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

public class CustomBarcodeView extends FormField {

    @BindView(R.id.container)
    public FrameLayout mContainer;
    @BindView(R.id.root_layout)
    public LinearLayout mRootLayout;
    @BindView(R.id.barcode_top_text)
    public TextView mBarcodeTopText;
    @BindView(R.id.barcode_image)
    public ImageView mBarcodeImage;
    @BindView(R.id.barcode_bottom_text)
    public TextView mBarcodeBottomText;

    /**
     * Kept so that the setters and `setCodeImage` can resolve resources and build a
     * `BarcodeGenerator`.
     */
    public Context context;

    /**
     * The four sizes below are in whole pixels and are set by `initView`. They are 0 until
     * `initView` runs.
     */
    public int barcodeWidth;
    public int barcodeExpectWidth;
    public int barcodeHeight;
    public int qrcodeSize;

    public CustomBarcodeView(Context context) {
        super(context);
        this.context = context;

        // Fills the `@BindView` fields from this field's view. The setters below dereference those
        // fields, so they throw `NullPointerException` if called before binding or after the
        // bindings are cleared.
        ButterKnife.bind(this, getView());
        initView();
    }

    @Override
    public String getErrorMsg() {
        // This field never reports an error message.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_barcode_view;
    }

    public final void initView() {
        // `getDimensionPixelSize` converts the dimension for the current display density and
        // rounds it to whole pixels.
        barcodeWidth = context.getResources().getDimensionPixelSize(R.dimen.barcode_width);
        barcodeExpectWidth = context.getResources().getDimensionPixelSize(R.dimen.barcode_expect_width);
        barcodeHeight = context.getResources().getDimensionPixelSize(R.dimen.barcode_height);
        qrcodeSize = context.getResources().getDimensionPixelSize(R.dimen.qrcode_size);
    }

    public CustomBarcodeView setBottomText(String bottomText) {
        // Makes the caption visible on every call, even when `bottomText` is empty.
        mBarcodeBottomText.setVisibility(View.VISIBLE);
        mBarcodeBottomText.setText(bottomText);
        return this;
    }

    public CustomBarcodeView setBottomTextColor(int color_resId) {
        // Expects a color resource id, not a color value; the id is resolved through the context's
        // resources.
        mBarcodeBottomText.setTextColor(context.getResources().getColor(color_resId));
        return this;
    }

    public CustomBarcodeView setBottomTextSize(int size_resId) {
        // An id of 0 leaves the current size unchanged. The size is applied in `COMPLEX_UNIT_PX`
        // because `getDimensionPixelSize` has already converted it to pixels.
        if (size_resId != 0)
            mBarcodeBottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(size_resId));
        return this;
    }

    public final void setCodeImage(BarcodeFormat format, String content, Bitmap logoBitmap){
        // Null or empty content leaves whatever image was shown before unchanged.
        if(TextUtils.isEmpty(content))
            return;
        BarcodeGenerator generator = new BarcodeGenerator(context);
        // QR codes are square at `qrcodeSize` on both sides. A logo sends the work to the
        // generator; without a logo the local renderer is used.
        if(format == BarcodeFormat.QR_CODE) {
            // If local encoding fails, `createQrCodeBitmap` returns null and the image view is
            // cleared.
            mBarcodeImage.setImageBitmap(
                    logoBitmap != null ?
                            generator.encodeWithLogo(content, format, qrcodeSize, qrcodeSize, logoBitmap) :
                            createQrCodeBitmap(content, qrcodeSize));
        } else {
            // Every non-QR format goes to the generator, which gets the expected width, the width
            // and the height.
            mBarcodeImage.setImageBitmap(generator.encodeBarcode(content, format, barcodeExpectWidth, barcodeWidth, barcodeHeight));
        }
    }

    public CustomBarcodeView setQRCodeImageContent(String data) {
        // Convenience wrapper for a QR code without a logo.
        setCodeImage(BarcodeFormat.QR_CODE, data, null);
        return this;
    }

    /**
     * 產生 Bitmap Image QRCode
     */
    public final Bitmap createQrCodeBitmap(String contents, int dimension) {
        // UTF-8 is set as the character set so that non-ASCII content is encoded correctly.
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix bm;
        try {
            // Level H is ZXing's highest error correction. A margin of 0 removes the quiet zone,
            // so the code fills the whole bitmap.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            bm = writer.encode(contents, BarcodeFormat.QR_CODE, dimension, dimension, hints);
            Bitmap ImageBitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);

            // Copies the bit matrix one pixel at a time: `i` is the x coordinate and `j` the y
            // coordinate. Set bits become black and clear bits become white.
            for (int i = 0; i < dimension; i++) {//width
                for (int j = 0; j < dimension; j++) {//height
                    ImageBitmap.setPixel(i, j, bm.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
            return ImageBitmap;
        } catch (WriterException e) {
            Timber.e(e);
        }
        return null;
    }
}

/*
 * Shows a QR code or another barcode format as an image, with a prompt message below it that stays
 * hidden until a message is set. Pixel sizes for both code kinds are read from dimension resources
 * once at construction. setCodeImage chooses one of three drawing paths: a plain QR code drawn
 * locally by createQrBitmap, a QR code with a logo from QrCodeGenerator, or any other format from
 * QrCodeGenerator's barcode encoder. Empty content leaves the current image untouched.
 */
package app.view;

import app.res.Dimens;
import app.res.Ids;
import app.res.Layouts;

import app.formitem2.FormField;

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

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

import app.code.QrCodeGenerator;

import timber.log.Timber;

public class QrCodeView extends FormField {

    public Context context;
    public FrameLayout rootFrame;
    public ImageView ivCodeImage;
    public LinearLayout infoLayout;
    public TextView tvTitle;
    public TextView tvPromptMsg;

    /**
     * Pixel sizes for non-QR barcodes, passed to QrCodeGenerator.encodeBarcode.
     */
    public int barCodeWidth, barCodeHeight,barCodeMargin;
    /**
     * Side length in pixels of the square QR image, used by both QR paths.
     */
    public int qrCodeSize;

    public QrCodeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        rootFrame = (FrameLayout) getView().findViewById(Ids.code_frame);
        infoLayout = (LinearLayout) getView().findViewById(Ids.content_layout);
        tvTitle = (TextView) getView().findViewById(Ids.code_title);
        ivCodeImage = (ImageView) getView().findViewById(Ids.code_image);
        tvPromptMsg = (TextView) getView().findViewById(Ids.code_message);
        barCodeWidth = context.getResources().getDimensionPixelSize(Dimens.bar_code_width);
        barCodeHeight = context.getResources().getDimensionPixelSize(Dimens.bar_code_height);
        barCodeMargin = context.getResources().getDimensionPixelSize(Dimens.bar_code_margin);
        qrCodeSize = context.getResources().getDimensionPixelSize(Dimens.qr_code_size);
    }

    public QrCodeView setMessage(String msg) {
        // Setting a message also makes it visible.
        tvPromptMsg.setVisibility(View.VISIBLE);
        tvPromptMsg.setText(msg);
        return this;
    }

    public QrCodeView setMessageColor(int color) {
        tvPromptMsg.setTextColor(color);
        return this;
    }

    public QrCodeView setMessageSize(int res) {
        // A resource id of 0 keeps the current size; otherwise the dimension is applied in raw
        // pixels so it is not scaled again.
        if (res != 0) {
            tvPromptMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(res));
        }
        return this;
    }

    public QrCodeView setCodeContent(String qrCodeContent) {
        // Always draws a plain QR code with no logo.
        setCodeImage(BarcodeFormat.QR_CODE, qrCodeContent, null);
        return this;
    }

    // Draws each module of the encoded matrix as a black or white pixel
    public final Bitmap createQrBitmap(String url, int size) {
        // UTF-8 lets non-ASCII content encode; level H is the highest error correction the encoder
        // offers; margin 0 stops the encoder adding its own quiet zone.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatWriter writer = new MultiFormatWriter();
        try {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            // The matrix is requested at size by size so each matrix cell maps to one bitmap
            // pixel.
            BitMatrix bitMatrix = writer.encode(url, BarcodeFormat.QR_CODE, size, size, hints);
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < size; x++) {
                for (int y = 0; y < size; y++) {
                    // Both setPixel and get take column then row, so the loop variable names are
                    // swapped but the image is not transposed.
                    bitmap.setPixel(y, x, bitMatrix.get(y, x) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            // On an encoding failure the error is logged and null is returned, which setCodeImage
            // passes to the image view unchanged.
            Timber.d(e);
            return null;
        }
    }

    public final void setCodeImage(BarcodeFormat format, String qrCodeContent, Bitmap logo) {
        // Empty or null content skips drawing entirely, so any earlier image stays.
        if (!TextUtils.isEmpty(qrCodeContent)) {
            QrCodeGenerator codeGenerator = new QrCodeGenerator(context);
            // QR codes use the square qrCodeSize; all other formats use the bar code height, width
            // and margin.
            if (format == BarcodeFormat.QR_CODE) {
                if (logo != null) {

                    ivCodeImage.setImageBitmap(codeGenerator.encodeWithLogo(qrCodeContent,
                            BarcodeFormat.QR_CODE,
                            qrCodeSize,
                            qrCodeSize,
                            logo
                    ));
                } else {
                    ivCodeImage.setImageBitmap(createQrBitmap(qrCodeContent, qrCodeSize));
                }
            } else {

                ivCodeImage.setImageBitmap(codeGenerator.encodeBarcode(qrCodeContent,
                        format,
                        barCodeHeight,
                        barCodeWidth,
                        barCodeMargin
                ));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return Layouts.view_qr_code;
    }

    @Override
    public String getErrorMsg() {
        return null;
    }
}

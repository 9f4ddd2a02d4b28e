/*
 * Renders a string as a linear barcode or a QR code in a form row, with optional caption lines
 * above and below. The constructor binds the views and reads the default barcode width and height
 * from dimension resources. setBarcodeImageWidth can then narrow the width that the encoders read,
 * so it has to run before any content setter. Each content setter encodes the string with ZXing's
 * MultiFormatWriter into a BitMatrix, paints set modules black and the rest white, and shows the
 * bitmap. A failed encode is logged and the previous image stays.
 */
package com.ixvovo.mmrmbase.formitem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.formitem2.FormField;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.hanlin.app.R;

import timber.log.Timber;

/**
 * A linear barcode (Code 39, 93 or 128) with optional text above and below it.
 */
public class BarcodeView extends FormField {

    public FrameLayout mContainer;
    public LinearLayout mRootLayout;
    public TextView mBarcodeTopText;
    public ImageView mBarcodeImage;
    public TextView mBarcodeBottomText;

    private Context mContext;

    private int mBarcodeWidth;
    private int mBarcodeHeight;

    public BarcodeView(Context context) {
        super(context);
        mContext = context;
        // The binding fills the public view fields from the inflated layout. Every setter below
        // dereferences those fields, so they would throw if the binding had not run.
        new BarcodeView_ViewBinding(this, getView());
        mBarcodeWidth = context.getResources().getDimensionPixelSize(R.dimen.barcodeWidth);
        mBarcodeHeight = context.getResources().getDimensionPixelSize(R.dimen.d_barcode_height);
    }

    /**
     * The image is at most maxWidth wide; barcodes are drawn width pixels wide. Call before
     * setting the content.
     */
    public BarcodeView setBarcodeImageWidth(int maxWidth, int width) {
        // The smaller value wins and is used both for the image view's layout width and for
        // encoding. For example, maxWidth 600 and width 800 give 600.
        mBarcodeWidth = Math.min(maxWidth, width);
        ViewGroup.LayoutParams params = mBarcodeImage.getLayoutParams();
        params.width = mBarcodeWidth;
        mBarcodeImage.setLayoutParams(params);
        return this;
    }

    public BarcodeView setBarcode39ImageContent(String content) {
        setBarcodeImage(BarcodeFormat.CODE_39, content);
        return this;
    }

    public BarcodeView setBarcode93ImageContent(String content) {
        setBarcodeImage(BarcodeFormat.CODE_93, content);
        return this;
    }

    public BarcodeView setBarcode128ImageContent(String content) {
        setBarcodeImage(BarcodeFormat.CODE_128, content);
        return this;
    }

    /**
     * Draws content as a barcode of the given format. Empty content, or content the format
     * cannot hold, leaves the image as it was.
     */
    private void setBarcodeImage(BarcodeFormat format, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            // The width and height passed here are the requested size. The matrix's actual
            // dimensions are read back below and used for the bitmap.
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, mBarcodeWidth, mBarcodeHeight);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major pixel buffer: pixel (x, y) sits at y * width + x. With width 300, pixel
            // (5, 2) is at index 605.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the rows are packed with no gap between them.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            mBarcodeImage.setImageBitmap(bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            Timber.e(e);
        }
    }

    /** A tap anywhere on the barcode row. */
    public BarcodeView setOnClickListener(View.OnClickListener listener) {
        getView().setOnClickListener(listener);
        return this;
    }

    /**
     * Draws data as a square QR code as wide as the barcodes; empty data leaves the image as it
     * was.
     */
    public BarcodeView setQRCodeImageContent(String data) {
        if (TextUtils.isEmpty(data)) {
            return this;
        }
        try {
            // mBarcodeWidth is passed for both dimensions, which makes the QR code square and as
            // wide as the barcodes.
            BitMatrix matrix = new MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, mBarcodeWidth, mBarcodeWidth);
            Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            mBarcodeImage.setImageBitmap(bitmap);
        } catch (WriterException | IllegalArgumentException e) {
            Timber.e(e);
        }
        return this;
    }

    /** An empty text hides the top line. */
    public BarcodeView setTopText(String text) {
        // The visibility is decided from the same text that is set next, so a null or empty
        // caption takes up no space.
        mBarcodeTopText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        mBarcodeTopText.setText(text);
        return this;
    }

    public BarcodeView setTopTextColor(int color) {
        mBarcodeTopText.setTextColor(color);
        return this;
    }

    /** Resource id of a dimension. */
    public BarcodeView setTopTextSize(int sizeResId) {
        // getDimensionPixelSize already converts the dimension to pixels. Passing the size as PX
        // keeps it from being scaled a second time as sp.
        mBarcodeTopText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(sizeResId));
        return this;
    }

    /** An empty text hides the bottom line. */
    public BarcodeView setBottomText(String text) {
        mBarcodeBottomText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        mBarcodeBottomText.setText(text);
        return this;
    }

    public BarcodeView setBottomTextColor(int color) {
        mBarcodeBottomText.setTextColor(color);
        return this;
    }

    public BarcodeView setBottomTextSize(int sizeResId) {
        mBarcodeBottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(sizeResId));
        return this;
    }

    @Override
    public String getErrorMsg() {
        // The row has no input, so it never reports a validation error.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_barcode_view;
    }
}

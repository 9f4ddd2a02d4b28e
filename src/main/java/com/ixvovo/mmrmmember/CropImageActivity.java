/*
 * Shows the image at the URI passed in the intent in a crop view with the requested aspect ratio,
 * then returns the cropped image's URI. The confirm button starts an asynchronous JPEG crop at
 * quality 90, and the view's completion listener sets RESULT_OK with the URI and closes. The close
 * button finishes without setting a result, which leaves the default canceled one, and a missing
 * source URI cancels at once.
 */
package com.ixvovo.mmrmmember;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.crop.CropLayoutBinding;

import theme.ThemeManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.canhub.cropper.CropImageView;
import com.ixvovo.mmrmbase.BaseActivity;

@Route(path = "/member/CropImageActivity")
public class CropImageActivity extends BaseActivity {

  /**
   * Only the crop-URI key is public, for callers reading the result.
   */
  private final static String BUNDLE_KEY_ORIGINAL_IMAGE_URI = "BUNDLE_KEY_ORIGINAL_IMAGE_URI";
  public final static String BUNDLE_KEY_CROP_IMAGE_URI = "BUNDLE_KEY_CROP_IMAGE_URI";
  private final static String BUNDLE_KEY_CROP_ASPECT_RATIO_X = "BUNDLE_KEY_CROP_ASPECT_RATIO_X";
  private final static String BUNDLE_KEY_CROP_ASPECT_RATIO_Y = "BUNDLE_KEY_CROP_ASPECT_RATIO_Y";
  private final static String BUNDLE_KEY_CROP_ASPECT_RATIO_FIX = "BUNDLE_KEY_CROP_ASPECT_RATIO_FIX";

  public Uri originalImageUri;

  // 裁剪參數
  public int cropAspectRatioX = 1;
  public int cropAspectRatioY = 1;
  public boolean fixedAspectRatio = true;

  public CropLayoutBinding binding;

  @Override
  public int getContentView() {
    return 0;
  }

  @Override
  public View getContentViewWithViewBinding() {
    binding = CropLayoutBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readIntentExtras();
    setupViews();
  }

  private void readIntentExtras() {
    originalImageUri = getIntent().getParcelableExtra(BUNDLE_KEY_ORIGINAL_IMAGE_URI);
    // Cancels and closes when no source URI was passed; the rest of onCreate still runs.
    if (originalImageUri == null) {
      setResult(RESULT_CANCELED);
      finish();
    }
    // The defaults give a fixed 1:1 square crop.
    cropAspectRatioX = getIntent().getIntExtra(BUNDLE_KEY_CROP_ASPECT_RATIO_X, 1);
    cropAspectRatioY = getIntent().getIntExtra(BUNDLE_KEY_CROP_ASPECT_RATIO_Y, 1);
    fixedAspectRatio = getIntent().getBooleanExtra(BUNDLE_KEY_CROP_ASPECT_RATIO_FIX, true);
  }

  private void setupViews() {
    binding.cropImageView.setAspectRatio(cropAspectRatioX, cropAspectRatioY);
    binding.cropImageView.setFixedAspectRatio(fixedAspectRatio);
    binding.cropImageView.setImageUriAsync(originalImageUri);
    binding.cropImageView.setOnCropImageCompleteListener(this::onCropComplete);
    // rotateRightButton acts as confirm and rotateLeftButton as close; neither one rotates the
    // image.
    binding.rotateRightButton.setImageResource(ThemeManager.getInstance().getDrawableId("btn_listcore_checkmark_n_h"));
    binding.rotateRightButton.setOnClickListener(this::onConfirmClick);
    binding.rotateLeftButton.setImageResource(ThemeManager.getInstance().getDrawableId("btn_nav_close_darkbg_n"));
    binding.rotateLeftButton.setOnClickListener(this::onCloseClick);
  }

  private void onCropComplete(CropImageView cropImageView, CropImageView.CropResult r) {
    Intent resultIntent = new Intent();
    // getUriContent() gives the URI of the saved crop that the caller reads under the public key.
    resultIntent.putExtra(BUNDLE_KEY_CROP_IMAGE_URI, r.getUriContent());
    setResult(RESULT_OK, resultIntent);
    finish();
  }

  private void onConfirmClick(View view) {
    // Starts the crop asynchronously; the result arrives in onCropComplete.
    binding.cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 90, 0, 0, CropImageView.RequestSizeOptions.RESIZE_INSIDE, null);
  }

  private void onCloseClick(View view) {
    finish();
  }
}

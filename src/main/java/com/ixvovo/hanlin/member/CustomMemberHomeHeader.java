/*
 * Builds the member-centre header as a form field holding a photo, a left and a right information
 * block, and a form that shows level progress. The constructor binds the views and then wires the
 * photo click. Callers then chain setters that return the same header. Every click handler reads
 * the shared listener field when the click happens, so a listener set later still receives the
 * clicks. bindLevelData turns level data into a progress bar, a spacer and a description row, and
 * formatDifference works out how much is still needed for the next level.
 */
package com.ixvovo.hanlin.member;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.formitem.ProgressView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmmember.model.local.MemberHomeLevelData;
import com.ixvovo.wmaformview.FormView;

import formadapter.FormItemAdapter;
import app.formitem2.DividerField;
import app.formitem2.FormField;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * CustomMemberHomeHeader 會員中心
 */

public class CustomMemberHomeHeader extends FormField {
  /** BindParam */
  @BindView(R.id.header_photo_image)
  public RelativeLayout mHeaderPhoto;
  /**
   * Both setHeaderPicture and loadPhoto draw into this same image view.
   */
  @BindView(R.id.header_pic)
  public ImageView mHeaderPic;
  @BindView(R.id.header_left)
  public RelativeLayout mHeaderLeftInformation;
  @BindView(R.id.header_right)
  public RelativeLayout mHeaderRightInformation;
  @BindView(R.id.header_level_form)
  public FormView mHeaderLevelForm;

  /** Param */
  public Context context;
  /** View */
  public ProgressView progressView;
  /** ClickListener */
  public ClickListener listener;

  /** Listener */
  public interface ClickListener {
    void onPhotoClick();

    void onInformationClick(InformationModel informaionModel);

    void onLevelClick();
  }

  /**
   * Constructor
   *
   * @param context Context
   */
  public CustomMemberHomeHeader(Context context) {
    super(context);

    this.context = context;

    // Must run before initView, which sets a click listener on the bound mHeaderPhoto.
    ButterKnife.bind(this, getView());

    initView();
  }

  /**
   * get Layout Id
   *
   * @return layoutId
   */
  @Override public int getLayoutId() {
    return R.layout.view_custom_member_home_header;
  }

  /**
   * get Error Message
   *
   * @return error message
   */
  @Override public String getErrorMsg() {
    // Always null, so this header never reports an error message.
    return null;
  }

  /**
   * init
   */
  public final void initView() {
    Drawable progressBarDrawable = ContextCompat.getDrawable(context, R.drawable.member_bg_member_home_progress_bar);
    progressView = new ProgressView(context).setProgressDrawable(progressBarDrawable);

    mHeaderPhoto.setOnClickListener(v -> {
      if(listener != null) {
        listener.onPhotoClick();
      }
    });
  }

  /**
   * set Header Picture
   *
   * @param bitmap headerbitmap
   *
   * @return CustomMemberHomeHeader
   */
  public CustomMemberHomeHeader setHeaderPicture(Bitmap bitmap) {
    mHeaderPic.setImageBitmap(bitmap);

    return this;
  }

  /**
   * set Listener
   *
   * @param listener ClickListener
   *
   * @return CustomMemberHomeHeader
   */
  public CustomMemberHomeHeader setListener(ClickListener listener) {
    this.listener = listener;

    return this;
  }

  /**
   * add Left Information
   *
   * @param informaionModel InformationModel
   *
   * @return CustomMemberHomeHeader
   */
  public CustomMemberHomeHeader addLeftInformation(InformationModel informaionModel) {
    // Type 1 selects the left colour set.
    FormField leftInformationItem = buildInformationItem(informaionModel, 1);

    // Each call adds one more child view. A second call also replaces the click listener, so
    // clicks report the newest model.
    mHeaderLeftInformation.addView(leftInformationItem.getView());
    mHeaderLeftInformation.setOnClickListener(v -> {
      if(listener != null) {
        listener.onInformationClick(informaionModel);
      }
    });

    return this;
  }

  /**
   * add Right Information
   *
   * @param informaionModel InformationModel
   *
   * @return CustomMemberHomeHeader
   */
  public CustomMemberHomeHeader addRightInformation(InformationModel informaionModel) {
    // Any value other than 1 selects the right colour set, and 0 is used here.
    FormField rightInformationItem = buildInformationItem(informaionModel, 0);

    mHeaderRightInformation.addView(rightInformationItem.getView());
    mHeaderRightInformation.setOnClickListener(v -> {
      if(listener != null) {
        listener.onInformationClick(informaionModel);
      }
    });

    return this;
  }

  /**
   * bind Level Data
   *
   * @param levelBean MemberHomeLevelData
   *
   * @return CustomMemberHomeHeader
   */
  public CustomMemberHomeHeader bindLevelData(MemberHomeLevelData levelBean) {
    // A new adapter is built on each call and replaces the one set before, while progressView is
    // the same instance each time.
    FormItemAdapter formAdapter = new FormItemAdapter();

    //Progress
    int reqirement = levelBean.getNewLevelProgressBean().getNumericRequirement();
    int amount = levelBean.getNewLevelProgressBean().getNumericAmount();

    // The requirement is the bar's maximum and the amount is its current value. For example, 3000
    // and 1200 fill 40 percent of the bar.
    progressView.setProgressBarMaxValue(reqirement).setProgressBarProgressValue(amount);

    //ProgressDescription
    int levelType = levelBean.getLevelType();
    // Stays empty for any level type outside 1 to 5, which leaves the detail row without text.
    String levelDescription = "";

    switch(levelType) {
      case 1:
        // Fills the string with the amount still needed and the next level's name.
        levelDescription = context.getString(R.string.memberhome_nextlevelamount,
            formatDifference(levelBean.getNewLevelProgressBean().getAmount(), levelBean.getNewLevelProgressBean().getRequirement()),
                levelBean.getNextLevelName());

        break;
      case 2:
        String amountText = formatDifference(levelBean.getNewLevelProgressBean().getAmount(), levelBean.getNewLevelProgressBean().getRequirement());
        String nextLevelText = levelBean.getNextLevelName();

        levelDescription = context.getString(R.string.memberhome_nextlevelfrequency, amountText, nextLevelText);

        break;
      case 3:
        // The renew strings get an empty string as their one format argument.
        levelDescription = context.getString(R.string.memberhome_renewlevelamount, "");

        break;
      case 4:
        levelDescription = context.getString(R.string.memberhome_renewlevelfrequency, "");

        break;
      case 5:
        levelDescription = context.getString(R.string.memberhome_renewed);

        break;
    }

    //Detail
    DetailItem levelDetailItem = new DetailItem(context).setLeftImageVisibility(false)
        .setTitleText(levelDescription)
        .setTitleTextColor(ContextCompat.getColor(context, R.color.member_home_level_progress_description_text))
        .setRightImage(R.mipmap.btn_member_indicatorright_n_n)
        .setBackgroundColor(ContextCompat.getColor(context, R.color.common_transparent))
        .setPadding(0, 0, 0, 0)
        .setOnClickListener(v -> {
          if(listener != null) {
            listener.onLevelClick();
          }
        });

    formAdapter.addItem(progressView);
    DividerField dividerItem = new DividerField(context);
    // Sets the gap between the progress bar and the description row from the 10-size margin
    // resource.
    dividerItem.setSpacerHeight(context.getResources().getDimensionPixelOffset(R.dimen.common_margin_size_10));
    formAdapter.addItem(dividerItem);
    // Adds the items in order: progress bar, spacer, then the clickable description row.
    formAdapter.addItem(levelDetailItem);

    mHeaderLevelForm.setAdapter(formAdapter);

    return this;
  }

  /**
   * load Photo
   *
   * @param imageUrl imageUrl
   *
   * @return CustomMemberHomeHeader
   */
  public CustomMemberHomeHeader loadPhoto(String imageUrl) {
    ImageHelper.loadRoundImage(context, mHeaderPic, imageUrl, false,
        R.mipmap.img_memberhome_pic_n_n, R.mipmap.img_memberhome_pic_n_n);

    return this;
  }

  /**
   * build Information Item
   *
   * @param informaionModel InformationModel
   * @param intType         1 uses the left colour set, any other value the right one
   *
   * @return InformationItem
   */
  public final InformationItem buildInformationItem(InformationModel informaionModel, int intType) {
    // The top and bottom lines get separate colours. The top title uses the xl size and every
    // prefix, suffix and bottom title uses the s size.
    int topTextColor;
    int bottomTextColor;

    if(intType == 1) {
      topTextColor = ContextCompat.getColor(context, R.color.member_home_member_information_left_top_title_text);
      bottomTextColor = ContextCompat.getColor(context, R.color.member_home_member_information_left_bottom_title_text);
    } else {
      topTextColor = ContextCompat.getColor(context, R.color.member_home_member_information_right_top_title_text);
      bottomTextColor = ContextCompat.getColor(context, R.color.member_home_member_information_right_bottom_title_text);
    }

    return new InformationItem(context).setTopTitleText(informaionModel.getTop().getTitle(context)).setTopTitleTextColor(topTextColor).setTopTitleTextSize(R.dimen.xl)
        .setTopPrefixText(informaionModel.getTop().getPrefix(context)).setTopPrefixTextColor(topTextColor).setTopPrefixTextSize(R.dimen.s)
        .setTopSuffixText(informaionModel.getTop().getSuffix(context)).setTopSuffixTextColor(topTextColor).setTopSuffixTextSize(R.dimen.s)
        .setBottomTitleText(informaionModel.getBottom().getTitle(context)).setBottomTitleTextColor(bottomTextColor).setBottomTitleTextSize(R.dimen.s)
        .setBottomPrefixText(informaionModel.getBottom().getPrefix(context)).setBottomPrefixTextColor(bottomTextColor).setBottomPrefixTextSize(R.dimen.s)
        .setBottomSuffixText(informaionModel.getBottom().getSuffix(context)).setBottomSuffixTextColor(bottomTextColor).setBottomSuffixTextSize(R.dimen.s);
  }

  /**
   * format Difference
   *
   * @param minuend    String
   * @param subtrahend String
   *
   * @return String
   */
  public final String formatDifference(String minuend, String subtrahend) {
    // Returns the second argument minus the first, or "0" when that is not positive. Both strings
    // are parsed with US rules, so commas group digits. Parsing stops at the first character that
    // cannot belong to a number, and intValue drops any fraction. Example:
    // formatDifference("1,200", "3,000") parses 1200 and 3000, and because 3000 > 1200 it formats
    // 1800 in the device's default locale, for instance "1,800".
    int minuendInt = NumberFormat.getInstance(Locale.US).parse(subtrahend, new ParsePosition(0)).intValue();
    int subtrahendInt = NumberFormat.getInstance(Locale.US).parse(minuend, new ParsePosition(0)).intValue();

    if(minuendInt > subtrahendInt) {
      // The output uses the default locale, unlike the parsing above, which always uses US rules.
      return NumberFormat.getNumberInstance().format(minuendInt - subtrahendInt);
    } else {
      return "0";
    }
  }
}

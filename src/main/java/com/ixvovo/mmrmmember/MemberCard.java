/*
 * Shows a member card in a full dialog with the member's name, level, photo and a pager of
 * barcodes, driven by a view model taken from the hosting activity. The constructor builds the
 * dialog first and then looks up the view model through an ARouter service. When the host
 * implements LiveDataObserver, card data flows into initView, which rebuilds the barcode pages and
 * shows the dialog if it is hidden. showMemberCard starts the request. The show listener raises
 * brightness and tracks the screen, and the dismiss listener restores both and detaches the
 * observers. The context must be an Activity that is also a BaseActivity and an AppCompatActivity.
 */
package com.ixvovo.mmrmmember;

import utils.CommonUtils;

import theme.ThemeManager;

import formadapter.FormItemAdapter;

import app.formitem2.DividerField;

import app.membercard.MemberCardBaseViewModel;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LiveDataObserver;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.helper.AppCommentsHelper;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.widget.FullBarcode;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.local.MemberCardData;
import com.ixvovo.mmrmmember.provider.BaseMemberVMProvider;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class MemberCard {
    public interface DismissListener {
        void onDismiss();
    }

    private Context mContext;
    private Dialog mDialog;
    private DismissListener mDialogDismissListener;
    private ImageView mBtnClose;
    private TextView mViewTypeText;
    private ViewPager mViewPager;
    private CircleIndicator mPagerIndicator;
    private TextView mName;
    private TextView mLevel;
    private ImageView mMemberPhoto;
    private MemberCardBaseViewModel mMemberCardVM;
    /**
     * Screen name that was current before the card opened, captured on show so dismiss can report
     * it again.
     */
    private String mLatestScreenName;
    private Observer<MemberCardData> mMemberCardDataObserver;
    private Observer<Integer> mViewTypeObserver;
    /**
     * Window brightness captured on show, kept as the window's fractional value and restored on
     * dismiss.
     */
    private float mBrightnessLevel;

    public MemberCard(Context context, DismissListener dialogDismissListener) {
        mContext = context;
        mDialogDismissListener = dialogDismissListener;
        // The views must exist before the view model is set up, since a LiveData that already
        // holds a value can deliver it to initView and the view type observer once the activity is
        // active.
        initDialog();
        initViewModel();
    }

    private void initDialog() {
        mDialog = new Dialog(mContext, ForgetPasswordResourceIds.resId);
        Utility.applySystemWindowFits(mDialog.getWindow());

        View contentView = View.inflate(mContext, LayoutIds.dialog_member_card, null);
        mBtnClose = contentView.findViewById(ViewIds.btn_close);
        mViewTypeText = contentView.findViewById(ViewIds.view_type_text);
        mName = contentView.findViewById(ViewIds.name);
        mLevel = contentView.findViewById(ViewIds.level);
        mMemberPhoto = contentView.findViewById(ViewIds.member_photo);
        mViewPager = contentView.findViewById(ViewIds.barcode_view_pager);
        mPagerIndicator = contentView.findViewById(ViewIds.pager_indicator);

        ImageView imgTop = contentView.findViewById(ViewIds.img_top);
        ImageView imgMid = contentView.findViewById(ViewIds.img_mid);
        ImageView imgBottom = contentView.findViewById(ViewIds.img_bottom);

        // A colour of 0 is fully transparent, so only the themed top, middle and bottom images
        // form the card background.
        contentView.setBackgroundColor(0);
        mBtnClose.setImageResource(ThemeManager.getInstance().getDrawableId("btn_nav_close_darkbg_n"));
        mViewTypeText.setTextColor(ThemeManager.getInstance().getColor("common_btn_barcode_type_fixed_text"));
        mName.setTextColor(ThemeManager.getInstance().getColor("card_member_card_header_title_text"));
        mLevel.setTextColor(ThemeManager.getInstance().getColor("card_member_card_header_content_text"));
        mMemberPhoto.setImageResource(ThemeManager.getInstance().getDrawableId("img_memberhome_pic_n_n"));
        imgTop.setImageResource(ThemeManager.getInstance().getDrawableId("img_member_membercard_top_n"));
        imgMid.setImageResource(ThemeManager.getInstance().getDrawableId("img_member_membercard_mid_n"));
        imgBottom.setImageResource(ThemeManager.getInstance().getDrawableId("img_member_membercard_bottom_n"));

        mDialog.setContentView(contentView);
        mDialog.setOnShowListener(dialog -> {
            mBrightnessLevel = ((Activity) mContext).getWindow().getAttributes().screenBrightness;
            // The current brightness is saved before the level is forced to 255, the top of the
            // scale setScreenBrightnessLevel takes.
            setScreenBrightnessLevel(255);
            mLatestScreenName = ((BaseActivity) mContext).getGACurrentScreenName();
            MemberModuleEventHelper.getInstance().openMemberCard();
            if (mMemberCardVM != null) {
                mMemberCardVM.trackScreenName(mContext, mContext.getString(StringIds.MEMBER_CARD_SCREEN_NAME));
            }
        });
        mDialog.setOnDismissListener(dialog -> {
            // The saved value is a window fraction, so multiplying by 255 puts it back on the
            // level scale used on show; for example, 0.5 becomes 127 after the int cast.
            setScreenBrightnessLevel((int) (mBrightnessLevel * 255));
            if (mMemberCardVM != null) {
                mMemberCardVM.trackScreenName(mContext, mLatestScreenName);
                mMemberCardVM.clearMemberCard();
                // Removing both observers stops later card data from reaching initView, which
                // would otherwise show the dialog again; a new MemberCard must be built to observe
                // once more.
                mMemberCardVM.getMemberCardLiveData().removeObserver(mMemberCardDataObserver);
                mMemberCardVM.getBarcodeViewTypeLiveData().removeObserver(mViewTypeObserver);
            }
            if (mDialogDismissListener != null) {
                mDialogDismissListener.onDismiss();
            }
        });

        mViewTypeText.setOnClickListener(view -> {
            if (mMemberCardVM != null) {mMemberCardVM.toggleBarcodeViewType();}
        });

        mBtnClose.setOnClickListener(view -> {
            mDialog.dismiss();
        });
    }

    private void initViewModel() {
        BaseMemberVMProvider vmProvider = (BaseMemberVMProvider) ARouter.getInstance().build(mContext.getString(StringIds.MEMBER_VM_PROVIDER_SERVICE)).navigation();
        // Without a provider, mMemberCardVM stays null, and every later use of it checks for null
        // first.
        if (vmProvider == null) return;
        ViewModelStore viewModelStore = ((AppCompatActivity) mContext).getViewModelStore();
        ViewModelProvider.AndroidViewModelFactory viewModelFactory = new ViewModelProvider.AndroidViewModelFactory(((AppCompatActivity) mContext).getApplication());
        // The view model comes from the activity's own store, so each MemberCard created in the
        // same activity gets the same instance.
        mMemberCardVM = new ViewModelProvider(viewModelStore, viewModelFactory).get(vmProvider.getMemberCardVM());

        // Observers are registered only for hosts that implement LiveDataObserver, and
        // showMemberCard requires the same, so other hosts never load or show the card.
        if (mContext instanceof LiveDataObserver) {
            ((LiveDataObserver) mContext).observeDefaultLiveData(mMemberCardVM.getDefaultLiveData());
            mMemberCardDataObserver = this::initView;
            mViewTypeObserver = viewType -> {
                // The label names the mode the user can switch to: type 1 offers the 2D option and
                // type 2 offers the 1D option, and tapping the label toggles the type.
                if (viewType == 1) {
                    mViewTypeText.setText(ThemeManager.getInstance().getString("membercard_b_2dbarcode"));
                }
                if (viewType == 2) {
                    mViewTypeText.setText(ThemeManager.getInstance().getString("membercard_b_1dbarcode"));
                }
            };
            mMemberCardVM.getMemberCardLiveData().observe((AppCompatActivity) mContext, mMemberCardDataObserver);
            mMemberCardVM.getBarcodeViewTypeLiveData().observe((AppCompatActivity) mContext, mViewTypeObserver);
        }

    }

    public static MemberCard newInstance(Context context, DismissListener dismissListener) {
        return new MemberCard(context, dismissListener);
    }

    public ViewPager getBarcodeViewPager() {
        return mViewPager;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public TextView getLevel() {
        return mLevel;
    }

    public ImageView getMemberPhoto() {
        return mMemberPhoto;
    }

    public TextView getName() {
        return mName;
    }

    public CircleIndicator getPagerIndicator() {
        return mPagerIndicator;
    }

    /**
     * Reads the QR code string from the card's barcode data; each object along the chain must be
     * non-null.
     */
    public String getType2dBarcode(MemberCardData memberCardData) {
        String type2DBarcode;
        type2DBarcode = memberCardData.getBarcodeData().getQrCode().getCode();
        return type2DBarcode;
    }

    public TextView getViewTypeText() {
        return mViewTypeText;
    }

    /**
     * Called for each card data emission and rebuilds the whole pager from scratch, so the pages
     * always match the latest data and view type.
     */
    public void initView(MemberCardData memberCardData) {
        if (memberCardData != null) {
            mName.setText(memberCardData.getTitle());
            mLevel.setText(memberCardData.getSubtitle());
            if (!TextUtils.isEmpty(memberCardData.getPhotoImageUrl()))
            ImageHelper.loadRoundImage(mContext, mMemberPhoto, memberCardData.getPhotoImageUrl(), true);


            int barcodeTypeGap = mContext.getResources().getDimensionPixelSize(DimenIds.barcode_type_gap);
            int fullPage = ViewGroup.LayoutParams.MATCH_PARENT;
            ViewGroup.LayoutParams emptyParam = new ViewGroup.LayoutParams(fullPage, fullPage);
            List<View> formViewList = new ArrayList<>();
            FormView formView = new FormView(mContext);
            formView.setGravity(Gravity.CENTER);
            formView.setOrientation(LinearLayout.VERTICAL);
            formView.setLayoutParams(emptyParam);
            FormItemAdapter adapter = new FormItemAdapter();
            // For type 1, each page holds up to two barcodes, and a new FormView with its own
            // adapter starts at every even index. For example, three barcodes give the pages [b0,
            // divider, b1] and [b2, divider].
            if (memberCardData.getBarcodeViewType() == 1) {
                for (int i = 0; i < memberCardData.getBarcodeData().getBarcodeData().size(); i++) {
                    BarcodeDataBean barcodeDataBean = memberCardData.getBarcodeData().getBarcodeData().get(i);
                    // Two barcodes per page
                    if (i % 2 == 0) {
                        formView = new FormView(mContext);
                        formView.setGravity(Gravity.CENTER);
                        formView.setOrientation(LinearLayout.VERTICAL);
                        formView.setLayoutParams(emptyParam);
                        adapter = new FormItemAdapter();
                        formView.setAdapter(adapter);
                        formViewList.add(formView);
                    }
                    BarcodeView barcodeView = new BarcodeView(mContext)
                            .setTopText(barcodeDataBean.getTopText())
                            .setTopTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("barcode_text")))
                            .setTopTextSize(DimenIds.barcode_top_text_size)
                            .setBottomText(barcodeDataBean.getBottomText())
                            .setBottomTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("barcode_text")))
                            .setBottomTextSize(DimenIds.barcode_bottom_text_size);
                    adapter.addItem(barcodeView);


                    // A type string that matches no case leaves the view with only its top and
                    // bottom text and no barcode image.
                    switch (barcodeDataBean.getBarcodeType()) {
                        case "type_128":
                            barcodeView.setBarcode128ImageContent(barcodeDataBean.getCode());
                            break;
                        case "type_93":
                            barcodeView.setBarcode93ImageContent(barcodeDataBean.getCode());
                            break;
                        case "type_39":
                            barcodeView.setBarcode39ImageContent(barcodeDataBean.getCode());
                            break;
                    }
                    // Tapping any barcode opens the full-screen view with the card's complete
                    // barcode data, not just the tapped code.
                    barcodeView.setOnClickListener(view -> FullBarcode.newInstance(mContext).showCouponCode(memberCardData.getBarcodeData()));

                    // The condition is true only for even indices, so the spacer follows the first
                    // barcode on a page and separates it from the second.
                    if (i % 2 != 1) {
                        DividerField dividerField = new DividerField(mContext).setSpacerHeight(barcodeTypeGap);
                        adapter.addItem(dividerField);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            // For type 2, the first FormView built above is the single page, and the QR code is
            // added only when its string is non-empty; an empty code still adds the page.
            if (memberCardData.getBarcodeViewType() == 2) {
                if (!TextUtils.isEmpty(memberCardData.getBarcodeData().getQrCode().getCode())) {
                    BarcodeView barcodeDataBean2d = new BarcodeView(mContext)
                            .setQRCodeImageContent(getType2dBarcode(memberCardData)); //設置 2dBarcode
                    adapter.addItem(barcodeDataBean2d);
                    formView.setAdapter(adapter);
                }
                formViewList.add(formView);
            }
            
            GeneralPagerAdapter generalPagerAdapter = new GeneralPagerAdapter(formViewList);
            mViewPager.setAdapter(generalPagerAdapter);
            mPagerIndicator.setViewPager(mViewPager);
            // With fewer than two pages there is nothing to swipe, so the indicator is hidden.
            if (formViewList.size() < 2) {
                mPagerIndicator.setVisibility(View.GONE);
            } else {
                mPagerIndicator.setVisibility(View.VISIBLE);
            }

            // Repeated emissions while the dialog is open only refresh its pages instead of
            // showing it again.
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void setScreenBrightnessLevel(int level) {
        CommonUtils.setScreenBrightness((Activity) mContext, level);
    }

    public void showMemberCard() {
        // Returns early while the loading LiveData is true, so repeated taps do not start another
        // login check; the dialog itself appears later, when initView receives the card data.
        if (mMemberCardVM != null && mContext instanceof LiveDataObserver) {
            Boolean isLoading = mMemberCardVM.getLoadingLiveData().getValue();
            if (isLoading != null && isLoading) return;
            mMemberCardVM.checkLogin();
            AppCommentsHelper.getInstance().memberCardOpen(mContext);
        }
    }
}

package app.memberview;

import app.formitem2.DividerField;
import app.formitem2.FormField;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.formitem.ProgressView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmmember.ColorIds;
import com.ixvovo.mmrmmember.DimenIds;
import com.ixvovo.mmrmmember.LayoutIds;
import com.ixvovo.mmrmmember.ViewIds;
import com.ixvovo.mmrmmember.model.local.MemberHomeLevelData;
import com.ixvovo.wmaformview.FormView;

import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import theme.ThemeManager;
import app.theme.ProgressTheme;
import formadapter.FormItemAdapter;

public class MemberHomeView extends FormField {
    
    // Context reference for accessing resources and utilities
    public Context context;
    
    // Layout containers for organizing header content and information cards
    public RelativeLayout headerLayout;              // Main header container with profile and info
    public ImageView profileImageView;               // Circular profile photo image display
    public RelativeLayout leftInformationLayout;     // Left side information card for member details
    public RelativeLayout rightInformationLayout;    // Right side information card for additional data
    public ImageView takePhotoImageView;             // Camera/photo capture button icon
    
    // Level progress tracking system components for membership advancement display
    public FormView levelProgressFormView;           // Container for level progress form components
    public DetailItem levelProgressDetailItem;       // Detail display for level advancement status
    public ProgressView levelProgressView;           // Visual progress indicator component

    // Receiver of member home actions
    public MemberHomeListener listener;              // Callback interface for member interactions

    /**
     * Constructor for MemberHomeView that initializes the member profile header
     * with view definition and UI setup
     * 
     * @param context Context for resource access and UI operations
     */
    public MemberHomeView(Context context) {
        // context is stored before defineView and initView run, because initView reads it when it
        // creates the progress view.
        super(context);
        this.context = context;
        // defineView must come first: initView styles the views it binds and attaches listeners to
        // them, and they are null until then.
        defineView();
        initView();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.member_home_view;
    }

    @Override
    public String getErrorMsg() {
        // Always null, because this header has no input to validate.
        return null;
    }

    /**
     * Sets the listener for handling member home interactions and callbacks
     */
    public MemberHomeView setListener(MemberHomeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Initializes UI components with theme-based styling and click handlers
     * Sets up background colors, image resources, and interactive elements
     */
    private void initView() {
        // Every colour and drawable is looked up from ThemeManager by key name, so these strings
        // must match the theme's keys exactly.
        getView().setBackgroundColor(ThemeManager.getInstance().getColor("member_home_header_background"));
        profileImageView.setImageResource(ThemeManager.getInstance().getDrawableResId("img_memberhome_pic_n_n"));
        takePhotoImageView.setImageResource(ThemeManager.getInstance().getDrawableResId("btn_memberhome_takephoto_n_n"));
        
        // Initialize level progress view with theme-based progress drawable
        levelProgressView = new ProgressView(context)
                .setProgressDrawable(ProgressTheme.getInstance().getProgressDrawable());
        
        // Set up header click listener for profile interactions
        headerLayout.setOnClickListener(v -> {
            // The listener is read at click time, so setListener may be called after construction;
            // with none set, clicks do nothing.
            if (null != listener)
                listener.onHeaderClick();
        });
    }

    /**
     * Initializes the view component by finding and binding all UI elements
     * Establishes references to header layout, profile image, information containers, and level form
     */
    public void defineView() {
        // Bind member home header layout and profile image components
        headerLayout = getView().findViewById(ViewIds.member_home_header_layout);
        profileImageView = getView().findViewById(ViewIds.member_home_profile_image);
        
        // Bind information card containers for member details display
        leftInformationLayout = getView().findViewById(ViewIds.member_home_left_information_layout);
        rightInformationLayout = getView().findViewById(ViewIds.member_home_right_information_layout);
        
        // Bind level progress form and camera button components
        levelProgressFormView = getView().findViewById(ViewIds.member_home_level_form);
        takePhotoImageView = getView().findViewById(ViewIds.take_photo_button_imageView);
    }

    /**
     * Creates an information item for the member home screen
     * Sets up left or right information panels with appropriate styling
     * 
     * @param bean The information data containing top and bottom text components
     * @param position The position indicator (1 for left, other for right)
     * @return Configured InformationItem instance
     */
    public InformationItem createInformationItem(InformationModel bean, int position) {
        // Determine text colors based on left/right positioning
        int topTextColor, bottomTextColor;
        // Only position 1 selects the left_* colour keys; any other value selects the right_*
        // keys.
        if (position == 1) {
            topTextColor = ContextCompat.getColor(context, ThemeManager.getInstance().getColorResId("member_home_member_information_left_top_title_text"));
            bottomTextColor = ContextCompat.getColor(context, ThemeManager.getInstance().getColorResId("member_home_member_information_left_bottom_title_text"));
        } else {
            topTextColor = ContextCompat.getColor(context, ThemeManager.getInstance().getColorResId("member_home_member_information_right_top_title_text"));
            bottomTextColor = ContextCompat.getColor(context, ThemeManager.getInstance().getColorResId("member_home_member_information_right_bottom_title_text"));
        }

        // Build information item with top and bottom text configurations
        return new InformationItem(context)
                .setTopTitleText(bean.getTop().getTitle(context))
                .setTopTitleTextColor(topTextColor)
                .setTopTitleTextSize(DimenIds.information_title_text_size)
                .setTopPrefixText(bean.getTop().getPrefix(context))
                .setTopPrefixTextColor(topTextColor)
                .setTopPrefixTextSize(DimenIds.information_text_size)
                .setTopSuffixText(bean.getTop().getSuffix(context))
                .setTopSuffixTextColor(topTextColor)
                .setTopSuffixTextSize(DimenIds.information_text_size)
                .setBottomTitleText(bean.getBottom().getTitle(context))
                .setBottomTitleTextColor(bottomTextColor)
                .setBottomTitleTextSize(DimenIds.information_text_size)
                .setBottomPrefixText(bean.getBottom().getPrefix(context))
                .setBottomPrefixTextColor(bottomTextColor)
                .setBottomPrefixTextSize(DimenIds.information_text_size)
                .setBottomSuffixText(bean.getBottom().getSuffix(context))
                .setBottomSuffixTextColor(bottomTextColor)
                .setBottomSuffixTextSize(DimenIds.information_text_size);
    }

    /**
     * Calculates the difference between requirement and amount for level progress
     * Formats the result with thousands separators for display
     * 
     * @param amount The current achieved amount as string
     * @param requirement The total requirement needed as string
     * @return Formatted difference value as string
     */
    public String calculateDifference(String amount, String requirement) {
        String difference;
        // Parsing uses the default locale and stops at the first character it cannot read, so
        // "1,500 pts" gives 1500 where the comma groups thousands. intValue drops any fraction, so
        // "9.7" gives 9. Callers pass only non-empty strings, and text with no leading number
        // makes parse return null.
        int requirementInt = NumberFormat.getInstance(Locale.US).parse(requirement, new ParsePosition(0)).intValue();
        int amountInt = NumberFormat.getInstance(Locale.US).parse(amount, new ParsePosition(0)).intValue();
        
        // Calculate difference only if requirement exceeds amount
        if (requirementInt > amountInt) {
            // With requirement "1,500" and amount "320" the result is 1180, formatted as "1,180"
            // in an English locale.
            difference = NumberFormat.getNumberInstance().format(requirementInt - amountInt);
        } else {
            // When the amount meets or exceeds the requirement the result is the literal "0", so a
            // negative count is never shown.
            difference = "0";
        }
        return difference;
    }

    /**
     * Binds level progress data to the UI components
     * Configures progress bar, form items, and click handlers based on level progress information
     * 
     * @param bean Level progress data containing requirements, amounts, and level information
     * @return Current MemberHomeView instance for method chaining
     */
    public MemberHomeView bindLevelData(MemberHomeLevelData bean) {
        // A new adapter is built on every call, so binding again replaces the previous form
        // contents instead of adding to them.
        FormItemAdapter adapter = new FormItemAdapter();

        // Extract progress values from the level data
        int requirement = bean.getNewLevelProgressBean().getNumericRequirement();
        // The bar uses the numeric fields, while the message uses the string fields through
        // calculateDifference, and the two are read separately.
        int amount = bean.getNewLevelProgressBean().getNumericAmount();

        // Configure progress bar with requirement and current amount values
        levelProgressView.setProgressBarMaxValue(requirement)
                .setProgressBarProgressValue(amount);

        // Generate appropriate level progress message based on level type
        // Level types: 1=Next level amount, 2=Next level frequency, 3=Renewal amount, 
        // 4=Renewal frequency, 5=Renewed status, 6=Next level single, 7=Renewal single
        String content = "";
        int level = bean.getLevelType();
        // Type 5 needs no amounts and skips the emptiness check. For other types, an empty amount
        // or requirement, or a type outside 1 to 7, leaves the title empty.
        if (level == 5) {
            // Special case: member has already renewed
            content = context.getString(ThemeManager.getInstance().getStringResId("memberhome_renewed"));
        } else if (!TextUtils.isEmpty(bean.getNewLevelProgressBean().getAmount()) && 
                   !TextUtils.isEmpty(bean.getNewLevelProgressBean().getRequirement())) {
            // Calculate remaining amount needed and generate appropriate message
            String difference = calculateDifference(bean.getNewLevelProgressBean().getAmount(), 
                                                  bean.getNewLevelProgressBean().getRequirement());
            // Types 1, 2 and 6 pass the level name after the difference, and types 3, 4 and 7 pass
            // only the difference, so each format string needs matching placeholders.
            if (level == 1) {
                content = context.getString(ThemeManager.getInstance().getStringResId("memberhome_nextlevelamount"), 
                          difference, bean.getNextLevelName());
            } else if (level == 2) {
                content = context.getString(ThemeManager.getInstance().getStringResId("memberhome_nextlevelfrequency"), 
                          difference, bean.getNextLevelName());
            } else if (level == 3) {
                content = context.getString(ThemeManager.getInstance().getStringResId("memberhome_renewlevelamount"), 
                          difference);
            } else if (level == 4) {
                content = context.getString(ThemeManager.getInstance().getStringResId("memberhome_renewlevelfrequency"), 
                          difference);
            } else if (level == 6) {
                content = context.getString(ThemeManager.getInstance().getStringResId("memberhome_nextlevelsingle"), 
                          difference, bean.getNextLevelName());
            } else if (level == 7) {
                content = context.getString(ThemeManager.getInstance().getStringResId("memberhome_renewlevelsingle"), 
                          difference);
            }
        }

        // Configure level progress detail item with title and click action
        levelProgressDetailItem = new DetailItem(context)
                .setLeftImageVisibility(false)                    // Hide left image
                .setTitleText(content)                            // Progress message
                .setTitleTextColor(ContextCompat.getColor(context, ThemeManager.getInstance().getColorResId("member_home_level_progress_description_text")))  // Text color
                .setRightImage(ThemeManager.getInstance().getDrawableResId("btn_member_indicatorright_n_n"))  // Arrow indicator
                .setBackgroundColor(ContextCompat.getColor(context, ColorIds.form_background))     // Background color
                .setPadding(0, 0, 0, 0)                          // No padding
                .setOnClickListener(v -> onLevelClick(v));       // Click handler

        // Build level progress form with progress bar, divider, and detail item
        adapter.addItem(levelProgressView);
        // Items show in the order added: the bar, then the spacer, then the message row.
        adapter.addItem(new DividerField(context)
                .setSpacerHeight(context.getResources().getDimensionPixelOffset(DimenIds.spacer_height)));
        adapter.addItem(levelProgressDetailItem);
        levelProgressFormView.setAdapter(adapter);

        return this;
    }

    /**
     * Sets the profile image bitmap
     */
    public MemberHomeView setProfileBitmap(Bitmap bitmap) {
        // The bitmap is shown as given, without the round loading that loadProfileImage requests.
        profileImageView.setImageBitmap(bitmap);
        return this;
    }

    /**
     * Loads the member's profile image from a URL as a round image,
     * falling back to the default picture
     * 
     * @param url The URL of the profile image to load
     * @return Current MemberHomeView instance for method chaining
     */
    public MemberHomeView loadProfileImage(String url) {
        ImageHelper.loadRoundImage(context, profileImageView, url, false, 
                                   ThemeManager.getInstance().getDrawableResId("img_memberhome_pic_n_n"), 
                                   ThemeManager.getInstance().getDrawableResId("img_memberhome_pic_n_n"));
        return this;
    }

    /**
     * Adds left information panel to the member home view
     */
    public MemberHomeView addLeftInformation(InformationModel bean) {
        FormField field = createInformationItem(bean, 1);
        // Each call adds another item to the container, but the click listener is replaced, so a
        // click reports only the last bean added.
        leftInformationLayout.addView(field.getView());
        leftInformationLayout.setOnClickListener(v -> onLeftInformationClick(bean, v));
        return this;
    }

    /**
     * Adds right information panel to the member home view
     */
    public MemberHomeView addRightInformation(InformationModel bean) {
        FormField field = createInformationItem(bean, 0);
        // As with the left panel, repeated calls stack items, but a click reports only the last
        // bean.
        rightInformationLayout.addView(field.getView());
        rightInformationLayout.setOnClickListener(v -> onRightInformationClick(bean, v));
        return this;
    }

    /**
     * Handles left information click events and delegates to parent listener
     * 
     * @param bean Information data for the clicked item
     * @param v Clicked view component
     */
    private void onLeftInformationClick(InformationModel bean, View v) {
        if (null != listener) {
            listener.onInformationClick(bean);
        }
    }

    /**
     * Handles right information click events and delegates to parent listener
     * 
     * @param bean Information data for the clicked item
     * @param v Clicked view component
     */
    private void onRightInformationClick(InformationModel bean, View v) {
        if (null != listener) {
            listener.onInformationClick(bean);
        }
    }

    /**
     * Handles level progress click events and delegates to parent listener
     * 
     * @param v Clicked view component
     */
    private void onLevelClick(View v) {
        if (null != listener) {
            listener.onLevelClick();
        }
    }

    /**
     * Callback interface for handling member home interactions
     * Provides methods for responding to various user interactions with the member profile
     */
    public interface MemberHomeListener {
        // Called when user clicks on the header section containing profile information
        void onHeaderClick();

        // Called when user clicks on an information panel with specific data context
        void onInformationClick(InformationModel bean);

        // Called when user clicks on the level progress section
        void onLevelClick();
    }
}

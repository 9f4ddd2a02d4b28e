package app.memberview;

import app.formitem2.ButtonField;
import app.formitem2.FormField;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.ColorIds;
import com.ixvovo.mmrmmember.DimenIds;
import com.ixvovo.mmrmmember.LayoutIds;
import com.ixvovo.mmrmmember.ViewIds;

import java.util.List;

import androidx.core.content.ContextCompat;
import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;

/**
 * ButtonGroupView - A flexible form field component for displaying groups of buttons
 * Supports multiple layout types (full_width, two_column, icon) and handles button interactions
 */
public class ButtonGroupView extends FormField {
    public FlexboxLayout buttonGroup;
    public ButtonClickListener listener;
    // Listener for handling button click events from the parent component
    public Context context;

    /**
     * Constructor for ButtonGroupView component
     * Initializes the base FormField and immediately builds the appropriate layout
     * based on the specified layout type
     * 
     * @param context Context for creating the view and accessing resources
     * @param list List of ButtonBean objects containing button configurations
     * @param layoutType String specifying the layout type:
     *                   - "full_width": Full width buttons
     *                   - "two_column": Buttons arranged in two columns
     *                   - "icon": Icon-only buttons
     *                   Any other value, or null, builds nothing
     */
    public ButtonGroupView(Context context, List<ButtonBean> list, String layoutType) {
        super(context);
        defineView();
        // context is assigned after defineView, which does not use it, but before the build
        // methods, which all read it.
        this.context = context;
        // Switching on a null String throws NullPointerException, hence the guard. An unknown type
        // leaves the group empty.
        if (layoutType != null) {
            switch (layoutType) {
                case "full_width":
                    buildFullWidthLayout(list);
                    break;
                case "two_column":
                    buildTwoColumnLayout(list);
                    break;
                case "icon":
                    buildIconLayout(list);
                    break;
            }
        }
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    public void defineView() {
        buttonGroup = getView().findViewById(ViewIds.button_group_view_layout);
    }

    /**
     * Builds full width layout where buttons span the entire container width
     * 
     * @param list List of ButtonBean objects to display
     */
    public final void buildFullWidthLayout(List<ButtonBean> list) {
        // The divider is a square with button_group_spacing on each side, coloured like the form
        // background so it shows as blank space.
        buttonGroup.setDividerDrawable(createDividerDrawable(context.getResources().getDimensionPixelSize(DimenIds.button_group_spacing), context.getResources().getDimensionPixelSize(DimenIds.button_group_spacing)));
        Stream.of(list).forEach(bean -> {
            addFullWidthButton(bean);
        });
    }

    /**
     * Builds two-column layout where buttons are arranged in pairs
     * Each button grows to share the row width; an odd first button takes a row alone
     * 
     * @param list List of ButtonBean objects to display in two columns
     */
    public final void buildTwoColumnLayout(List<ButtonBean> list) {
        buttonGroup.setDividerDrawable(createDividerDrawable(context.getResources().getDimensionPixelSize(DimenIds.button_group_spacing), context.getResources().getDimensionPixelSize(DimenIds.button_group_spacing)));
        // The index is passed rather than the bean, because row breaks depend on each button's
        // position and on the list size.
        IntStream.range(0, list.size()).forEach(i -> {
            addTwoColumnButton(list, i);
        });
    }

    /**
     * Builds icon-only layout for button arrangement
     * Centers the icon buttons with spacing between them
     * 
     * @param list List of ButtonBean objects to display as icons only
     */
    public final void buildIconLayout(List<ButtonBean> list) {
        // Centering keeps a short row of icons in the middle. Gaps use button_padding_horizontal
        // rather than button_group_spacing.
        buttonGroup.setJustifyContent(JustifyContent.CENTER);
        buttonGroup.setDividerDrawable(createDividerDrawable(context.getResources().getDimensionPixelSize(DimenIds.button_padding_horizontal), context.getResources().getDimensionPixelSize(DimenIds.button_padding_horizontal)));
        Stream.of(list).forEach(bean -> {
            addIconButton(bean);
        });
    }

    /**
     * Adds a full width button to the button group layout
     * Creates a round button with specified styling and adds it to the layout
     * 
     * @param button ButtonBean containing button configuration (image, text, colors, etc.)
     */
    public final void addFullWidthButton(ButtonBean button) {
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setFlexBasisPercent(1f);

        ButtonField buttonField = createRoundButton(button);
        buttonField.setOnClickListener(v -> onFullWidthClick(button, v));
        buttonField.getView().setLayoutParams(params);

        buttonGroup.addView(buttonField.getView());
        // After each add, the divider becomes zero wide and spacing tall, replacing the square set
        // in buildFullWidthLayout. Once any button exists, only vertical gaps remain.
        buttonGroup.setDividerDrawable(createDividerDrawable(0, context.getResources().getDimensionPixelSize(DimenIds.button_group_spacing)));
    }

    /**
     * Adds a two-column button to the button group layout
     * Creates a text button with rounded background
     * With an odd number of buttons the first one takes a row of its own
     * 
     * @param list Complete list of buttons for context
     * @param index Current button index in the list
     */
    public final void addTwoColumnButton(List<ButtonBean> list, int index) {
        int padding = context.getResources().getDimensionPixelSize(DimenIds.button_group_spacing);

        ButtonBean bean = list.get(index);
        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setBackground(createRoundedBackground(bean.getBackground_color().getColor(context)));
        buttonLayout.setPadding(padding, padding, padding, padding);
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.addView(createTextButton(bean));
        buttonLayout.setOnClickListener(v -> onTwoColumnClick(bean, v));

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setFlexGrow(1f);

        // Index 0 never wraps. Five buttons wrap before indexes 1 and 3, giving rows [0], [1,2]
        // and [3,4]. Four buttons wrap before index 2, giving [0,1] and [2,3].
        if (index > 0) {
            if (list.size() % 2 != 0) {
                // For odd list size: start a new row before odd indexed buttons, so the first button sits alone
                if (index % 2 != 0) {
                    params.setWrapBefore(true);
                }
            } else {
                // For even list size: start a new row before even indexed buttons for normal two-column layout
                if (index % 2 == 0) {
                    params.setWrapBefore(true);
                }
            }
        }

        // The params are passed with addView here, whereas addIconButton adds its view without
        // explicit params.
        buttonGroup.addView(buttonLayout, params);
    }

    /**
     * Adds an icon button to the button group layout
     * Creates a simple icon-only button with background styling
     * 
     * @param bean ButtonBean containing button configuration (icon image, background color, etc.)
     */
    public final void addIconButton(ButtonBean bean) {
        int padding = context.getResources().getDimensionPixelSize(DimenIds.button_group_spacing);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(bean.getImage().getNormalResId(context));

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setBackground(createRoundedBackground(bean.getBackground_color().getColor(context)));
        buttonLayout.setPadding(padding, padding, padding, padding);
        buttonLayout.addView(iconView);
        buttonLayout.setOnClickListener(v -> onIconClick(bean, v));
        buttonGroup.addView(buttonLayout);
    }

    /**
     * Creates a rounded ButtonField with icon, text, and styling
     * Builds a comprehensive ButtonField with all necessary configuration
     * 
     * @param button ButtonBean containing button configuration
     * @return Configured ButtonField component with rounded corners and styling
     */
    public final ButtonField createRoundButton(ButtonBean button) {
        // Vertical padding comes from button_padding_vertical and horizontal padding from
        // button_padding_horizontal.
        int radius = context.getResources().getDimensionPixelSize(DimenIds.button_corner_radius),
                marginVertical = context.getResources().getDimensionPixelSize(DimenIds.button_padding_vertical),
                padding = context.getResources().getDimensionPixelSize(DimenIds.button_padding_horizontal);

        return new ButtonField(context)
                .setIconResource(button.getImage().getNormalResId(context))
                .setTitle(button.getTitle(context))
                .setTitleColor(button.getTitle_color().getColor(context))
                .setTitleSize(DimenIds.button_text_size)
                .setBackgroundColor(button.getBackground_color().getColor(context))
                .setCornerRadius2(radius)
                .setPadding(padding, marginVertical, padding, marginVertical);
    }

    /**
     * Creates a simple text button for two-column layout
     * Builds a TextView-based button with icon positioning and text styling
     * 
     * @param button ButtonBean containing text and styling configuration
     * @return Configured TextView button component
     */
    public final TextView createTextButton(ButtonBean button) {
        TextView textButton = new TextView(context);
        textButton.setText(button.getTitle(context));
        // getDimensionPixelSize already returns pixels, so the size is set in PX; the default SP
        // unit would scale it a second time.
        textButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenIds.button_text_size));
        textButton.setTextColor(button.getTitle_color().getColor(context));
        textButton.setGravity(Gravity.CENTER_VERTICAL);
        // The corner-radius dimension is reused as the gap between icon and text.
        textButton.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(DimenIds.button_corner_radius));
        // The icon goes on the left, and 0 means no drawable on the other sides.
        textButton.setCompoundDrawablesWithIntrinsicBounds(button.getImage().getNormalResId(context), 0, 0, 0);

        return textButton;
    }

    /**
     * Creates a rounded background drawable for button styling
     * 
     * @param color Background color for the rounded background
     * @return Configured GradientDrawable with rounded corners
     */
    public final GradientDrawable createRoundedBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(DimenIds.button_corner_radius));
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Creates a divider drawable for spacing between buttons
     * 
     * @param width Width of the divider
     * @param height Height of the divider
     * @return Configured GradientDrawable for use as a divider
     */
    public final GradientDrawable createDividerDrawable(int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        // setSize fixes the drawable's intrinsic size, which is what gives the divider its width
        // and height.
        drawable.setSize(width, height);
        drawable.setColor(ContextCompat.getColor(context, ColorIds.form_background));
        drawable.setShape(GradientDrawable.RECTANGLE);

        return drawable;
    }

    /**
     * Handles full width button click events
     * Delegates to the registered listener if present
     * 
     * @param button ButtonBean that was clicked
     * @param view The View that was clicked
     */
    public final void onFullWidthClick(ButtonBean button, View view) {
        // With no listener set the click is dropped. Otherwise the listener receives the same bean
        // the button was built from.
        if (null != listener)
            listener.onButtonClick(button);
    }

    /**
     * Handles two-column button click events
     * Delegates to the registered listener if present
     * 
     * @param button ButtonBean that was clicked
     * @param view The View that was clicked
     */
    public final void onTwoColumnClick(ButtonBean button, View view) {
        if (null != listener)
            listener.onButtonClick(button);
    }

    /**
     * Handles icon button click events
     * Delegates to the registered listener if present
     * 
     * @param button ButtonBean that was clicked
     * @param view The View that was clicked
     */
    public final void onIconClick(ButtonBean button, View view) {
        if (null != listener)
            listener.onButtonClick(button);
    }

    /**
     * Sets the listener for handling button click interactions
     * Returns this instance for method chaining
     * 
     * @param listener ButtonClickListener to handle button click events
     * @return This ButtonGroupView instance for method chaining
     */
    public ButtonGroupView setButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.button_group_view;
    }

    /**
     * Interface for handling button click events from the ButtonGroupView
     * Implementers should define the specific actions to take when a button is clicked
     */
    public interface ButtonClickListener {
        /**
         * Called when a button in the group is clicked
         * 
         * @param bean ButtonBean containing the clicked button's configuration
         */
        void onButtonClick(ButtonBean bean);
    }
}

/*
 * A menu row form field whose views are looked up once in the constructor from getView() and kept
 * in fields. Every setter changes one of them and returns this, so a row can be configured in one
 * chained call. The row reports no validation error and, by default, aligns its content to the
 * end.
 */
package app.formitem2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hanlin.app.R;

/**
 * Menu row: a title, a content text beside it and an arrow at the end. A tap reports to the
 * OnItemClickListener.
 */
public class MenuFormItem extends FormField {

    private Context mContext;
    private LinearLayout mRootLayout;
    private TextView mTitle;
    private TextView mContent;
    private ImageView mArrow;

    public MenuFormItem(Context context) {
        super(context);
        mContext = context;
        mRootLayout = getView().findViewById(R.id.root_layout);
        mTitle = getView().findViewById(R.id.title);
        mContent = getView().findViewById(R.id.content);
        mArrow = getView().findViewById(R.id.indicator);
        // Content starts end-aligned; call setGravityType(0) after construction to put it right
        // after the title.
        setGravityType(1);
    }

    public TextView getContentTextView() {
        return mContent;
    }

    /**
     * 0: the content starts right after the title, as plain text; otherwise the content is
     * pushed to the end of the row, as a value.
     */
    public MenuFormItem setGravityType(int gravityType) {
        // 0 gives START | CENTER_VERTICAL; any other value, such as 1 or 2, gives END |
        // CENTER_VERTICAL.
        mContent.setGravity((gravityType == 0 ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
        return this;
    }

    public MenuFormItem setTitle(String title) {
        mTitle.setText(title);
        // A null or empty title hides the title view with GONE, so it takes no room; any other
        // text shows it again.
        mTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public String getTitle() {
        // A TextView keeps empty text rather than null, so this returns "" after setTitle(null).
        return mTitle.getText().toString();
    }

    public MenuFormItem setTitleColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    /** Resource id of a dimension. */
    public MenuFormItem setTitleSize(int sizeResId) {
        // getDimensionPixelSize turns the dimension into whole pixels, and COMPLEX_UNIT_PX stops a
        // second scaling. For example, 14sp at scaled density 2 gives 28 px.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(sizeResId));
        return this;
    }

    public MenuFormItem setContent(String content) {
        mContent.setText(content);
        return this;
    }

    public MenuFormItem setContentColor(int color) {
        mContent.setTextColor(color);
        return this;
    }

    public MenuFormItem setContentHintColor(int color) {
        mContent.setHintTextColor(color);
        return this;
    }

    /** Resource id of a dimension. */
    public MenuFormItem setContentSize(int sizeResId) {
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(sizeResId));
        return this;
    }

    public MenuFormItem setItemPadding(int left, int top, int right, int bottom) {
        mRootLayout.setPadding(left, top, right, bottom);
        return this;
    }

    public MenuFormItem setItemBackground(Drawable background) {
        getView().setBackground(background);
        return this;
    }

    public MenuFormItem setArrowVisible(boolean visible) {
        mArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public MenuFormItem setArrowImage(int resId) {
        mArrow.setImageResource(resId);
        return this;
    }

    /** Whether a pressed row shows the system's pressed highlight over it. */
    public MenuFormItem setHighlightEnabled(boolean enabled) {
        Drawable highlight = null;
        if (enabled) {
            // Reads the theme's selectableItemBackground. The array is recycled right after
            // reading, and the drawable stays usable. When disabled, the foreground becomes null,
            // which clears an earlier highlight.
            TypedArray array = mContext.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            highlight = array.getDrawable(0);
            array.recycle();
        }
        mRootLayout.setForeground(highlight);
        return this;
    }

    public MenuFormItem setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier click listener; with a null listener the row stays clickable, but a
        // tap does nothing.
        getView().setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick();
            }
        });
        return this;
    }

    @Override
    public String getErrorMsg() {
        // Null: this row has no error to report, whatever its content.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_menu_form_item;
    }

    /**
     * Told when the row is tapped.
     */
    public interface OnItemClickListener {

        void onItemClick();
    }
}

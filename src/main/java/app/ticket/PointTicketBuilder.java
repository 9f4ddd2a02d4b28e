/*
 * Builds one point ticket row as a form field. The constructor finds the image, amount and
 * subtitle views in the inflated formview_item_point_ticket layout and paints them with theme
 * colours. Chained setters then fill them, each returning the same builder, so they can be called
 * in any order.
 */
package app.ticket;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.formitem2.FormField;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.TicketImageView;

import theme.ThemeManager;

/**
 * A point ticket row: the point's image on the left, the amount text and a subtitle (its expiry)
 * on the right; tapping it tells the item click listener.
 */
public class PointTicketBuilder extends FormField {

    private final Context mContext;
    private final TicketImageView mTicketImageView;
    private final TextView mAmountText;
    private final TextView mSubtitle;

    public PointTicketBuilder(Context context) {
        super(context);
        mContext = context;
        mTicketImageView = getView().findViewById(R.id.point_ticket_image);
        mAmountText = getView().findViewById(R.id.point_ticket_amount);
        mSubtitle = getView().findViewById(R.id.point_ticket_subtitle);
        // Colours are read once here from ThemeManager by key name; nothing in this class sets
        // them again.
        mAmountText.setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
        mSubtitle.setTextColor(ThemeManager.getInstance().getColor("common_list_second_text"));
        getView().setBackgroundColor(ThemeManager.getInstance().getColor("common_list_background"));
    }

    public PointTicketBuilder setImageUrl(String url) {
        // The image loads through ImageHelper into the ticket view's inner ImageView, using the
        // context kept at construction.
        ImageHelper.loadImage(mContext, mTicketImageView.getImageView(), url);
        return this;
    }

    public PointTicketBuilder setAmountText(String text) {
        mAmountText.setText(text);
        return this;
    }

    public PointTicketBuilder setSubtitle(String text) {
        mSubtitle.setText(text);
        return this;
    }

    public TicketImageView getTicketImageView() {
        return mTicketImageView;
    }

    public PointTicketBuilder setItemClickListener(View.OnClickListener listener) {
        // The listener goes on the whole row view, so a tap anywhere on the row fires it.
        getView().setOnClickListener(listener);
        return this;
    }

    @Override
    public String getErrorMsg() {
        // The row holds no user input, so it reports no error message.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.formview_item_point_ticket;
    }
}

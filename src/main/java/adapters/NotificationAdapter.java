/*
 * Shows recorded push notifications as plain text rows. Each row is a padded TextView built in
 * code and holds the title, body and, when present, the primary link on separate lines. addAll
 * appends to the existing rows instead of replacing them. A tap hands the row's item to the
 * listener, if one is set.
 */
package adapters;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import models.NotificationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the debug notification list: title, body and link of each recorded push; a tap reports
 * the item.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(NotificationItem item);
    }

    private final List<NotificationItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void addAll(List<NotificationItem> list) {
        // Items accumulate: calling this twice with the same list shows every notification twice,
        // and the list argument must not be null.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // 12 dp of padding, converted with the parent's display density and truncated: a density
        // of 3.0 gives 36 px.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationItem item = items.get(position);
        StringBuilder text = new StringBuilder();
        text.append(item.getTitle()).append('\n').append(item.getBody());
        // The link line is added only for a non-empty link, so a notification without a link shows
        // just two lines.
        if (!TextUtils.isEmpty(item.getPrimaryLink())) {
            text.append('\n').append(item.getPrimaryLink());
        }
        holder.textView.setText(text);
        // The listener is looked up at tap time, so with no listener set a tap does nothing.
        holder.textView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}

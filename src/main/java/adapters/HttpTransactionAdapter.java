/*
 * Shows recorded HTTP calls as a list of plain text rows. addAll replaces the whole list and
 * redraws it. onCreateViewHolder builds each row in code as a padded full-width TextView, with no
 * layout file. onBindViewHolder writes the status code, method and path on one line and the time
 * on a second line. A tap passes that row's item to the listener, if one is set.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import transaction.HttpTransactionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the HTTP transaction list: code, method, path and time of each call; a tap reports the
 * item.
 */
public class HttpTransactionAdapter extends RecyclerView.Adapter<HttpTransactionAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(HttpTransactionItem item);
    }

    private final Context context;
    private final List<HttpTransactionItem> items = new ArrayList<>();
    /**
     * This listener is null until setOnItemClickListener is called, and taps are ignored while it
     * is null.
     */
    private OnItemClickListener listener;

    public HttpTransactionAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The view model hands over its whole list on each change, so it replaces the rows.
     */
    public void addAll(List<HttpTransactionItem> list) {
        // Clearing first makes each call a full replacement. A null list leaves the adapter empty
        // instead of throwing.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // Converts 12 dp to pixels, truncating the result: a density of 2.0 gives 24 px and a
        // density of 1.5 gives 18 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so rows span the
        // list and grow with two-line text.
        textView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HttpTransactionItem item = items.get(position);
        holder.textView.setText(String.format("%d %s %s\n%s", item.getCode(), item.getMethod(), item.getPath(), item.getTime()));
        // The listener field is read when the tap happens, not when the row is bound, so a
        // listener set after binding still receives taps.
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

package app.notify;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import booster.master.clean.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per ListItem with an icon, a title and the download and upload speeds. The action
 * button is styled but never shown.
 */
public class CleanItemAdapter extends RecyclerView.Adapter {

    private List<ListItem> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        bindHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(
                                R.layout.dj,
                                parent,
                                false));
    }

    public void bindHolder(ItemViewHolder holder, int position) {
        final ListItem item = items.get(position);
        // A null entry is skipped, so a recycled row keeps whatever the previous binding put in
        // it.
        if (item != null) {
            holder.icon.setImageDrawable(item.getIcon());
            holder.title.setText(item.getTitle());
            // Download speed comes first and upload second, separated by four spaces.
            String summary = "↓ " + SpeedFormatter.format(item.getDownloadSpeed())
                    + "    ↑ " + SpeedFormatter.format(item.getUploadSpeed());
            holder.summary.setText(summary);
            holder.actionButton.setEnabled(item.isEnabled());
            if (item.isEnabled()) {
                holder.actionButton.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.fw));
            } else {
                holder.actionButton.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.fb));
            }
            // The button is hidden after every bind, so its enabled state and colour have no
            // visible effect.
            holder.actionButton.setVisibility(View.GONE);
        }
    }

    public void setItems(List<ListItem> items) {
        // The given list is kept by reference, not copied, and notifyDataSetChanged redraws every
        // row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView summary;
        private Button actionButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(View itemView) {
            icon = (ImageView) itemView.findViewById(R.id.ss);
            title = (TextView) itemView.findViewById(R.id.st);
            summary = (TextView) itemView.findViewById(R.id.su);
            actionButton = (Button) itemView.findViewById(R.id.sv);
        }
    }
}

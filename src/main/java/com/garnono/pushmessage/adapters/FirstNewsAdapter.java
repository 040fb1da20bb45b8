/*
 * Shows a list of strings in a RecyclerView: each row is inflated from news_bar_first_item, and
 * the string at that position goes into the row's tv_news_item text view. The list is kept as
 * passed in, not copied, so the count and the bindings read it directly; nothing here tells the
 * RecyclerView when the list changes.
 */
package com.garnono.pushmessage.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnono.pushmessage.R;

import java.util.List;

public final class FirstNewsAdapter extends RecyclerView.Adapter<FirstNewsAdapter.FirstNewsViewHolder> {

    private List<String> items;
    private Context context;

    public FirstNewsAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final FirstNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to parent itself; parent is
        // still passed so the row gets its layout params.
        final View view = LayoutInflater.from(context).inflate(
            R.layout.news_bar_first_item, parent, false);
        return new FirstNewsViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(FirstNewsViewHolder holder, int position) {
        final String title = items.get(position);
        holder.titleText.setText(title);
    }

    public final class FirstNewsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding does not search the view tree again; it is null if
         * the layout has no tv_news_item.
         */
        TextView titleText;

        public FirstNewsViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_news_item);
        }
    }
}

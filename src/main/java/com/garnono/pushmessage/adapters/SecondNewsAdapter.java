/*
 * Shows a list of strings in a RecyclerView using the news_bar_second_item row layout: each
 * position's string is written into that row's tv_news_item view. The list is kept by reference,
 * so the item count follows whatever the list currently holds.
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

public final class SecondNewsAdapter extends RecyclerView.Adapter<SecondNewsAdapter.SecondNewsViewHolder> {

    private List<String> items;
    private Context context;

    public SecondNewsAdapter(Context context, List<String> list) {
        items = list;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final SecondNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is used only for layout params; attachToRoot false leaves attaching to the
        // RecyclerView.
        final View view = LayoutInflater.from(context).inflate(
            R.layout.news_bar_second_item, parent, false);
        return new SecondNewsViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(SecondNewsViewHolder holder, int position) {
        final String title = items.get(position);
        holder.titleText.setText(title);
    }

    public final class SecondNewsViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        public SecondNewsViewHolder(View itemView) {
            super(itemView);
            // news_bar_second_item must contain tv_news_item; otherwise titleText is null and
            // onBindViewHolder throws.
            titleText = itemView.findViewById(R.id.tv_news_item);
        }
    }
}

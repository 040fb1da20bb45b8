/*
 * Binds ContactInfo entries to RecyclerView rows inflated from item_message: each row shows the
 * entry's title in meesageTV and its phone in phoneTV. The list is stored by reference, so
 * getItemCount and onBindViewHolder always read the list as it stands, and the constructor needs a
 * non-null list or getItemCount throws.
 */
package com.garnono.pushmessage.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garnono.pushmessage.R;
import com.garnono.pushmessage.models.ContactInfo;

import java.util.List;

public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private List<ContactInfo> items;
    private Context context;

    public MessageAdapter(Context context, List<ContactInfo> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(MessageViewHolder holder, int position) {
        final ContactInfo info = items.get(position);
        // A null title or phone shows as empty text, because TextView.setText treats null as an
        // empty string.
        holder.messageText.setText(info.title);
        holder.phoneText.setText(info.phone);
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView messageText;
        TextView phoneText;

        public MessageViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.meesageTV);
            phoneText = itemView.findViewById(R.id.phoneTV);
        }
    }
}

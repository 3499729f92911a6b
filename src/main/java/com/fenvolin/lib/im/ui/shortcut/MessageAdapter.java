/*
 * Adapter that shows quick messages in the list activity, drawing each row's content and, while
 * the activity's editing flag is set, an edit and delete panel. Taps on those controls go through
 * per-row click listeners to the ItemActionListener set on the adapter.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolin.lib.im.R;

import java.util.List;

class MessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * The adapter holds the list it was given rather than a copy, so the activity's changes to
     * that list appear after notifyDataSetChanged.
     */
    private List<ShortCutMessage> messages;
    ItemActionListener itemActionListener;
    final ShortCutMessageListActivity activity;

    public MessageAdapter(ShortCutMessageListActivity activity, Context context, List messages) {
        this.activity = activity;
        this.context = context;
        this.messages = messages;
    }

    public void setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
    }

    public List<ShortCutMessage> getMessages() {
        return this.messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return -1;
    }
    
    @Override  
    /**
     * 动态布局映射
     */
    public View getView(final int position, View convertView, ViewGroup parent) {  
        ViewHolder viewHolder = null;
        // A new row is inflated and its child views are cached in a ViewHolder tag; a recycled row
        // reuses the cached views.
        if (convertView == null) { 
            convertView = LayoutInflater.from(context).inflate(R.layout.lib_im_shortcut_message_item, null); 
            viewHolder = new ViewHolder(this);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.im_shortcut_message_content);
            viewHolder.rightPanel = convertView.findViewById(R.id.im_right_shortcut_message_item);
            viewHolder.editView = (TextView)convertView.findViewById(R.id.im_shortcut_message_edit);
            viewHolder.deleteView = (TextView)convertView.findViewById(R.id.im_shortcut_message_delete);
            viewHolder.deleteLayout = convertView.findViewById(R.id.rly_im_shortcut_message_delete);
            viewHolder.editLayout = convertView.findViewById(R.id.rly_im_shortcut_message_edit);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // Listeners are rebuilt on every call because a recycled row may now stand for a different
        // position.
        viewHolder.editLayout.setOnClickListener(new ItemEditClickListener(this, position));
        viewHolder.deleteLayout.setOnClickListener(new ItemDeleteClickListener(this, position));
        
        // Both branches set visibility, because a recycled row keeps whatever state it had before.
        if (activity.editing) {
            viewHolder.rightPanel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rightPanel.setVisibility(View.GONE);
        }

        viewHolder.contentView.setText(messages.get(position).content);
        return convertView;  
    } 
    
}

/*
 * Shows a list of user avatars, where tapping an avatar opens that user's dynamics page through
 * UserClickListener. setUsers replaces the contents, addUser puts a user at the front, and
 * removeUser deletes one user matched by ID; each refreshes the view after changing the list. The
 * list is the one given to the constructor, so these methods change that list too.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicUserInfo;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.List;

public class UserHeadAdapter extends BaseAdapter {

    private List<DynamicUserInfo> users = new ArrayList<DynamicUserInfo>();;
    private LayoutInflater inflater;
    Context context;

    public UserHeadAdapter(Context context, List<DynamicUserInfo> users) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.users = users;
    }

    /**
     * Null input leaves the list untouched; an empty list clears it.
     */
    public void setUsers(List<DynamicUserInfo> datas) {
        if (datas == null) {
            return;
        }
        // A null list is replaced with a new one before filling. Otherwise the current list is
        // cleared and refilled one element at a time.
        if (null == users) {
            users = new ArrayList<DynamicUserInfo>();
        }
        users.clear();
        if (null != datas && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                users.add(datas.get(i));
            }
        }
        notifyDataSetChanged();
    }

    public void addUser(DynamicUserInfo favorUser) {
        if (null == users) {
            users = new ArrayList<DynamicUserInfo>();
        }

        users.add(0, favorUser);

        notifyDataSetChanged();
    }

    /**
     * The match is by userID, and the loop keeps the last matching index, so only that one entry
     * is removed. Without a match, nothing changes and no refresh happens.
     */
    public void removeUser(FenvolinUserInfo favorUser) {
        if (null != users) {
            int index = -1;
            for (int i = 0; i < users.size(); i++) {
                if (favorUser.userID.equals(users.get(i).userID)) {
                    index = i;
                }
            }
            if (index > -1) {
                users.remove(index);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users == null ? null : users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_header_layout, null);
            holder = new UserViewHolder(this);
            holder.avatarView = (WdImageView) convertView.findViewById(R.id.img_icon);
            convertView.setTag(holder);
        } else {
            holder = (UserViewHolder) convertView.getTag();
        }

        DynamicUserInfo user = users.get(position);
        holder.avatarView.loadUrl(user.headUrl);
        // A new listener is set on every bind, so a recycled view opens the user now shown rather
        // than the earlier one.
        holder.avatarView.setOnClickListener(new UserClickListener(this, user));
        return convertView;
    }

}

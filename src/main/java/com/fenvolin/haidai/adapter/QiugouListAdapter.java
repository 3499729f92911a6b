/*
 * Binds QiugouBean entries one per row, each showing a description, quote count, user name,
 * creation time, an optional avatar and a status icon. Entries with unread quotes get a red prefix
 * naming the count. A group header with the entry's groupName appears only in edit mode, on the
 * first row of each run sharing that name. Each row's tap goes to QiugouItemClickListener, which
 * may set hasUnread for the host to read back.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.QiugouBean;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.List;

public class QiugouListAdapter extends BaseAdapter {

    /**
     * Package-private so QiugouItemClickListener can start activities and write preferences with
     * it.
     */
    Context context;
    private List<QiugouBean> beans;
    private LayoutInflater inflater;
    private String groupName;
    boolean hasUnread = false;

    private final Logger2 logger = LoggerFactory2.getLogger("QiugouAdapter");
    private boolean isEditMode = false;

    public QiugouListAdapter(Context context, List<QiugouBean> beans) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list is replaced by an empty one so that getView and getCount can index it; a
        // non-null list is kept by reference.
        this.beans = beans == null ? new ArrayList<QiugouBean>() : beans;
        // The first entry's group name, or "" when there are no entries.
        this.groupName = beans == null || beans.size() < 1 ? "" : beans.get(0).groupName;
    }

    public boolean hasUnreadItems(){
        return hasUnread;
    }

    /**
     * No redraw happens here, so headers change only on the next notifyDataSetChanged.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    /**
     * The list is redrawn even when items is null or empty.
     */
    public void addItems(List<QiugouBean> items){
        if(items != null && items.size() > 0){
            if(beans == null){
                beans = new ArrayList<QiugouBean>();
            }
            beans.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    public void clearItems(){
        if(beans == null){
            beans = new ArrayList<QiugouBean>();
        }
        beans.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans == null ? 0 : beans.size();
    }

    @Override
    public Object getItem(int position) {
        return (beans != null && position < beans.size() && position >= 0 && beans != null) ? beans.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QiugouViewHolder holder;
        // The entry is read before the view is reused, so position must be valid for beans.
        QiugouBean bean = beans.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.qiugou_item, null);
            holder = new QiugouViewHolder();
            holder.groupHeader = convertView.findViewById(R.id.group_layout);
            holder.groupNameText = (TextView) convertView.findViewById(R.id.group_name);
            holder.itemLayout = convertView.findViewById(R.id.rb_item_group);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.description_text);
            holder.quoteNumText = (TextView) convertView.findViewById(R.id.quote_num_text);
            holder.userNameText = (TextView) convertView.findViewById(R.id.user_name);
            holder.createTimeText = (TextView) convertView.findViewById(R.id.create_time);
            holder.avatarImage = (WdImageView) convertView.findViewById(R.id.avatar_img);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.status_icon);
            convertView.setTag(holder);
        } else {
            holder = (QiugouViewHolder) convertView.getTag();
        }
        if(!TextUtils.isEmpty(bean.groupName)){
            // The header is hidden explicitly in the other branch so that a recycled row does not
            // keep an old header.
            holder.groupHeader.setVisibility(isFirstInGroup(position) ? View.VISIBLE : View.GONE);
            holder.groupNameText.setText(bean.groupName);
        }else{
            holder.groupHeader.setVisibility(View.GONE);
        }
        // For example, 3 unread quotes give the eight-character prefix "[有3条新报价]", and the red
        // span covers characters 0 to 8.
        String unreadTip = bean.unreadnum > 0 ? "[有" + bean.unreadnum + "条新报价]" : "";
        String description = (TextUtils.isEmpty(unreadTip) ? "" : unreadTip) + bean.description;
        int flagLen = TextUtils.isEmpty(unreadTip)?0:unreadTip.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(description);
        if(flagLen > 0){
            ssb.setSpan(new ForegroundColorSpan(0xFFFF0000),0,flagLen,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        holder.descriptionText.setText(ssb);
        holder.quoteNumText.setText(bean.quoteNum + "条报价");
        holder.userNameText.setText(bean.userName);
        holder.createTimeText.setText(bean.createTime);
        // The status icon appears only when buyStatus is above zero.
        holder.statusIcon.setVisibility(bean.buyStatus > 0 ? View.VISIBLE : View.GONE);

        if(!TextUtils.isEmpty(bean.imgHead)){
            holder.avatarImage.setVisibility(View.VISIBLE);
            holder.avatarImage.load(bean.imgHead);
        }else{
            // An entry without an image hides the avatar instead of showing a recycled row's
            // picture.
            holder.avatarImage.setVisibility(View.GONE);
        }
        holder.itemLayout.setOnClickListener(new QiugouItemClickListener(this,bean));
        return convertView;
    }

    /**
     * Outside edit mode this returns false, so no header shows. In edit mode row 0 starts a group,
     * and any other row starts one when its groupName differs from the row above; for example,
     * groups A, A, B give true, false, true. getView calls this only when the current groupName is
     * non-empty, so equals is never called on null.
     */
    private boolean isFirstInGroup(int position){
        if (isEditMode) {
            if(position == 0) return true;
            if(beans.get(position).groupName.equals(beans.get(position-1).groupName)){
                return false;
            }
            return true;
        }
        return false;
    }
}

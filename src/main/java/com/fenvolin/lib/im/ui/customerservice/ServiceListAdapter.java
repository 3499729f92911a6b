/*
 * Binds the activity's items list to list rows. A row is inflated only when no recycled view is
 * given: its holder is filled, an image view from IMImageLoader is added to the photo container,
 * and the holder is stored in the view's tag. Recycled rows reuse that holder. bindItem then sets
 * the name, status label and colour, and either the default icon or an avatar load for each
 * position.
 */
package com.fenvolin.lib.im.ui.customerservice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.imageinfo.IMImageLoader;
import com.fenvolin.lib.im.imageinfo.ImageRequest;

import java.util.List;

class ServiceListAdapter extends BaseAdapter {

    /**
     * The same list object the activity mutates. Its changes appear only after
     * notifyDataSetChanged.
     */
    private List<ServiceInfo> items;
    private Context context;
    public ServiceListAdapter(List<ServiceInfo> list, Context context){
        items = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The agent uid serves as the row id.
        return items.get(position).uid;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = null;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout_ attributes are not resolved
            // against the list.
            view = LayoutInflater.from(context).inflate(R.layout.lib_im_custom_service_listitem_layout, null);
            ServiceItemHolder holder = new ServiceItemHolder();
            holder.photoContainer = (FrameLayout) view.findViewById(R.id.im_id_photo);
            // This image view comes from the loader rather than the layout and is added only at
            // inflation, so each row holds one.
            holder.photo = IMImageLoader.getInstance().createImageView(context);
            holder.photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.photoContainer.addView(holder.photo);
            holder.nameView = (TextView)view.findViewById(R.id.im_custom_service_name);
            holder.statusView = (TextView)view.findViewById(R.id.im_custom_service_status);
            view.setTag(holder);
        } else {
            view = convertView;
        }

        // Both branches leave a holder in the tag, so this read covers new and recycled rows
        // alike.
        ServiceItemHolder holder = (ServiceItemHolder)view.getTag();
        ServiceInfo item = items.get(position);

        bindItem(holder, item);
        return view;
    }

    private void bindItem(ServiceItemHolder holder, ServiceInfo item){
        holder.nameView.setText(item.name);

        holder.statusView.setText(ServiceStatusFormatter.getStatusText(item.status, item.subStatus));
        int color = ServiceStatusFormatter.getStatusColor(item.status);

        holder.statusView.setTextColor(color);

        // With no URL, the default icon is shown and the tag is cleared, so a later URL bound to
        // this recycled view will be loaded.
        if(TextUtils.isEmpty(item.avatarUrl)){
            holder.photo.setImageResource(R.drawable.lib_im_default_contact_icon);
            holder.photo.setTag(IMServerSwitchActivity.IMAGE_TAG_KEY, null);
        } else {
            ImageRequest options = new ImageRequest();
            options.cacheable = true;
            options.url = item.avatarUrl;
            options.placeholderResId = R.drawable.lib_im_default_contact_icon;
            // Width and height are both the im_custom_service_img_width dimension in pixels.
            options.width = options.height = holder.photo.getContext().getResources().getDimensionPixelOffset(R.dimen.im_custom_service_img_width);
            // A load starts only when the row's avatarUrl is not the object already stored in the
            // tag. The tag is updated first, so the next bind of the same item skips the load.
            if (item.avatarUrl != holder.photo.getTag(IMServerSwitchActivity.IMAGE_TAG_KEY)) {
                holder.photo.setTag(IMServerSwitchActivity.IMAGE_TAG_KEY, item.avatarUrl);
                IMImageLoader.getInstance().load(holder.photo, options, null);
            }
        }
    }
}

/*
 * Shows a list of OperationBean images, one per row, each loaded at the screen width less 16 dp
 * and a height of 4/15 of that width. addOperations and clear change the list given to the
 * constructor and redraw; rows are recycled through an OperationViewHolder stored as the view tag.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.OperationBean;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

public class OperationAdapter extends BaseAdapter {
    private final Logger2 logger = LoggerFactory2.getLogger("OperationAdapter");
    private LayoutInflater inflater;
    private final Context context;
    private List<OperationBean> operations;

    public OperationAdapter(Context context, List<OperationBean> operations) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.operations = operations;
    }

    /**
     * A null or empty list changes nothing and skips the redraw.
     */
    public void addOperations(List<OperationBean> list) {
        if (list != null && list.size() > 0) {
            operations.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        operations.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // getCount tolerates a null list, but addOperations and clear would throw on one.
        return (operations != null) ? operations.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (operations != null && position < operations.size() && operations != null) {
            return operations.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OperationViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.trending_operation, null);
            viewHolder = new OperationViewHolder(this);
            viewHolder.image = (WdImageView) convertView.findViewById(R.id.operation_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OperationViewHolder) convertView.getTag();
        }
        OperationBean bean = operations.get(position);
        // 运营图片宽为屏幕宽减去左右margin，高为宽的4/15
        int screenWidth = UiUtils.getScreenWidth(context);
        screenWidth = screenWidth - UiUtils.dpToPx(context, 16.0F);
        int imageWidth = screenWidth;
        // Multiplying before dividing keeps precision in integer math: with a 1080 px screen and
        // the 16 dp margin coming to 48 px, width is 1032 and height is 1032 * 4 / 15 = 4128 / 15
        // = 275, the fraction dropped.
        int imageHeight = imageWidth * 4 / 15;
        viewHolder.image.loadImage(bean.img, imageWidth, imageHeight);
        return convertView;
    }
}

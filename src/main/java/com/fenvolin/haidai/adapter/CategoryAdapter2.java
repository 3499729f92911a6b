/*
 * Fills a grid with categories, three cells per row, each showing a category name and a logo
 * loaded from its URL. getView reuses recycled cells through a CategoryViewHolder kept in the view
 * tag, binds the text and image, then sizes the cell from getItemWidth. The category list,
 * inflater and context must be set before the grid asks for views, because getView and
 * getItemWidth read them directly.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.search.CategoryBean;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

public class CategoryAdapter2 extends BaseAdapter {

    /**
     * Static, so one list is shared by every instance of this adapter; getCount reports zero while
     * it is null.
     */
    private static List<CategoryBean> categories;
    private LayoutInflater inflater;
    private Context context;



    @Override
    public int getCount() {
        return categories != null ? categories.size(): 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null rather than an exception.
        return categories != null && position < categories.size() ? categories.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;
        // Only a freshly inflated cell looks up its child views; a recycled cell reuses the holder
        // stored in its tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.grid_category_item, null);
            viewHolder = new CategoryViewHolder(this);
            viewHolder.root = convertView.findViewById(R.id.fl_category_item_root);
            viewHolder.logo = (WdImageView) convertView.findViewById(R.id.iv_category_image);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_category_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder)convertView.getTag();
        }
        CategoryBean categoryBean = categories.get(position);
        viewHolder.name.setText(categoryBean.className);
        viewHolder.logo.load(categoryBean.logoUrl);


        int width = getItemWidth();
        // Keeps a 16:21 width-to-height ratio; a width of 320 px gives 320 * 21 / 16 = 420 px.
        int height = width * 21 / 16;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)viewHolder.logo.getLayoutParams();
        // The logo wraps its content; the fixed size is applied to the whole cell below instead.
        params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        viewHolder.logo.setLayoutParams(params);

        // AbsListView.LayoutParams is the type a list or grid expects on its direct children.
        convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));

        return convertView;
    }

    public int getItemWidth(){
        // Takes 104 dp of horizontal space off the screen width and splits the rest over three
        // columns; where 104 dp is 312 px, a 1080 px screen gives (1080 - 312) / 3 = 256. An empty
        // list yields 0.
        return categories.size() < 1 ? 0 : (UiUtils.getScreenWidth(context) - UiUtils.dpToPx(context, 104.0F))/3;
    }
}

/*
 * Binds a list of CategoryBean items to grid cells, each showing a title and a logo image loaded
 * from the bean's URL. The list passed to the constructor is held directly. addCategories and
 * clearCategories change that same list and then call notifyDataSetChanged, so the hosting view
 * asks getCount and getView again. getView inflates a cell once and keeps its views in a
 * CardHolder stored as the view's tag. On every call it resizes the logo and the cell from a
 * quarter of the screen width.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.jalnelix.vap.globalbuy.model.search.CategoryBean;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    /**
     * The list given to the constructor; each instance keeps its own.
     */
    private List<CategoryBean> categories;
    private final Logger log = LoggerFactory.getLogger("CategoryAdapter");
    private final Context context;
    private final int columns = 4;
    String keyword;
    private LayoutInflater inflater;

    public CategoryAdapter(Context ctx, List<CategoryBean> categories) {
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        this.categories = categories;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Null or empty input is ignored with no refresh. Otherwise the items are appended to the list
     * object given to the constructor, which the caller also holds, and the view is told to
     * redraw.
     */
    public void addCategories(List<CategoryBean> categories) {
        if (categories != null && categories.size() > 0) {
            this.categories.addAll(categories);
            notifyDataSetChanged();
        }
    }

    public void clearCategories() {
        this.categories.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, which happens when the constructor was given null, counts as zero rows.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (categories != null && position < categories.size()) {
            if (categories != null)
                return categories.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardHolder holder = null;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout params from the XML are not kept; the
            // AbsListView params set at the end of this method supply the cell size instead.
            convertView = inflater.inflate(R.layout.global_category_sub_item, null);
            holder = new CardHolder(this);

            holder.headerView = convertView.findViewById(R.id.headerview);
            holder.logoImage = (WdImageView) convertView.findViewById(R.id.logoimage);
            holder.titleText = (TextView) convertView.findViewById(R.id.textview);

            convertView.setTag(holder);
        } else {
            // A recycled cell already carries the CardHolder set when it was first inflated.
            holder = (CardHolder) convertView.getTag();
        }

        CategoryBean categoryBean = categories.get(position);
        holder.titleText.setText(categoryBean.className);
        holder.logoImage.load(categoryBean.logoUrl);
        int singleW = UiUtils.getScreenWidth(this.context) / 4; //width of each icon; the cell height is the same
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.logoImage.getLayoutParams();
        // Example: a 1080-pixel-wide screen gives singleW 270, so the logo becomes 189 by 189 (270
        // * 7 / 10) and the cell is 270 pixels tall.
        lp.width = (singleW * 7) / 10;
        lp.height = (singleW * 7) / 10;
        holder.logoImage.setLayoutParams(lp);
        // Set on every bind, so a recycled cell also gets the height derived from the screen
        // width.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, singleW);
        convertView.setLayoutParams(params);
        return convertView;
    }
}

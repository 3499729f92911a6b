/*
 * Backs a list of category names in which one row is highlighted as selected. The adapter keeps
 * the caller's list by reference, so addCategories and clear change that same list, and both call
 * notifyDataSetChanged so the list view rebinds. getView recycles row views through a holder
 * stored as the view's tag. It picks the selected or normal background and text color by comparing
 * the row position with selectedPosition.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.search.CategoryBean;

import java.util.List;

/**
 * 分类菜单adapter
 *
 */
public class CategoryMenuAdapter extends BaseAdapter{
	private final Context context;
	private LayoutInflater inflater;
	private final Logger2 logger = LoggerFactory2.getLogger(CategoryMenuAdapter.class.getSimpleName());
	private List<CategoryBean> categories;
	/**
	 * Index of the row drawn highlighted; it starts at the first row. setSelectedPosition only
	 * stores the value, so the highlight moves on the next rebind, for example after
	 * notifyDataSetChanged.
	 */
	private int selectedPosition = 0;

	
	/**
	 * Null or empty input is ignored and causes no refresh; otherwise the items are appended after
	 * the existing categories. This needs the non-null list from the constructor, while getCount
	 * treats a null list as empty.
	 */
	public void addCategories(List<CategoryBean> items) {
        if (items != null && items.size() > 0) {
        	categories.addAll(items);
            notifyDataSetChanged();
        }
    }
	
	public void clear() {
        categories.clear();
        notifyDataSetChanged();
    }

	public CategoryMenuAdapter(Context context, List<CategoryBean> cate) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		categories = cate;
		
	}

	@Override
	public int getCount() {
		return categories != null ? categories.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		CategoryBean item = null;
		// Returns null instead of throwing for any index at or past the end.
		if (categories != null && pos < categories.size() && categories != null) {
			item = categories.get(pos);
        }
		
		return item;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}
	
	public void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;
		ImageTextHolder holder = null;
		
		// A fresh row looks up its child views once and caches them in the holder tag; a recycled
		// row reuses that holder, so holder is non-null after either branch.
		if (convertView == null) {
            view = inflater.inflate(R.layout.item_category_menu, null);
            holder = new ImageTextHolder(this);
            holder.root = view.findViewById(R.id.root);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.text = (TextView) view.findViewById(R.id.text);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ImageTextHolder) view.getTag();
        }


		CategoryBean  item = categories.get(position);
		holder.text.setText(item.className);
		// Both branches set the background and the text color, so a recycled row that was
		// highlighted before is reset when it now shows an unselected item.
		if (selectedPosition == position) {
			holder.root.setBackgroundResource(R.drawable.category_item_selected_bg);
			holder.text.setTextColor(context.getResources().getColor(R.color.bg_filter_text));
		}else {
			holder.root.setBackgroundResource(R.drawable.common_item_normal_bg);
			holder.text.setTextColor(context.getResources().getColor(R.color.bg_mine_text));
		}
		

		return view;
	}
}

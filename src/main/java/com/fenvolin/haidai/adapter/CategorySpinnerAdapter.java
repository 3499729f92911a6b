/*
 * Feeds a spinner of sort options. getView draws the closed spinner as plain option text, and
 * getDropDownView draws each open-list row, giving the selected one a check mark and accent color.
 * The option list is kept by reference from the constructor and changed in place by addItems and
 * clear, each followed by notifyDataSetChanged. selectedPosition starts at the sort index passed
 * in and changes only through setSelectedPosition, which does not refresh by itself.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.jalnelix.vap.globalbuy.model.search.SearchSortBean;

import java.util.List;

/**
 * 排序下拉菜单adapter
 *
 */
public class CategorySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
	private final Context context;
	private LayoutInflater inflater;
	private List<SearchSortBean> sortItems;
	/**
	 * Index into sortItems of the checked option; with currentSort 2, the third option shows the
	 * check until setSelectedPosition changes it.
	 */
	private int selectedPosition = 0;

	public void addItems(List<SearchSortBean> items) {
        if (items != null && items.size() > 0) {
        	sortItems.addAll(items);
            notifyDataSetChanged();
        }
    }
	
	public void clear() {
		sortItems.clear();
        notifyDataSetChanged();
    }	

	public CategorySpinnerAdapter(Context context, List<SearchSortBean> sortItems, int currentSort) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.sortItems = sortItems;
		this.selectedPosition = currentSort;
	}
	
	@Override
	public int getCount() {
		return sortItems != null ? sortItems.size() : 0;
	}
	
	@Override
	public Object getItem(int pos) {
		SearchSortBean item = null;
		if (sortItems != null && pos < sortItems.size() && sortItems != null) {
			item = sortItems.get(pos);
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
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// A null or empty option list yields no drop-down row at all.
		if (sortItems == null || sortItems.size() < 1) {
			return null;
		}
        
        View view = null;
        TextView name;
        ImageView check;
        
        if (convertView != null) {
            view = convertView;
        } else {
        	view = inflater.inflate(R.layout.item_spinner_drop_down, null);
        }

        // The child views are looked up on every call, recycled or not, because this row keeps no
        // holder.
        name = (TextView) view.findViewById(R.id.item);
        check = (ImageView) view.findViewById(R.id.item_checked);

        SearchSortBean item = sortItems.get(position);
        name.setText(item.name);
        
        // Both branches set the color and the visibility, so recycled rows never keep a stale
        // check. INVISIBLE keeps the check mark's space, so names stay aligned across rows.
        if (selectedPosition == position) {
        	name.setTextColor(context.getResources().getColor(R.color.bg_filter_text));
        	check.setVisibility(View.VISIBLE);
        } else {
	        name.setTextColor(context.getResources().getColor(R.color.bg_cart_num));
	        check.setVisibility(View.INVISIBLE);
        }

        return view;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// An empty list, or any position past the end, returns null rather than a view.
		if (sortItems == null || sortItems.size() < 1 || position >= sortItems.size()) {
			return null;
		}
		
		View view = null;
		TextView tv = null;
		
		if (convertView != null) {
            view = convertView;
        } else {
        	view = inflater.inflate(R.layout.item_spinner_normal, null);
        }
		
		tv = (TextView) view.findViewById(R.id.text);
        // A layout without an R.id.text view still returns the inflated row, just with no text
        // set.
        if (tv != null) {
        	tv.setText(sortItems.get(position).name);
        }
		
        return view;
	}

}

/*
 * Feeds a grid of category cells, each showing a name and a logo, sized so that four cells fill
 * the screen width. Items live in one mutable list: addCategories appends to it, clearCategories
 * empties it, and each change is followed by a redraw notice. getView reuses cells through an
 * ItemHolder kept in the view tag.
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
import com.jalnelix.vap.globalbuy.model.search.CategoryBean;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

/**
 * 全品类分类的adapter
 */
public class CategoryListAdapter extends BaseAdapter {
	/**
	 * 列数
	 */
	private final int columnCount=4;
	
	/**
	 * Must be non-null for addCategories, clearCategories and getView. Only getCount and getItem
	 * check it for null.
	 */
	private List<CategoryBean> categories;
	private LayoutInflater inflater;
	private final Context context;
	/**
	 * Stored and returned only; nothing in this adapter reads it.
	 */
	private String keyword;


	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public CategoryListAdapter(Context context,List<CategoryBean> categories) {
	  inflater=LayoutInflater.from(context);
	  this.context=context;
	  this.categories=categories;
	}

	public void addCategories(List<CategoryBean> list) {
		// Null or empty input is ignored, and no redraw is sent.
		if(null!=list&&list.size()>0)
		{
			categories.addAll(list);
			notifyDataSetChanged();
		}		
	}

	public void clearCategories() {
		categories.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return null!=categories?categories.size():0;
	}

	@Override
	public Object getItem(int position) {
		if(null==categories||position>=categories.size()||null==categories)
		{
			return null;
		}
		else
		{
			return categories.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder=null;
		if(convertView==null)
		{
			// Inflated without a parent, so the cell's layout params are set explicitly further
			// down.
			convertView=inflater.inflate(R.layout.gridview_item_all_category, null);
			holder=new ItemHolder(this);
			holder.view=convertView.findViewById(R.id.gridview_item_view);
			holder.image=(WdImageView) convertView.findViewById(R.id.gridview_item_image);
			holder.text=(TextView) convertView.findViewById(R.id.gridview_item_text);
			convertView.setTag(holder);
		}else{
			holder=(ItemHolder) convertView.getTag();
		}
		
		CategoryBean item=categories.get(position);
		holder.text.setText(item.className);
		holder.image.load(item.logoUrl);	
		//设置格子的布局参数，高宽相等
		int width= UiUtils.getScreenWidth(context)/columnCount;
		// The image's parent in the cell layout must be a LinearLayout, or this cast throws.
		android.widget.LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)holder.image.getLayoutParams();
		params.width=width*6/10;//图片宽
		// With a 270 px cell the width is 270*6/10 = 162. The height is 162/4*4 = 160, because
		// integer division drops the remainder.
		params.height=params.width/4*4;//图片高宽比例4：4
		holder.image.setLayoutParams(params);
		// The cell height equals the column width, so each cell is square.
		convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
		
		return convertView;
	}


}

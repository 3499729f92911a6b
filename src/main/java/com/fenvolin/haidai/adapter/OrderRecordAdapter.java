/*
 * Fills a list with order records, one row each showing the phone number, the quantity and the
 * order time. Rows are recycled through an OrderRecordViewHolder kept as the view tag. The record
 * list comes from the bean passed in, or starts empty when the bean is null, and addRecords and
 * clearRecords change it in place before asking the list to redraw. Alternating row backgrounds
 * are on by default.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.OrderRecordBean;
import com.fenvolin.haidai.model.OrderRecordBean.OrderRecord;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<OrderRecord> records;
	private boolean alternateBackground = true;
	private final Context context;
	
	public OrderRecordAdapter(Context context, OrderRecordBean orderRecordBean) {
		inflater = LayoutInflater.from(context);
		this.context = context;

		if (orderRecordBean != null) {
			// Keeps a reference to the bean's own list, so addRecords and clearRecords change
			// orderList itself.
			records = orderRecordBean.orderList;
		} else {
			records = new ArrayList<OrderRecord>();
		}
	}

	/**
	 * 列表项背景色是否交替显示
	 * 
	 * @param alternateBackground
	 */
	public void setAlternateBackground(boolean alternateBackground) {
		this.alternateBackground = alternateBackground;
	}

	public void addRecords(List<OrderRecord> newRecords) {
		if (newRecords != null && newRecords.size() > 0) {
			records.addAll(newRecords);
		}

		// Notifies even when the batch was null or empty, so the list is still asked to redraw.
		notifyDataSetChanged();
	}

	public void clearRecords() {
		records.clear();

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (records != null) ? records.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or above the size return null instead of throwing.
		return (records == null || position >= records.size() || records == null) ? null : records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderRecordViewHolder viewHolder;

		// A new row is inflated and its child views are looked up once. A recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.order_list_item, null);

			viewHolder = new OrderRecordViewHolder();
			viewHolder.container = convertView.findViewById(R.id.product_item_container);
			viewHolder.divider = convertView.findViewById(R.id.divider);
			viewHolder.telephoneText = (TextView) convertView.findViewById(R.id.telephone_text);
			viewHolder.quantityText = (TextView) convertView.findViewById(R.id.quantity_text);
			viewHolder.addTimeText = (TextView) convertView.findViewById(R.id.add_time_text);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OrderRecordViewHolder) convertView.getTag();
		}

		OrderRecord record = records.get(position);

		// 手机号码
		viewHolder.telephoneText.setText(record.telephone);

		// 数量
		viewHolder.quantityText.setText("" + record.quantity);

		// 下单时间
		viewHolder.addTimeText.setText(record.addTime);

		// 背景色设置
		if (alternateBackground) {
			// Odd positions get the normal background and even positions get the focus background,
			// so rows 0 and 2 are focus and row 1 is normal. With alternation off, the background
			// is left as the layout or an earlier binding set it.
			if (position % 2 != 0) {
				viewHolder.container.setBackgroundResource(R.drawable.seconds_product_item_bg_normal);
			} else {
				viewHolder.container.setBackgroundResource(R.drawable.seconds_product_item_bg_focus);
			}
		}
		return convertView;
	}
}

/*
 * Backs a ListView of search suggestions, showing each suggestion's name with a hidden delete icon
 * and a visible arrow icon. Callers change the held list through addSuggestions, clear, clearAll
 * and removeSuggestion, and each of these notifies the view to redraw. Taps on the icons go to the
 * SuggestionListener set through setListener, with the suggestion's name and position.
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
import com.jalnelix.vap.globalbuy.model.search.SearchSuggestionBean;

import java.util.List;

/**
 * 搜索联想适配器
 */
public class SearchSuggestionAdapter extends BaseAdapter {
	private com.fenvolin.lib.log.Logger2 logger = com.fenvolin.lib.log.LoggerFactory2.getLogger();
	/**
	 * Each instance keeps the list passed to its own constructor.
	 */
	private List<SearchSuggestionBean> suggestions;
	private final Context context;
	private LayoutInflater inflater;
	/**
	 * The click listener classes read this field directly and call it without a null check, so it
	 * must be set before rows can be tapped.
	 */
	SuggestionListener listener;

	public SearchSuggestionAdapter(Context context, List<SearchSuggestionBean> suggestions) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.suggestions = suggestions;
	}

	public void addSuggestions(List<SearchSuggestionBean> newSuggestions) {
		// Null or empty input changes nothing and skips the redraw.
		if (newSuggestions != null && newSuggestions.size() > 0) {
			suggestions.addAll(newSuggestions);
			notifyDataSetChanged();
		}
	}

	/**
	 * 清空列表
	 */
	public void clear() {
		// Needs a non-null list, as do the other methods that change it.
		suggestions.clear();
		notifyDataSetChanged();
	}

	/**
	 * 删除某条搜索提示
	 *
	 * @param position
	 */
	public void removeSuggestion(int position) {
		// Later rows shift up by one. The redraw that follows rebinds them, so their listeners
		// pick up the new positions.
		suggestions.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * 清空列表
	 */
	public void clearAll() {
		suggestions.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return suggestions != null ? suggestions.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a missing list or a position past the end.
		return (suggestions == null || position >= suggestions.size() || suggestions == null) ? null
				: suggestions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SuggestionViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ht_search_suggestion_item, null);
			holder = new SuggestionViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.suggestion_text);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete);
			holder.arrowButton = (ImageView) convertView.findViewById(R.id.arrow);

			convertView.setTag(holder);
		} else {
			holder = (SuggestionViewHolder) convertView.getTag();
		}

		SearchSuggestionBean item = suggestions.get(position);
		holder.text.setText(item.name);
		holder.deleteButton.setVisibility(View.GONE);
		// Each bind creates new listeners holding the current item and position, replacing those
		// of the item the view showed before. The hidden delete icon carries the suggestion-click
		// listener.
		holder.deleteButton.setOnClickListener(new SuggestionItemClickListener(this, item, position));

		// The arrow icon carries the remove listener, which reports through onSuggestionRemove.
		holder.arrowButton.setVisibility(View.VISIBLE);
		holder.arrowButton.setOnClickListener(new SuggestionRemoveClickListener(this, item, position));
		return convertView;
	}

	public void setListener(SuggestionListener listener) {
		this.listener = listener;
	}
}

/*
 * Reports a tap on a suggestion row's icon to the adapter's SuggestionListener as
 * onSuggestionClick, with the name and position captured at bind time. The listener must be set,
 * because it is called without a null check.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

import com.jalnelix.vap.globalbuy.model.search.SearchSuggestionBean;

class SuggestionItemClickListener implements View.OnClickListener {
    final SearchSuggestionBean suggestion;
    final int position;
    final SearchSuggestionAdapter adapter;

    SuggestionItemClickListener(SearchSuggestionAdapter adapter, SearchSuggestionBean suggestion, int position) {
        this.adapter = adapter;
        this.suggestion = suggestion;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSuggestionClick(suggestion.name, position);
    }
}

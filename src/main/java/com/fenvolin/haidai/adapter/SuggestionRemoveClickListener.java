/*
 * Reports a tap on a suggestion row's arrow icon to the adapter's SuggestionListener as
 * onSuggestionRemove, with the name and position captured at bind time. It does not change the
 * list itself, and the listener must be set.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

import com.jalnelix.vap.globalbuy.model.search.SearchSuggestionBean;

class SuggestionRemoveClickListener implements View.OnClickListener {
    final SearchSuggestionBean suggestion;
    final int position;
    final SearchSuggestionAdapter adapter;

    SuggestionRemoveClickListener(SearchSuggestionAdapter adapter, SearchSuggestionBean suggestion, int position) {
        this.adapter = adapter;
        this.suggestion = suggestion;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSuggestionRemove(suggestion.name, position);
    }
}

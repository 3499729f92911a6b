/*
 * Callbacks from SearchSuggestionAdapter rows, each giving a suggestion's name and list position.
 */
package com.fenvolin.haidai.adapter;

public interface SuggestionListener {
    		public void onSuggestionClick(String text, int position);
    		public void onSuggestionRemove(String text, int position);
}

/*
 * Click handler that jumps the topic list to its first row without animating.
 */
package com.fenvolin.haidai.fragment;

import android.view.View;

class TopicScrollToTopListener implements View.OnClickListener {
    final SearchResultTopicFragment fragment;

    TopicScrollToTopListener(SearchResultTopicFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View view) {
        fragment.listView.setSelection(0);
    }
}

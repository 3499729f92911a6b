/*
 * Opens QiugouSquareActivity with the current search request id as the reqID extra. It then
 * finishes the results activity, so Back does not return to it.
 */
package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

class SearchQuerySquareClickListener implements View.OnClickListener{
    final SearchQueryProductResultsActivity activity;

    SearchQuerySquareClickListener(SearchQueryProductResultsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.context, QiugouSquareActivity.class);
        // reqID holds the value that SearchQueryProductCallback stored from the latest non-null
        // result.
        i.putExtra("reqID", activity.reqID);
        activity.context.startActivity(i);
        activity.finish();
    }
    
}

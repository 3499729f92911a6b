package com.fenvolin.haidai.activity;

import android.content.Intent;
import android.view.View;

import com.android.internal.util.Predicate;

class SearchQuerySquareClickListener implements View.OnClickListener{
    final SearchQueryProductResultsActivity activity;

    // Never prints; keeps a load-time reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    
    SearchQuerySquareClickListener(SearchQueryProductResultsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Opens QiugouSquareActivity with the current reqID, which the query callback fills from each
     * result. It then finishes this screen, so Back does not return here.
     */
    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.context, QiugouSquareActivity.class);
        i.putExtra("reqID", activity.reqID);
        activity.context.startActivity(i);
        activity.finish();
    }
    
}

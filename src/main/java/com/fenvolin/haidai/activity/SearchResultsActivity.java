/*
 * Hosts the product search results: it reads the query, flag and search source from the launching
 * intent and shows the query in a custom action bar header. It then adds a SearchResultsFragment
 * into the tabcontent container. The parsed values are kept in fields behind public getters, and
 * the header buttons return to SearchActivity in product mode or close the screen.
 */
package com.fenvolin.haidai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.fragment.SearchResultsFragment;

public class SearchResultsActivity extends BaseActivity {
	
	private View headerView;
	private ImageView headerImage;
	private TextView headerText;
	
	private String query = "";
	private String flag = "";
	private String fromSource = "";
	
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_results_page);
        
        LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = mInflater.inflate(R.layout.search_result_view, null);
        
        // The header fills the action bar's width and is centred vertically.
        actionBar.setCustomView(headerView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        
        // The custom view sits inside the action bar's Toolbar; zeroing its content insets removes
        // the default start gap so the header reaches the edge.
        Toolbar mActionbarToolbar = (Toolbar)headerView.getParent();
        if (mActionbarToolbar != null) {
	        mActionbarToolbar.setContentInsetsAbsolute(0, 0);
        }
        
        headerImage = (ImageView) headerView.findViewById(R.id.query_type_image);
        headerText = (TextView) headerView.findViewById(R.id.query_text);
        
        flag = getIntent().getStringExtra("flag");
        fromSource = getIntent().getStringExtra("dg_seachfrom");
        query = getIntent().getStringExtra("query");
        // A missing or empty query becomes an empty string, so neither the header nor getQuery
        // sees null.
        query = TextUtils.isEmpty(query) ? "" : query.trim();
        headerText.setText(query);
        
		// After recreation the fragment manager restores the fragment it already holds, so one is
		// added only on first creation to avoid a duplicate.
		if (savedInstanceState == null) {
			Fragment fragment = new SearchResultsFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.tabcontent, fragment).commit();
		}

    }
    
    @Override
    public boolean isSwipeBackEnabled() {
    	return false;
    }

    
	@Override
	public boolean isTitleVisible() {
		return true;
	}
    
	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		
		getIntent();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true marks every touch that reaches the activity itself as consumed.
		return true;
	}
	
	/**
	 * Reopens SearchActivity in product mode, carrying the current query and search source.
	 */
	public void onBackToSearch(View v) {
		Intent searchIntent = new Intent(this, SearchActivity.class);
		searchIntent.putExtra("query", query);
		searchIntent.putExtra("type", "product");
		searchIntent.putExtra("dg_seachfrom", fromSource);
		searchIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(searchIntent);
	}
	
	/**
	 * Same as onBackToSearch but sends an empty query.
	 */
	public void onDelBackToSearch(View v) {
		Intent searchIntent = new Intent(this, SearchActivity.class);
		searchIntent.putExtra("query", "");
		searchIntent.putExtra("type", "product");
		searchIntent.putExtra("dg_seachfrom", fromSource);
		searchIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		startActivity(searchIntent);
	}
	
	public void onExitSearch(View v) {
		// Tells the caller the search was abandoned, then closes.
		setResult(Activity.RESULT_CANCELED);
		finish();
	}
	
	/**
	 * Returns the trimmed query; it is empty rather than null once onCreate has run.
	 */
	public String getQuery() {
		return query;
	}
	
	public String getFlag() {
		return flag;
	}
	
	public String getFromSource() {
		return fromSource;
	}
}

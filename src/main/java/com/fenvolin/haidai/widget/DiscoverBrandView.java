/*
 * Shows a brand section inflated from discover_brand_view, with a header, title, subtitle and
 * grid. Tapping a grid item reads its CategoryBean from the adapter and opens SearchBrandActivity
 * for that brand.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.SearchBrandActivity;
import com.fenvolin.haidai.adapter.CategoryAdapter2;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.search.CategoryBean;

/**
 * 用于发现页品牌馆
 */
public class DiscoverBrandView extends RelativeLayout implements AdapterView.OnItemClickListener{
	
    private final Logger2 logger = LoggerFactory2.getLogger("DiscoverBrandView");
	private Context context ;
	
	private View headerView ;
	
	private TextView titleView ;
	private TextView subtitleView;
	private GridView 

	brandGrid ;
	
	private CategoryAdapter2 adapter ;

	public DiscoverBrandView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context ;
		LayoutInflater inflater = LayoutInflater.from(context);
		// Attaching to this layout makes the inflated views children of this view, so the
		// findViewById calls below find them.
		inflater.inflate(R.layout.discover_brand_view, this, true); 
		
		headerView = findViewById(R.id.layout_header);
		titleView = (TextView) findViewById(R.id.view_title);
		subtitleView = (TextView) findViewById(R.id.view_subtitle);
		brandGrid = (GridView) findViewById(R.id.grid);
		brandGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CategoryBean brand = (CategoryBean)adapter.getItem(position);
		// The brand id must have at least one character; otherwise a centered toast reports the
		// empty brand id instead of navigating.
		if(brand!=null && brand.id.length()>=1){
			Intent i = new Intent(this.context , SearchBrandActivity.class);
			// Concatenating with "" turns a null className into the text "null" instead of passing
			// null.
			i.putExtra("id" , ""+brand.id);
			i.putExtra("title", ""+brand.className);
			i.putExtra("reqID", brand.reqID);
			// SINGLE_TOP reuses a SearchBrandActivity already at the top of the task rather than
			// stacking another one.
			i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			this.context.startActivity(i);
		}else{
		    UiUtils.showCenterToast(context, "品牌ID为空");
		}
	}
}

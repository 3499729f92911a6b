/*
 * Lets a shop choose when orders ship: either one option from an hour list, or any number of
 * options from a week list, shown as tappable cells in two FlowLayouts. Both lists come from
 * AuthorityUtils.getDeliveryTime. onCreate builds the cells first, then restores the stored
 * delivery type and selected IDs into the cells and into selectedTimes. Tab listeners switch
 * panels through onItemRemoved, which clears the selection of the panel being hidden, and each
 * cell listener holds the activity so it can update selectedTimes. A confirm button in a custom
 * action bar view gets its own listener.
 */
package com.fenvolin.haidai.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.dialog.LoadingDialog;
import com.fenvolin.haidai.model.shopShipTimeUnitBean;
import com.fenvolin.haidai.widget.FlowLayout;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

import java.util.ArrayList;
import java.util.List;

public class ShipTimeActivity extends BaseActivity {

    private static final Logger2 LOG = LoggerFactory2.getLogger("ShipTimeActivity");

    Context context;
    /**
     * 1 while the hour panel is shown, 2 while the week panel is shown.
     */
    int deliveryType;
    private TextView hourTab;
    private TextView weekTab;
    private FlowLayout hourFlowLayout;
    private FlowLayout weekFlowLayout;
    /**
     * Source items for the cells. Index i of each list matches child i of its FlowLayout and entry
     * i of hourViews or weekViews, because all three are filled in the same loop.
     */
    private List<shopShipTimeUnitBean> hourList;
    private List<shopShipTimeUnitBean> weekList;
    private View hourPanel;
    private View weekPanel;
    private View titleButtonView;
    private TextView confirmButton;

    /**
     * Every inflated cell is kept here so onItemRemoved can reset selection state without walking
     * the FlowLayout.
     */
    final List<View> hourViews = new ArrayList<View>();
    final List<View> weekViews = new ArrayList<View>();

    /**
     * Items picked in the shown panel; emptied on every panel switch.
     */
    List<shopShipTimeUnitBean> selectedTimes = new ArrayList<shopShipTimeUnitBean>();
    String timeText = "";
    LoadingDialog loadingDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ship_time_activity);
        context = this;

        // find views
        hourTab = (TextView) findViewById(R.id.time_hour_type);
        weekTab = (TextView) findViewById(R.id.time_week_type);
        hourFlowLayout = (FlowLayout) findViewById(R.id.hour_flow_layout);
        weekFlowLayout = (FlowLayout) findViewById(R.id.week_flow_layout);
        hourPanel = findViewById(R.id.hour_panel);
        weekPanel = findViewById(R.id.week_panel);

        // listeners
        hourTab.setOnClickListener(new ShipTimeTypeFirstListener(this));
        weekTab.setOnClickListener(new ShipTimeTypeSecondListener(this));

        // populate views
        populateHourOptions();
        populateWeekOptions();

        // populate data
        ShopDetailData.DeliveryTime d = AuthorityUtils.getDeliveryTime(context);
        // Stored IDs are 1-based positions; subtracting 1 gives both the child index and the list
        // index. For example, ID 3 selects the third cell and hourList.get(2).
        List<Integer> list = d.getDeliveryTimeIdList();
        View childView = null;
        if(d != null){
            if(d.deliveryType == 1){
                deliveryType = 1;
                // The panel switch runs before the restore because it clears selectedTimes;
                // calling it afterwards would drop the restored items.
                onItemRemoved(deliveryType);
                // Hour mode restores only the first stored ID, matching its single-choice cells.
                if(list != null && list.size() > 0){
                    childView = hourFlowLayout.getChildAt(list.get(0)-1);
                    childView.setSelected(true);
                    TextView tv = (TextView) childView.findViewById(R.id.hour_text);
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                    shopShipTimeUnitBean cell = hourList.get(list.get(0)-1);
                    selectedTimes.add(cell);
                }
            }else if(d.deliveryType == 2){
                deliveryType = 2;
                onItemRemoved(deliveryType);
                if(list != null && list.size() > 0){
                    // Week mode restores every stored ID: each cell is marked selected, drawn with
                    // white text and its item added to selectedTimes.
                    for(Integer i : list){
                        childView = weekFlowLayout.getChildAt(i- 1);
                        childView.setSelected(true);
                        TextView tv = (TextView) childView.findViewById(R.id.hour_text);
                        tv.setTextColor(Color.parseColor("#FFFFFF"));
                        shopShipTimeUnitBean cell = weekList.get(i- 1);
                        selectedTimes.add(cell);
                    }
                }
            }else{
                deliveryType = 1;
                onItemRemoved(deliveryType);
                if(list != null && list.size() > 0){
                    childView = hourFlowLayout.getChildAt(list.get(0)-1);
                    childView.setSelected(true);
                    TextView tv = (TextView) childView.findViewById(R.id.hour_text);
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                    shopShipTimeUnitBean cell = hourList.get(list.get(0)-1);
                    selectedTimes.add(cell);
                }
            }
        }else{
            deliveryType = 1;
            onItemRemoved(deliveryType);
            if(list != null && list.size() > 0){
                childView = hourFlowLayout.getChildAt(list.get(0)-1);
                childView.setSelected(true);
                TextView tv = (TextView) childView.findViewById(R.id.hour_text);
                tv.setTextColor(Color.parseColor("#FFFFFF"));
                shopShipTimeUnitBean cell = hourList.get(list.get(0)-1);
                selectedTimes.add(cell);
            }
        }

        // title button
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        titleButtonView = li.inflate(R.layout.title_button, null);
        TextView tv = (TextView) titleButtonView.findViewById(R.id.title_button);
        tv.setText("发货时间");
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(titleButtonView, params);

        confirmButton = (TextView) titleButtonView.findViewById(R.id.ship_price_confirm_button);
        confirmButton.setOnClickListener(new ShipTimeSaveListener(this));

    }


	/**
	 * Builds one single-choice cell per hour item, in list order. Returns without building cells
	 * when the layout is missing or the hour list is null.
	 */
	private void populateHourOptions() {
        if (hourFlowLayout == null) return;

        hourList = AuthorityUtils.getDeliveryTime(context).hourList;
        if (hourList == null) return;

        View view;
        FlowLayout.LayoutParams params;
        TextView titleView;
        shopShipTimeUnitBean cell;
        hourFlowLayout.setCentered(false);
        for (int i = 0; i < hourList.size(); ++i) {
            view = inflater.inflate(R.layout.select_one_grid, null);
            hourViews.add(view);
            titleView = (TextView) view.findViewById(R.id.hour_text);
            cell = hourList.get(i);
            titleView.setText(hourList.get(i).name);
            if (view != null) {
                // measure(0, 0) passes UNSPECIFIED specs, so the cell reports its natural size,
                // which then becomes its fixed width and height in the FlowLayout params.
                view.measure(0, 0);
                params = new FlowLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight());
                // setMargins takes raw pixels: 10 here against 15 for week cells.
                params.setMargins(10, 10, 10, 10);
                view.setLayoutParams(params);
            }
            hourFlowLayout.addView(view);

            // Each listener gets the cell view, its text view and its item, so a tap can change
            // both the cell's look and selectedTimes.
            view.setOnClickListener(new ShipTimeSelectSingleListener(this, view, titleView, cell));
        }
    }

	/**
	 * Works like populateHourOptions but with multi-choice cells and larger margins. It empties
	 * the week FlowLayout first, so child indices start at 0 for the restore in onCreate.
	 */
	private void populateWeekOptions() {
        if (weekFlowLayout == null) return;

        weekList = AuthorityUtils.getDeliveryTime(context).weekList;
        if (weekList == null) return;

        View view;
        FlowLayout.LayoutParams params;
        TextView titleView;
        shopShipTimeUnitBean cell;
        weekFlowLayout.removeAllViews();
        weekFlowLayout.setCentered(false);
        for (int i = 0; i < weekList.size(); ++i) {
            view = inflater.inflate(R.layout.select_multiple_grid, null);
            weekViews.add(view);
            titleView = (TextView) view.findViewById(R.id.hour_text);
            cell = weekList.get(i);
            titleView.setText(cell.name);
            if (view != null) {
                view.measure(0, 0);
                params = new FlowLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight());
                params.setMargins(15, 15, 15, 15);
                view.setLayoutParams(params);
            }
            weekFlowLayout.addView(view);

            view.setOnClickListener(new ShipTimeSelectMultiListener(this, view, titleView, cell));
        }
    }

    /**
     * Switches between the hour panel (1) and the week panel (2),
     * clearing the selection made in the panel that gets hidden.
     * @param [index] delivery type to show
     */
    void onItemRemoved(int index) {
        // Index 2 moves the tab mark to weekTab, unselects the hour cell, empties selectedTimes
        // and shows the week panel; any other value does the reverse, unselecting every selected
        // week cell. Unselected cells go back to grey text #9B9B9B, against the white used for
        // selected ones.
        if (index == 2) {
            Drawable right = context.getResources().getDrawable(R.drawable.selected);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            weekTab.setCompoundDrawables(null, null, right, null);
            hourTab.setCompoundDrawables(null, null, null, null);
            if (selectedTimes != null && selectedTimes.size() > 0) {
                // only one hour option can be selected
                for (View view : hourViews) {
                    if (view.isSelected()) {
                        view.setSelected(false);
                        TextView tv = (TextView) view.findViewById(R.id.hour_text);
                        tv.setTextColor(Color.parseColor("#9B9B9B"));
                        break;
                    }
                }
            }
            // Cleared even when no selected cell was found, so selectedTimes never holds items
            // from the hidden panel.
            selectedTimes.clear();
            hourPanel.setVisibility(View.GONE);
            weekPanel.setVisibility(View.VISIBLE);
        } else {
            Drawable right = context.getResources().getDrawable(R.drawable.selected);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            hourTab.setCompoundDrawables(null, null, right, null);
            weekTab.setCompoundDrawables(null, null, null, null);
            weekPanel.setVisibility(View.GONE);
            hourPanel.setVisibility(View.VISIBLE);
            if (selectedTimes != null && selectedTimes.size() > 0) {
                // No break here, since several week cells may be selected at once.
                for (View view : weekViews) {
                    if (view.isSelected()) {
                        view.setSelected(false);
                        TextView tv = (TextView) view.findViewById(R.id.hour_text);
                        tv.setTextColor(Color.parseColor("#9B9B9B"));
                    }
                }
            }
            selectedTimes.clear();
        }
    }
}

/*
 * Shows a full-width white popup list with one category name per entry of the given list, in the
 * same order, so a clicked position indexes straight back into categories. show places the list at
 * the window's top-left, shifted down by topOffset. Tapping a row builds the search intent from
 * that category and the seller id, then dismisses the popup.
 */
package com.fenvolin.haidai.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.fenvolin.haidai.activity.ShopCategorySearchActivity;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's categories, dropped below the shop screen's toolbar; a category opens its goods in
 * ShopCategorySearchActivity (extras as the banners give them).
 */
public class ShopCategoryDialog extends PopupWindow implements AdapterView.OnItemClickListener {

    final Context context;
    final View anchor;
    final List<ShopDetailData.Cate> categories;
    final String sellerId;
    final int topOffset;

    public ShopCategoryDialog(Context context, View anchor, List<ShopDetailData.Cate> categories, String sellerId, int topOffset) {
        super(context);
        this.context = context;
        this.anchor = anchor;
        this.categories = categories;
        this.sellerId = sellerId;
        this.topOffset = topOffset;
        // Built once, in list order, so row n shows categories.get(n).cateName and onItemClick can
        // read the category by position.
        List<String> names = new ArrayList<String>();
        for (ShopDetailData.Cate cate : categories) {
            names.add(cate.cateName);
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus, outside touches enabled and a non-null background, a touch outside the popup
        // or the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void show() {
        // Gravity TOP|LEFT with x 0 measures from the window's top-left corner, so topOffset is
        // how far down, in pixels, the list starts. The anchor only supplies the window.
        showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, 0, topOffset);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShopDetailData.Cate cate = categories.get(position);
        Intent intent = new Intent(context, ShopCategorySearchActivity.class);
        // Required when context is not an Activity, because starting an activity from any other
        // context without this flag fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("reqID", cate.reqID);
        intent.putExtra("sellerID", sellerId);
        intent.putExtra("type", cate.type);
        intent.putExtra("cate_id", cate.cateId);
        intent.putExtra("title", cate.cateName);
        context.startActivity(intent);
        dismiss();
    }
}

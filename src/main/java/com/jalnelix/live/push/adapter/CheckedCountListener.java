/*
 * Told the new number of checked goods after each checkbox change in GoodsChooseAdapter.
 */
package com.jalnelix.live.push.adapter;

public interface CheckedCountListener {

    void onCheckedCountChanged(int count);
}

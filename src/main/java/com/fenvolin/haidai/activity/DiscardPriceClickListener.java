package com.fenvolin.haidai.activity;

import com.android.internal.util.Predicate;
import com.fenvolin.haidai.dialog.ItemClickCallback;

/**
 * Callback of the discard dialog. It ignores which and finishes the publish page for any index it
 * receives.
 */
class DiscardPriceClickListener implements ItemClickCallback {

    final QiugouPricePublishActivity activity;

    // 只引用 Predicate 类,条件恒为假,不会执行
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    DiscardPriceClickListener(QiugouPricePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int which) {
        activity.finish();
    }

}

/*
 * Click handler that lets the H5 web fragment go back first and falls back to the activity's
 * goBack.
 */
package com.fenvolin.payment.activity;

import android.view.View;

class H5ReloadClickListener implements View.OnClickListener
{
    final H5PaymentActivity activity;

    H5ReloadClickListener(H5PaymentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // goBack runs when the fragment is null, not added, or goBackIfPossible returns false.
        if (activity.webFragment == null
                || !activity.webFragment.isAdded()
                || !activity.webFragment.goBackIfPossible())
        {
            activity.goBack();
        }
    }
}

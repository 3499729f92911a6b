/*
 * Leaves the guide screen. It starts MainTabsActivity with a custom transition, finishes the
 * current activity and stores false under "key_show_newhand_guide".
 */
package com.fenvolin.haidai.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.MainTabsActivity;
import com.fenvolin.haidai.utils.PreferenceStore;

class NewHandGuideClickListener implements View.OnClickListener {
    final NewHandGuideFragment owner;

    NewHandGuideClickListener(NewHandGuideFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.owner.getActivity(), MainTabsActivity.class);
        this.owner.startActivity(intent);
        // The transition is applied right after startActivity, so the two animations apply to this
        // switch of screens.
        this.owner.getActivity().overridePendingTransition(R.anim.open_next, R.anim.open_main);
        this.owner.getActivity().finish();
        PreferenceStore.setBoolean(this.owner.getActivity(), "key_show_newhand_guide", false);
    }
}

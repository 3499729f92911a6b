/*
 * Click handler that shows the fragment's passwordToggle if it is not already shown; clicks while
 * it is visible do nothing.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

class PasswordModifyToggleListener implements View.OnClickListener {
    final PasswordModifyFragment fragment;

    PasswordModifyToggleListener(PasswordModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.passwordToggle.isShown()) {
            fragment.passwordToggle.show();
        }
    }
}

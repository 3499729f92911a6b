package com.fenvolin.payment.fragment;

import android.view.View;

import com.android.internal.util.Predicate;

/**
 * Shows the password toggle on tap. A tap while it is already shown does nothing.
 */
class PasswordModifyToggleListener implements View.OnClickListener {
    final PasswordModifyFragment fragment;

    static {
        // Never runs; it only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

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

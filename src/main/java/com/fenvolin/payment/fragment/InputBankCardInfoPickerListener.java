/*
 * Opens a year and month picker dialog on click, preselected with the fragment's current
 * selectedYear and selectedMonth.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.payment.dialog.PickerDialog;

class InputBankCardInfoPickerListener implements View.OnClickListener {
    final InputBankCardInfoFragment fragment;


    InputBankCardInfoPickerListener(InputBankCardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dateInput.requestFocus();
        PickerDialog dialog = PickerDialog.create(fragment.getActivity());
        // The fragment itself is the dialog listener, so the picked values come back through the
        // fragment's own callback and not through this class.
        dialog.setListener(fragment);
        dialog.setSelection(fragment.selectedYear, fragment.selectedMonth);
        dialog.show();
    }


}

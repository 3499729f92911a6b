/*
 * Validates a bank-card form field when it loses focus. For some fields it then sends an analytics
 * event, chosen by the fragment's mode.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;
import com.fenvolin.payment.R;

class FieldFocusListener implements View.OnFocusChangeListener {
    final InputBankCardInfoFragment fragment;

    FieldFocusListener(InputBankCardInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing. On loss of focus checkInput runs for every field, before and
        // apart from the analytics branch.
        if(!hasFocus) {
            fragment.checkInput(view);
            // The security code field sends an event in both mode 1004 and mode 1005. The phone
            // field sends one only in 1005, and the owner name and ID number fields only in 1004.
            // Other modes and fields send nothing.
            if(view.getId() == R.id.edit_card_security_code) {
                if(fragment.mode == 1004) {
                    AnalysisAgent.sendEvent(fragment.getActivity(), "2101", 1, "a68b3f.9y026cna.info.cvn2");
                }
                else if(fragment.mode == 1005) {
                    AnalysisAgent.sendEvent(fragment.getActivity(), "2101", 1, "a68b3f.vfm3j9np.info.cvn2");
                }
            }
            else if(view.getId() == R.id.edit_phone_number) {
                if(fragment.mode == 1005) {
                    AnalysisAgent.sendEvent(fragment.getActivity(), "2101", 1, "a68b3f.vfm3j9np.info.phone");
                }
            }
            else if(view.getId() == R.id.edit_card_owner) {
                if(fragment.mode == 1004) {
                    AnalysisAgent.sendEvent(fragment.getActivity(), "2101", 1, "a68b3f.9y026cna.info.name");
                }
            }
            else if(view.getId() == R.id.edit_owner_id_number) {
                if(fragment.mode == 1004) {
                    AnalysisAgent.sendEvent(fragment.getActivity(), "2101", 1, "a68b3f.9y026cna.info.id");
                }
            }
        }
    }
}

/*
 * Handles the form's next-step button. It switches on the fragment's mode and calls the matching
 * card check, pre-payment or bound-card payment.
 */
package com.fenvolin.payment.fragment;

import android.view.View;

import com.fenvolin.lib.analysis.AnalysisAgent;

class StepClickListener implements View.OnClickListener {
    final InputBankCardInfoFragment fragment;

    StepClickListener(InputBankCardInfoFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Take focus away from the input fields so their focus-loss checks run first
        fragment.contentView.requestFocus();
        // Modes 1001 and 1002 share checkCardNumber. Modes 1004 and 1005 each send their own
        // analytics event, then call prePay with the fragment's promotionCode, and 1006 pays with
        // the bound card. Any other mode does nothing.
        switch(fragment.mode) {
            case 1001: 
            case 1002: {
                fragment.checkCardNumber();
                break;
            }
            case 1003: {
                fragment.checkCardInfo();
                break;
            }
            case 1004: {
                AnalysisAgent.sendEvent(fragment.getActivity(), "2101", 1, "a68b3f.9y026cna.next.0");
                fragment.prePay(fragment.promotionCode);
                break;
            }
            case 1005: {
                AnalysisAgent.sendEvent(fragment.getActivity(), "2101", 1, "a68b3f.vfm3j9np.next.0");
                fragment.prePay(fragment.promotionCode);
                break;
            }
            case 1006: {
                fragment.payByBindCard(fragment.promotionCode);
                break;
            }
        }
    }
}

/*
 * Backs a flat list of bound cards from the adapter's own copy of BankCardTypeInfo entries, with
 * one TextView per row. setData and setCards both replace the copy. getView joins the bank name,
 * the card type description and the card number, with the number passed through the
 * pay_bank_num_prefix string.
 */
package com.fenvolin.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolin.payment.R;
import com.fenvolin.payment.model.BankCardTypeInfo;

import java.util.ArrayList;
import java.util.List;

/** The wallet's bound cards: bank, card type and the card number's last digits. */
public class BankCardListAdapter extends BaseAdapter {
    private final Context context;
    private final List<BankCardTypeInfo> cards = new ArrayList<BankCardTypeInfo>();

    public BankCardListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<BankCardTypeInfo> list) {
        cards.clear();
        // A null list clears the rows.
        if (list != null) {
            cards.addAll(list);
        }
    }

    public void setCards(List<BankCardTypeInfo> list) {
        setData(list);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        BankCardTypeInfo card = cards.get(position);
        // A null number or type description becomes empty text in the row.
        String number = card.cardNumber == null ? "" : card.cardNumber;
        // The row reads as bank name, space, description, space, then the prefixed number. When
        // the description is null, two spaces sit between the bank name and the number.
        view.setText(card.bankName + " " + (card.cardTypeDesc != null ? card.cardTypeDesc : "") + " "
                + context.getString(R.string.pay_bank_num_prefix, number));
        return view;
    }
}

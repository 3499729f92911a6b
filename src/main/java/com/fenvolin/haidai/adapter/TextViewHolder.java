/*
 * Holds four text views of a RecyclerView row, looked up once in the constructor so binding code
 * can set them without searching the view tree again. Any id absent from the layout leaves its
 * field null.
 */
package com.fenvolin.haidai.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvolin.haidai.R;

public class TextViewHolder extends RecyclerView.ViewHolder {
    TextView  firstText;
    TextView  secondText;
    TextView  thirdText;
    TextView  fourthText;

    TextViewHolder(View view){
        super(view);
        firstText = (TextView) itemView.findViewById(R.id.first_text);
        secondText = (TextView) itemView.findViewById(R.id.second_text);
        thirdText = (TextView) itemView.findViewById(R.id.third_text);
        fourthText = (TextView) itemView.findViewById(R.id.fourth_text);
    }
}

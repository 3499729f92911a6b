/*
 * Opens the destination described by a JumpEntityInfo when a tag view is tapped. JumpEntityFactory
 * builds an AbsJumpEntity from the adapter's Context and the info, and a null result makes the tap
 * do nothing.
 */
package com.fenvolin.haidai.adapter;

import android.view.View;

import com.fenvolin.haidai.push.AbsJumpEntity;
import com.fenvolin.haidai.push.JumpEntityFactory;

class JumpClickListener implements View.OnClickListener {
    final AbsJumpEntity.JumpEntityInfo info;
    final NormalProductAdapter adapter;

    JumpClickListener(NormalProductAdapter adapter, AbsJumpEntity.JumpEntityInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        AbsJumpEntity absJumpEntity = JumpEntityFactory.createJumpEntity(adapter.context, info);
        if (absJumpEntity != null) {
            absJumpEntity.startJump();
        }
    }
}

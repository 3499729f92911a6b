/*
 * Toggles the current user's like on the shown item. Without a login it only opens the login
 * screen; otherwise it calls the header listener, flips data.isGood, moves data.goods by one,
 * swaps the icon and count text, and adds or removes the user in the liker head grid. The local
 * data and views change in the same call, right after the listener is invoked. After either branch
 * the grid's visibility, column count and width are worked out again from the adapter's count.
 */
package com.fenvolin.haidai.widget;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.MainAccountLoginActivity;
import com.fenvolin.haidai.adapter.UserHeadAdapter;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicUserInfo;

class LikeClickListener implements View.OnClickListener {
	final DynamicDetailHeaderView headerView;
	
	final TextView likeCountView;
	final UserHeadAdapter likeAdapter;
	final View likeContainer;
	final RelativeLayout likeListLayout;
	final InnerNoScrollGridView likeGridView;

	LikeClickListener(DynamicDetailHeaderView headerView, 
			TextView likeCountView,	UserHeadAdapter likeAdapter, View likeContainer, RelativeLayout likeListLayout,
			InnerNoScrollGridView likeGridView ) {
		this.headerView = headerView;
		
		this.likeCountView = likeCountView;
		this.likeAdapter = likeAdapter;
		this.likeContainer = likeContainer;
		this.likeListLayout = likeListLayout;
		this.likeGridView = likeGridView;
	}
    @Override
    public void onClick(View v) {
        if (!AuthorityUtils.isLoggedIn()) {
            Intent intent = new Intent(headerView.context, MainAccountLoginActivity.class);
            headerView.context.startActivity(intent);
        } else {
            //点赞，或者取消点赞
            if (headerView.data.isGood) {
                //已经点赞了，执行取消点赞操作
            	headerView.listener.cancelLike();
                Drawable drawable = headerView.context.getResources().getDrawable(R.drawable.icon_unlike);
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // minimum size first; with empty bounds the icon would draw at zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                likeCountView.setCompoundDrawables(drawable, null, null, null);
                headerView.data.goods--;
                headerView.data.isGood = false;
                // A count of zero shows the label 赞 instead of 0; for example, cancelling the only
                // like leaves goods at 0 and the text 赞.
                likeCountView.setText(headerView.data.goods==0?"赞":(headerView.data.goods +""));
                likeAdapter.removeUser(AuthorityUtils.getUserInfo(headerView.context));
            } else {
                //没有点赞，执行点赞操作
            	headerView.listener.like();

                Drawable drawable = headerView.context.getResources().getDrawable(R.drawable.icon_like);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                likeCountView.setCompoundDrawables(drawable, null, null, null);
                headerView.data.goods++;
                headerView.data.isGood = true;
                likeCountView.setText(headerView.data.goods==0?"赞":(headerView.data.goods +""));

                // The adapter takes DynamicUserInfo, so only the user ID and head URL are copied
                // over from the logged-in user's info.
                DynamicUserInfo userInfo = new DynamicUserInfo();
                FenvolinUserInfo uinfo = AuthorityUtils.getUserInfo(headerView.context);
                userInfo.userID = uinfo.userID;
                userInfo.headUrl = uinfo.headUrl;

                likeAdapter.addUser(userInfo);
            }
            //让显示点赞头像列表可见或者不可见
            likeContainer.setPadding(UiUtils.dpToPx(headerView.context, 10.0F), 0, UiUtils.dpToPx(headerView.context, 10.0F), 0);
            // This visibility is provisional, because the adapter-count check below sets it again;
            // the adapter's count, not goods, decides the final state.
            likeListLayout.setVisibility(headerView.data.goods > 0 ? View.VISIBLE : View.GONE);
            if (likeAdapter.getCount() > 0) {
                likeListLayout.setVisibility(View.VISIBLE);
                // The column count is the smaller of columnCount and the liker count; for example,
                // columnCount 8 with 3 likers gives 3 columns.
                likeGridView.setNumColumns(headerView.columnCount > likeAdapter.getCount() ? likeAdapter.getCount() : headerView.columnCount);
                // Width is 44dp per column and is capped by columnCount. For example, 3 likers
                // give 132dp.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtils.dpToPx(headerView.context, 44.0F) * Math.min(headerView.columnCount, likeAdapter.getCount()), RelativeLayout.LayoutParams.WRAP_CONTENT);
                likeGridView.setLayoutParams(params);
            } else {
                likeListLayout.setVisibility(View.GONE);
            }

        }
    }
}

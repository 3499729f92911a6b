/*
 * Renders a shop's header from a ShopDetailData: logo, name, follow and fan counts, recommendation
 * note, user tag, an edit button and a video entrance. The view starts hidden after inflation and
 * becomes visible only when bindShopDetail runs. That call also caches the fan-count TextView, so
 * updateFansCount can later change just that number. setShopDetail and setCollectedNum delegate to
 * those two methods.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.qualator.wdimage.imagelib.view.WdImageView;

public class MyDynamicHeaderView extends LinearLayout {

	private final Logger2 logger = LoggerFactory2
            .getLogger(MyDynamicHeaderView.class.getSimpleName());

	Context context;
	private LayoutInflater inflater;
	protected Handler handler;
	private ShopDetailData shopDetail;
	private TextView fansCountView;

	/**
	 * Each optional text hides its view when empty, so rebinding with less data does not leave
	 * earlier views showing.
	 */
	public void bindShopDetail(final ShopDetailData shopDetail, boolean hasFans) {
		this.shopDetail = shopDetail;
		WdImageView sellerAvatar = (WdImageView) this.findViewById(R.id.iv_seller_avatar);
		sellerAvatar.load(shopDetail.shopLogo);
		TextView name = (TextView) findViewById(R.id.tv_seller_name);
		name.setText(shopDetail.shopName);
		name.setVisibility(TextUtils.isEmpty(shopDetail.shopName) ? GONE : VISIBLE);
		TextView tvFollowed = (TextView) findViewById(R.id.tv_seller_followed);
		// Counts are shown as the raw number followed by a label; a followNum of 120 gives "120
		// 关注".
		tvFollowed.setText(shopDetail.followNum + " 关注");
		fansCountView = (TextView) findViewById(R.id.tv_seller_fansnum);
		fansCountView.setText(shopDetail.collectedNum + " 粉丝");
		//店铺推荐语
		TextView recommendNote = (TextView) findViewById(R.id.tv_user_recommandnote);
        recommendNote.setText(shopDetail.recommendNote);
        recommendNote.setVisibility(TextUtils.isEmpty(shopDetail.recommendNote)? GONE : VISIBLE);
        //店铺评定
        TextView tvUserTag = (TextView) findViewById(R.id.tv_user_tag);
        ImageView tvUserTagIcon = (ImageView) findViewById(R.id.ivi_user_tag);
        // A null tag becomes an empty string, and the tag icon is shown only when the resulting
        // text is non-empty.
        tvUserTag.setText(shopDetail.userTag == null ? "" : shopDetail.userTag);
        tvUserTagIcon.setVisibility(tvUserTag.getText().toString().equals("") ? GONE : VISIBLE);
        // The edit button is shown only when all three conditions hold. Otherwise it is hidden,
        // so a rebind for another viewer or shop does not leave it visible.
        if (!shopDetail.isDaiGouSeller && AuthorityUtils.isLoggedIn() && AuthorityUtils.getUserId().equals(shopDetail.sellerId)){
                ImageView tvModifyHeader = (ImageView) findViewById(R.id.iv_modify_header);
                tvModifyHeader.setVisibility(View.VISIBLE);
                tvModifyHeader.setOnClickListener(new HeaderUserClickListener(this));
        } else {
                findViewById(R.id.iv_modify_header).setVisibility(View.GONE);
        }
		// 短视频的预览图
        View meipaiContainer = findViewById(R.id.rl_video_entrance);
        WdImageView video = (WdImageView) findViewById(R.id.iv_video_thumbnail);
		// Only the first meiPaiInfo entry counts. The entrance shows when the list is non-empty
		// and that entry has both a thumbnail and a url. Its click listener receives the whole
		// shopDetail.
		if (shopDetail.meiPaiInfo == null || shopDetail.meiPaiInfo.size() == 0 ||
			TextUtils.isEmpty(shopDetail.meiPaiInfo.get(0).thumbnail) ||
			TextUtils.isEmpty(shopDetail.meiPaiInfo.get(0).url)) {
			meipaiContainer.setVisibility(GONE);
		} else {
			meipaiContainer.setVisibility(VISIBLE);
			meipaiContainer.setOnClickListener(new HeaderVideoClickListener(this, shopDetail));
			video.loadImage(shopDetail.meiPaiInfo.get(0).thumbnail, null, false);
		}
        // Visibility is set last, after every child has its data.
        setVisibility(VISIBLE);
	}

	/**
	 * Before the first bindShopDetail the cached view is null, so the call does nothing.
	 */
	public void updateFansCount(int count) {
		if (fansCountView != null) {
			fansCountView.setText(count + " 粉丝");
		}
	}

	public void setShopDetail(ShopDetailData shopDetail, boolean hasFans) {
		bindShopDetail(shopDetail, hasFans);
	}

	public void setCollectedNum(int count) {
		updateFansCount(count);
	}

	public MyDynamicHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.dynamic_header_view, this, true);
		// Stays hidden until bindShopDetail supplies data.
		setVisibility(View.GONE);
	}

	public MyDynamicHeaderView(Context context) {
		this(context, null);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
}

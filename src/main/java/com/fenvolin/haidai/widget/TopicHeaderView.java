/*
 * Shows a topic banner with its title, a description hidden when empty, and a full-screen-width
 * image. The image height comes from the topic's ratio. The view stays hidden until setTopic fills
 * it.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.theme.TopicBean;
import com.qualator.wdimage.imagelib.view.WdImageView;

public class TopicHeaderView extends LinearLayout {

    public TopicHeaderView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_topic_header, this);
        setVisibility(View.GONE);// 先隐藏，bind(有数据)topic才显示

    }

    /**
     * topic must be non-null. Each call looks the child views up again and resizes the image.
     */
    public void setTopic(TopicBean topic) {
        ((TextView) findViewById(R.id.tv_topic_title)).setText(topic.name);
        TextView tv_topic_desc = (TextView) findViewById(R.id.tv_topic_desc);
        tv_topic_desc.setText(topic.description);       
        tv_topic_desc.setVisibility(TextUtils.isEmpty(topic.description) ? View.GONE : View.VISIBLE);

        WdImageView iv_topic_header = (WdImageView) findViewById(R.id.iv_topic_header);
        int imgWidth = UiUtils.getScreenWidth(AppUtils.getContext());

        LayoutParams lp = (LinearLayout.LayoutParams) iv_topic_header.getLayoutParams();
        // Height is width times ratio, for example 1080 × 0.5 = 540. Without a positive ratio it
        // falls back to 280/640 of the width, so 1080 × 280 / 640 = 472 after integer division.
        if (topic.imgRatio > 0) {
            lp.height = (int) (imgWidth * topic.imgRatio);
        } else {
            lp.height = imgWidth * 280 / 640;// 如果无topic.imgRatio，约为640*280
        }
        iv_topic_header.setLayoutParams(lp);
        // The image is loaded at the same size set on its layout params.
        iv_topic_header.load(topic.imgUrl, imgWidth, lp.height);

        setVisibility(View.VISIBLE);// 显示
    }

}

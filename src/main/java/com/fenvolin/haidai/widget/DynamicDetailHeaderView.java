/*
 * Fills the header of a post's detail screen from a DynamicData: author, content with clickable
 * links and topic, images or a video thumbnail, price, location, likes, comments, and the collect,
 * share and delete actions. bindData looks up the child views, stores data, collectView and
 * commentCountView, and attaches listener objects built with this header; those listeners reach
 * data, context and listener through package-level fields. setCollected and updateCommentCount
 * depend on the fields set there, so they work only after bindData. buildContentSpan turns the
 * topic name and URL list into spans on the content text.
 */
package com.fenvolin.haidai.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.ImageGridAdapter;
import com.fenvolin.haidai.adapter.UserHeadAdapter;
import com.fenvolin.haidai.model.UrlBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickableSpanTouchListener;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态详情头部
 */
public class DynamicDetailHeaderView extends LinearLayout {

    /**
     * Post being shown; bindData sets it, and setCollected and updateCommentCount change it in
     * place.
     */
    DynamicData data ;

    private LayoutInflater inflater;

    Context context;

    private int screenWidth;

    /**
     * Receives post-level actions; DeleteConfirmCallback calls deleteDynamic through this field.
     */
    DynamicActionListener listener;

    private TextView commentCountView;

    private TextView collectView;

    /**
     * Number of liker avatars per row; bindData recomputes it from the screen width.
     */
    int columnCount = 9;

    public DynamicDetailHeaderView(Context context, DynamicActionListener listener) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.dynamic_detail_header, this);

        // The screen width sets the sizes of the image grid, the video thumbnail and the like row
        // in bindData.
        screenWidth = UiUtils.getScreenWidth(DynamicDetailHeaderView.this.context);
        this.listener = listener;
    }

    public void setCollected(boolean collected){
        // The state is written into data first, so later reads of data.isCollected match what the
        // view shows.
        data.isCollected=collected;

        if(data.isCollected){
            collectView.setText(R.string.uncollect);
            collectView.setTextColor(context.getResources().getColor(R.color.sale_product_product_price));
            Drawable collectDrawable = context.getResources().getDrawable(R.drawable.icon_collect_red);
            collectDrawable.setBounds(0, 0,collectDrawable.getMinimumWidth(),collectDrawable.getMinimumHeight());

            collectView.setCompoundDrawables(collectDrawable,null,null,null);
            collectView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_border_red));
        }else{
            collectView.setText(R.string.colect);
            collectView.setTextColor(context.getResources().getColor(R.color.product_default_text));
            Drawable collectDrawable = context.getResources().getDrawable(R.drawable.icon_collect_normal);
            collectDrawable.setBounds(0, 0,collectDrawable.getMinimumWidth(),collectDrawable.getMinimumHeight());

            collectView.setCompoundDrawables(collectDrawable,null,null,null);
            collectView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_border_grayblue));
        }
        // Unlike bindData, this path also makes the view clickable, and it leaves the selected
        // state unchanged.
        collectView.setClickable(true);
    }

    /**
     * 加载数据
     * @param dynamic
     */
    public void bindData(DynamicData dynamic){
        data=dynamic;

        View myDynamic=this.findViewById(R.id.layout_my_dynamic);
        ImageView myDynamicDevide=(ImageView)this.findViewById(R.id.img_my_dynamic_divide);
        TextView recommonView=(TextView)this.findViewById(R.id.tv_my_dynamic);
        View videoView=this.findViewById(R.id.layout_video_content);
        WdImageView videoImg=(WdImageView)this.findViewById(R.id.img_video);
        View likeView=this.findViewById(R.id.layout_dynamic_like);
        TextView likeCountText=(TextView)this.findViewById(R.id.tv_like_count) ;

        collectView=(TextView)this.findViewById(R.id.tv_collect) ;

        WdImageView avatar=(WdImageView)this.findViewById(R.id.img_avatar);
        TextView name=(TextView)this.findViewById(R.id.tv_name);
        TextView tag=(TextView)this.findViewById(R.id.tv_tag);
        ImageView icon=(ImageView)this.findViewById(R.id.img_tag);

        View commentLayout=this.findViewById(R.id.layout_comment);
        // The comment row is hidden but keeps its space; it still gets the click listener set
        // below.
        commentLayout.setVisibility(View.INVISIBLE);
        commentCountView =(TextView)this.findViewById(R.id.tv_comment_count);
        TextView content=(TextView)this.findViewById(R.id.tv_content);
        InnerNoScrollGridView grid=(InnerNoScrollGridView)this.findViewById(R.id.grid_images);
        View layout=this.findViewById(R.id.layout_flag);
        WdImageView flag=(WdImageView)this.findViewById(R.id.img_flag);
        TextView location=(TextView)this.findViewById(R.id.tv_location);
        TextView time=(TextView)this.findViewById(R.id.tv_time);
        View share=this.findViewById(R.id.tv_share);
        TextView delete=(TextView)this.findViewById(R.id.tv_delete);
        TextView priceLabel=(TextView)this.findViewById(R.id.tv_price_label);
        TextView priceView=(TextView)this.findViewById(R.id.tv_price);

        //赞列表
        RelativeLayout likeLayout=(RelativeLayout)this.findViewById(R.id.layout_like);
        InnerNoScrollGridView likeGrid=(InnerNoScrollGridView)this.findViewById(R.id.grid_like);

        LinearLayout title=(LinearLayout)this.findViewById(R.id.layout_title);
        title.setOnClickListener(new HeaderClickListener(this));

        // Fits 44 dp avatars into the screen width minus 32 dp. E.g. with screenWidth 1080 and
        // dpToPx giving 96 and 132, (1080-96)/132 = 7 columns after integer division.
        columnCount = (screenWidth - UiUtils.dpToPx(context, 32)) / UiUtils.dpToPx(context, 44);

        myDynamic.setOnClickListener(new MyDynamicClickListener(DynamicDetailHeaderView.this));
        // 标记我的动态显示情况
        boolean isPublic = (this.data.isPublic == 1);
        boolean isRecommond = (this.data.isRecommon == 1);
        boolean isSale = (this.data.isSale == 1);

        myDynamicDevide.setVisibility(View.GONE);
        // The recommendation label shows only for a post that is recommended and not public.
        recommonView.setVisibility((isRecommond && !isPublic) ? View.VISIBLE : View.GONE);
        tag.setText(this.data.userTag==null ? "" : this.data.userTag);
        icon.setVisibility(TextUtils.isEmpty(this.data.userTag) ? View.GONE : View.VISIBLE);

        //是否显示收藏
        boolean  cancelCollect = data.isCollected && !"collect".equals(PreferenceStore.getStringOrNull(context, data.id));
        // Collect is hidden when cancelled, when the post is public, or when the seller id matches
        // either current user id; a null sellerId skips the id checks.
        boolean showCollect=!(cancelCollect || isPublic || (data.sellerId!=null && (data.sellerId.equals(AuthorityUtils.getWdUserId()) || data.sellerId.equals(AuthorityUtils.getUserId()))));

        // A seller id equal to the wd user id hides the button whatever showCollect is.
        if(data.sellerId != null && data.sellerId.equals(AuthorityUtils.getWdUserId())){
            collectView.setVisibility(View.GONE);
        }else {
            collectView.setVisibility(showCollect?View.VISIBLE:View.GONE);
        }

        if(data.isCollected){
            collectView.setText(R.string.uncollect);
            collectView.setTextColor(context.getResources().getColor(R.color.sale_product_product_price));
            Drawable collectDrawable = context.getResources().getDrawable(R.drawable.icon_collect_red);
            collectDrawable.setBounds(0, 0,collectDrawable.getMinimumWidth(),collectDrawable.getMinimumHeight());

            collectView.setCompoundDrawables(collectDrawable,null,null,null);
            collectView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_border_red));
        }else{
            collectView.setText(R.string.colect);
            collectView.setTextColor(context.getResources().getColor(R.color.product_default_text));
            Drawable collectDrawable = context.getResources().getDrawable(R.drawable.icon_collect_normal);
            collectDrawable.setBounds(0, 0,collectDrawable.getMinimumWidth(),collectDrawable.getMinimumHeight());

            collectView.setCompoundDrawables(collectDrawable,null,null,null);
            collectView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_border_grayblue));
        }
        // The selected state follows the collected flag; setCollected later changes only the text,
        // colors, drawables and clickability.
        collectView.setSelected(data.isCollected);
        collectView.setOnClickListener(new CollectClickListener(DynamicDetailHeaderView.this));

        avatar.setImageUrl(this.data.shopLogo);
        name.setText(this.data.shopName);

        new SparseBooleanArray();
        SpannableString ss = buildContentSpan(data);
        content.setText(ss);

        // The span touch listener is attached only when there is a topic or URL span to tap.
        if (!TextUtils.isEmpty(this.data.topicTagName) || (this.data.commentResolveUrl!=null && this.data.commentResolveUrl.size()>0)) {
            content.setOnTouchListener(new ClickableSpanTouchListener());
        }
        commentLayout.setOnClickListener(new ActionClickListener(DynamicDetailHeaderView.this));

        if (data.commentNum > 0) {
            // Counts above 99 show as "99+", and zero or less shows the word label instead of a
            // number.
            if (data.commentNum > 99) {
                commentCountView.setText("99+");
            } else {
                commentCountView.setText(data.commentNum+"");
            }
        } else {
            commentCountView.setText("评论");
        }

        flag.setImageUrl(this.data.nationalFlag);
        flag.setVisibility(TextUtils.isEmpty(this.data.nationalFlag) ? View.GONE : View.VISIBLE);
        // The flag and the location hide separately, and their container shows only when both have
        // text.
        location.setVisibility(TextUtils.isEmpty(this.data.shopLocation) ? View.GONE : View.VISIBLE);
        location.setText(this.data.shopLocation);
        layout.setVisibility((!TextUtils.isEmpty(this.data.shopLocation) && !TextUtils.isEmpty(this.data.nationalFlag)) ? View.VISIBLE : View.GONE);
        time.setText(this.data.createTime);

        // dynamicImgsSmall must be non-null. With screenWidth 1080, four images get a 540 px
        // two-column grid and five get an 810 px three-column grid, both 270 px per column, while
        // a single image gets a 540 px cell.
        if(this.data.dynamicImgsSmall.size() == 4) {
            grid.setNumColumns(2);
            grid.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * 2 / 4,screenWidth * 2 / 4));
        } else if(this.data.dynamicImgsSmall.size()==1) {
            grid.setNumColumns(1);
            grid.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 2,screenWidth / 2));
        } else {
            grid.setNumColumns(3);
            grid.setLayoutParams(new LinearLayout.LayoutParams(screenWidth * 3 / 4, screenWidth * 3 / 4));
        }
        grid.setAdapter(new ImageGridAdapter(context, this.data.dynamicImgsSmall));
        grid.setOnItemClickListener(new ImageItemClickListener(DynamicDetailHeaderView.this, isSale));

        // Delete appears only for a logged-in viewer whose wd user id equals the seller id.
        if(AuthorityUtils.isLoggedIn() && (data.sellerId !=null && data.sellerId.equals(AuthorityUtils.getWdUserId()))){
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(new DeleteClickListener(DynamicDetailHeaderView.this));
        }else{
            delete.setVisibility(View.GONE);
        }

        // An empty itemId or "0" means no linked product, so the price is hidden and the content
        // is not clickable.
        if (TextUtils.isEmpty(this.data.itemId) || "0".equals(this.data.itemId)) {
            priceLabel.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            content.setClickable(false);
        } else {
            // Sale posts show pricePromotion; other posts show the regular price.
            String price = isSale ? this.data.pricePromotion : this.data.price;
            priceLabel.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(price);
            priceView.setOnClickListener(new ProductDetailClickListener(DynamicDetailHeaderView.this));
            priceLabel.setOnClickListener(new ProductImageClickListener(DynamicDetailHeaderView.this));
        }

        share.setOnClickListener(new ShareClickListener(DynamicDetailHeaderView.this));

        // 设置赞的列表
        UserHeadAdapter likeAdapter=new UserHeadAdapter(context,new ArrayList<>());
        likeGrid.setAdapter(likeAdapter);
        // The adapter starts empty and gets the liker list through setUsers, so getCount below
        // reflects goodInfo.
        likeAdapter.setUsers(this.data.goodInfo);

        if(likeAdapter.getCount()>0){
            likeLayout.setVisibility(View.VISIBLE);
            // The column count and grid width both use min(columnCount, likers), so a short list
            // is not padded to a full row; e.g. 3 likers give 3 columns of 44 dp.
            likeGrid.setNumColumns((columnCount>likeAdapter.getCount())?likeAdapter.getCount():columnCount);
            likeGrid.setLayoutParams(new RelativeLayout.LayoutParams(UiUtils.dpToPx(context, 44) * Math.min(columnCount, likeAdapter.getCount()), RelativeLayout.LayoutParams.WRAP_CONTENT));
        }else{
            likeLayout.setVisibility(View.GONE);
        }

        boolean isLiked=this.data.isGood;
        int likeCount=this.data.goods;

        if(isLiked){
            Drawable likeDrawable = context.getResources().getDrawable(R.drawable.icon_like_red);
            likeDrawable.setBounds(0, 0,likeDrawable.getMinimumWidth(),likeDrawable.getMinimumHeight());
            likeCountText.setCompoundDrawables(likeDrawable,null,null,null);
        }else{
            Drawable likeDrawable = context.getResources().getDrawable(R.drawable.icon_like_normal);
            likeDrawable.setBounds(0, 0,likeDrawable.getMinimumWidth(),likeDrawable.getMinimumHeight());
            likeCountText.setCompoundDrawables(likeDrawable,null,null,null);
        }

        // Zero likes shows the word label instead of "0".
        likeCountText.setText(this.data.goods == 0 ? "赞" : (this.data.goods+""));
        likeView.setPadding(UiUtils.dpToPx(context, 10),0, UiUtils.dpToPx(context, 10),0);

        // This overrides the visibility set from the adapter count, so the like row's final state
        // follows goods, not goodInfo.
        likeLayout.setVisibility(this.data.goods>0?View.VISIBLE:View.GONE);
        likeView.setOnClickListener(new LikeClickListener(
                                    DynamicDetailHeaderView.this,
                                    likeCountText,
                                    likeAdapter,
                                    likeView,
                                    likeLayout,
                                    likeGrid));

        // A video replaces the image grid with the first entry's thumbnail, shown as a square half
        // the screen wide.
        if(this.data.meipaiInfo != null && this.data.meipaiInfo.size()>0) {
            grid.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setOnClickListener(new VideoClickListener(DynamicDetailHeaderView.this));
            videoImg.setImageUrl(this.data.meipaiInfo.get(0).thumbnail);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)videoImg.getLayoutParams();
            final int imgWidth = screenWidth/2;
            lp.height = lp.width = (new Double(imgWidth)).intValue();
            videoImg.setLayoutParams(lp);
            videoImg.setAspectRatio(1);
            videoImg.loadImage(this.data.meipaiInfo.get(0).thumbnail, null, false);
        } else {
            grid.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新评论数量
     * @param type 0-减少 1-增加
     */
    public void updateCommentCount(int type) {
        // Type 0 decrements, 1 increments, and other values change nothing. The raw number is
        // shown, so unlike bindData, 100 shows as "100" and 0 as "0".
        if (type == 0) {
            data.commentNum--;
            commentCountView.setText((""+data.commentNum));
        } else if (1 == type) {
            data.commentNum++;
            commentCountView.setText((""+data.commentNum));
        }
    }

    private SpannableString buildContentSpan(DynamicData dynamicData) {
        // The topic is wrapped in '#' and placed before the content, so span offsets inside the
        // content are shifted by its length.
        String topicName = TextUtils.isEmpty(dynamicData.topicTagName) ? "" : "#" + dynamicData.topicTagName + "#";
        String content = dynamicData.dynamicContent;
        List<UrlBean> urlBeans = dynamicData.commentResolveUrl;

        SpannableString ss = new SpannableString(topicName + content);

        if (urlBeans != null && urlBeans.size() > 0) {
            // Keyed by showUrl, so beans with the same showUrl share the last one's entry.
            Map<String, UrlBean> map = new HashMap<String, UrlBean>();
            for (UrlBean bean : urlBeans) {
                map.put(bean.showUrl, bean);
            }
            int preIndex = 0;
            for (UrlBean bean : urlBeans) {
                // Searching from the end of the previous match lets repeated URLs map to later
                // occurrences in list order; a URL that is not found is skipped without moving
                // preIndex.
                int index = content.indexOf(bean.showUrl, preIndex);
                if (index < 0) {
                    continue;
                }
                preIndex = index + bean.showUrl.length();
                // Offsets shift by the topic length; e.g. topic "abc" gives "#abc#" of length 5,
                // so a URL at content index 3 with length 4 spans 8 to 12.
                ss.setSpan(new UrlSpan(bean.showUrl, map, context), topicName.length() + index, topicName.length() + preIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // 设置话题
        if (!TextUtils.isEmpty(topicName)) {
            // Both the red color and the click span cover the whole topic, including both '#'
            // characters.
            ss.setSpan(new ForegroundColorSpan(Color.RED), 0, topicName.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickListenerSpan clickListenerSpan = new ClickListenerSpan(new TopicClickListener(DynamicDetailHeaderView.this, dynamicData));
            ss.setSpan(clickListenerSpan, 0, topicName.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }
}

/*
 * Binds a list of DynamicData posts to list rows. getView inflates list_item_dynamic only for a
 * new view and caches its children in a DynamicDetailViewHolder kept in the view's tag. On every
 * bind it refills text, visibility and image loads, and attaches new listener objects that capture
 * the row index and item. Post text and comments become SpannableStrings whose spans carry topic,
 * URL, user and detail clicks. Listeners share state through package fields such as
 * clickedPosition and position, which they write before calling back into the adapter. appendItems
 * and clearItems change the list and both notify the view.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.DynamicCommentBean;
import com.fenvolin.haidai.model.UrlBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickableSpanTouchListener;
import com.fenvolin.haidai.utils.PreferenceStore;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.ClickListenerSpan;
import com.fenvolin.haidai.widget.InnerNoScrollGridView;
import com.fenvolin.haidai.widget.InnerNoScrollListView;
import com.fenvolin.haidai.widget.UrlSpan;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.dynamic.DynamicData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态Homelist的Adapter
 */
public class DynamicAdapter extends BaseAdapter {
    /**
     * This adapter's own; setCollected writes through it and needs it assigned beforehand.
     */
    public DynamicData currentData;//当前点击的数据,用于商品的收藏
    /**
     * Used only by buildCommentSpan, to log each URL bean and the span range it gets.
     */
    private final Logger2 logger = LoggerFactory2.getLogger("DynamicAdapter");

    /**
     * Held by reference, so appendItems, clearItems and deleteItem change the caller's list in
     * place.
     */
    private List<DynamicData> items;
    Context context;
    LayoutInflater inflater;
    DynamicAdapter self;
    /**
     * Read once in the constructor and used to size the photo grid and the video cover in getView.
     */
    private int screenWidth;
    /**
     * Also the adapter's own; setCollected fails with a NullPointerException if this has not been
     * assigned.
     */
    public TextView collectButton;
    /**
     * Receives comment taps from CommentClickListener through onCommentClick.
     */
    DynamicActionCallback listener;
    /**
     * When false, getView hides the header and the follow button and attaches no header click
     * listener.
     */
    private boolean actionsVisible = true;
    public String lastKeyword;
    /**
     * Written by the comment, price and product listeners before they act, so callers can learn
     * which row was tapped last.
     */
    public int clickedPosition;
    /**
     * On API 12 and above, while this is false, getView skips loading the avatar, flag, photo grid
     * adapter and video cover. appendItems resets it to true on every call.
     */
    boolean hasMore = true;
    private int maxImages = 9;
    /**
     * When true, getView replaces each item's isCollected with the value stored in preferences
     * under its seller id.
     */
    private boolean checkCollected = false;


    public DynamicAdapter(Context context, List<DynamicData> items, DynamicActionCallback listener) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.screenWidth = UiUtils.getScreenWidth(this.context);
        this.listener = listener;
        this.self = this;
    }

    /**
     * Builds the text as an optional "#topic#" prefix followed by the content. URL offsets are
     * searched in the content alone, then shifted by the prefix length. E.g. topic "ab" gives
     * "#ab#" (length 4), so a showUrl found at 4 in the content spans 8 to 12 of the full text.
     */
    private SpannableString buildContentSpan(DynamicData item) {
        final String topic;
        if (TextUtils.isEmpty(item.topicTagName)) {
            topic = "";
        } else {
            topic = "#" + item.topicTagName + "#";
        }
        final String content = item.dynamicContent;
        final List<UrlBean> urlbeans = item.commentResolveUrl;
        SpannableString mContent = new SpannableString(topic + content);
        //URLSpan
        if (null != urlbeans && urlbeans.size() > 0) {
            // Lookup by display text that is handed to each UrlSpan; if two beans share a showUrl,
            // the later one wins.
            Map<String,UrlBean> urlMap = new HashMap<String, UrlBean>();
            for(UrlBean bean : urlbeans){
                urlMap.put(bean.showUrl,bean);
            }
            //循环建立URL的超链接
            int start = 0;
            int end = 0;
            for(UrlBean bean : urlbeans){

                // Each search starts at the previous match's end, so repeated URLs map to
                // successive occurrences in order. A bean that is not found is skipped and leaves
                // end unchanged, so the next search starts from the same place.
                start = content.indexOf(bean.showUrl,end);
                if (start < 0) {
                    continue;
                }
                end = start + bean.showUrl.length();
                mContent.setSpan(new UrlSpan(bean.showUrl,urlMap,this.context), start + topic.length(), end + topic.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        //主题颜色
        if (TextUtils.isEmpty(topic)) {
            //点击进入详情
            DetailClickListener listener = new DetailClickListener(this, item);
            // Without a topic, the whole text opens the detail screen through DetailClickListener.
            ClickListenerSpan clickSpan = new ClickListenerSpan(listener);
            mContent.setSpan(clickSpan, 0, content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            //主题
            ForegroundColorSpan topicSpan = new ForegroundColorSpan(Color.RED);
            // With a topic, the prefix range is coloured red and gets its own topic click span.
            // Only the content range after it opens the detail through DynamicDetailClickListener,
            // so the two click ranges never overlap.
            mContent.setSpan(topicSpan, 0, topic.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //点击进入动态|话题列表
            DynamicTopicClickListener topicListener = new DynamicTopicClickListener(this, item);
            ClickListenerSpan topicClickSpan = new ClickListenerSpan(topicListener);
            mContent.setSpan(topicClickSpan, 0, topic.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //点击进入详情
            DynamicDetailClickListener listener = new DynamicDetailClickListener(this, item);
            ClickListenerSpan clickSpan = new ClickListenerSpan(listener);
            mContent.setSpan(clickSpan, topic.length(), topic.length() + content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mContent;
    }

    /**
     * hasMore becomes true on every call, even when items is null or empty; only a non-empty batch
     * is added and refreshes the view.
     */
    public void appendItems(List<DynamicData> items) {
        hasMore = true;
        if (null != items && items.size() > 0) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Empties the shared list in place, so the caller's list is emptied too.
     */
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setActionsVisible(boolean actionsVisible) {

        this.actionsVisible = actionsVisible;
    }

    public void setCheckCollected(boolean checkCollected) {

        this.checkCollected = checkCollected;
    }

    public List<DynamicData> getItems() {

        return items;
    }

    /**
     * Updates both the clicked data's flag and its button; both fields must be non-null here.
     */
    public void setCollected(boolean collected) {
        currentData.isCollected = collected;
        collectButton.setSelected(collected);
        // Keeps the button text in step with its selected state, using the same strings getView
        // uses for this flag.
        if (collected) {
            collectButton.setText(context.getString(R.string.followed));
        } else {
            collectButton.setText(context.getString(R.string.follow));
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (null == items ? 0 : items.size());
    }

    @Override
    public Object getItem(int i) {
        // An index past the end returns null instead of throwing.
        return (null != items && i < items.size()) ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the id, so ids shift for later rows after deleteItem removes
        // one.
        return i;
    }

    public void deleteItem() {
        // Reads the position field, which DeleteClickListener2 sets just before the call. The
        // removed item's string form goes to GlobalBuy.e first.
        GlobalBuy.e(items.get(position).toString());
        items.remove(position);
        notifyDataSetChanged();
    }
    /**
     * Index of the row to delete; written by DeleteClickListener2 and read by deleteItem.
     */
    int  position ;
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // These flags arrive as ints where 1 means set; any other value counts as unset.
        DynamicData item = items.get(i);
        final boolean isPublic = (item.isPublic == 1);
        final boolean isRecommended = (item.isRecommon == 1);
        final boolean isSale = (item.isSale == 1);
        DynamicDetailViewHolder holder;
        // A new row is inflated and its children are looked up once. Recycled rows reuse the
        // holder from the tag, so each bind below must reset any state it may have changed for an
        // earlier item.
        if (null == view) {
            view = inflater.inflate(R.layout.list_item_dynamic, viewGroup, false);
            holder = new DynamicDetailViewHolder(this);
            holder.headerView = view.findViewById(R.id.dynamic_detail_title_content);
            holder.verifiedIcon = (ImageView) view.findViewById(R.id.dynamic_detail_avatar_tag);
            holder.recommendedText = (TextView) view.findViewById(R.id.dynamic_detail_title);
            holder.videoContainer = view.findViewById(R.id.dynamic_detail_cover_divider);
            holder.coverImage = (WdImageView) view.findViewById(R.id.dynamic_detail_cover);
            holder.likeButton = view.findViewById(R.id.dynamic_detail_follow_divider);
            holder.likeCountText = (TextView) view.findViewById(R.id.dynamic_detail_fans_count);
            holder.followButton = (TextView) view.findViewById(R.id.dynamic_detail_subtitle);
            holder.avatarImage = (WdImageView) view.findViewById(R.id.dynamic_detail_avatar);
            holder.shopNameText = (TextView) view.findViewById(R.id.dynamic_detail_follow_count);
            holder.commentButton = view.findViewById(R.id.dynamic_detail_fans_divider);
            holder.commentCountText = (TextView) view.findViewById(R.id.dynamic_detail_comment_text);
            holder.contentText = (TextView) view.findViewById(R.id.dynamic_detail_content);
            holder.fullTextButton = (TextView) view.findViewById(R.id.dynamic_detail_date_time);
            holder.photoGrid = (InnerNoScrollGridView) view.findViewById(R.id.dynamic_detail_grid_images);
            holder.locationContainer = view.findViewById(R.id.dynamic_detail_seller);
            holder.flagImage = (WdImageView) view.findViewById(R.id.dynamic_detail_seller_avatar);
            holder.locationText = (TextView) view.findViewById(R.id.dynamic_detail_seller_name);
            holder.timeText = (TextView) view.findViewById(R.id.dynamic_detail_seller_desc);
            holder.shareButton = view.findViewById(R.id.dynamic_detail_product_divider);
            holder.deleteButton = (TextView) view.findViewById(R.id.dynamic_detail_product_desc);
            holder.productEntryText = (TextView) view.findViewById(R.id.dynamic_detail_date);
            holder.priceText = (TextView) view.findViewById(R.id.dynamic_detail_location);
            holder.commentList = (InnerNoScrollListView) view.findViewById(R.id.dynamic_detail_list_comments);
            holder.commentArrow = (ImageView) view.findViewById(R.id.dynamic_detail_play_icon);
            holder.moreCommentsText = view.findViewById(R.id.dynamic_detail_footer_divider);
            holder.bottomBar = (LinearLayout) view.findViewById(R.id.dynamic_detail_bottom_bar);
            holder.userTagIcon = (ImageView) view.findViewById(R.id.dynamic_detail_more);
            holder.userTagText = (TextView) view.findViewById(R.id.dynamic_detail_header_title);
            holder.featuredText = (TextView) view.findViewById(R.id.dynamic_detail_header_subtitle);
            view.setTag(holder);
        } else {
            holder = (DynamicDetailViewHolder) view.getTag();
        }

        // Rebuilt on each bind because its click spans capture this item.
        SpannableString content = buildContentSpan(item);
        holder.bottomBar.setOnClickListener(new DynamicRetryClickListener(this));
        holder.headerView.setVisibility(actionsVisible ? View.VISIBLE : View.GONE);
        holder.verifiedIcon.setVisibility(View.GONE);
        // The recommended label shows only for recommended posts that are not public; the featured
        // label also needs isShowRecommend.
        holder.recommendedText.setVisibility((isRecommended && !isPublic) ? View.VISIBLE : View.GONE);
        holder.featuredText.setVisibility((item.isShowRecommend && isRecommended && !isPublic) ? View.VISIBLE : View.GONE);
        if (checkCollected) {
            // A stored value overrides the item's flag: "collect_no" clears it and "collect_yes"
            // sets it. A missing, empty or other value leaves it alone. The change is written into
            // the item itself, so it stays in the list.
            String value = PreferenceStore.getStringOrNull(context, item.sellerId);
            if (!TextUtils.isEmpty(value)) {
                if ("collect_no".equals(value)) {
                    item.isCollected = false;
                } else if ("collect_yes".equals(value)) {
                    item.isCollected = true;
                }
            }
        }
        if (item.isCollected) {
            holder.followButton.setText(context.getString(R.string.followed));
        } else {
            holder.followButton.setText(context.getString(R.string.follow));
        }
        holder.followButton.setSelected(item.isCollected);
        // Logged-out users always see the unfollowed state, whatever the item's flag says.
        if(!AuthorityUtils.isLoggedIn()) {
            holder.followButton.setText(context.getString(R.string.follow));
            holder.followButton.setSelected(false);
        }
        // Becomes false when the post's seller matches the current user under either id, so the
        // follow button is hidden on a user's own posts.
        boolean create_seller = true;
        if (item.sellerId != null) {
            if (item.sellerId.equals(AuthorityUtils.getWdUserId()) || item.sellerId.equals(AuthorityUtils.getUserId())) {
                    create_seller = false;
            }
        }
        // The button shows only when actions are visible, the seller is not yet followed, the post
        // is not public and the seller is not the current user; failing any one hides it.
        boolean shouldShowAction = actionsVisible && !item.isCollected && !isPublic && create_seller;
        holder.followButton.setVisibility(shouldShowAction ? View.VISIBLE : View.GONE);
        holder.followButton.setOnClickListener(new DynamicFollowClickListener(this, holder, item, i));
        // On API 12 and above, loading waits for hasMore to be true; below that it always loads.
        if (hasMore || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            holder.avatarImage.load(item.shopLogo);
        }
        // The header listener is attached only when the header is visible.
        if (actionsVisible) {
            holder.headerView.setOnClickListener(new DynamicHistoryClickListener(this, i, item));
        }
        holder.shopNameText.setText(item.shopName);
        holder.contentText.setText(content);
        holder.contentText.setOnTouchListener(new ClickableSpanTouchListener());
        // Runs DynamicExpandRunnable 100 ms later on the UI thread, after this bind has returned.
        holder.contentText.postDelayed(new DynamicExpandRunnable(this, holder, i, item), 100);

        holder.commentList.setVisibility(View.VISIBLE);
        // A new comment adapter is made on each bind. The same instance goes to the item click
        // listener and to CommentClickListener, so both work on the list this row shows.
        final DynamicCommentAdapter commentAdapter = new DynamicCommentAdapter(this, context, item);
        holder.commentList.setAdapter(commentAdapter);
        //点击评论事件
        holder.commentList.setOnItemClickListener(new DynamicCommentItemClickListener(this, item, commentAdapter, holder, i));
        //评论数提示
        if (item.commentNum > 0) {
            // The arrow shows for any positive comment count.
            holder.commentArrow.setVisibility(View.VISIBLE);
        } else {
            holder.commentArrow.setVisibility(View.GONE);
        }

        //显示更多评论
        if (item.commentNum > 3) {
            // The "more comments" link appears only past three comments; e.g. commentNum 3 hides
            // it and 4 shows it.
            holder.moreCommentsText.setVisibility(View.VISIBLE);
            holder.moreCommentsText.setOnClickListener(new DynamicCommentClickListener(this, i, item));
        } else {
            holder.moreCommentsText.setVisibility(View.GONE);
        }
        if (item.commentNum > 0) {
            // Counts above 99 are capped at "99+", and zero or less shows the word for comment;
            // e.g. 150 gives "99+" and 42 gives "42".
            if (item.commentNum > 99) {
                holder.commentCountText.setText("99+");
            } else {
                holder.commentCountText.setText("" + item.commentNum);
            }
        } else {
            holder.commentCountText.setText("评论");
        }
        //评论
        holder.commentButton.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        CommentClickListener clickListener = new CommentClickListener(this, i, item, commentAdapter);
        holder.commentButton.setOnClickListener(clickListener);
        if (hasMore || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            holder.flagImage.load(item.nationalFlag);
        }
        // The location row needs both a flag and a location: if either is missing the whole
        // container is hidden, though each child also tracks its own field.
        holder.flagImage.setVisibility(TextUtils.isEmpty(item.nationalFlag) ? View.GONE : View.VISIBLE);
        holder.locationText.setVisibility(TextUtils.isEmpty(item.shopLocation) ? View.GONE : View.VISIBLE);
        holder.locationText.setText(item.shopLocation);
        holder.locationContainer.setVisibility((TextUtils.isEmpty(item.shopLocation) || TextUtils.isEmpty(item.nationalFlag)) ? View.GONE : View.VISIBLE);
        String info = item.createTime;
        holder.timeText.setText(info);
        String title=item.userTag;
        // A null tag is shown as empty text, and the tag icon is hidden when the tag is null or
        // empty.
        if(title==null){
            title="";
        }
        holder.userTagText.setText(title);
        holder.userTagIcon.setVisibility(TextUtils.isEmpty(item.userTag)?View.GONE: View.VISIBLE);
        // Grid shape follows the image count. Four images use two columns at half the screen, one
        // image one column at half the screen, and any other count three columns at three
        // quarters. On a 1080 px screen these give 540, 540 and 810 px squares.
        if(item.dynamicImgsSmall.size()==4){
            holder.photoGrid.setNumColumns(2);
            holder.photoGrid.setLayoutParams(new LinearLayout.LayoutParams(screenWidth*2/4, screenWidth * 2/4));
        }else if(item.dynamicImgsSmall.size()==1){
            holder.photoGrid.setNumColumns(1);
            holder.photoGrid.setLayoutParams(new LinearLayout.LayoutParams(screenWidth/2, screenWidth /2));
        }else {
            holder.photoGrid.setNumColumns(3);
            holder.photoGrid.setLayoutParams(new LinearLayout.LayoutParams(screenWidth*3/4, screenWidth * 3/4));
        }
        // Padding is converted from dp, so it scales with screen density.
        holder.photoGrid.setPadding(UiUtils.dpToPx(context,16),UiUtils.dpToPx(context,10),0,0);
        if (hasMore || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            ImageGridAdapter imageAdapter = new ImageGridAdapter(context, item.dynamicImgsSmall);
            holder.photoGrid.setAdapter(imageAdapter);
        }
        holder.photoGrid.setVisibility(View.VISIBLE);
        // isSale is forwarded to the preview as the productIsSale extra.
        holder.photoGrid.setOnItemClickListener(new ImageItemClickListener(this, item, isSale));
        // Delete is offered only to a logged-in user who is the post's seller under either id.
        if(AuthorityUtils.isLoggedIn()&&item.sellerId!=null&&(item.sellerId.equals(AuthorityUtils.getWdUserId())||item.sellerId.equals(AuthorityUtils.getUserId()))){
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new DeleteClickListener2(this, i, item));
        }else
            holder.deleteButton.setVisibility(View.GONE);
        // An empty item id or "0" means no linked product, so the product entry and the price are
        // hidden.
        if (TextUtils.isEmpty(item.itemId) || "0".equals(item.itemId)) {
            holder.productEntryText.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.GONE);
        } else {
            // On sale, the promotional price is shown instead of the regular one.
            String price = isSale ? item.pricePromotion : item.price;
            holder.productEntryText.setVisibility(View.VISIBLE);
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(price);
            holder.priceText.setOnClickListener(new PriceClickListener(this, i, item));
            holder.productEntryText.setOnClickListener(new ProductClickListener(this, i, item));
        }
        holder.shareButton.setOnClickListener(new ShareClickListener2(this, item));
        if (item.isGood) {
            Drawable drawable= context.getResources().getDrawable(R.drawable.shop_icon_likes_selected);
            //必须设置图片大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeCountText.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable= context.getResources().getDrawable(R.drawable.dynamic_icon_likes_selected);
            //必须设置图片大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.likeCountText.setCompoundDrawables(drawable, null, null, null);
        }
        // Same 99+ cap as the comment count; zero or less shows the word for like.
        if(item.goods>0){
            if(item.goods>99){
                holder.likeCountText.setText("99+");
            }else{
                holder.likeCountText.setText(""+item.goods);
            }
        }else {
            holder.likeCountText.setText("赞");
        }
        holder.likeButton.setPadding(UiUtils.dpToPx(context,10),0,UiUtils.dpToPx(context,10),0);
        holder.likeButton.setOnClickListener(new LikeClickListener(this, i, item, holder));
        // A video replaces the photo grid: the grid is hidden and the cover is shown as a
        // half-screen square. Without a video, the grid comes back and the video container is
        // hidden, undoing any earlier bind of this recycled row.
        if (null != item.meipaiInfo && item.meipaiInfo.size() > 0) {
            holder.photoGrid.setVisibility(View.GONE);
            holder.videoContainer.setVisibility(View.VISIBLE);
            holder.videoContainer.setOnClickListener(new VideoClickListener(this, i, item));
            if (hasMore || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
                holder.coverImage.loadImage(item.meipaiInfo.get(0).thumbnail, null, false);
            }
            // The cover's layout params must be FrameLayout ones or this cast throws.
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) holder.coverImage.getLayoutParams();
            p.width = screenWidth /2;
            p.height = screenWidth /2;
            holder.coverImage.setLayoutParams(p);
        } else {
            holder.photoGrid.setVisibility(View.VISIBLE);
            holder.videoContainer.setVisibility(View.GONE);
        }
        return view;
    }


    /**
     * Builds "user 回复 reply: text", or "user: text" when there is no reply name, then colours and
     * links the names. E.g. user "Li" and reply "Wu" give "Li 回复 Wu: hi". The name span covers 0–2
     * and the reply span 6–8, because " 回复 " is four characters.
     */
    SpannableString buildCommentSpan(DynamicCommentBean comment) {
        String toName = TextUtils.isEmpty(comment.reply_user_name) ? ""
                : " 回复 " + comment.reply_user_name;
        final String content = comment.user_name + toName + ": "
                + comment.comment_content;
        SpannableString mContent = new SpannableString(content);
        mContent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_text_color)), 0, comment.user_name.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //回复人的名字
        if (!TextUtils.isEmpty(comment.reply_user_name)) {
            mContent.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.common_text_color)), comment.user_name.length()+" 回复 ".length(),
                    comment.user_name.length()+4 + comment.reply_user_name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //URLSpan
        if (comment.urlBeans.size() > 0) {
            // Unlike buildContentSpan, URLs are searched in the whole line, names included, so the
            // offsets need no shift; the same forward search keeps repeated URLs in order.
            Map<String,UrlBean> urlMap = new HashMap<String, UrlBean>();
            for(UrlBean bean : comment.urlBeans){
                urlMap.put(bean.showUrl,bean);
                logger.debug("URLSpan bean.showUrl:" + bean.showUrl);
            }
            //循环建立URL的超链接
            int startIndex = 0;
            int endIndex = 0;
            for(UrlBean bean : comment.urlBeans){

                logger.debug("URLSpan url:" + bean.url + ", showurl:" + bean.showUrl);
                startIndex = content.indexOf(bean.showUrl,endIndex);
                if (startIndex < 0) {
                    continue;
                }
                endIndex = startIndex + bean.showUrl.length();
                logger.debug("URLSpan showurl:" + bean.showUrl + ", start:" + startIndex + ", end:" + endIndex);
                mContent.setSpan(new UrlSpan(bean.showUrl,urlMap,this.context), startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        //点击评论人的名字效果
        UserClickListener3 userListener = new UserClickListener3(this,
                comment);
        // Tapping the commenter's name goes to UserClickListener3.
        ClickListenerSpan userClickSpan = new ClickListenerSpan(userListener);
        mContent.setSpan(userClickSpan, 0, comment.user_name.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //点击被回复人名字的效果
        if (!TextUtils.isEmpty(comment.reply_user_id)) {
            // The reply link depends on the reply user id being present, while its range comes
            // from the reply name's length.
            ReplyUserClickListener2 replyListener = new ReplyUserClickListener2(
                    this, comment);
            ClickListenerSpan replyClickSpan = new ClickListenerSpan(
                    replyListener);
            int start = (comment.user_name + " 回复 ").length();
            mContent.setSpan(replyClickSpan, start, start
                    + comment.reply_user_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mContent;
    }

}

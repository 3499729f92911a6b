/*
 * Binds a list of seller quotes (QiugouBaojiaBean) to the rows of an AdapterView such as a
 * ListView. Each getView call inflates or reuses a row, fills it from the bean and attaches new
 * click listeners. Those listeners read context, requestId and listener back from this adapter
 * when tapped. Row 0 also shows a header with totalCount, and the accept button depends on
 * showAccept and accepted. Pages are added with appendItems and removed with clear; both change
 * the caller's list in place.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.model.QiugouBaojiaBean;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.List;

public class QiugouBaojiaAdapter extends BaseAdapter {
    private final Logger logger = LoggerFactory.getLogger("QiugouBaojiaAdapter");
    /**
     * Package-visible so the click listeners can start activities and show dialogs. The dialogs
     * cast this context to Activity.
     */
    Context context;
    private LayoutInflater inflater;

    /**
     * The caller's own list. appendItems and clear change it directly, so it must be non-null and
     * mutable.
     */
    private List<QiugouBaojiaBean> items;

    private boolean showAccept = false;
    private boolean accepted = false;
    /**
     * Shown in the row 0 header; it is independent of how many beans are currently loaded.
     */
    private int totalCount;

    /**
     * Holds the requestId of the latest non-empty page. It is empty until the first such page and
     * again after clear.
     */
    String requestId = "";
    /**
     * The confirm and delete dialogs call it without a null check, so it must be set before they
     * are confirmed.
     */
    QiugouItemListener listener;

    public QiugouBaojiaAdapter(Context context, List<QiugouBaojiaBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Like setAccepted and setTotalCount, this only stores the value and does not call
     * notifyDataSetChanged. Rows change on their next getView.
     */
    public void setShowAccept(boolean showAccept) {
        this.showAccept = showAccept;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void appendItems(List<QiugouBaojiaBean> list, String requestId) {
        // A null or empty page is ignored and leaves requestId unchanged. Otherwise the beans are
        // appended and the list is told to redraw before requestId is updated. Listeners read
        // requestId only when tapped, so new taps still see the new value.
        if (list != null && list.size() > 0) {
            this.items.addAll(list);
            this.notifyDataSetChanged();

            this.requestId = requestId;
        }
    }

    public void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
        // Resetting requestId means taps after clear pass an empty reqID until the next
        // appendItems.
        requestId = "";
    }

    @Override
    public int getCount() {
        // A null list counts as 0 rows.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the list's size return null instead of throwing.
        return (this.items != null && position < this.items.size() && this.items != null) ? this.items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are appended or cleared.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        QiugouViewHolder2 viewHolder;
        // Only a new row is inflated and its views looked up. A recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_qiugou_baojia, null);
            viewHolder = new QiugouViewHolder2(this);
            viewHolder.headerBar = convertView.findViewById(R.id.qiugou_detail_header);
            viewHolder.headerText = (TextView) convertView.findViewById(R.id.qiugou_detail_header_desc);
            viewHolder.acceptButton = convertView.findViewById(R.id.qiugou_detail_accept);
            viewHolder.shopLogo = (WdImageView) convertView.findViewById(R.id.shop_logo);
            viewHolder.shopName = (TextView) convertView.findViewById(R.id.shop_name);
            viewHolder.vipIcon = (ImageView) convertView.findViewById(R.id.shop_vip_icon);
            viewHolder.shopLocation = (TextView) convertView.findViewById(R.id.shop_location);
            viewHolder.nationalFlag = (WdImageView) convertView.findViewById(R.id.national_flag);
            viewHolder.createTime = (TextView) convertView.findViewById(R.id.qiugou_baojia_time);
            viewHolder.quoteText = (TextView) convertView.findViewById(R.id.qiugou_baojia_price);
            viewHolder.productLink = (TextView) convertView.findViewById(R.id.product_link);
            viewHolder.productArea = convertView.findViewById(R.id.product_area);
            viewHolder.priceDescription = (TextView) convertView.findViewById(R.id.price_desc);
            viewHolder.chatButton = (TextView) convertView.findViewById(R.id.buy_bbtn);
            viewHolder.deleteButton = (TextView) convertView.findViewById(R.id.tiemedia_delete);
            viewHolder.productImage = (WdImageView) convertView.findViewById(R.id.qiugou_baojia_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QiugouViewHolder2) convertView.getTag();
        }
        // items.get is used directly, so position must be within the list. Every step below sets
        // both states of each view, because a recycled row keeps whatever the previous bean left.
        final QiugouBaojiaBean bean = items.get(position);

        // 商品图片
        if (!TextUtils.isEmpty(bean.imgUrl)) {
            viewHolder.productImage.setVisibility(View.VISIBLE);
            viewHolder.productImage.load(bean.imgUrl);
            // The image is sized as a square a third of the screen wide, e.g. 1080 px gives 360 x
            // 360. The cast assumes the image sits inside a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.productImage.getLayoutParams();
            layoutParams.width = UiUtils.getScreenWidth(context) / 3;
            layoutParams.height = UiUtils.getScreenWidth(context) / 3;
            viewHolder.productImage.setLayoutParams(layoutParams);
        } else {
            viewHolder.productImage.setVisibility(View.GONE);
        }

        // 店铺信息
        viewHolder.shopLogo.load(bean.shopLogo);
        viewHolder.shopName.setText(bean.shopName);
        // Logo and name each get a new listener on every bind, so a recycled row never opens its
        // previous bean's shop.
        viewHolder.shopLogo.setOnClickListener(new ShopDetailClickListener(this, bean));
        viewHolder.shopName.setOnClickListener(new ShopNameClickListener(this, bean));
        viewHolder.nationalFlag.load(bean.nationalFlag);
        viewHolder.shopLocation.setText(bean.shopLocation);
        // The flag's visibility follows shopLocation, not the flag url, so a row with a location
        // shows the flag view even when nationalFlag is empty.
        viewHolder.nationalFlag.setVisibility(TextUtils.isEmpty(bean.shopLocation) ? View.GONE : View.VISIBLE);

        // 创建时间
        viewHolder.createTime.setText(bean.createTime);

        // 报价
        viewHolder.quoteText.setText(bean.quotePrice);

        // 商品连接
        if (!TextUtils.isEmpty(bean.itemId) && !("0").equals(bean.itemId)) {
            viewHolder.productLink.setVisibility(View.VISIBLE);
            viewHolder.productArea.setClickable(true);
            viewHolder.productArea.setOnClickListener(new ProductDetailClickListener(this, bean));
        } else {
            viewHolder.productLink.setVisibility(View.GONE);
            viewHolder.productArea.setClickable(false);
        }

        // 价格描述
        int quotePriceLen = TextUtils.isEmpty(bean.quotePrice) ? 0 : bean.quotePrice.length();
        // For quotePrice "99.00" and description "boxed", the text is "99.00 boxed" and the spans
        // below cover indices 0 to 5, only the price. A null price still leaves a leading space.
        SpannableStringBuilder spannableDes = new SpannableStringBuilder((bean.quotePrice == null ? "" : bean.quotePrice) + " " + (bean.description == null ? "" : bean.description));
        if (quotePriceLen > 0) {
            ForegroundColorSpan redForeColorSpan = new ForegroundColorSpan(Color.RED);
            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f); //加大字体,参数为倍数
            spannableDes.setSpan(redForeColorSpan, 0, quotePriceLen, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableDes.setSpan(boldSpan, 0, quotePriceLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableDes.setSpan(sizeSpan, 0, quotePriceLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //价格大点，颜色红色
        }

        viewHolder.priceDescription.setText(spannableDes);

        // 购买
        viewHolder.acceptButton.setVisibility(showAccept && !accepted ? View.VISIBLE : View.GONE);
        viewHolder.acceptButton.setOnClickListener(new ConfirmPurchaseClickListener(this));

        // 头部信息
        if (position == 0) {
            viewHolder.headerBar.setVisibility(View.VISIBLE);
            viewHolder.headerText.setText("共" + totalCount + "条卖家报价");
        } else {
            viewHolder.headerBar.setVisibility(View.GONE);
        }

        // getUserInfo must return a user and bean.sellerId must be non-null, since both are
        // dereferenced without checks.
        FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
        // 与卖家联系按钮
        if (bean.sellerId.equals(userInfo.shopId)) {
            viewHolder.chatButton.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, bean));
        } else {
            viewHolder.chatButton.setVisibility(View.VISIBLE);
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.chatButton.setOnClickListener(new ContactSellerClickListener(this, bean));
        }

        return convertView;
    }

    public void setListener(QiugouItemListener listener) {
        this.listener = listener;
    }
}

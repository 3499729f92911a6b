/*
 * Renders product rows, choosing one of four row layouts from whether the product is on sale and
 * whether its showStyle is 0 or 7. The adapter owns its product list: setProducts replaces it only
 * with a non-empty list, addProducts appends, clearProducts empties, and each one calls
 * notifyDataSetChanged. getView fills a ProductViewHolder3 with the row's views. It then sets the
 * group header, titles, prices, location, sale countdown, image size, sales counts and clickable
 * tags. Sale rows register with CountdownManager and attach a CountdownFinishListener, and tags
 * get a JumpClickListener. Some ProductData fields, such as itemComment and imageRatio, are
 * rewritten while binding.
 */
package com.fenvolin.haidai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.model.TagBean;
import com.fenvolin.haidai.push.AbsJumpEntity;
import com.fenvolin.haidai.utils.AppUtils;
import com.fenvolin.haidai.utils.CountdownManager;
import com.fenvolin.haidai.utils.CountdownViewHolder;
import com.fenvolin.haidai.utils.ImageUtils;
import com.fenvolin.haidai.utils.UiUtils;
import com.fenvolin.haidai.widget.CountDownTimeTextView;
import com.fenvolin.haidai.widget.FlowLayout;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.jalnelix.vap.globalbuy.model.product.ProductData;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class NormalProductAdapter extends BaseAdapter {
    private final Logger log = LoggerFactory.getLogger("NormalProductAdapter");

    /**
     * Package-visible so CountdownFinishListener and JumpClickListener can use it for resources
     * and for navigation.
     */
    Context context;

    private LayoutInflater inflater;

    /**
     * Taken from the first product each time setProducts receives a non-empty list.
     */
    private String groupName;

    private List<ProductData> products = new ArrayList<>();

    /**
     * When false, isGroupStart never reports a group start, so no row shows its header.
     */
    private boolean showGroupHeader = true;

    /**
     * Overwritten in each getView from that row's showStyle. It decides the short-name visibility
     * and the price colour for that row only.
     */
    private boolean hideTitle = true;

    public NormalProductAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty list keeps the current rows but still triggers a refresh. Otherwise the
     * group name comes from the first item and the contents are replaced.
     */
    public void setProducts(List<ProductData> productData) {
        if (productData != null && productData.size() > 0) {
            this.groupName = productData.get(0).group_name;
            this.products.clear();
            this.products.addAll(productData);
        }
        notifyDataSetChanged();
    }

    public void addProducts(List<ProductData> productData) {
        if (productData != null && productData.size() > 0) {
            this.products.addAll(productData);
        }
        notifyDataSetChanged();
    }

    public void clearProducts() {
        this.products.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes the caller makes appear on the
     * next refresh.
     */
    public List<ProductData> getProducts() {
        return products;
    }

    @Override
    public int getCount() {
        return products == null ? 0 : products.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions, including negative ones, return null rather than throwing.
        if (products != null && position < products.size() && position >= 0) {
            if (products != null)
                return products.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductData productData = products.get(position);
        // These interval values are read once per bind and compared further down. A begin value
        // above zero picks the not-started branch, and an end value below zero picks the ended
        // branch.
        final AtomicLong beginCountdown = new AtomicLong(productData.beginTimeIntervalValue);
        final AtomicLong endCountdown = new AtomicLong(productData.endTimeIntervalValue);

        ProductViewHolder3 myHolder;
        // A fresh row is inflated when convertView is null or needsRebind returns true. The layout
        // depends on this row's own showStyle and isSale, so a recycled view may have been built
        // from a different layout.
        if (convertView == null || needsRebind(position)) {
            int layoutRes = getLayoutRes(productData.showStyle, productData.isSale);
            convertView = inflater.inflate(layoutRes, null);
            myHolder = new ProductViewHolder3();

            myHolder.groupHeader = convertView.findViewById(R.id.group_header);
            myHolder.groupName = (TextView)convertView.findViewById(R.id.group_name);

            myHolder.image = (WdImageView) convertView.findViewById(R.id.goodsimg);
            myHolder.shortName = (TextView)convertView.findViewById(R.id.shortname);
            myHolder.title = (TextView)convertView.findViewById(R.id.titltextview);
            myHolder.footer = convertView.findViewById(R.id.footer);
            myHolder.price = (TextView)convertView.findViewById(R.id.pricetextview);
            myHolder.discount = (TextView)convertView.findViewById(R.id.discount);
            myHolder.referencePrice = (TextView)convertView.findViewById(R.id.referenceprice);
            myHolder.extraRow = convertView.findViewById(R.id.extra_row);
            myHolder.location = (TextView)convertView.findViewById(R.id.location);
            myHolder.flag = (WdImageView) convertView.findViewById(R.id.flag_image);
            myHolder.referenceRow = convertView.findViewById(R.id.reference_row);
            myHolder.limitLabel = (TextView)convertView.findViewById(R.id.limit_label);
            myHolder.countdown = (CountDownTimeTextView)convertView.findViewById(R.id.countdown);
            myHolder.countdownText = (TextView)convertView.findViewById(R.id.countdowntext);
            // The helper wraps the countdown and status views and is later handed to
            // CountdownManager.
            myHolder.countdownHelper = new CountdownViewHolder(myHolder.countdown, myHolder.countdownText);
            myHolder.limitText = (TextView)convertView.findViewById(R.id.limit_num);
            myHolder.soldOutLabel = (TextView)convertView.findViewById(R.id.soldout_label);
            myHolder.priceDiscount = (TextView)convertView.findViewById(R.id.discountchar);
            myHolder.discountBadge = convertView.findViewById(R.id.discount_badge);
            myHolder.salesRow = convertView.findViewById(R.id.sales_row);  // 销量、收藏量
            myHolder.soldText = (TextView)convertView.findViewById(R.id.sold_num);
            myHolder.collectedText = (TextView)convertView.findViewById(R.id.collected_num);
            myHolder.labelRow = convertView.findViewById(R.id.label_row);
            myHolder.labels = (FlowLayout)convertView.findViewById(R.id.flow_layout);
            myHolder.separator = (TextView)convertView.findViewById(R.id.split_line);

            convertView.setTag(myHolder);
        } else {
            myHolder = (ProductViewHolder3)convertView.getTag();
        }

        // isGroupStart is reached only when this row's group_name is non-empty, which it relies on
        // when it calls equals on that name.
        if (!TextUtils.isEmpty(productData.group_name)) {
            myHolder.groupHeader.setVisibility(isGroupStart(position) ? View.VISIBLE : View.GONE);
            myHolder.groupName.setText(productData.group_name);
        } else {
            myHolder.groupHeader.setVisibility(View.GONE);
        }

        // Styles 0 and 7 show itemComment and fall back to itemName; other styles prefer itemName.
        // The result is written back into the product, so it persists across binds.
        if (productData.showStyle == 0 || productData.showStyle == 7) {
            hideTitle = false;
            productData.itemComment = TextUtils.isEmpty(productData.itemComment) ? productData.itemName : productData.itemComment;
        } else {
            hideTitle = true;
            productData.itemComment = TextUtils.isEmpty(productData.itemName) ? productData.itemComment : productData.itemName;
        }

        // The short name falls back to itemName and then to empty. It is hidden for styles other
        // than 0 and 7, and when both names are empty.
        if (myHolder.shortName != null) {
            String shortname = !TextUtils.isEmpty(productData.itemShortName) ?
                    productData.itemShortName :
                    (!TextUtils.isEmpty(productData.itemName) ?
                            productData.itemName :
                            "");
            myHolder.shortName.setText(shortname);
            myHolder.shortName.setVisibility(
                    hideTitle ?
                    View.GONE :
                    ((TextUtils.isEmpty(productData.itemShortName) && TextUtils.isEmpty(productData.itemName)) ?
                        View.GONE :
                        View.VISIBLE));
        }

        int flagLength = 0;
        String itemTitle;
        // For styles other than 7, the flag text prefixes the title and is coloured red; e.g. a
        // 3-character flag colours indices 0 up to 3.
        if (productData.showStyle == 7) {
            itemTitle = productData.itemComment;
        } else {
            String flag = TextUtils.isEmpty(productData.flag) ? "" : productData.flag;
            itemTitle = flag + productData.itemComment;
            flagLength = TextUtils.isEmpty(productData.flag) ? 0 : productData.flag.length();
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(itemTitle);
        if (flagLength > 0)
            ssb.setSpan(new ForegroundColorSpan(Color.RED), 0, flagLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        myHolder.title.setText(ssb);
        myHolder.price.setText(productData.price);
        myHolder.price.setVisibility(TextUtils.isEmpty(productData.price) ? View.GONE : View.VISIBLE);
        myHolder.discount.setText(productData.discount);
        myHolder.discount.setVisibility(TextUtils.isEmpty(productData.discount) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(productData.referencePrice)) {
            myHolder.referencePrice.setVisibility(View.VISIBLE);
            myHolder.referencePrice.setText(productData.referencePrice);
            // The strike-through flag is added to the paint's existing flags.
            myHolder.referencePrice.getPaint().setFlags(myHolder.referencePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            myHolder.referencePrice.setVisibility(View.GONE);
        }

        // Some layouts lack the flag view. Its visibility follows shopLocation, not nationalFlag.
        if (myHolder.flag != null) {
            myHolder.flag.load(productData.nationalFlag);
            myHolder.flag.setVisibility(TextUtils.isEmpty(productData.shopLocation) ? View.GONE : View.VISIBLE);
        }
        myHolder.location.setText(productData.shopLocation);
        myHolder.location.setVisibility(TextUtils.isEmpty(productData.shopLocation) ? View.GONE : View.VISIBLE);

        myHolder.referenceRow
                .setVisibility(TextUtils.isEmpty(productData.referencePrice) ?
                        View.GONE :
                        View.GONE);

        // Sale rows override several settings made above: the group header is always hidden, price
        // shows pricePromotion, and referencePrice shows the regular price struck through.
        if (productData.isSale) {
            myHolder.groupHeader.setVisibility(View.GONE);

            myHolder.price.setText(productData.pricePromotion);

            if (myHolder.discountBadge != null) {
                // An empty priceDiscount, or the string "0", hides the badge.
                if (TextUtils.isEmpty(productData.priceDiscount) || "0".equals(productData.priceDiscount))
                    myHolder.discountBadge.setVisibility(View.GONE);
                else
                    myHolder.discountBadge.setVisibility(View.VISIBLE);
            }
            if (myHolder.priceDiscount != null) {
                myHolder.priceDiscount.setText(productData.priceDiscount);
            }

            if (myHolder.discount != null && !TextUtils.isEmpty(productData.discount)) {
                myHolder.discount.setVisibility(View.VISIBLE);
                myHolder.discount.setText(productData.discount);
            } else {
                myHolder.discount.setVisibility(View.GONE);
            }

            // On sale the regular price is shown struck through
            if (!TextUtils.isEmpty(productData.price)) {
                myHolder.referencePrice.setVisibility(View.VISIBLE);
                myHolder.referencePrice.setText(productData.price);
                myHolder.referencePrice.getPaint().setFlags(myHolder.referencePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                myHolder.referencePrice.setVisibility(View.GONE);
            }

            // INVISIBLE rather than GONE keeps the space the location takes in sale layouts.
            if (TextUtils.isEmpty(productData.shopLocation)) {
                myHolder.location.setVisibility(View.INVISIBLE);
            } else {
                myHolder.location.setVisibility(View.VISIBLE);
            }

            // The limit is formatted into R.string.limit_description. With a limit of zero or
            // below, the text keeps its space but is not shown.
            if (productData.limit > 0)
                myHolder.limitText.setText(String.format(context.getResources().getString(R.string.limit_description), productData.limit));
            else
                myHolder.limitText.setVisibility(View.INVISIBLE);

            if (myHolder.soldOutLabel != null) {
                myHolder.soldOutLabel.setVisibility(productData.isSoldOut ? View.VISIBLE : View.GONE);
            }

            // Countdown states are checked in order: sold out, not started, ended, then running.
            // Only the running state starts the timer and attaches a CountdownFinishListener,
            // which switches the row to the ended look when the timer finishes.
            if (myHolder.countdown != null) {
                myHolder.countdownHelper.itemId = productData.itemID;
                myHolder.countdownHelper.countDownView = myHolder.countdown;
                myHolder.countdownHelper.statusView = myHolder.countdownText;
                // The product is registered with the shared CountdownManager, together with this
                // row's helper, before a state is chosen.
                CountdownManager.getInstance().register(productData, myHolder.countdownHelper);
                if (productData.isSoldOut) {
                    if (productData.showStyle == 0 || productData.showStyle == 7) {
                        myHolder.countdownText.setText("\u8be5\u5546\u54c1\u5df2\u552e\u7f44");
                        // Center the status text
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myHolder.countdownText.getLayoutParams();
                        // Same centring as CountdownFinishListener: the label is measured
                        // unconstrained, and the margin is half of the screen width left after two
                        // label widths.
                        myHolder.limitLabel.measure(0, 0);
                        layoutParams.setMargins((UiUtils.getScreenWidth(context) - myHolder.limitLabel.getMeasuredWidth() * 2) / 2, 0, 0, 0);
                        myHolder.countdownText.setLayoutParams(layoutParams);
                    } else {
                        myHolder.countdownText.setText(context.getText(R.string.soldout_status));
                    }
                    myHolder.countdown.setVisibility(View.GONE);
                    myHolder.limitText.setVisibility(View.GONE);
                } else if (beginCountdown!= null && beginCountdown.get() > 0) {
                    myHolder.countdown.setVisibility(View.GONE);
                    myHolder.countdownText.setText(productData.msgPromotion);
                } else if (endCountdown!= null && endCountdown.get() < 0) {
                    if (productData.showStyle == 0 || productData.showStyle == 7) {
                        myHolder.countdownText.setText("\u8be5\u7279\u5356\u5df2\u7ed3\u675f");
                        // Center the status text
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myHolder.countdownText.getLayoutParams();
                        myHolder.limitLabel.measure(0, 0);
                        layoutParams.setMargins((UiUtils.getScreenWidth(context) - myHolder.limitLabel.getMeasuredWidth() * 2) / 2, 0, 0, 0);
                        myHolder.countdownText.setLayoutParams(layoutParams);
                    } else {
                        myHolder.countdownText.setText(context.getText(R.string.sale_stop));
                    }
                    myHolder.countdown.setVisibility(View.GONE);
                    myHolder.limitText.setVisibility(View.GONE);
                } else {
                    if (productData.showStyle == 0 || productData.showStyle == 7) {
                        myHolder.countdownText.setText("\u4ec5\u5269");
                    } else {
                        myHolder.countdownText.setText(context.getText(R.string.sale_start));
                    }
                    myHolder.countdown.setVisibility(View.VISIBLE);
                    if (endCountdown!= null) {
                        // The end interval is passed unchanged to CountDownTimeTextView.start.
                        myHolder.countdown.start(endCountdown.get());
                    }
                    // A new listener is attached on every bind, so it always refers to this row's
                    // current product and holder.
                    myHolder.countdown.setOnFinishListener(new CountdownFinishListener(this, myHolder, productData));
                }
            } else {
                if (myHolder.countdown != null)
                    myHolder.countdown.setVisibility(View.GONE);
                if (myHolder.countdownText != null)
                    myHolder.countdownText.setVisibility(View.GONE);
            }
        } else {
            // Non-sale rows hide the discount badge and set the discount from its own field again.
            if (myHolder.discountBadge != null)
                myHolder.discountBadge.setVisibility(View.GONE);

            myHolder.discount.setText(productData.discount);
            myHolder.discount.setVisibility(TextUtils.isEmpty(productData.discount) ? View.GONE : View.VISIBLE);
        }

        int layoutH, layoutW;
        // For styles 0 and 7 with a positive imageRatio, the height follows the ratio. A ratio
        // above 0.8 or below 0.1 is replaced by 0.8 and stored back; e.g. 1.2 on a 1080-pixel
        // screen gives a height of 864.
        if ((productData.showStyle == 0 || productData.showStyle == 7) && productData.imageRatio > 0d) {
            if(productData.imageRatio > 0.8 || productData.imageRatio < 0.1)
                productData.imageRatio = 0.8;
            if (productData.isSale) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) myHolder.image.getLayoutParams();
                lp.height = (int) (UiUtils.getScreenWidth(AppUtils.getContext()) * productData.imageRatio);
                Object text = myHolder.image.getTag();
                // When the image view has not yet loaded this imgHead (its tag differs), the
                // height is recomputed from the values ImageUtils.parseHeight and parseWidth
                // return, scaled to the screen width; e.g. 600 and 800 give 600 * 1080 / 800 =
                // 810. The tag is read before it is updated further down, so this matches the load
                // decision.
                if(text == null || !text.toString().equals(productData.imgHead)) {
                    int height = ImageUtils.parseHeight(productData.imgHead);
                    int width = ImageUtils.parseWidth(productData.imgHead);
                    lp.height = height * UiUtils.getScreenWidth(AppUtils.getContext()) / width;
                }
                layoutH = lp.height;
                layoutW = lp.width;
                myHolder.image.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) myHolder.image.getLayoutParams();
                lp.height = (int) (UiUtils.getScreenWidth(AppUtils.getContext()) * productData.imageRatio);
                Object text = myHolder.image.getTag();
                if(text == null || !text.toString().equals(productData.imgHead)) {
                    int height = ImageUtils.parseHeight(productData.imgHead);
                    int width = ImageUtils.parseWidth(productData.imgHead);
                    lp.height = height * UiUtils.getScreenWidth(AppUtils.getContext()) / width;
                }
                layoutH = lp.height;
                layoutW = lp.width;
                myHolder.image.setLayoutParams(lp);
            }
        } else {
            // Other styles make the image square from the width in its layout params. The sale
            // layout's image sits in a FrameLayout and the others in a RelativeLayout, hence the
            // different casts.
            if (productData.isSale) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) myHolder.image.getLayoutParams();
                lp.height = lp.width;
                layoutH = lp.height;
                layoutW = lp.width;
                myHolder.image.setLayoutParams(lp);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) myHolder.image.getLayoutParams();
                lp.height = lp.width;
                layoutH = lp.height;
                layoutW = lp.width;
                myHolder.image.setLayoutParams(lp);
            }
        }

        // The sales row appears when either count is positive, and each count hides on its own
        // when it is zero.
        if (productData.soldNum > 0 || productData.collectedNum > 0) {
            if (myHolder.salesRow != null) {
                myHolder.salesRow.setVisibility(View.VISIBLE);
                myHolder.soldText.setText(String.format(context.getResources().getString(R.string.sold_num), productData.soldNum));
                myHolder.soldText.setVisibility(productData.soldNum > 0 ? View.VISIBLE : View.GONE);
                myHolder.collectedText.setText(String.format(context.getResources().getString(R.string.collected_num), productData.collectedNum));
                myHolder.collectedText.setVisibility(productData.collectedNum > 0 ? View.VISIBLE : View.GONE);
            }
        } else {
            if (myHolder.salesRow != null)
                myHolder.salesRow.setVisibility(View.GONE);
        }
        // The tag holds the last imgHead loaded into this view, so the image is requested only
        // when the URL changes, sized by layoutW and layoutH from above.
        Object tag = myHolder.image.getTag();
        if (tag == null || !tag.toString().equals(productData.imgHead)) {
            myHolder.image.load(productData.imgHead, layoutW, layoutH);
            myHolder.image.setTag(productData.imgHead);
        }

        // Only styles 0 and 7, where hideTitle is false, recolour the price.
        if (!hideTitle) {
            myHolder.price.setTextColor(context.getResources().getColor(R.color.haidai_global_selected_two));
        }

        if (myHolder.labels != null) {
            // fillTags hides the flow layout itself for an empty list, and the surrounding label
            // row is toggled here to match.
            fillTags(productData.labelTags, myHolder.labels);
            if (myHolder.labelRow != null) {
                if (null == productData.labelTags || productData.labelTags.size()<=0) {
                    myHolder.labelRow.setVisibility(View.GONE);
                }else {
                    myHolder.labelRow.setVisibility(View.VISIBLE);
                }
            }
        }

        if (myHolder.separator != null) {
            // The last row hides its separator.
            if (position + 1 == getCount())
                myHolder.separator.setVisibility(View.GONE);
            else
                myHolder.separator.setVisibility(View.VISIBLE);
        }

        // Runs last so that style 7 hides the footer, sales row and extra row even after the sales
        // block above has shown them.
        if (productData.showStyle == 7) {
            if (myHolder.footer != null) {
                myHolder.footer.setVisibility(View.GONE);
            }
            if (myHolder.salesRow != null) {
                myHolder.salesRow.setVisibility(View.GONE);
            }
            if (myHolder.extraRow != null) {
                myHolder.extraRow.setVisibility(View.GONE);
            }
        }
        return convertView;

    }

    /**
     * Picks one of four layouts: sale or normal, each with a no-selling-point variant used for
     * styles 0 and 7. The choice is logged at debug level.
     */
    private int getLayoutRes(int showStyle, boolean isSale) {
        int layoutRes;
        if(isSale) {
            log.debug("getLayoutRes\uff0c\u52a0\u8f7d\u7279\u5356\u5546\u54c1\u6a21\u7248");
            layoutRes = R.layout.global_product_item_list_special;
            if(showStyle == 0 || showStyle == 7) {
                layoutRes = R.layout.global_product_item_list_special_no_selling_point;
            }
        } else {
            log.debug("getLayoutRes\uff0c\u52a0\u8f7d\u666e\u901a\u5546\u54c1\u6a21\u7248");
            layoutRes = R.layout.global_product_item_list_normal;
            if (showStyle == 0 || showStyle == 7) {
                layoutRes = R.layout.global_product_item_list_normal_no_selling_point;
            }
        }
        return layoutRes;
    }

    /**
     * A row starts a group when it is the first row or when its group_name differs from the
     * previous row's; e.g. names A, A, B give true, false, true.
     */
    private boolean isGroupStart(int position) {
        if (this.showGroupHeader) {
            if (position == 0) {
                return true;
            } else {
                return !products.get(position).group_name.equals(products.get(position - 1).group_name);
            }
        }

        return false;
    }

    private boolean needsRebind(int position) {
        if (position == 0 || products.get(position).showStyle == products.get(position - 1).showStyle) {
        }
        return true;
    }

    /**
     * Rebuilds the tag views on every bind. removeAllViews drops the previous row's tags before
     * the new ones are inflated.
     */
    private void fillTags(List<TagBean> data, FlowLayout flowLayout) {
        if (data == null || data.size() < 1) {
            flowLayout.setVisibility(View.GONE);
            return;
        }

        flowLayout.removeAllViews();

        for (int i = 0; i < data.size(); i++) {
            TagBean tagBean = data.get(i);
            AbsJumpEntity.JumpEntityInfo jumpEntityInfo = new AbsJumpEntity.JumpEntityInfo();
            jumpEntityInfo.jumpType = tagBean.type;
            // Type 517 takes the tag's value as the jump value; every other type takes its id.
            if (jumpEntityInfo.jumpType == 517) {
                jumpEntityInfo.value = tagBean.value;
            } else {
                jumpEntityInfo.value = tagBean.id;
            }
            jumpEntityInfo.requestID = tagBean.requestID;
            View inflate = inflater.inflate(R.layout.global_tag_text, null);
            TextView textView = (TextView) inflate.findViewById(R.id.tag);
            textView.setText(tagBean.name);
            textView.setOnClickListener(new JumpClickListener(this, jumpEntityInfo));
            flowLayout.setGravity(Gravity.CENTER);
            FlowLayout.LayoutParams layoutParams = null;
            if (inflate != null) {
                // Each tag is measured unconstrained and given that fixed size, with margins of 4,
                // 4, 8 and 4 pixels for left, top, right and bottom.
                inflate.measure(0, 0);
                layoutParams = new FlowLayout.LayoutParams(inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
                layoutParams.setMargins(4, 4, 8, 4);
                inflate.setLayoutParams(layoutParams);
            }
            flowLayout.addView(inflate);
        }
        flowLayout.setVisibility(View.VISIBLE);
    }
}

/*
 * Builds the account tab: view setup finds the views and wires click handlers, and each resume
 * re-reads login state and cached profile values, redraws the header through refreshUserView, and
 * sends requests for user info, order counts, collection counts and unused coupons whose callbacks
 * are given this fragment. The header has three forms: a logged-out prompt, a buyer layout, and a
 * shop-owner layout picked by userInfo.shopIsInDaigou. Clicks funnel through onClick, which
 * records a tracking tag and opens an activity or web page; several actions send logged-out users
 * to the login screen first. The static count fields outlive any one instance, and the
 * unread-count listener registered during view setup is removed in onDestroy.
 */
package com.fenvolin.haidai.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.BaseActivity;
import com.fenvolin.haidai.activity.MainAccountLoginActivity;
import com.fenvolin.haidai.activity.MyCouponActivity;
import com.fenvolin.haidai.activity.MyDynamicActivity;
import com.fenvolin.haidai.activity.MyLiveActivity;
import com.fenvolin.haidai.activity.SettingActivity;
import com.fenvolin.haidai.activity.ShopDetailActivity;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.model.FenvolinUserInfo;
import com.fenvolin.haidai.utils.AnalyticsHelper;
import com.fenvolin.haidai.utils.AppConfigCenter;
import com.fenvolin.haidai.utils.AppStatusChecker;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.haidai.utils.ClickTracker;
import com.fenvolin.haidai.utils.UrlConfig;
import com.fenvolin.haidai.utils.WebViewLauncher;
import com.fenvolin.haidai.webview.WebViewActivity;
import com.fenvolin.haidai.widget.FlowLayout;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.IntListener;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;
import com.fenvolin.lib.analysis.TrackEvent;
import com.fenvolin.net.error.NetError;
import com.fenvolin.payment.activity.MyBankCardActivity;
import com.jalnelix.live.push.PushStreamClient;
import com.jalnelix.vap.globalbuy.CollectService;
import com.jalnelix.vap.globalbuy.CouponService;
import com.jalnelix.vap.globalbuy.GlobalBuy;
import com.jalnelix.vap.globalbuy.model.GlobalBuyRequest;
import com.jalnelix.vap.globalbuy.model.coupon.ReqCouponSingleUser;
import com.jalnelix.vap.globalbuy.model.live.MeipaiVideo;
import com.jalnelix.vap.globalbuy.model.order.OrderCountBean;
import com.jalnelix.vap.globalbuy.model.shop.ShopDetailData;
import com.jalnelix.vap.globalbuy.model.user.ReqUserGetInfo;
import com.qualator.network.vap.core.VapCore;
import com.qualator.wdimage.imagelib.view.WdImageView;

import java.util.ArrayList;
import java.util.List;

public class MyAccountFragment extends UTFragment implements View.OnClickListener {
    /**
     * Static, so the last known cart count survives fragment recreation and is shared by every
     * instance; the cart broadcast refreshes it from AppStatusChecker, and onResume clears it to
     * "" when logged out.
     */
    private static String cartCount;
    /**
     * Static and package-private, so classes in this package, such as the callbacks built with
     * this fragment, can reach it; onResume clears it and fansCount to "" when logged out and
     * renders both as badges and plain counts.
     */
    static String followCount;
    static String fansCount;
    static final Logger2 logger = LoggerFactory2.getLogger("MyAccountFragment");
    private FlowLayout tagLayout;
    String meipaiLink;
    TextView followCountView;
    TextView fansCountView;
    TextView likeCountView;
    /**
     * Order counts keyed by their type string; getOrderCount searches this list and falls back to
     * "0" while it is still null.
     */
    ArrayList<OrderCountBean> orderCounts;
    private TextView orderLabel;
    private View vipEntry;
    private TextView cartBadge;
    TextView dynamicCountView;
    TextView couponCountView;
    private TextView cartNumView;
    TextView pendingCountView;
    TextView favoriteCountView;
    private String signature;
    private String recommendNote;
    private View shopEntryView;
    private RelativeLayout shopInfoLayout;
    private RelativeLayout couponLayout;
    TextView couponStateView;
    TextView pointsView;
    private View headClickView;
    View orderSection;
    View orderSectionAlt;
    String sellerId;
    private TextView dynamicEntry;
    private WdImageView avatarView;
    private TextView nameView;
    private ImageView levelIcon;
    private TextView recommendView;
    String recommendText;
    private TextView tagView;
    private ImageView tagIcon;
    private String userTag;
    private TextView signatureView;
    boolean pendingFlag;
    boolean shopFlag;
    boolean liveFlag;
    ViewGroup headerLayout;
    Context context;
    private LayoutInflater inflater;
    private View loginPromptView;
    private TextView loginButton;
    private View shopDetailView;
    private View logoutView;
    /**
     * Listener objects are created with the fragment; messageListener is registered in
     * onViewCreated and unregistered and nulled in onDestroy.
     */
    ArrayList<String> menuItems = new ArrayList<>();
    List<MeipaiVideo> videos = new ArrayList<>();
    IntListener messageListener = new MyAccountImListener(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 105 returning RESULT_OK is handled, and its extras supply the
        // recommendation text and link. The values are only stored in fields; nothing here redraws
        // the view.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            recommendText = data.getExtras().getString("recommend_text");
            meipaiLink = data.getExtras().getString("meipai_link");
        }
    }

    @Override
    protected String[] getBroadcastActions() {
        // Actions delivered to onReceive; only the cart-refresh action has its own handling here,
        // while login and logout are left to the base class through super.onReceive.
        return new String[]{
                "com.fenvolin.haitao.login_success",
                "com.fenvolin.haitao.logout_success",
                "com.fenvolin.haitao.activity.cart_number_refresh" //购物车数量刷新

        };
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction().equals("com.fenvolin.haitao.activity.cart_number_refresh")) {
            cartCount = AppStatusChecker.getCartCount();
            // The views are null until onViewCreated has run, so a broadcast arriving earlier only
            // updates the static cartCount.
            if (null != cartBadge) {
                // Badge text for the cart: "3" becomes "(3)", while "0" or an empty count leaves
                // the badge blank.
                cartBadge.setText(TextUtils.isEmpty(cartCount) ? "" : Integer.valueOf(cartCount).intValue() > 0 ? "(" + cartCount + ")" : "");
            }
            if (null != cartNumView) {
                // Unlike the badge, this view shows the bare count and shows "0" for an empty
                // count.
                cartNumView.setText(TextUtils.isEmpty(cartCount) ? "0" : cartCount);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied and
        // nothing is attached here; the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.ht_fragment_my_account, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context is the host activity; onResume later casts it to BaseActivity for the coupon
        // callback, so the host must be one.
        context = getActivity();
        inflater = LayoutInflater.from(context);
        // These three count views are only ever hidden in this class, both in the logged-out
        // branch of refreshUserView and on every resume.
        followCountView = (TextView) view.findViewById(R.id.message_count_topay);
        fansCountView = (TextView) view.findViewById(R.id.message_count_delivery);
        likeCountView = (TextView) view.findViewById(R.id.message_count_receiving);
        loginPromptView = view.findViewById(R.id.login_logout_view);
        ((TextView) view.findViewById(R.id.login)).setOnClickListener(this);
        // The register view is routed by onClick to openUserProfile, which starts mobile-number
        // input.
        loginButton = (TextView) view.findViewById(R.id.register);
        loginButton.setOnClickListener(this);
        shopDetailView = view.findViewById(R.id.login_success_view);
        logoutView = view.findViewById(R.id.account_info);
        headClickView = view.findViewById(R.id.enter_user_info);
        orderSection = view.findViewById(R.id.cca_for_buyer);
        orderSectionAlt = view.findViewById(R.id.cca_for_seller);
        ((TextView) view.findViewById(R.id.enter_shop)).setOnClickListener(this);
        view.findViewById(R.id.settings).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.enter_shop_dynamic)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.enter_shop_live)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.enter_shop_promotion)).setOnClickListener(this);

        avatarView = (WdImageView) view.findViewById(R.id.login_pic);
        tagLayout = (FlowLayout) view.findViewById(R.id.label_view);
        nameView = (TextView) view.findViewById(R.id.login_info);
        levelIcon = (ImageView) view.findViewById(R.id.account_set);
        tagView = (TextView) view.findViewById(R.id.txt_user_tag);
        tagIcon = (ImageView) view.findViewById(R.id.img_user_tag);
        recommendView = (TextView) view.findViewById(R.id.txt_seller_self_recommend);
        signatureView = (TextView) view.findViewById(R.id.txt_buyer_sign);

        orderLabel = (TextView) view.findViewById(R.id.order_title);
        unreadBadge = (TextView) view.findViewById(R.id.message_count);
        // The unread badge is also tappable; PersonalMessageClickListener receives this fragment
        // to handle the tap.
        view.findViewById(R.id.message_count).setOnClickListener(new PersonalMessageClickListener(this));

        ((TextView) view.findViewById(R.id.order_all)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.order_to_pay)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.order_to_delivery)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.order_to_receive)).setOnClickListener(this);

        // Shown or hidden on every resume according to AuthorityUtils.isMyCartSwitchOn.
        vipEntry = view.findViewById(R.id.cart_view);

        view.findViewById(R.id.seller_cart_num).setOnClickListener(new PersonalCartClickListener(this));

        // The live header's visibility is driven from onResume, where the push-stream permission
        // check reports to VisibilityToggleListener.
        headerLayout = (ViewGroup) view.findViewById(R.id.layout_live);
        headerLayout.setOnClickListener(new LivePushClickListener(this));

        view.findViewById(R.id.cart_view_text_view).setOnClickListener(new MyCartClickListener(this));

        // Marks later navigation from this tab with the "myinfotab" source id; onMyCart also tags
        // its tracking event with the same value.
        BaseActivity.setSourceId("myinfotab");
        cartBadge = (TextView) view.findViewById(R.id.cart_num);
        dynamicCountView = (TextView) view.findViewById(R.id.collect_item_num);
        couponCountView = (TextView) view.findViewById(R.id.collect_shop_num);
        cartNumView = (TextView) view.findViewById(R.id.buyer_cart_num_txt);
        // The buyer cart, collect and follow entries use tracking listeners, while the two views
        // wired just below use the non-tracking variants for the same targets.
        view.findViewById(R.id.buyer_cart_num).setOnClickListener(new CartTrackClickListener(this));

        pendingCountView = (TextView) view.findViewById(R.id.buyer_collect_num_txt);
        view.findViewById(R.id.buyer_collect_num).setOnClickListener(new CollectProductClickListener(this));

        favoriteCountView = (TextView) view.findViewById(R.id.buyer_attentions_num_txt);
        view.findViewById(R.id.buyer_attentions_num).setOnClickListener(new FollowShopClickListener(this));

        view.findViewById(R.id.ht_collect_product_view).setOnClickListener(new CollectProductNoTrackClickListener(this));
        view.findViewById(R.id.ht_collect_shop_view).setOnClickListener(new FollowShopNoTrackClickListener(this));

        view.findViewById(R.id.item_address).setOnClickListener(this);

        dynamicEntry = (TextView) view.findViewById(R.id.my_dynamic);
        dynamicEntry.setOnClickListener(this);

        view.findViewById(R.id.myaccount_fqa).setOnClickListener(this);

        shopEntryView = view.findViewById(R.id.user_info_view);

        // Pairs with removeUnreadListener in onDestroy; showCartCount is the method here that
        // renders the unread number.
        ImManager.getInstance().addUnreadListener(messageListener);

        // Buyer and seller coupon entries share MyCouponActivity, but onClick sends a logged-out
        // user tapping the buyer entry to login first.
        TextView couponEntry = (TextView) view.findViewById(R.id.ht_buyer_coupon_view);
        TextView couponEntryText = (TextView) view.findViewById(R.id.ht_seller_coupon_view);
        couponEntry.setOnClickListener(this);
        couponEntryText.setOnClickListener(this);

        shopInfoLayout = (RelativeLayout) view.findViewById(R.id.rlayout_seller_coupon_view);
        couponLayout = (RelativeLayout) view.findViewById(R.id.rlayout_buyer_coupon_view);
        couponStateView = (TextView) view.findViewById(R.id.txt_buyer_coupon_num);

        pointsView = (TextView) view.findViewById(R.id.txt_seller_coupon_num);

        ((TextView) view.findViewById(R.id.ht_my_bank_card)).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Renders the IM unread count passed from onResume on unreadBadge, capped at three characters:
     * 5 shows "5", 150 shows "99+", and 0 writes "0" but hides the badge.
     */
    void showCartCount(int count) {
        String text = count > 99 ? "99+" : ("" + count);
        if (this.unreadBadge != null) {
            this.unreadBadge.setText(text);
            this.unreadBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Redraws the header from login state and the signature, recommendNote and userTag fields, so
     * callers assign those first, as onResume and updateShopInfo do.
     */
    private void refreshUserView() {
        if (AuthorityUtils.isLoggedIn()) {
            if (null != loginPromptView) {
                loginPromptView.setVisibility(View.GONE);
            }
            if (null != logoutView) {
                logoutView.setVisibility(View.VISIBLE);
            }
            // With no cached user info, only the name and order label get placeholder text
            // ("logged in" and "orders"); every other view keeps its previous state.
            FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
            if (null == userInfo) {
                nameView.setText("已登录");
                orderLabel.setText("订单");
            } else if (userInfo.shopIsInDaigou) {
                orderSection.setVisibility(View.GONE);
                orderSectionAlt.setVisibility(View.VISIBLE);
                dynamicEntry.setVisibility(View.GONE);
                couponLayout.setVisibility(View.GONE);
                shopInfoLayout.setVisibility(View.VISIBLE);
                shopEntryView.setOnClickListener(new ShopSetClickListener(this));
                if (!TextUtils.isEmpty(userInfo.shopLogoUrl)) {
                    avatarView.loadUrl(userInfo.shopLogoUrl);
                }
                nameView.setText(userInfo.shopName);
                signatureView.setVisibility(View.GONE);
                recommendView.setText(recommendNote);
                recommendView.setVisibility(TextUtils.isEmpty(recommendNote) ? View.GONE : View.VISIBLE);
                tagIcon.setVisibility(TextUtils.isEmpty(userTag) ? View.GONE : View.VISIBLE);
                tagView.setText(userTag == null ? "" : userTag);
                headClickView.setOnClickListener(new ProfileImageShopSetListener(this));
                // This branch only ever reveals the shop detail view; the buyer and logged-out
                // branches hide it again.
                if (shopDetailView.getVisibility() == View.GONE) {
                    shopDetailView.setVisibility(View.VISIBLE);
                }
                // sellerId is assigned only here, so for a buyer it keeps an earlier value or
                // stays null, and the shop, live and dynamic openers pass that value through as
                // is.
                sellerId = userInfo.shopId;
                orderLabel.setText("购买的订单");
            } else {
                // Buyer branch: shows the head image, the name or the phone number when the name
                // is empty, and the signature, and it shows the order section, dynamic entry and
                // buyer coupon layout.
                if (!TextUtils.isEmpty(userInfo.headUrl)) {
                    avatarView.loadUrl(userInfo.headUrl);
                }
                nameView.setText(TextUtils.isEmpty(userInfo.name) ? userInfo.phone : userInfo.name);
                signatureView.setText(this.signature);
                signatureView.setVisibility(TextUtils.isEmpty(this.signature) ? View.GONE : View.VISIBLE);
                recommendView.setVisibility(View.GONE);
                shopDetailView.setVisibility(View.GONE);
                levelIcon.setVisibility(View.VISIBLE);
                tagIcon.setVisibility(TextUtils.isEmpty(userTag) ? View.GONE : View.VISIBLE);
                tagView.setText(userTag == null ? "" : userTag);
                orderLabel.setText("订单");
                orderSection.setVisibility(View.VISIBLE);
                orderSectionAlt.setVisibility(View.GONE);
                dynamicEntry.setVisibility(View.VISIBLE);
                couponLayout.setVisibility(View.VISIBLE);
                shopInfoLayout.setVisibility(View.GONE);
                shopEntryView.setOnClickListener(new ProfileAvatarClickListener(this));
                headClickView.setOnClickListener(new ProfileInfoClickListener(this));
            }
        } else {
            // Clearing both listeners makes header taps do nothing while logged out.
            shopEntryView.setOnClickListener(null);
            headClickView.setOnClickListener(null);
            if (null != loginPromptView) {
                loginPromptView.setVisibility(View.VISIBLE);
            }
            if (null != logoutView) {
                logoutView.setVisibility(View.GONE);
            }
            avatarView.loadResource(R.drawable.ht_default_avatar);
            nameView.setText("未登录");
            orderLabel.setText("订单");
            shopDetailView.setVisibility(View.GONE);
            logoutView.setVisibility(View.GONE);
            recommendView.setVisibility(View.GONE);
            orderSection.setVisibility(View.VISIBLE);
            orderSectionAlt.setVisibility(View.GONE);
            followCountView.setVisibility(View.GONE);
            fansCountView.setVisibility(View.GONE);
            likeCountView.setVisibility(View.GONE);
        }
        // Runs after either branch; when logged out it forces the coupon count to "(0)", hides the
        // dynamic entry and shows the buyer coupon layout, so the coupon entry still offers a path
        // to login.
        if (!AuthorityUtils.isLoggedIn()) {
            couponStateView.setText("(0)");
            dynamicEntry.setVisibility(View.GONE);
            couponLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result of the push permission check goes to VisibilityToggleListener, which is given
        // this fragment.
        PushStreamClient.getInstance().checkPermission(new VisibilityToggleListener(this));
        showCartCount(ImManager.getInstance().getUnreadCount());
        if (AuthorityUtils.isMyCartSwitchOn(context)) {
            vipEntry.setVisibility(View.VISIBLE);
        } else {
            vipEntry.setVisibility(View.GONE);
        }
        // Both values are read into fields before refreshUserView, which renders from those fields
        // rather than reading AuthorityUtils itself.
        this.signature = AuthorityUtils.getSignature();
        this.recommendNote = AuthorityUtils.getSelfRecommend();
        refreshUserView();
        if (AuthorityUtils.isLoggedIn()) {
            // The request uses the cached wdUserID as the seller id; ShopDetailCallback gets this
            // fragment, and updateShopInfo is the method here that accepts shop data and redraws.
            FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
            ReqUserGetInfo userGetInfo = new ReqUserGetInfo();
            userGetInfo.setSellerId(userInfo.wdUserID);
            GlobalBuy.getUserService().getUserInfo(userGetInfo, new ShopDetailCallback(this, this));
        } else {
            // Clearing the static counts makes the badges below render blank and the plain counts
            // "0" for a logged-out user.
            followCount = "";
            fansCount = "";
            cartCount = "";
        }
        AppStatusChecker.refreshCartCount(getActivity());
        // Hidden on every resume regardless of login state.
        followCountView.setVisibility(View.GONE);
        fansCountView.setVisibility(View.GONE);
        likeCountView.setVisibility(View.GONE);
        // Order-count and collection-count requests are sent with empty base requests; their
        // callbacks hold this fragment so they can write the package-private fields and views.
        GlobalBuyRequest orderCountRequest = new GlobalBuyRequest();
        GlobalBuy.getOrderService().getBuyerOrderNum(orderCountRequest, new OrderCountCallback(this, this));
        GlobalBuyRequest collectNumRequest = new GlobalBuyRequest();
        VapCore.getInstance().getService(CollectService.class).queryCollectNum(collectNumRequest, new CollectNumCallback(this, this));
        // These lines render the static counts as they stand when onResume runs, before the
        // requests above reply. For example, with followCount "12" this view shows "(12)" and
        // pendingCountView shows "12".
        dynamicCountView.setText(TextUtils.isEmpty(followCount) ? "" : Integer.valueOf(followCount).intValue() > 0 ? "(" + followCount + ")" : "");
        couponCountView.setText(TextUtils.isEmpty(fansCount) ? "" : Integer.valueOf(fansCount).intValue() > 0 ? "(" + fansCount + ")" : "");
        cartBadge.setText(TextUtils.isEmpty(cartCount) ? "" : Integer.valueOf(cartCount).intValue() > 0 ? "(" + cartCount + ")" : "");
        cartNumView.setText(TextUtils.isEmpty(cartCount) ? "0" : cartCount);
        // Empty counts show "0" here, where the bracketed badges above show nothing.
        pendingCountView.setText(TextUtils.isEmpty(followCount) ? "0" : followCount);
        favoriteCountView.setText(TextUtils.isEmpty(fansCount) ? "0" : fansCount);
        if (AuthorityUtils.isLoggedIn()) {
            // The coupon request uses the logged-in user's id.
            // Its callback casts context to BaseActivity, so the host activity must be one.
            ReqCouponSingleUser reqCouponSingleUser = new ReqCouponSingleUser();
            reqCouponSingleUser.setUserId(AuthorityUtils.getUserId());
            VapCore.getInstance().getService(CouponService.class)
                    .getUnusedCouponNum(reqCouponSingleUser, new UnusedCouponNumCallback(this, (BaseActivity) context));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with addUnreadListener in view setup. Nulling the field makes a repeated
        // call skip the removal.
        if (messageListener != null) {
            ImManager.getInstance().removeUnreadListener(messageListener);
            messageListener = null;
        }
    }

    /**
     * A null shop is ignored. Otherwise the shop data is saved into the cached user info and
     * persisted with its signature, postage, delivery and receive times and recommendation, copied
     * into the fields refreshUserView reads, and the header is redrawn.
     */
    void updateShopInfo(ShopDetailData shopBean) {
        if (shopBean != null) {
            FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
            userInfo.shopBean = shopBean;
            AuthorityUtils.saveUserInfo(context, userInfo);
            AuthorityUtils.setSignature(shopBean.signature);
            AuthorityUtils.savePostage(context, shopBean.postage);
            AuthorityUtils.saveDeliveryTime(context, shopBean.deliveryTime);
            AuthorityUtils.saveReceiveTime(context, shopBean.receiveTime);
            AuthorityUtils.setSelfRecommend(shopBean.recommendNote);
            signature = shopBean.signature;
            recommendNote = shopBean.recommendNote;
            // userTag is assigned only here, so the tag icon stays hidden until a shop detail has
            // arrived.
            userTag = shopBean.userTag;
            refreshUserView();
        }
    }

    final void resetState() {
    }

    /**
     * Linear search that returns the num of the first entry whose type matches; an unmatched type
     * or a null list gives "0". For example, with entries of type "1" (num "4") and "2" (num "0"),
     * type "1" gives "4" and type "9" gives "0".
     */
    private String getOrderCount(String type) {
        if (null != orderCounts) {
            for (int i = 0; i < orderCounts.size(); i++) {
                if (orderCounts.get(i).type.equals(type)) {
                    return orderCounts.get(i).num;
                }
            }
            return "0";
        }
        return "0";
    }

    @Override
    protected void onRequestError(int tag, NetError error) {
        // An error on tag 100 falls back to the buyer order section; errors on other tags change
        // nothing here.
        switch (tag) {
            case 100:
                resetState();
                orderSection.setVisibility(View.VISIBLE);
                orderSectionAlt.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The four order entries map to types 1 through 4 (all, to pay, to deliver, to receive),
        // which openOrderList and getOrderUrl both use.
        if (v.getId() == R.id.order_all) {
            ClickTracker.trackClick("myoder");
            openOrderList(1);
        } else if (v.getId() == R.id.order_to_pay) {
            ClickTracker.trackClick("order_paying");
            openOrderList(2);
        } else if (v.getId() == R.id.order_to_delivery) {
            ClickTracker.trackClick("order_shipping");
            openOrderList(3);
        } else if (v.getId() == R.id.order_to_receive) {
            ClickTracker.trackClick("order_receive");
            openOrderList(4);
        } else if (v.getId() == R.id.settings) {
            onSetting();
        } else if (v.getId() == R.id.login) {
            // Tag -1 matches no branch in onLogin, so the login screen gets an empty url and
            // title.
            onLogin(-1, 0);
        } else if (v.getId() == R.id.register) {
            openUserProfile();
        } else if (v.getId() == R.id.enter_shop) {
            onOpenShop();
        } else if (v.getId() == R.id.enter_shop_dynamic) {
            ClickTracker.trackClick("mydynamic");
            onOpenDynamic();
        } else if (v.getId() == R.id.enter_shop_live) {
            openMyLive();
        } else if (v.getId() == R.id.enter_shop_promotion) {            //推广页
            openSpreadPage();
        } else if (v.getId() == R.id.myaccount_fqa) {
            ClickTracker.trackClick("questions");
            onFQA();
        } else if (v.getId() == R.id.item_address) {
            ClickTracker.trackClick("address");
            onDeliveryAddress();
        } else if (v.getId() == R.id.my_dynamic) {
            ClickTracker.trackClick("mydynamic");
            openMyDynamic();
        } else if (v.getId() == R.id.ht_buyer_coupon_view) {
            // Only the buyer coupon entry checks login; the seller entry below is shown only in
            // the shop-owner layout, which requires a login.
            if (!AuthorityUtils.isLoggedIn()) {
                startActivity(new Intent(getActivity(), MainAccountLoginActivity.class));
            } else {
                ClickTracker.trackClick("coupon");
                MyCouponActivity.launch(getActivity());
            }
        } else if (v.getId() == R.id.ht_seller_coupon_view) {
            ClickTracker.trackClick("coupon");
            MyCouponActivity.launch(getActivity());
        } else if (v.getId() == R.id.ht_my_bank_card) {
            openBankCard();
        }
    }

    public void openSpreadPage() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", getSpreadUrl());
        startActivity(intent);
    }

    /**
     * Reads the spread URL from the config center and logs it first; an empty value falls back to
     * a built-in default address.
     */
    private String getSpreadUrl() {
        String spreadUrl = AppConfigCenter.getConfigField("spread", "url");
        GlobalBuy.e("TuiGuangUrl:" + spreadUrl);
        if (TextUtils.isEmpty(spreadUrl)) {
            return "http://proxy.shop.example/pbproxy/gb/p.do?url=http%3A%2F%2Fm.shop.example%2Fquanqiugou%2Fspread_index.do%3Fwduss%3D%23kduss%23%26wduserID%3D%23userID%23%26version%3D11";
        }
        return spreadUrl;
    }

    /**
     * Passes sellerId unchanged, which is null unless the shop-owner branch of refreshUserView has
     * run.
     */
    public void openMyLive() {
        Intent intent = new Intent();
        intent.setClass(context, MyLiveActivity.class);
        intent.putExtra("sellerID", this.sellerId);
        context.startActivity(intent);
    }

    /**
     * Logged out opens plain login with no return target; logged in opens the dynamic page keyed
     * by the shop's sellerId.
     */
    public void onOpenDynamic() {
        if (!AuthorityUtils.isLoggedIn()) {
            startActivity(new Intent(getActivity(), MainAccountLoginActivity.class));
        } else {
            Intent intent = new Intent();
            intent.setClass(context, MyDynamicActivity.class);
            intent.putExtra("sellerID", this.sellerId);
            context.startActivity(intent);
        }
    }

    public void onOpenShop() {
        Intent shopIntent = new Intent(getActivity(), ShopDetailActivity.class);
        shopIntent.putExtra("sellerID", sellerId);
        // CLEAR_TOP finishes any activities above an existing ShopDetailActivity in the task
        // instead of stacking another copy on top.
        shopIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(shopIntent);
        AnalyticsHelper.logEvent(getString(R.string.ht_event_my_shop));
    }

    /**
     * @param tag        等价于:message_from
     * @param accountTag 订单类型，tag 为 200 时使用：1 全部，2 待付款，3 待发货，4 待收货
     */
    public void onLogin(int tag, int accountTag) {
        // Tags 200, 201 and 202 choose the page to continue to after login; any other tag sends an
        // empty url and title. For example, onLogin(200, 2) carries the to-pay order URL with the
        // my-order title.
        String url = "";
        String title = "";
        if (tag == 200) {
            url = getOrderUrl(accountTag);
            title = getResources().getString(R.string.ht_my_order);
        } else if (tag == 201) {
            url = getAddressUrl();
            title = getResources().getString(R.string.ht_my_address);
        } else if (tag == 202) {
            url = getCartUrl();
            title = "购物车";
        }
        Intent loginIntent = new Intent(getActivity(), MainAccountLoginActivity.class);
        loginIntent.putExtra("message_from", tag);
        loginIntent.putExtra("url", url);
        loginIntent.putExtra("title", title);
        startActivity(loginIntent);
    }

    private void openUserProfile() {
        AuthorityUtils.startMobileInput(getActivity());
    }

    /**
     * Logged out goes to login with tag 200 and the same type so the login screen can continue to
     * this list; logged in opens the list in a web view and records a tracking event.
     */
    public void openOrderList(int type) {
        if (!AuthorityUtils.isLoggedIn()) {
            onLogin(200, type);
        } else {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", getOrderUrl(type));
            startActivity(intent);
            String sourceId = "";
            // Types outside 1 to 4 leave the source empty, and getOrderUrl also returns "" for
            // them.
            switch (type) {
                case 1:
                    sourceId = "all";
                    break;
                case 2:
                    sourceId = "pendingpayment";
                    break;
                case 3:
                    sourceId = "pendingshipment";
                    break;
                case 4:
                    sourceId = "pendingarrival";
                    break;
                default:
                    break;
            }
            // Each tracking event in this class fills every field, using "" for unused ones,
            // stamps the current time and user id, and hands it to CacheManager.initWithConfig.
            TrackEvent trackEvent = new TrackEvent();
            trackEvent.setPage("ORDERLIST");
            trackEvent.setSource(sourceId);
            trackEvent.setReferPage("");
            trackEvent.setExtra("");
            trackEvent.setParam("");
            trackEvent.setTime(System.currentTimeMillis());
            trackEvent.setUserId(AuthorityUtils.getUserId());
            CacheManager.initWithConfig(context, trackEvent);
            AnalyticsHelper.logEvent(getString(R.string.ht_event_my_order));
        }
    }

    public void onDeliveryAddress() {
        if (!AuthorityUtils.isLoggedIn()) {
            // Tag 201 makes the login screen continue to the address page.
            onLogin(201, 0);
        } else {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("url", getAddressUrl());
            startActivity(intent);
            TrackEvent trackEvent = new TrackEvent();
            trackEvent.setPage("ADDRESS");
            trackEvent.setSource("");
            trackEvent.setReferPage("");
            trackEvent.setExtra("");
            trackEvent.setParam("");
            trackEvent.setTime(System.currentTimeMillis());
            trackEvent.setUserId(AuthorityUtils.getUserId());
            CacheManager.initWithConfig(context, trackEvent);
            AnalyticsHelper.logEvent(getString(R.string.ht_event_my_dynamic));
        }
    }

    public void openMyDynamic() {
        if (!AuthorityUtils.isLoggedIn()) {
            startActivity(new Intent(getActivity(), MainAccountLoginActivity.class));
        } else {
            Intent intent = new Intent();
            intent.setClass(context, MyDynamicActivity.class);
            // Unlike onOpenDynamic, this passes the logged-in user's id as sellerID, so it works
            // for buyers without a shop id.
            intent.putExtra("sellerID", AuthorityUtils.getUserId());
            context.startActivity(intent);
        }
    }

    /**
     * Settings opens without a login check, but the tracking event still records
     * AuthorityUtils.getUserId().
     */
    public void onSetting() {
        startActivity(new Intent(getActivity(), SettingActivity.class));
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setPage("SETTINGS");
        trackEvent.setSource("");
        trackEvent.setReferPage("");
        trackEvent.setExtra("");
        trackEvent.setParam("");
        trackEvent.setTime(System.currentTimeMillis());
        trackEvent.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(context, trackEvent);
        AnalyticsHelper.logEvent(getString(R.string.ht_event_setting));
    }

    /**
     * Tag 202 makes the login screen continue to the cart; when logged in, WebViewLauncher opens
     * the cart page directly.
     */
    public void onMyCart() {
        if (!AuthorityUtils.isLoggedIn()) {
            onLogin(202, 0);
        } else {
            WebViewLauncher.openCartPage(getActivity());
            TrackEvent trackEvent = new TrackEvent();
            trackEvent.setPage("CART");
            trackEvent.setSource("myinfotab");
            trackEvent.setReferPage("");
            trackEvent.setExtra("");
            trackEvent.setParam("");
            trackEvent.setTime(System.currentTimeMillis());
            trackEvent.setUserId(AuthorityUtils.getUserId());
            CacheManager.initWithConfig(context, trackEvent);
        }
    }

    /**
     * An empty config value falls back to UrlConfig.jumpProxyUrl instead of a literal address.
     */
    private String getCartUrl() {
        String cartUrl = AppConfigCenter.getConfigField("personal", "my_cart");
        if (TextUtils.isEmpty(cartUrl)) {
            return UrlConfig.jumpProxyUrl;
        }
        return cartUrl;
    }

    /**
     * Maps order types 1 to 4 to their page URLs; any other type yields "", which is what an
     * unknown type puts in both the login and web view intents.
     */
    private String getOrderUrl(int accountType) {
        String result = "";
        switch (accountType) {
            case 1:
                result = getAllOrderUrl();
                break;
            case 2:
                result = getPendingPaymentUrl();
                break;
            case 3:
                result = getPendingShipmentUrl();
                break;
            case 4:
                result = getPendingArrivalUrl();
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Each order and address getter reads one field of the "personal" config group and returns a
     * built-in default address only when that field is null or empty.
     */
    private String getAllOrderUrl() {
        String allUrl = AppConfigCenter.getConfigField("personal", "order_all");
        if (TextUtils.isEmpty(allUrl)) {
            return "http://test.shop.example/pb/jump/p_v3.do?url=http%3A%2F%2Forders.test.shop.example%2Fp5%2Fuser%2Forder%2Flist.php%3Fappid%3Dcom.example.app%26type%3D0";
        }
        return allUrl;
    }

    private String getPendingPaymentUrl() {
        String pendingPaymentUrl = AppConfigCenter.getConfigField("personal", "order_to_pay");
        if (TextUtils.isEmpty(pendingPaymentUrl)) {
            return "http://test.shop.example/pb/jump/p_v3.do?url=http%3A%2F%2Forders.test.shop.example%2Fp5%2Fuser%2Forder%2Flist.php%3Fappid%3Dcom.example.app%26type%3D1";
        }
        return pendingPaymentUrl;
    }

    private String getPendingShipmentUrl() {
        String pendingShipmentUrl = AppConfigCenter.getConfigField("personal", "order_to_delivery");
        if (TextUtils.isEmpty(pendingShipmentUrl)) {
            return "http://test.shop.example/pb/jump/p_v3.do?url=http%3A%2F%2Forders.test.shop.example%2Fp5%2Fuser%2Forder%2Flist.php%3Fappid%3Dcom.example.app%26type%3D2";
        }
        return pendingShipmentUrl;
    }

    private String getPendingArrivalUrl() {
        String pendingArrivalUrl = AppConfigCenter.getConfigField("personal", "order_to_receive");
        if (TextUtils.isEmpty(pendingArrivalUrl)) {
            return "http://test.shop.example/pb/jump/p_v3.do?url=http%3A%2F%2Forders.test.shop.example%2Fp5%2Fuser%2Forder%2Flist.php%3Fappid%3Dcom.example.app%26type%3D3";
        }
        return pendingArrivalUrl;
    }

    private String getAddressUrl() {
        String url = AppConfigCenter.getConfigField("personal", "address_url");
        if (TextUtils.isEmpty(url)) {
            return "http://test.shop.example/pb/jump/p_v3.do?url=http%3A%2F%2Fuser.test.shop.example%2Fuser%2Fuserinfo%2FaddressList.html%3Fappid%3Dcom.example.app";
        } else {
            return url;
        }
    }

    /**
     * Help opens without a login check and, unlike the order and address pages, sends a title
     * extra to the web view.
     */
    public void onFQA() {
        Intent fqaIntent = new Intent(context, WebViewActivity.class);
        fqaIntent.putExtra("title", getResources().getString(R.string.ht_help));
        fqaIntent.putExtra("url", getHelpUrl());
        startActivity(fqaIntent);
        TrackEvent trackEvent = new TrackEvent();
        trackEvent.setPage("FAQ");
        trackEvent.setSource("");
        trackEvent.setReferPage("");
        trackEvent.setExtra("");
        trackEvent.setParam("");
        trackEvent.setTime(System.currentTimeMillis());
        trackEvent.setUserId(AuthorityUtils.getUserId());
        CacheManager.initWithConfig(context, trackEvent);
    }

    private String getHelpUrl() {
        // The help URL comes from its own "help" config group, with a built-in default when the
        // field is empty.
        String url = AppConfigCenter.getConfigField("help", "url");
        if (TextUtils.isEmpty(url)) {
            return "http://proxy.shop.example/pbproxy/gb/p.do?url=http%3A%2F%2Fm.shop.example%2Fquanqiugou%2Fhelp.do";
        } else {
            return url;
        }
    }

    private void openBankCard() {
        // Reads the cached user info directly, so it relies on this entry being reachable only
        // when that info exists.
        FenvolinUserInfo userInfo = AuthorityUtils.getUserInfo(context);
        Intent intent = new Intent(context, MyBankCardActivity.class);
        String phone = userInfo.phone;
        // Keeps only the text between the first and second "-": "44-12345" becomes "12345",
        // "1-2-3" becomes "2", and a phone with no "-" is passed unchanged.
        if (phone.contains("-")) {
            phone = phone.split("-")[1];
        }
        intent.putExtra("phone", phone);
        // The country code is sent as its own extra, next to the phone number stripped above.
        intent.putExtra("countryCode", AuthorityUtils.getCountryCode(context));
        intent.putExtra("userId", userInfo.userID);
        intent.putExtra("uss", userInfo.kduss);
        startActivity(intent);
    }
}

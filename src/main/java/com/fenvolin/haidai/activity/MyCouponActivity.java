package com.fenvolin.haidai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.fenvolin.haidai.R;
import com.fenvolin.haidai.adapter.TabPagerAdapter;
import com.fenvolin.haidai.events.CacheManager;
import com.fenvolin.haidai.fragment.MyCouponExpireFragment;
import com.fenvolin.haidai.fragment.MyCouponHasUseFragment;
import com.fenvolin.haidai.fragment.MyCouponUnUseFragment;
import com.fenvolin.haidai.utils.AuthorityUtils;
import com.fenvolin.lib.analysis.TrackEvent;

/**
 * 我的优惠券Activity
 */
public class MyCouponActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);

        setTitle("优惠券");
        initViews();

        setupTabs();
    }

    private void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
    }

    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText("未使用"));
        tabLayout.addTab(tabLayout.newTab().setText("已使用"));
        tabLayout.addTab(tabLayout.newTab().setText("已过期"));

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.addFragment(MyCouponUnUseFragment.newInstance(), "未使用");
        tabPagerAdapter.addFragment(MyCouponHasUseFragment.newInstance(), "已使用");
        tabPagerAdapter.addFragment(MyCouponExpireFragment.newInstance(), "已过期");

        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setOffscreenPageLimit(2);

        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new MyCouponPageChangeListener(this));
    }

    void onItemRemoved(int position) {
        switch (position) {
            case 0:
                TrackEvent trackEvent = new TrackEvent();
                trackEvent.setLabel("available");
                trackEvent.setTopic("VIEWCOUPON");
                trackEvent.setUserId(AuthorityUtils.getUserId());
                trackEvent.setTime(System.currentTimeMillis());

                CacheManager.initWithConfig(MyCouponActivity.this, trackEvent);
                break;
            case 1:
                TrackEvent trackEvent_1 = new TrackEvent();
                trackEvent_1.setLabel("used");
                trackEvent_1.setTopic("VIEWCOUPON");
                trackEvent_1.setUserId(AuthorityUtils.getUserId());
                trackEvent_1.setTime(System.currentTimeMillis());

                CacheManager.initWithConfig(MyCouponActivity.this, trackEvent_1);
                break;
            case 2:
                TrackEvent trackEvent_2 = new TrackEvent();
                trackEvent_2.setLabel("expired");
                trackEvent_2.setTopic("VIEWCOUPON");
                trackEvent_2.setUserId(AuthorityUtils.getUserId());
                trackEvent_2.setTime(System.currentTimeMillis());

                CacheManager.initWithConfig(MyCouponActivity.this, trackEvent_2);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        context.startActivity(intent);
    }
}

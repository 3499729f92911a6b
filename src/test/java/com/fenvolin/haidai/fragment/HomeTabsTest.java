package com.fenvolin.haidai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.facebook.soloader.SoLoader;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.activity.MainTabsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.fenvolin.haidai.activity.TopicDetailActivity;
import com.jalnelix.vap.globalbuy.model.theme.TopicBean;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvolin.haidai.adapter.ProductHotAdapter;
import com.fenvolin.haidai.widget.AdvertiseViewPager;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

import localserver.gateway.GatewayServer;
import localserver.gateway.GatewayState;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class HomeTabsTest {

    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        SoLoader.setInTestMode();
        gateway = GatewayServer.start(GatewayServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static HomePageFragment homeTab() throws Exception {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        waitFor(() -> products(home).size() > 0);
        return home;
    }

    private static List<ProductData> products(HomePageFragment home) {
        ListAdapter adapter = ((HeaderViewListAdapter) home.listView.getAdapter()).getWrappedAdapter();
        return ((ProductHotAdapter) adapter).getProducts();
    }

    /** The gateway's goods, shown as rows of the home list, and its running banner in the header's pager. */
    @Test
    public void homeShowsTheGatewaysBannersAndProducts() throws Exception {
        HomePageFragment home = homeTab();
        AdvertiseViewPager banner = (AdvertiseViewPager) home.getView().findViewById(R.id.home_banner_view);
        waitFor(() -> banner.getBannerAdapter() != null);
        // the seed's second banner ended long ago
        assertEquals(1, banner.getBannerAdapter().getCount());
        assertEquals("Japanese tea time", banner.getBannerAdapter().getBanners().get(0).bannerTitle);
        assertEquals(View.VISIBLE, banner.getVisibility());

        assertEquals(5, products(home).size());
        assertEquals("Matcha KitKat 12 pack", products(home).get(0).itemName);
        assertEquals(View.VISIBLE, home.listView.getVisibility());
        assertTrue(home.listView.getHeight() > 0);
        // the last page: no footer to load more
        assertFalse(home.listView.isPullLoadEnable());
    }

    /** With more goods than a page (30), the footer at the list's end asks for and appends the next page. */
    @Test
    public void pullingUpLoadsTheNextPage() throws Exception {
        Field dbField = GatewayState.class.getDeclaredField("db");
        dbField.setAccessible(true);
        JSONArray goods = ((JSONObject) dbField.get(GatewayState.running())).getJSONArray("goods");
        JSONObject first = goods.getJSONObject(0);
        for (int i = 0; i < 30; i++) {
            JSONObject g = (JSONObject) first.clone();
            g.put("item_id", String.valueOf(40000 + i));
            g.put("item_name", "Extra " + i);
            goods.add(g);
        }
        HomePageFragment home = homeTab();
        assertEquals(30, products(home).size());
        assertTrue(home.listView.isPullLoadEnable());

        // the list's end: its footer loads the next page on a tap
        int last = home.listView.getAdapter().getCount() - 1;
        home.listView.setSelection(last);
        home.listView.getAdapter().getView(last, null, home.listView).performClick();
        waitFor(() -> products(home).size() == 35);
        assertEquals("Extra 29", products(home).get(34).itemName);
        assertFalse(home.listView.isPullLoadEnable());
    }

    /** The discover tab lists the gateway's themes by type; a theme tapped opens its screen with its goods. */
    @Test
    public void discoverShowsThemesAndAThemeOpensWithItsGoods() throws Exception {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(MainTabsActivity.TAB_DISCOVER);
        shadowOf(Looper.getMainLooper()).idle();
        TopicStreetFragment street = (TopicStreetFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        waitFor(() -> street.getChildFragmentManager().getFragments().size() > 0
                && street.getChildFragmentManager().getFragments().get(0).getView() != null);
        TopicListFragment food = (TopicListFragment) street.getChildFragmentManager().getFragments().get(0);
        ListView themes = (ListView) food.getView().findViewById(R.id.list_view);
        waitFor(() -> themes.getAdapter().getCount() > themes.getHeaderViewsCount() + themes.getFooterViewsCount());
        int first = themes.getHeaderViewsCount();
        TopicBean tea = (TopicBean) themes.getAdapter().getItem(first);
        assertEquals("Japanese tea time", tea.name);

        themes.performItemClick(null, first, 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("501", open.getStringExtra("topic_id"));
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        ListView goods = (ListView) topic.findViewById(R.id.topic_listview);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > goods.getHeaderViewsCount() + goods.getFooterViewsCount());
        List<String> names = new ArrayList<>();
        for (int i = goods.getHeaderViewsCount(); i < goods.getAdapter().getCount() - goods.getFooterViewsCount(); i++) {
            names.add(((ProductData) goods.getAdapter().getItem(i)).itemName);
        }
        assertEquals(Arrays.asList("Matcha KitKat 12 pack", "Uji Sencha 100g"), names);
        assertEquals("Japanese tea time", ((TextView) topic.findViewById(R.id.tv_topic_title)).getText().toString());
    }

    /** No gateway: the first page fails and, with no rows, the home tab shows its error view in the list's place. */
    @Test
    public void aFailedFirstPageShowsTheErrorView() throws Exception {
        gateway.stop();
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        View error = home.getView().findViewById(R.id.error_alert);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.main_loading_view).getVisibility());
        assertEquals(View.GONE, home.listView.getVisibility());
        assertTrue(products(home).isEmpty());
    }
}

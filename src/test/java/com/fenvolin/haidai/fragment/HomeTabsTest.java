/*
 * Robolectric tests that drive the app's home and discover tabs, and the screens they open,
 * against a local gateway server that is started before each test and stopped after it. Each test
 * builds `MainTabsActivity` or a screen from an intent the app recorded, then polls with `waitFor`
 * until background loads have landed on the main looper, and asserts on the views and adapters.
 * Some tests first stop the gateway or change its private `db` through reflection. That must
 * happen before the activity is built, because the app's requests read the gateway at load time.
 */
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

import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.fenvolin.haidai.activity.DiscoverCategoryActivity;
import com.fenvolin.haidai.activity.SearchBrandActivity;
import com.fenvolin.haidai.activity.SearchCategoryProductActivity;
import com.fenvolin.haidai.adapter.ProductGridAdapter;
import com.fenvolin.haidai.widget.AdvertiseView;
import com.fenvolin.haidai.widget.CountDownTimeTextView;

import localserver.gateway.GatewayServer;
import localserver.gateway.GatewayState;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class HomeTabsTest {

    /**
     * The gateway the screens load from; `setUp` starts it on a fixed port. A test that stops and
     * restarts it must store the new server here so that `tearDown` stops that one.
     */
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built, so that native loading through SoLoader is in its
        // test mode for this JVM run.
        SoLoader.setInTestMode();
        // `DEFAULT_PORT` is the same port each time, which is how the retry test can bring the
        // gateway back where the app still looks for it.
        gateway = GatewayServer.start(GatewayServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        // Stops whichever server the field holds at the end, so after a restart it is the
        // restarted one.
        gateway.stop();
    }

    /**
     * Polls `done` until it holds, failing the test if it never does; used after every action
     * whose result arrives from a background load.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds: about 5 s of real time and 10 s of simulated main-looper time. The
        // check comes first, so a condition already true costs no waiting.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // Real time passes for worker threads, such as network calls, that the simulated clock
            // does not drive.
            Thread.sleep(50);
            // Runs the main-looper callbacks those threads have posted and moves the simulated
            // clock on, so delayed posts fire too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked once more after the loop, so that running out of rounds fails here with "timed
        // out" instead of letting the caller go on with views that never loaded.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Shared start of the home tests: the main screen built and its home list's first page bound.
     */
    private static HomePageFragment homeTab() throws Exception {
        // `setup()` takes the activity through create, start, resume and visible, so the tab
        // fragment is attached and has a view.
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        // `realtabcontent` holds the fragment of the tab shown; the cast relies on the home tab
        // being the one shown at start.
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        // Returns only once at least one product row is bound.
        waitFor(() -> products(home).size() > 0);
        return home;
    }

    /**
     * Products bound to the home list, read from the adapter, not from rendered rows.
     */
    private static List<ProductData> products(HomePageFragment home) {
        // The list wraps its adapter in a `HeaderViewListAdapter` because it has header and footer
        // views, so the product adapter is unwrapped first.
        ListAdapter adapter = ((HeaderViewListAdapter) home.listView.getAdapter()).getWrappedAdapter();
        return ((ProductHotAdapter) adapter).getProducts();
    }

    /** The gateway's goods, shown as rows of the home list, and its running banner in the header's pager. */
    @Test
    public void homeShowsTheGatewaysBannersAndProducts() throws Exception {
        HomePageFragment home = homeTab();
        AdvertiseViewPager banner = (AdvertiseViewPager) home.getView().findViewById(R.id.home_banner_view);
        // The banner adapter is only set once the banner load lands.
        waitFor(() -> banner.getBannerAdapter() != null);
        // the seed's second banner ended long ago
        assertEquals(1, banner.getBannerAdapter().getCount());
        assertEquals("Japanese tea time", banner.getBannerAdapter().getBanners().get(0).bannerTitle);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // All five seed goods fit on a single page.
        assertEquals(5, products(home).size());
        assertEquals("Matcha KitKat 12 pack", products(home).get(0).itemName);
        assertEquals(View.VISIBLE, home.listView.getVisibility());
        assertTrue(home.listView.getHeight() > 0);
        // the last page: no footer to load more
        assertFalse(home.listView.isPullLoadEnable());
    }

    /** A home row whose goods come without an image ratio shows its picture (the 0.8 fallback), not a picture of no height. */
    @Test
    public void aHomeRowWithoutAnImageRatioShowsItsPicture() throws Exception {
        HomePageFragment home = homeTab();
        // In the wrapped adapter the first product row sits right after the headers: with one
        // header, position 1. `getView` with a null convert view inflates and binds a fresh row.
        View row = home.listView.getAdapter().getView(home.listView.getHeaderViewsCount(), null, home.listView);
        // The picture container's height is set from the ratio, so a zero height would mean a
        // blank picture.
        assertTrue(row.findViewById(R.id.product_image_content).getLayoutParams().height > 0);
    }

    /** With more goods than a page (30), the footer at the list's end asks for and appends the next page. */
    @Test
    public void pullingUpLoadsTheNextPage() throws Exception {
        // The gateway keeps its data in a private `db` object; changes made to it here are seen by
        // requests made afterwards, so this comes before `homeTab`.
        Field dbField = GatewayState.class.getDeclaredField("db");
        dbField.setAccessible(true);
        JSONArray goods = ((JSONObject) dbField.get(GatewayState.running())).getJSONArray("goods");
        JSONObject first = goods.getJSONObject(0);
        // Appends 30 copies of the first good with ids 40000 to 40029 and names "Extra 0" to
        // "Extra 29". With the five seed goods that gives 35: a full first page of 30, then 5.
        for (int i = 0; i < 30; i++) {
            JSONObject g = (JSONObject) first.clone();
            g.put("item_id", String.valueOf(40000 + i));
            g.put("item_name", "Extra " + i);
            goods.add(g);
        }
        HomePageFragment home = homeTab();
        // Only the first page of 30 is bound, and load-more is expected to be on.
        assertEquals(30, products(home).size());
        assertTrue(home.listView.isPullLoadEnable());

        // the list's end: its footer loads the next page on a tap
        int last = home.listView.getAdapter().getCount() - 1;
        // Moves the list to its end, as a user reaching the footer would.
        home.listView.setSelection(last);
        // At a footer position the wrapped adapter's `getView` returns the footer view itself, so
        // this clicks the footer that asks for the next page.
        home.listView.getAdapter().getView(last, null, home.listView).performClick();
        // 30 + 5 = 35 once the second page is appended.
        waitFor(() -> products(home).size() == 35);
        // Index 34 is the 35th good, the last copy added.
        assertEquals("Extra 29", products(home).get(34).itemName);
        // The second page held only 5 of a possible 30, so load-more is expected to be off.
        assertFalse(home.listView.isPullLoadEnable());
    }

    /** The discover tab lists the gateway's themes by type; a theme tapped opens its screen with its goods. */
    @Test
    public void discoverShowsThemesAndAThemeOpensWithItsGoods() throws Exception {
        // Built directly rather than with `homeTab`, since this test never waits for the home
        // list.
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(MainTabsActivity.TAB_DISCOVER);
        // Runs the tab switch's pending fragment work, so `realtabcontent` holds the discover
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        TopicStreetFragment street = (TopicStreetFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        // Its child fragments are created only after the theme types load, and the first child's
        // view is needed at 163.
        waitFor(() -> street.getChildFragmentManager().getFragments().size() > 0
                && street.getChildFragmentManager().getFragments().get(0).getView() != null);
        TopicListFragment food = (TopicListFragment) street.getChildFragmentManager().getFragments().get(0);
        ListView themes = (ListView) food.getView().findViewById(R.id.list_view);
        // More items than headers plus footers means at least one theme row is bound.
        waitFor(() -> themes.getAdapter().getCount() > themes.getHeaderViewsCount() + themes.getFooterViewsCount());
        // Position of the first theme row, after any headers.
        int first = themes.getHeaderViewsCount();
        TopicBean tea = (TopicBean) themes.getAdapter().getItem(first);
        assertEquals("Japanese tea time", tea.name);

        // The list's item-click listener gets the position; the activity it starts is recorded by
        // the shadow application, not launched.
        themes.performItemClick(null, first, 0);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("501", open.getStringExtra("topic_id"));
        // The detail screen is built from that exact intent, so it reads the same `topic_id`.
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        ListView goods = (ListView) topic.findViewById(R.id.topic_listview);
        // The goods arrive by a separate load after the screen opens.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() > goods.getHeaderViewsCount() + goods.getFooterViewsCount());
        List<String> names = new ArrayList<>();
        // Only data rows, between the headers and the footers.
        for (int i = goods.getHeaderViewsCount(); i < goods.getAdapter().getCount() - goods.getFooterViewsCount(); i++) {
            names.add(((ProductData) goods.getAdapter().getItem(i)).itemName);
        }
        assertEquals(Arrays.asList("Matcha KitKat 12 pack", "Uji Sencha 100g"), names);
        assertEquals("Japanese tea time", ((TextView) topic.findViewById(R.id.tv_topic_title)).getText().toString());
    }

    /** No gateway: the discover tab's theme types fail and it shows its error view; the retry there loads them. */
    @Test
    public void aFailedDiscoverTabShowsTheErrorViewAndRetries() throws Exception {
        // Stopped before the activity is built, so the first request for theme types fails.
        gateway.stop();
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(MainTabsActivity.TAB_DISCOVER);
        shadowOf(Looper.getMainLooper()).idle();
        TopicStreetFragment street = (TopicStreetFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        // Looked up once; the poll reads its visibility each round.
        View error = street.getView().findViewById(R.id.error_alert);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // Restarted on the same port and stored in the field, so `tearDown` stops this server.
        gateway = GatewayServer.start(GatewayServer.DEFAULT_PORT);
        // The retry reloads the theme types from the running gateway.
        street.getView().findViewById(R.id.error_retry).performClick();
        // The test passes once child fragments exist and the loading view is gone.
        waitFor(() -> street.getChildFragmentManager().getFragments().size() > 0
                && street.getView().findViewById(R.id.loading_info_view).getVisibility() == View.GONE);
    }

    /** A theme's footer shares it: 复制链接 copies the theme's link, which the app's router opens again. */
    @Test
    public void aThemeIsSharedByItsLink() throws Exception {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        String link = themeLinkCopiedFromItsFooter(main);
        // `open` returns true when the router handles the link; the copied link has extra query
        // parameters after the id.
        assertTrue(com.fenvolin.haidai.router.UrlNavigator.create(main).open(link));
        // The router carries the link's `id` into the `topic_id` extra.
        assertEquals("501", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("topic_id"));
    }

    /** A theme without a picture is shared from its footer all the same: 复制链接 copies its link. */
    @Test
    public void aThemeWithoutAPictureIsSharedByItsLink() throws Exception {
        // The same reflective access to the gateway's data as the paging test, done before any
        // activity is built.
        Field dbField = GatewayState.class.getDeclaredField("db");
        dbField.setAccessible(true);
        ((JSONObject) dbField.get(GatewayState.running())).getJSONArray("themes").getJSONObject(0).remove("img");
        // The helper's own assertions do the checking: the footer shows and its copy action still
        // puts the link on the clipboard.
        themeLinkCopiedFromItsFooter(Robolectric.buildActivity(MainTabsActivity.class).setup().get());
    }

    /** Theme 501 opened through the router; its footer's 复制链接 copies the theme's link. */
    private String themeLinkCopiedFromItsFooter(MainTabsActivity main) throws Exception {
        // Opens theme 501 the way an in-app link would, through the router, which records the
        // activity it starts.
        assertTrue(com.fenvolin.haidai.router.UrlNavigator.create(main).open("dgxc://dg/topic_detail?id=501"));
        // Builds the detail screen from the intent the router started.
        TopicDetailActivity topic = Robolectric.buildActivity(TopicDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ListView list = (ListView) topic.findViewById(R.id.topic_listview);
        // The adapter is set only after the screen's load, and the footers are read through it.
        waitFor(() -> list.getAdapter() != null);
        // the list's first footer, shown once the theme is bound to it
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - list.getFooterViewsCount(), null, list);
        // The footer is expected to stay hidden until the theme is bound to it.
        waitFor(() -> footer.getVisibility() == View.VISIBLE);
        footer.findViewById(R.id.tv_share_copylink).performClick();
        // The copy action leaves the link as the first item of the clipboard's primary clip.
        String link = ((android.content.ClipboardManager) topic.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        // The `&` requires more parameters after the id; the assertion message shows the link that
        // was copied.
        assertTrue(link, link.startsWith("dgxc://dg/topic_detail?id=501&"));
        return link;
    }

    /** No gateway: the first page fails and, with no rows, the home tab shows its error view in the list's place. */
    @Test
    public void aFailedFirstPageShowsTheErrorView() throws Exception {
        // Stopped before the activity is built, so the home list's first page fails.
        gateway.stop();
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        View error = home.getView().findViewById(R.id.error_alert);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The loading container stays shown, because it holds the error view shown in the list's
        // place.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.main_loading_view).getVisibility());
        // The list is hidden while there are no rows.
        assertEquals(View.GONE, home.listView.getVisibility());
        assertTrue(products(home).isEmpty());
    }

    /** The banner's theme link opens the theme's screen through the app's router, not the web view. */
    @Test
    public void aBannerOpensItsTheme() throws Exception {
        HomePageFragment home = homeTab();
        AdvertiseViewPager banner = (AdvertiseViewPager) home.getView().findViewById(R.id.home_banner_view);
        waitFor(() -> banner.getBannerAdapter() != null);
        // The banner's first child is its pager.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The pager creates its page views after the adapter is set.
        waitFor(() -> pages.getChildCount() > 0);
        ((AdvertiseView) pages.getChildAt(0)).performClick();
        // The click's intent is recorded, not launched.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent carries the theme link as its data, not as an extra page address.
        assertEquals("dgxc://dg/topic_detail?id=501", open.getDataString());
        // Resolving the intent through the package manager checks that the manifest's filters send
        // this link to `TopicDetailActivity`.
        assertEquals(TopicDetailActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // The id from the link is also passed as the `topic_id` extra.
        assertEquals("501", open.getStringExtra("topic_id"));
    }

    /** A sale good's cell counts down to the sale's end (the gateway's time left), second by second. */
    @Test
    public void theSaleCountdownRuns() throws Exception {
        HomePageFragment home = homeTab();
        // The sale cell is looked up from the fragment's root view, which contains the list
        // header.
        View header = home.getView();
        // The sale cell exists only once the header's sale data is bound.
        waitFor(() -> header.findViewById(R.id.home_sale_promotion_product_item_left_countdown_time) != null);
        CountDownTimeTextView left = (CountDownTimeTextView) header.findViewById(R.id.home_sale_promotion_product_item_left_countdown_time);
        assertEquals("距结束", ((TextView) header.findViewById(R.id.home_sale_promotion_product_item_left_countdown_text)).getText().toString());
        assertEquals(View.VISIBLE, left.getVisibility());
        String before = left.getText().toString();
        // The time left is shown as hours:minutes:seconds, and it has not already run out.
        assertTrue(before, before.matches("\\d+:\\d\\d:\\d\\d") && !before.equals("00:00:00"));
        // Advances only the simulated main-looper clock by 2 s. The text can change here only if
        // the countdown ticks on the main looper, since no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two simulated seconds the text must differ from the value read before.
        assertFalse(before.equals(left.getText().toString()));
    }

    /**
     * The discover tab's category screen names each category; a child category lists its goods
     * under its name, a brand lists the brand's goods under the brand's head.
     */
    @Test
    public void aCategoryAndABrandShowTheirNamesAndGoods() throws Exception {
        // The category screen is reached from the discover tab's search button, so the discover
        // tab is selected first.
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(MainTabsActivity.TAB_DISCOVER);
        shadowOf(Looper.getMainLooper()).idle();
        // The click's intent is recorded and used to build the category screen.
        main.findViewById(R.id.search_btn).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DiscoverCategoryActivity categories = Robolectric.buildActivity(DiscoverCategoryActivity.class, open).setup().get();
        GridView children = (GridView) categories.findViewById(R.id.category_grid_view);
        // Child categories load after the screen opens; the class list is read once they are
        // bound.
        waitFor(() -> children.getAdapter().getCount() > 0);
        ListView classes = (ListView) categories.findViewById(R.id.class_list_view);
        // Rows are built through each adapter with a null convert view, so their text comes from
        // binding, not from layout.
        assertEquals("Food", ((TextView) classes.getAdapter().getView(0, null, classes).findViewById(R.id.text)).getText().toString());
        assertEquals("Snacks", ((TextView) children.getAdapter().getView(0, null, children).findViewById(R.id.textview)).getText().toString());

        // The first child category, "Snacks".
        children.performItemClick(null, 0, 0);
        Intent category = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchCategoryProductActivity snacks = Robolectric.buildActivity(SearchCategoryProductActivity.class, category).setup().get();
        // The goods screen takes its title from the category name.
        assertEquals("Snacks", snacks.getTitle().toString());
        ListView goods = (ListView) snacks.findViewById(R.id.product_grid);
        // The goods list is expected to stay hidden until its goods load.
        waitFor(() -> goods.getVisibility() == View.VISIBLE);
        // The first data row comes right after any headers.
        assertEquals("Matcha KitKat 12 pack", ((ProductData) goods.getAdapter().getItem(goods.getHeaderViewsCount())).itemName);

        GridView brands = (GridView) categories.findViewById(R.id.brand_grid_view);
        // The brand section is expected to be shown for this category.
        assertEquals(View.VISIBLE, categories.findViewById(R.id.brand_layout).getVisibility());
        // The brand at position 1 of the grid, with id 1.
        brands.performItemClick(null, 1, 1);
        Intent brand = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SearchBrandActivity uji = Robolectric.buildActivity(SearchBrandActivity.class, brand).setup().get();
        ListView brandGoods = (ListView) uji.findViewById(R.id.search_result);
        // As with the category goods, the list is shown once the brand's goods load.
        waitFor(() -> brandGoods.getVisibility() == View.VISIBLE);
        // Unwrapped to read the brand's goods count directly from the product adapter.
        ProductGridAdapter rows = (ProductGridAdapter) ((HeaderViewListAdapter) brandGoods.getAdapter()).getWrappedAdapter();
        assertEquals("Uji Garden", ((TextView) uji.findViewById(R.id.brandNameTV)).getText().toString());
        assertEquals("Uji Garden", uji.getTitle().toString());
        // The gateway has exactly one good for this brand.
        assertEquals(1, rows.getProductCount());
        assertEquals("Uji Sencha 100g", ((ProductData) rows.getItem(0)).itemName);
    }
}

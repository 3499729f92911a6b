/*
 * Drives the search flow under Robolectric against a local gateway server that setUp starts before
 * each test and tearDown stops. The home tab's search bar opens the search screen, a typed word
 * goes on to the results screen, and the results' goods and seller tabs are checked.
 * searchFromHome builds the main tabs, stores a login, clicks the bar and builds the search
 * activity from the intent it started. waitFor alternates real sleeps with main-looper idling so
 * that gateway replies reach the views, and shown reads an adapter's data rows. Robolectric
 * launches nothing itself, so each test builds every later screen from the intent the previous one
 * started.
 */
package com.fenvolin.haidai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.fenvolin.haidai.R;
import com.fenvolin.haidai.utils.AuthorityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalnelix.vap.globalbuy.model.search.SearchSuggestionBean;
import com.jalnelix.vap.globalbuy.model.product.ProductData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fenvolin.haidai.fragment.SearchResultShopFragment;

import localserver.gateway.GatewayServer;
import localserver.gateway.GatewayState;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class SearchTest {

    /**
     * Started fresh for each test, so every test begins from the server's seeded data, for example
     * seller 2001's collected_num at 0.
     */
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        // Set before any activity is built, because building the main tabs makes the app load its
        // native libraries.
        SoLoader.setInTestMode();
        gateway = GatewayServer.start(GatewayServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /**
     * Checks the condition first, so one that already holds returns at once. Otherwise it runs up
     * to 100 rounds: each sleeps 50 ms of real time so the gateway's threads can answer, then
     * advances the paused main looper by 100 ms so posted callbacks run. The worst case is about 5
     * s of wall time. After the loop the condition is asserted once more, so a timeout fails with
     * "timed out" rather than passing silently.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Pops the intent from the application's queue, so each call consumes one; a second call
     * returns the next started activity, or null.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The started intent is checked against SearchActivity before it is built, so a wrong route
     * fails on that assertion rather than later on a cast. Each call builds a new main tabs
     * activity.
     */
    private static SearchActivity searchFromHome() {
        MainTabsActivity main = Robolectric.buildActivity(MainTabsActivity.class).setup().get();
        AuthorityUtils.saveLoginInfo("1001", "kduss-1001");
        main.findViewById(R.id.home_page_searchbar_content).performClick();
        Intent open = nextStarted();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, open).setup().get();
    }

    /**
     * Skips header rows at the start and footer rows at the end. For example, with 1 header, 3
     * items and 1 footer the count is 5, so i runs from 1 to 3. Each item must be a ProductData
     * (read as itemName) or a SearchSuggestionBean (read as name); any other item type throws
     * ClassCastException.
     */
    private static List<String> shown(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            Object item = adapter.getItem(i);
            out.add(item instanceof ProductData ? ((ProductData) item).itemName : ((SearchSuggestionBean) item).name);
        }
        return out;
    }

    /**
     * A word typed on the search screen (opened from the home tab's search bar) lists the gateway's
     * matching goods on the results screen; the search screen opened again lists the word in its history.
     */
    @Test
    public void searchListsMatchingGoodsAndKeepsTheWordInHistory() throws Exception {
        SearchActivity search = searchFromHome();
        ((EditText) search.findViewById(R.id.input_box)).setText("matcha");
        // the gateway's goods named by the word are offered while typing
        ListView suggestions = (ListView) search.findViewById(R.id.search_history);
        // The suggestions are read from the same list view that later shows the history.
        waitFor(() -> shown(suggestions).contains("Matcha KitKat 12 pack"));
        // The manage view serves as the search button: it starts the results screen with the word
        // as the "query" extra.
        search.findViewById(R.id.manage).performClick();
        Intent results = nextStarted();
        assertEquals(SearchResultsActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("matcha", results.getStringExtra("query"));
        // The search screen finishes itself once it has started the results.
        assertTrue(search.isFinishing());

        SearchResultsActivity page = Robolectric.buildActivity(SearchResultsActivity.class, results).setup().get();
        assertEquals("matcha", ((TextView) page.findViewById(R.id.query_text)).getText().toString());
        ListView goods = (ListView) page.findViewById(R.id.squares);
        // Waiting for a non-empty list before the exact comparison keeps the assertion from
        // running on a list that is still loading.
        waitFor(() -> !shown(goods).isEmpty());
        assertEquals(Arrays.asList("Matcha KitKat 12 pack"), shown(goods));

        SearchActivity again = searchFromHome();
        ListView history = (ListView) again.findViewById(R.id.search_history);
        // The history loads asynchronously even on a fresh screen, so it is awaited before it is
        // compared.
        waitFor(() -> !shown(history).isEmpty());
        assertEquals(Arrays.asList("matcha"), shown(history));
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_history_container).getVisibility());
    }

    /** The results' 卖家 tab, chosen as a user swipes to it. */
    private static Fragment sellersTab(SearchResultsActivity page) {
        ((ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Idling lets the pager attach the page-1 fragment before the fragment managers are read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shops = null;
        // Looks in the child fragments of the activity's first fragment. When several fragments
        // match, the last one wins; when none does, the result is null and the caller's getView
        // throws.
        for (Fragment f : page.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            shops = f instanceof SearchResultShopFragment ? f : shops;
        }
        return shops;
    }

    /** A seller found in the 卖家 tab offers collecting until collected; the click collects it on the gateway. */
    @Test
    public void aFoundSellerIsCollectedFromItsRow() throws Exception {
        SearchActivity search = searchFromHome();
        // Runs the login hook after the search screen exists; searchFromHome only stores the login
        // info.
        AuthorityUtils.onLogin(RuntimeEnvironment.getApplication(), null);
        ((EditText) search.findViewById(R.id.input_box)).setText("tokyo");
        search.findViewById(R.id.manage).performClick();
        org.robolectric.android.controller.ActivityController<SearchResultsActivity> page =
                Robolectric.buildActivity(SearchResultsActivity.class, nextStarted()).setup();
        ListView list = (ListView) sellersTab(page.get()).getView().findViewById(R.id.squares);
        // Waits until the adapter holds at least one row beyond its headers and footers, that is,
        // one seller.
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // Binds a fresh row view for the first data position through the adapter. Its label
        // changes on the click itself, while the gateway's count is awaited afterwards.
        TextView collect = (TextView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.btn_collect);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        assertEquals("已收藏", collect.getText().toString());
        // The collect request is asynchronous, so seller 2001's count on the running gateway is
        // polled rather than read once.
        waitFor(() -> GatewayState.running().shop("2001").getIntValue("collected_num") == 1);
        // left, the results forget the tab (the next search opens on the goods)
        page.pause().stop().destroy();
    }

    /**
     * A word that names no goods and no seller: each results tab shows its no-match message in the
     * list's place, the goods tab with the link to the purchase-request square.
     */
    @Test
    public void aSearchWithoutMatchesShowsItsMessage() throws Exception {
        SearchActivity search = searchFromHome();
        ((EditText) search.findViewById(R.id.input_box)).setText("umbrella");
        search.findViewById(R.id.manage).performClick();
        SearchResultsActivity page = Robolectric.buildActivity(SearchResultsActivity.class, nextStarted()).setup().get();
        View goods = page.findViewById(R.id.loading_container);
        TextView message = (TextView) goods.findViewById(R.id.error_msg);
        // The goods tab shows its error alert in place of the list; the alert is awaited, then the
        // spinner is checked as gone.
        waitFor(() -> goods.findViewById(R.id.error_alert).getVisibility() == View.VISIBLE);
        assertEquals("对不起，没有搜到相关商品", message.getText().toString());
        assertEquals(View.GONE, goods.findViewById(R.id.error_loading).getVisibility());
        View square = page.findViewById(R.id.notice_container);
        assertEquals(View.VISIBLE, square.getVisibility());
        square.performClick();
        // The notice container links to QiugouSquareActivity, the purchase-request square.
        assertEquals(QiugouSquareActivity.class.getName(), nextStarted().getComponent().getClassName());

        Fragment shops = sellersTab(page);
        View shopLoading = shops.getView().findViewById(R.id.loading_container);
        // The seller tab is selected only now, so its own empty result is awaited separately from
        // the goods tab's.
        waitFor(() -> shopLoading.findViewById(R.id.error_alert).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shopLoading.findViewById(R.id.error_loading).getVisibility());
        // The seller list itself is hidden while its message shows.
        assertEquals(View.GONE, shops.getView().findViewById(R.id.squares).getVisibility());
    }
}

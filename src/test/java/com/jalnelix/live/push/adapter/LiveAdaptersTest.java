/*
 * Tests two adapters directly, without a server. GoodsChooseAdapter keeps its selection at eight
 * goods. InteractionAdapter holds placeholder rows until it has enough entries, merges consecutive
 * joins, gives another entry type its own fixed text, and adds a single scroll listener. The goods
 * test inflates rows into a plain FrameLayout and binds them by hand with bindViewHolder, so no
 * RecyclerView layout is needed there. bean builds an InteractionBean from a type, a name and
 * content.
 */
package com.jalnelix.live.push.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jalnelix.live.push.LiveTestSupport;
import com.jalnelix.live.push.R;
import com.jalnelix.live.push.bean.result.GoodsBean;
import com.jalnelix.live.push.bean.socket.InteractionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveAdaptersTest {

    private static InteractionBean bean(int type, String name, String content) {
        InteractionBean b = new InteractionBean();
        b.type = type;
        b.userName = name;
        b.content = content;
        return b;
    }

    /** At most 8 goods: a 9th check is undone with a toast, an uncheck at the cap still counts down. */
    @Test
    public void goodsSelectionIsCappedAtEight() {
        LiveTestSupport.initClient();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsChooseAdapter adapter = new GoodsChooseAdapter();
        final List<Integer> counts = new ArrayList<>();
        // Every count the adapter reports is recorded, so an empty list shows that the refused
        // check reported nothing.
        adapter.setListener(counts::add);
        List<GoodsBean.GoodsData> goods = new ArrayList<>();
        List<String> preset = new ArrayList<>();
        // Nine goods with ids 30000 to 30008; the first eight are preset as checked, which reaches
        // the cap.
        for (int i = 0; i < 9; i++) {
            GoodsBean.GoodsData g = new GoodsBean.GoodsData();
            g.itemId = "3000" + i;
            goods.add(g);
            if (i < 8) {
                preset.add(g.itemId);
            }
        }
        adapter.setGoods(goods);
        adapter.setCheckedIds(preset);
        FrameLayout parent = new FrameLayout(activity);
        ChooseGoodsViewHolder ninth = new ChooseGoodsViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.live_push_layout_choose_goods_item, parent, false));
        // Position 8 is the ninth item, which is not among the preset ids, so its box starts
        // unchecked.
        adapter.bindViewHolder(ninth, 8);
        assertFalse(ninth.checkBox.isChecked());

        // A click at the cap must leave the box unchecked, show the cap toast and keep eight ids.
        ninth.checkBox.performClick();
        assertFalse(ninth.checkBox.isChecked());
        assertEquals("最多只能选8件商品哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(8, adapter.getCheckedIds().size());
        assertTrue(counts.isEmpty());

        ChooseGoodsViewHolder first = new ChooseGoodsViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.live_push_layout_choose_goods_item, parent, false));
        adapter.bindViewHolder(first, 0);
        assertTrue(first.checkBox.isChecked());
        // Unchecking the first item at the cap is allowed: it reports the new count 7, and id
        // 30000 leaves the checked set.
        first.checkBox.performClick();
        assertEquals(Arrays.asList(7), counts);
        assertFalse(adapter.getCheckedIds().contains("30000"));
    }

    /** Seven blank rows until the 12th entry; then the last five stay. Consecutive joins share one row. */
    @Test
    public void interactionListDropsPlaceholdersAndMergesJoins() {
        InteractionAdapter adapter = new InteractionAdapter();
        // Worked count: 7 blank rows plus 5 entries gives 12; the sixth entry drops the blanks,
        // leaving 6 real entries with m1 first.
        assertEquals(7, adapter.getItemCount());
        for (int i = 1; i <= 5; i++) {
            adapter.addInteraction(bean(1, "u" + i, "m" + i));
        }
        assertEquals(12, adapter.getItemCount());
        adapter.addInteraction(bean(1, "u6", "m6"));
        assertEquals(6, adapter.getItemCount());
        assertEquals("m1", adapter.interactions.get(0).content);

        // Two type-3 entries in a row with empty content become one row at index 6, holding the
        // later name and the adapter's fixed join text, so the count goes from 6 to only 7.
        adapter.addInteraction(bean(3, "amy", ""));
        adapter.addInteraction(bean(3, "bo", ""));
        assertEquals(7, adapter.getItemCount());
        InteractionBean join = adapter.interactions.get(6);
        assertEquals("bo", join.userName);
        assertEquals("进入直播间", join.content);

        // A type-4 entry is not merged with the join before it; it gets its own row at index 7
        // with its own fixed text.
        adapter.addInteraction(bean(4, "cy", ""));
        assertEquals("正在去购买路上", adapter.interactions.get(7).content);
    }

    /** The comment list listens to its scrolling once, however many messages come in. */
    @Test
    public void interactionListAddsOneScrollListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] added = {0};
        // The subclass counts addOnScrollListener calls and still passes each listener to the real
        // method.
        RecyclerView recycler = new RecyclerView(activity) {
            @Override public void addOnScrollListener(OnScrollListener listener) {
                added[0]++;
                super.addOnScrollListener(listener);
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        InteractionAdapter adapter = new InteractionAdapter();
        // The adapter is attached before any entries arrive; after three entries, exactly one
        // listener must have been added.
        recycler.setAdapter(adapter);
        for (int i = 1; i <= 3; i++) {
            adapter.addInteraction(bean(1, "u" + i, "m" + i));
        }
        assertEquals(1, added[0]);
    }
}

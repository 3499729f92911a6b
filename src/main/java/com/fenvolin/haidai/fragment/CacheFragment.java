/*
 * Base fragment that passes a list through an AsyncListLoader and shows it through the subclass's
 * display. onCreate gets the loader from createCache and registers this fragment as its listener.
 * cacheData hands a list to the loader, and the loader reports back through onItemsLoaded, which
 * calls display and then onDataLoaded. The first onActivityCreated shows display(null); later ones
 * call reload, which runs onBeforeLoad and then refreshes the loader.
 */
package com.fenvolin.haidai.fragment;

import android.os.Bundle;

import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.util.List;

/**
 * 列表的缓存类Fragment
 *
 * @param <T>
 */
public abstract class CacheFragment<T> extends UTFragment implements ListCallback<T> {
    protected static final Logger2 log = LoggerFactory2.getDefaultLogger();

    // 缓存状态
    private boolean loaded = false;
    /**
     * Null when createCache returns null; unbindCache does not check for that, so it must only be
     * called while a loader exists.
     */
    private AsyncListLoader<T> pageCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageCache = createCache();
        if (pageCache != null) {
            pageCache.setListener(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (loaded) {
            reload();
        } else {
            display(null);
        }
        // Set after the branch, so every later onActivityCreated on this instance reloads instead
        // of showing an empty page.
        loaded = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageCache != null) {
            unbindCache();
        }
    }

    /**
     * 清空缓存
     */
    public void unbindCache() {
        pageCache.clear();
    }

    /**
     * 如果页面显示的数据为空，则处理数据列表为空的情况。为空的情况判断需要根据不同的接口自行判断，因为返回的数据类型可能并非为列表。 or
     * 如果页面显示的数据不为空,则无需关注。
     */
    public void onDataLoaded() {

    }

    public void reload() {
        onBeforeLoad();
        if (pageCache != null) {
            pageCache.refresh();
        }
    }

    protected void onBeforeLoad() {
    }

    /**
     * 显示到页面
     *
     * @param data
     */
    public abstract void display(List<T> data);

    public void cacheData(List<T> date) {
        if (pageCache != null) {
            pageCache.loadData(date);
        }
    }

    @Override
    public void onItemsLoaded(List<T> date) {
        // Results that arrive while getActivity() is null or isDetached() is true are dropped, and onDataLoaded() is
        // not called for them.
        if (getActivity() != null && !isDetached()) {
            display(date);
            onDataLoaded();
        }
    }

    protected AsyncListLoader<T> createCache() {
        return new DefaultListAdapter<T>(getActivity());
    }

}

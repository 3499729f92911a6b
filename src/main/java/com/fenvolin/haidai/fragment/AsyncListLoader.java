/*
 * Keeps one list of items and hands reads and writes to the thread pool: loadData submits a
 * ListSetRunnable with the given list, and refresh submits a ListPostRunnable. Both runnables
 * receive this loader, and they work with the shared cachedRef, cachedList and listener fields.
 * getCachedList returns the strongly held cachedList when useCache is set, and otherwise falls
 * back to the weakly held list. clear drops both.
 */
package com.fenvolin.haidai.fragment;

import android.content.Context;

import com.fenvolin.haidai.utils.ThreadPoolUtils;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory2;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class AsyncListLoader<T>{

    protected static final Logger2 logger = LoggerFactory2.getLogger();

    WeakReference<List<T>> cachedRef = null;
    List<T> cachedList = null;
    ListCallback<T> listener;
    boolean useCache = false;

    protected Context context;

	public AsyncListLoader(Context context, boolean useCache) {
		this.context = context;
		this.useCache = useCache;
	}

	public void loadData(List<T> input) {
        saveAsync(input);
    }

    public void refresh() {
        loadAsync();
    }

    public void setListener(ListCallback<T> listener) {
        this.listener = listener;
    }

    public void clear(){
        if (cachedRef != null) {
            cachedRef.clear();
            cachedRef = null;
        }
        if (cachedList != null) {
            cachedList = null;
        }
    }

	private void loadAsync() {
        ThreadPoolUtils.execute(new ListPostRunnable(this));
    }

    /**
     * Returns null when useCache is false and the weak reference is unset or already collected.
     * With useCache true and cachedList set, the weak reference is never consulted.
     */
    final List<T> getCachedList() {

        List<T> list = null;

        if (useCache && cachedList != null) {
            list = cachedList;
        }

        if (list == null && cachedRef != null && cachedRef.get() != null) {
            list = cachedRef.get();
        }
        return list;
    }

    private void saveAsync(List<T> list) {
        ThreadPoolUtils.execute(new ListSetRunnable(this, list));
    }

}

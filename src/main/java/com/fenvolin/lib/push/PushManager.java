/*
 * A process-wide singleton that keeps the PushAdapters it is given, stores each service's latest
 * token in SharedPreferences under the PushType name, and forwards received messages to the
 * current PushListener. register, bindUser and updateUser all re-run every adapter's init, then
 * replay tags whose setting or removal failed; those pending tags live in memory only, as
 * "TYPE:tag" keys.
 */
package com.fenvolin.lib.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fenvolin.lib.push.PushConstants.PushType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers the device with every push channel the application hands it, keeps the tokens they
 * report and passes received messages to the application's PushListener.
 */
public class PushManager {

	private static final String TAG = "push";
	private static final String PREFS_NAME = "push_tokens";

	private static boolean debug;

	private static PushManager instance;

	private final Context context;

	private final List<PushAdapter> adapters = new CopyOnWriteArrayList<PushAdapter>();

	private volatile PushListener listener;

	private final Set<String> pendingSetTags = Collections.synchronizedSet(new LinkedHashSet<String>());

	private final Set<String> pendingDeleteTags = Collections.synchronizedSet(new LinkedHashSet<String>());

	private PushManager(Context context) {
		this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
	}

	public static void setDebug(boolean debug) {
		PushManager.debug = debug;
	}

	/**
	 * The first caller's context is kept; contexts passed later are ignored.
	 */
	public static synchronized PushManager getInstance(Context context) {
		if (instance == null) {
			instance = new PushManager(context);
		}
		return instance;
	}

	/**
	 * channels holds the PushAdapters to use; each is registered at once.
	 */
	public void register(List channels, PushListener listener) {
		// Each call replaces the listener, while channels accumulate across calls; duplicates by
		// equals and entries that are not PushAdapters are skipped.
		this.listener = listener;
		for (Object channel : channels) {
			if (channel instanceof PushAdapter && !adapters.contains(channel)) {
				adapters.add((PushAdapter) channel);
			}
		}
		// Every known adapter is initialised again, including those added by earlier calls.
		registerAll();
	}

	/**
	 * After a login the device is registered again, so that each service reports the token that
	 * now goes with the user.
	 */
	public void bindUser() {
		registerAll();
	}

	/**
	 * Same as bindUser, after a login or a logout.
	 */
	public void updateUser() {
		registerAll();
	}

	public List<PushToken> getPushTokens() {
		List<PushToken> tokens = new ArrayList<PushToken>();
		SharedPreferences prefs = prefs();
		for (PushType type : PushType.values()) {
			// Tokens come back in PushType declaration order; services that never reported one are
			// left out.
			String token = prefs.getString(type.name(), null);
			if (token != null) {
				tokens.add(new PushToken(type, token));
			}
		}
		return tokens;
	}

	private void registerAll() {
		for (PushAdapter adapter : adapters) {
			adapter.init(context);
			// For each adapter, pending sets are replayed before pending removals.
			retryTags(adapter, pendingSetTags, true);
			retryTags(adapter, pendingDeleteTags, false);
		}
	}

	private void retryTags(PushAdapter adapter, Set<String> pending, boolean set) {
		String prefix = adapter.getPushType().name() + ":";
		List<String> tags = new ArrayList<String>();
		synchronized (pending) {
			// Iterating a copy lets matching keys be removed in the same pass; holding the lock
			// keeps other threads from changing the set meanwhile.
			for (String key : new ArrayList<String>(pending)) {
				if (key.startsWith(prefix)) {
					// Example: key "XIAOMI:news" with prefix "XIAOMI:" yields tag "news"; keys of
					// other types stay pending for their own adapter.
					tags.add(key.substring(prefix.length()));
					// Keys leave the set before the adapter is called; a new failure must come
					// back through PushRegistry to be queued again.
					pending.remove(key);
				}
			}
		}
		if (!tags.isEmpty()) {
			if (set) {
				adapter.setTags(context, tags);
			} else {
				adapter.removeTags(context, tags);
			}
		}
	}

	void saveToken(PushType type, String token) {
		if (debug) {
			Log.d(TAG, type + " token: " + token);
		}
		// commit writes synchronously; a later token for the same type replaces the stored one.
		prefs().edit().putString(type.name(), token).commit();
	}

	void dispatchMessage(PushType type, String message, boolean perform) {
		if (debug) {
			Log.d(TAG, type + " message: " + message);
		}
		// Reading the field once sends both calls to the same listener even if register swaps it
		// meanwhile.
		PushListener current = listener;
		if (current != null) {
			current.onMessage(type, message);
			current.onRegisterResult(type, message, perform);
		}
	}

	void retryLater(PushType type, String tag, boolean set) {
		(set ? pendingSetTags : pendingDeleteTags).add(type.name() + ":" + tag);
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}

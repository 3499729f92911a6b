/*
 * Parses URL strings with android.net.Uri into a fragment path and a merged parameter map. A
 * fragment such as page?x=1 is treated as a path followed by its own query string.
 */
package com.fenvolin.url;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

public class UrlUtils {
	public static String getFragmentPath(String url) {
		String path = null;
		if(!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			if(null != uri) {
				String fragment = uri.getFragment();
				fragment = stripQuery(fragment);
				if(!TextUtils.isEmpty(fragment)) {
					path = fragment;
				}
			}
		}

		return path;
	}

	public static String getScheme(String url) {
		String scheme = null;
		if(!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			if(null != uri) {
				scheme = uri.getScheme();
			}
		}

		return scheme;
	}

	public static ArrayMap<String, String> getParams(String url) {
		ArrayMap<String, String> params = new ArrayMap<>();
		if(!TextUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			if(null != uri) {
				SimpleArrayMap<String, String> queryParams = parseQueryParams(uri.getEncodedQuery());
				if(null != queryParams) {
					params.putAll(queryParams);
				}

				SimpleArrayMap<String, String> fragmentParams = parseFragmentParams(uri.getEncodedFragment());
				if(null != fragmentParams) {
					params.putAll(fragmentParams);
				}
			}
		}

		return params;
	}

	private static String stripQuery(String fragment) {
		if(TextUtils.isEmpty(fragment)) {
			return null;
		}

		// A fragment of just ? splits to no elements, hence the length check. ?x=1 yields an empty
		// path, which getFragmentPath turns into null.
		if(fragment.contains("?")) {
			String[] paths = fragment.split("\\?");
			if(null == paths || 0 >= paths.length) {
				return null;
			}

			return paths[0];
		}

		return fragment;
	}

	private static SimpleArrayMap<String, String> parseFragmentParams(String fragment) {
		SimpleArrayMap<String, String> params = null;
		if(!TextUtils.isEmpty(fragment)) {
			// Only the text between the first and second ? is parsed.
			String[] paths = fragment.split("\\?");
			if(null != paths && 0 < paths.length) {
				if(0 < paths.length && 1 < paths.length) {
					params = parseQueryParams(paths[1]);
				}
			}
		}

		return params;
	}

	private static SimpleArrayMap<String, String> parseQueryParams(String query) {
		ArrayMap<String, String> params = new ArrayMap<String, String>();
		if(!TextUtils.isEmpty(query)) {
			String[] paramPairs = query.split("&");
			if(!ArrayUtil.isEmpty(paramPairs)) {
				for (int i = 0; i < paramPairs.length; i++) {
					// Pairs are split before decoding, so encoded & and = inside values survive.
					// a=, a and a=b=c do not give exactly two parts and are dropped.
					String[] paramPair = paramPairs[i].split("=");
					if(!ArrayUtil.isEmpty(paramPair)) {
						if(paramPair.length == 2) {
							params.put(Uri.decode(paramPair[0]), Uri.decode(paramPair[1]));
						}
					}
				}
				return params;
			}
		}

		return null;
	}

}

/*
 * Pins how UrlUtils splits URLs. getParams merges the query and the query after the hash route
 * into one map, with route values overriding query values. Values are percent-decoded after
 * splitting, so an encoded & or = stays inside a value, and pairs that do not split into exactly a
 * key and a value are dropped. getFragmentPath returns the route path before its "?" and null when
 * there is no fragment.
 */
package com.fenvolin.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.util.ArrayMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlUtilsTest {

    /** A shared product page: query and hash-route parameters are merged, the route's win. */
    @Test
    public void productUrlGivesItsParamsRouteAndScheme() {
        // itemId is 123 in the query and 456 in the route, so 456 wins. shopId appears only in the
        // query and from only in the route, which gives three entries.
        String url = "https://m.shop.example.com/item.html?itemId=123&shopId=9#/detail?itemId=456&from=share";
        ArrayMap<String, String> params = UrlUtils.getParams(url);
        assertEquals("456", params.get("itemId"));
        assertEquals("9", params.get("shopId"));
        assertEquals("share", params.get("from"));
        assertEquals(3, params.size());
        assertEquals("/detail", UrlUtils.getFragmentPath(url));
        assertEquals("https", UrlUtils.getScheme(url));
    }

    @Test
    public void anEncodedValueKeepsItsAmpersandAndEquals() {
        ArrayMap<String, String> params = UrlUtils.getParams(
                "dgxc://dg/web?url=https%3A%2F%2Fm.shop.example.com%2Fa%3Fx%3D1%26y%3D2#/page?to=a%26b");
        assertEquals("https://m.shop.example.com/a?x=1&y=2", params.get("url"));
        assertEquals("a&b", params.get("to"));
        assertEquals(2, params.size());
    }

    @Test
    public void pairsWithoutExactlyOneValueAreDropped() {
        // "flag" has no "=", "empty=" has no value, and "a=b=c" has two "=", so all three are
        // dropped and only shopId remains.
        ArrayMap<String, String> params = UrlUtils.getParams("dgxc://dg/shop?shopId=7&flag&empty=&a=b=c");
        assertEquals(1, params.size());
        assertEquals("7", params.get("shopId"));
    }

    @Test
    public void urlWithoutQueryOrFragmentGivesEmptyParamsAndNoPath() {
        ArrayMap<String, String> params = UrlUtils.getParams("dgxc://dg/home");
        assertTrue(params.isEmpty());
        assertNull(UrlUtils.getFragmentPath("dgxc://dg/home"));
        // An empty input gives an empty map, not null.
        assertTrue(UrlUtils.getParams("").isEmpty());
    }
}

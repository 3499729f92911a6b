/*
 * Each case rebuilds the ImageConfig singleton with the "webp" format and the given enabled flag
 * before resolving, so no case depends on an earlier one. Expectations are read from the URL that
 * ImageUrls.resolveUrl returns, either as a whole string or through Uri's query, path and fragment
 * accessors.
 */
package com.qualator.wdimage.imagelib;

import android.net.Uri;

import com.qualator.wdimage.imagelib.core.ImageOptions;
import com.qualator.wdimage.imagelib.util.ImageUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules of image URL rewriting: which hosts, size snapping and cropping, what is kept of the
 * source URL's parameters, the format extension.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImageUrlsTest {

    private static String rewrite(boolean enabled, String url, ImageOptions options) {
        ImageConfig.setInstance(ImageConfig.newBuilder().setFormat("webp").setUrlFormatEnabled(enabled).build(),
                RuntimeEnvironment.getApplication());
        // A null options argument becomes a default ImageOptions, so the call is never made
        // without options.
        return ImageUrls.resolveUrl(null, Uri.parse(url), options == null ? new ImageOptions() : options);
    }

    @Test
    public void onlyImageCdnHostsAreRewrittenAndOnlyWhileEnabled() {
        // Loopback and img5 hosts stay as they are; the host match ignores case, since IMG2 is
        // rewritten and gets ".webp".
        assertEquals("http://127.0.0.1:18083/img/a.png", rewrite(true, "http://127.0.0.1:18083/img/a.png", null));
        assertEquals("http://img5.photos.example/a.png", rewrite(true, "http://img5.photos.example/a.png", null));
        assertEquals("http://img.photos.example/a.png", rewrite(false, "http://img.photos.example/a.png", null));
        assertEquals("http://IMG2.photos.example/a.png.webp", rewrite(true, "http://IMG2.photos.example/a.png", null));
    }

    @Test
    public void sizeSnapsToABucketSquareUnlessCropped() {
        // 350×200 without crop becomes a 300×300 square with no cp parameter; with setCrop(1) the
        // exact 350×200 is kept and cp=1 is added.
        Uri snapped = Uri.parse(rewrite(true, "http://wd.photos.example/a.jpg", new ImageOptions().setSize(350, 200)));
        assertEquals("300", snapped.getQueryParameter("w"));
        assertEquals("300", snapped.getQueryParameter("h"));
        assertNull(snapped.getQueryParameter("cp"));

        Uri cropped = Uri.parse(rewrite(true, "http://wd.photos.example/a.jpg", new ImageOptions().setSize(350, 200).setCrop(1)));
        assertEquals("350", cropped.getQueryParameter("w"));
        assertEquals("200", cropped.getQueryParameter("h"));
        assertEquals("1", cropped.getQueryParameter("cp"));

        // A requested width of 2000 is capped at 800, and this w replaces the source's w=100.
        Uri large = Uri.parse(rewrite(true, "http://wd.photos.example/a.jpg?w=100&h=100", new ImageOptions().setSize(2000, 10)));
        assertEquals("800", large.getQueryParameter("w"));
    }

    @Test
    public void sourceCropSharpenAndZoomAreDroppedButCropStaysWithATag() {
        // A query written after the fragment is moved into the query (y=2) and the fragment
        // becomes "top"; cp, sd and zm are removed while x=1 stays.
        Uri cleaned = Uri.parse(rewrite(true, "http://si.photos.example/a.jpg?cp=1&sd=1&zm=2&x=1#top?y=2", null));
        assertNull(cleaned.getQueryParameter("cp"));
        assertNull(cleaned.getQueryParameter("sd"));
        assertNull(cleaned.getQueryParameter("zm"));
        assertEquals("1", cleaned.getQueryParameter("x"));
        assertEquals("2", cleaned.getQueryParameter("y"));
        assertEquals("top", cleaned.getFragment());

        // With a tag parameter present, the source's cp=1 is kept.
        Uri tagged = Uri.parse(rewrite(true, "http://si.photos.example/a.jpg?cp=1&tag=1_x", null));
        assertEquals("1", tagged.getQueryParameter("cp"));
    }

    @Test
    public void aPairWithoutANameKeepsItsNeighboursApart() {
        // The nameless "=1" pair does not join source and x, so both keep their values.
        Uri rewritten = Uri.parse(rewrite(true, "http://si.photos.example/a.jpg?source=app&=1&x=2", null));
        assertEquals("app", rewritten.getQueryParameter("source"));
        assertEquals("2", rewritten.getQueryParameter("x"));
    }

    @Test
    public void aSourceValueWithEqualsSignsIsKeptWhole() {
        // Only the first '=' separates name from value, so the value "YWI=" keeps its trailing
        // '='.
        Uri rewritten = Uri.parse(rewrite(true, "http://si.photos.example/a.jpg?token=YWI=&x=1", null));
        assertEquals("YWI=", rewritten.getQueryParameter("token"));
    }

    @Test
    public void formatExtensionReplacesAKnownOneOnly() {
        // Only a trailing known extension is replaced: ".png" becomes ".webp" after "a.jpg". A
        // ".webp" or ".gif" ending is kept, and so is ".png" when the options ask for "gif".
        assertEquals("/a.jpg.webp", Uri.parse(rewrite(true, "http://sa.photos.example/a.jpg.png", null)).getPath());
        assertEquals("/a.webp", Uri.parse(rewrite(true, "http://sa.photos.example/a.webp", null)).getPath());
        assertEquals("/a.gif", Uri.parse(rewrite(true, "http://sa.photos.example/a.gif", null)).getPath());
        assertEquals("/a.png", Uri.parse(rewrite(true, "http://sa.photos.example/a.png", new ImageOptions().setExtension("gif"))).getPath());
    }

    @Test(expected = UnsupportedOperationException.class)
    public void urlWithoutSchemeIsRefused() {
        // A URL without a scheme is refused with UnsupportedOperationException.
        rewrite(true, "img.photos.example/a.png", null);
    }
}

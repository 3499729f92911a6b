/*
 * Tests the map's tile pipeline against a local media server that stands in for the tile host.
 * setUp points the static MapConstants.TILE_HOST at that server and empties the static memory tile
 * cache, so tiles come only from disk or the network. Most tests call TileLayer.reload and poll
 * the tiles' bitmap fields through waitLoaded. Per-path request counts on the server show whether
 * a tile was downloaded, retried or served from cache. Other tests call TileLoader, drawTiles and
 * MoveAnimation directly, and read controller state such as renderMode and tileScalePx.
 */
package com.tencent.mapsdk.tile;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

import localserver.media.MediaServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Map tiles: the tile layer downloads the tiles around the center from the tile host, caches them
 * on disk and takes them from there the next time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TileTest {
    private MediaServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = MediaServer.start(0);
        // TILE_HOST is static and is read when downloading, so it must be set before any layer
        // loads; paths take the form /tile/{zoom}/{x}/{y}.png.
        MapConstants.TILE_HOST = "http://127.0.0.1:" + server.getPort();
        // The memory cache is static and outlives a single test, so it is emptied here to keep
        // bitmaps from one test out of the next.
        TileCacheManager.memory.lruCache.evictAll();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tilesAreFetchedAndCached() throws Exception {
        MapView view = new MapView(app);
        TileLayer layer = new TileLayer(view.controller);

        // reload(false) is the normal reload, which queues downloads; reload(true) in
        // fastMoveQueuesNoDownload queues none.
        layer.reload(false);
        waitLoaded(layer.currentTiles);

        assertEquals(4, layer.currentTiles.size());
        for (Object o : layer.currentTiles) {
            Tile tile = (Tile) o;
            assertNotNull(tile.bitmap);
            // One request per tile path means each tile was downloaded exactly once.
            assertEquals(1, server.requestCount("/tile/10/" + tile.x + "/" + tile.y + ".png"));
            // The disk cache file is named by the tile's toString under the app's cache dir.
            File cached = new File(app.getCacheDir(), "tiles/" + tile + ".png");
            // the bitmap is set on the tile just before its bytes are written
            for (int i = 0; i < 100 && !cached.isFile(); i++) {
                Thread.sleep(10);
            }
            assertTrue(cached.isFile());
        }

        // The second layer uses the same controller and so asks for the same tiles; a count still
        // at one shows they were served from a cache rather than downloaded again.
        TileLayer again = new TileLayer(view.controller);
        again.reload(false);
        waitLoaded(again.currentTiles);
        for (Object o : again.currentTiles) {
            Tile tile = (Tile) o;
            assertNotNull(tile.bitmap);
            assertEquals(1, server.requestCount("/tile/10/" + tile.x + "/" + tile.y + ".png"));
        }
    }

    @Test
    public void failedDownloadIsRetriedThreeTimesAndNotCached() throws Exception {
        new MapView(app);
        Tile outside = new Tile(5000, 0, 10);

        // The current batch generation is passed, so the download is attempted and returns null
        // once every attempt fails.
        assertNull(TileLoader.downloadTile(outside, false, TileLoader.batchGeneration));

        // The failing tile is requested three times in all before downloadTile gives up.
        assertEquals(3, server.requestCount("/tile/10/5000/0.png"));
        // A failed download leaves nothing in the disk cache.
        assertNull(TileCache.load(outside, false));
    }

    @Test
    public void staleGenerationDownloadsNothing() {
        new MapView(app);
        Tile tile = new Tile(1, 1, 2);

        // A generation one behind the current one counts as stale, so downloadTile returns null
        // before any request goes out.
        assertNull(TileLoader.downloadTile(tile, false, TileLoader.batchGeneration - 1));

        assertEquals(0, server.requestCount("/tile/2/1/1.png"));
    }

    @Test
    public void centerOutsideChinaSwitchesToModeTwoAtOneLevelLess() throws Exception {
        MapView view = new MapView(app);
        // The center is set to latitude 51.5, longitude -0.12, a point outside China, before the
        // layer is built.
        view.controller.tileGrid.center = new PixelPoint(51.5D, -0.12D, false);
        TileLayer layer = new TileLayer(view.controller);

        layer.reload(false);
        waitLoaded(layer.currentTiles);

        assertEquals(2, view.controller.renderMode);
        // Mode two uses 512-pixel tiles and loads one zoom level lower, 9 instead of the 10 seen
        // in the other tests' paths.
        assertEquals(512, view.controller.tileScalePx);
        Tile tile = (Tile) layer.currentTiles.get(0);
        assertEquals(9, tile.zoom);
        assertEquals(2, tile.renderMode);
        assertNotNull(tile.bitmap);
    }

    @Test
    public void fastMoveQueuesNoDownload() throws Exception {
        MapView view = new MapView(app);
        view.controller.tileGrid.zoom = 4;
        TileLayer layer = new TileLayer(view.controller);

        // In fast-move mode tiles are listed but no download is queued; the 200 ms sleep gives any
        // wrongly queued download time to reach the server.
        layer.reload(true);
        Thread.sleep(200);

        assertFalse(layer.currentTiles.isEmpty());
        for (Object o : layer.currentTiles) {
            Tile tile = (Tile) o;
            assertNull(tile.bitmap);
            assertEquals(0, server.requestCount("/tile/4/" + tile.x + "/" + tile.y + ".png"));
        }
    }

    @Test
    public void fallbackTilesDrawnUnscaledLeaveTheCallersCanvasState() {
        MapView view = new MapView(app);
        // A scale of 0.5 means the tiles would normally be drawn scaled.
        view.controller.tileGrid.scale = 0.5D;
        TileLayer layer = new TileLayer(view.controller);
        layer.visibleTiles = new ArrayList();
        layer.visibleTiles.add(new Tile(0, 0, 9));
        Canvas canvas = new Canvas(Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888));
        // A new Canvas starts at save count 1 and this save makes it 2, so drawTiles must undo
        // every save it makes for the count to be 2 afterwards.
        canvas.save();

        layer.drawTiles(canvas);

        assertEquals(2, canvas.getSaveCount());
    }

    @Test
    public void moveShorterThanItsStepCountArrivesAndStops() {
        // The move covers 5 pixels in 10 steps, fewer pixels than steps; up to 20 updates give it
        // room to finish, and running must end up false rather than stay true.
        MoveAnimation move = new MoveAnimation(10, new PixelPoint(0, 0, false), new PixelPoint(0, 5, false),
                1000, new UiStateController(null));
        for (int i = 0; i < 20 && move.running; i++) {
            move.update();
        }
        assertFalse(move.running);
    }

    /**
     * This polls up to 500 × 10 ms, about 5 s, for every tile to have a bitmap. An empty list
     * never counts as loaded, and a timeout returns silently so the caller's asserts report it.
     */
    private static void waitLoaded(ArrayList tiles) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            boolean all = !tiles.isEmpty();
            for (Object o : tiles) {
                all &= ((Tile) o).bitmap != null;
            }
            if (all) {
                return;
            }
            Thread.sleep(10);
        }
    }
}

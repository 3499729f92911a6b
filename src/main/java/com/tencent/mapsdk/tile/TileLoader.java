/*
 * Shared tile loader reached through getInstance. It owns three thread pools: a tile download pool
 * of 3 or 4 threads depending on CPU count, a single-thread batch pool, and a single-thread
 * secondary pool created on first use. The static generation counters let queued work and retry
 * loops notice that a newer batch has started. downloadTile fetches a tile URL over HTTP with up
 * to three attempts, and decodeAndCache stores the decoded bitmap on the tile and saves the raw
 * bytes through TileCache.
 */
package com.tencent.mapsdk.tile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

final class TileLoader {
   private static final TimeUnit KEEP_ALIVE_UNIT;
   private static int CPU_COUNT;
   /**
    * Raised for each queued batch and download, and lowered when TileBatchTask or TileDownloadTask
    * ends.
    */
   volatile static int pendingTasks;
   /**
    * Bumped by each TileBatchTask; downloads tagged with an older value are skipped or stop
    * retrying.
    */
   volatile static int batchGeneration;
   /**
    * The same role as batchGeneration, for secondary batches.
    */
   volatile static int networkGeneration;
   /**
    * Work queue of tileExecutor; TileBatchTask clears it to drop unstarted downloads.
    */
   final BlockingQueue tileQueue;
   final BlockingQueue batchQueue;
   BlockingQueue secondaryQueue;
   ThreadPoolExecutor tileExecutor;
   ThreadPoolExecutor batchExecutor;
   private ThreadPoolExecutor secondaryExecutor;
   /**
    * Bumped by TileLayer.reload for each new batch; a running TileBatchTask stops when its
    * generation no longer matches.
    */
   int requestId;

   static {
      KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
      CPU_COUNT = Runtime.getRuntime().availableProcessors();
      pendingTasks = 0;
      batchGeneration = 0;
      networkGeneration = 0;
   }

   private TileLoader() {
      this.tileQueue = new LinkedBlockingQueue();
      this.batchQueue = new LinkedBlockingQueue();
      this.secondaryQueue = null;
      this.secondaryExecutor = null;
      this.requestId = 0;
      int corePoolSize;
      int maximumPoolSize;
      // The core and maximum pool sizes are equal, and the work queue has no bound, so each pool
      // runs a fixed number of threads.
      if (CPU_COUNT < 4) {
         corePoolSize = 3;
         maximumPoolSize = 3;
      } else {
         corePoolSize = 4;
         maximumPoolSize = 4;
      }

      this.tileExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 30L, KEEP_ALIVE_UNIT, this.tileQueue);
      this.batchExecutor = new ThreadPoolExecutor(1, 1, 30L, KEEP_ALIVE_UNIT, this.batchQueue);
   }

   /**
    * Package-visible route to the private constructor, used by TileLoaderHolder.
    */
   TileLoader(byte unused) {
      this();
   }

   /**
    * Returns the decoded bitmap, or null after three failed attempts or once the tile's generation
    * has been superseded. Example: a call with generation 5 after batchGeneration has moved to 6
    * returns null without any request.
    */
   public static Bitmap downloadTile(Tile tile, boolean secondary, int generation) {
      Bitmap bitmap = null;
      Proxy proxy = null;
      DebugLog.log("TileEngine http download Tiles............");
      int attempt = 0;

      while(true) {
         if (attempt < 3) {
            // Stop retrying once a newer request generation has started.
            int currentGeneration = batchGeneration;
            if (secondary) {
               currentGeneration = networkGeneration;
            }

            if (generation == currentGeneration) {
               try {
                  // The proxy comes from Android's default proxy setting; if reading it fails, the
                  // connection goes direct.
                  if (android.net.Proxy.getDefaultHost() != null) {
                     proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort()));
                  }
               } catch (Exception e) {
               }

               HttpURLConnection connection;
               try {
                  URL url = new URL(tile.getUrl(secondary));
                  if (proxy != null) {
                     connection = (HttpURLConnection)url.openConnection(proxy);
                  } else {
                     connection = (HttpURLConnection)url.openConnection();
                  }

                  connection.setConnectTimeout(5000);
                  connection.setReadTimeout(15000);
                  connection.setRequestProperty("Accept-Encoding", "gzip");
                  connection.setRequestProperty("User-Agent", "QmapSdk/1.1.0 Android");
                  connection.setRequestProperty("Accept-Language", "zh-CN");
               } catch (Exception e) {
                  ++attempt;
                  continue;
               }

               try {
                  InputStream stream = connection.getInputStream();
                  // The body is unwrapped only when the server reports gzip content encoding.
                  if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                     stream = new GZIPInputStream(stream);
                  }
                  bitmap = decodeAndCache(stream, tile, secondary);
                  DebugLog.log("saveImgToMemory..........." + bitmap);
                  if (bitmap != null) {
                     return bitmap;
                  }
               } catch (Exception e) {
                  // Read or decode exceptions raise Tile.failCount and then retry.
                  ++Tile.failCount;
               } finally {
                  // The connection is closed after each attempt, whether it succeeded or not.
                  connection.disconnect();
               }

               ++attempt;
               continue;
            }
         }

         return bitmap;
      }
   }

   /**
    * Returns null for a null tile or stream. A null byte array from readBytes fails inside the try
    * and also yields null.
    */
   private static Bitmap decodeAndCache(InputStream stream, Tile tile, boolean secondary) {
      if (tile != null && stream != null) {
         Bitmap bitmap = null;
         byte[] bytes = readBytes(stream);

         try {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
         } catch (Exception e) {
            return null;
         }

         // The bitmap goes to the field that matches the mode, and the raw bytes are saved to the
         // tile cache under that same mode.
         if (secondary) {
            tile.secondaryBitmap = bitmap;
         } else {
            tile.bitmap = bitmap;
         }

         TileCache.getInstance().save(bytes, tile, secondary);
         return bitmap;
      } else {
         return null;
      }
   }

   public static TileLoader getInstance() {
      return TileLoaderHolder.instance;
   }

   /**
    * Reads in 1024-byte chunks until end of stream. An IOException returns null and any bytes
    * already read are dropped.
    */
   private static byte[] readBytes(InputStream stream) {
      byte[] result = null;
      ByteArrayOutputStream output = new ByteArrayOutputStream();

      try {
         byte[] buffer = new byte[1024];

         while(true) {
            int read;
            if ((read = stream.read(buffer, 0, 1024)) == -1) {
               result = output.toByteArray();
               break;
            }

            output.write(buffer, 0, read);
         }
      } catch (IOException e) {
      }

      return result;
   }

   /**
    * The secondary queue and executor are created together on first use.
    */
   final ThreadPoolExecutor getSecondaryExecutor() {
      if (this.secondaryExecutor == null) {
         this.secondaryQueue = new LinkedBlockingQueue();
         this.secondaryExecutor = new ThreadPoolExecutor(1, 1, 30L, KEEP_ALIVE_UNIT, this.secondaryQueue);
      }

      return this.secondaryExecutor;
   }
}

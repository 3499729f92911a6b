package com.tencent.mapsdk.tile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Disk cache of tile images under cache/tiles/, one file per tile and layer, named by the tile's
 * key. Until init runs there is no directory and nothing is cached.
 */
final class TileCache {
   private static final TileCache instance = new TileCache();
   private volatile File dir;

   static TileCache getInstance() {
      return instance;
   }

   final void init(Context context) {
      File tiles = new File(context.getCacheDir(), "tiles");
      tiles.mkdirs();
      this.dir = tiles;
   }

   private File fileOf(String key, boolean secondary) {
      File folder = this.dir;
      return folder == null ? null : new File(folder, key + (secondary ? "_2" : "") + ".png");
   }

   /**
    * Decodes the cached image of the tile into the tile's bitmap for that layer; null on a miss.
    */
   static Bitmap load(Tile tile, boolean secondary) {
      File file = instance.fileOf(tile.toString(), secondary);
      if (file == null || !file.isFile()) {
         return null;
      }
      Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
      if (bitmap != null) {
         if (secondary) {
            tile.secondaryBitmap = bitmap;
         } else {
            tile.bitmap = bitmap;
         }
      }
      return bitmap;
   }

   /**
    * Stores the downloaded bytes of a tile; a failed write leaves no partial file behind.
    */
   final void save(byte[] bytes, Tile tile, boolean secondary) {
      File file = fileOf(tile.toString(), secondary);
      if (file == null || bytes == null) {
         return;
      }
      File tmp = new File(file.getPath() + "." + Thread.currentThread().getId() + ".tmp");
      try {
         OutputStream out = new FileOutputStream(tmp);
         try {
            out.write(bytes);
         } finally {
            out.close();
         }
         if (!tmp.renameTo(file)) {
            tmp.delete();
         }
      } catch (IOException e) {
         tmp.delete();
      }
   }

   /**
    * Keeps a bitmap under a key (the primary layer), unless an image is already cached there.
    */
   final void put(String key, Bitmap bitmap) {
      File file = fileOf(key, false);
      if (file == null || file.isFile() || bitmap == null || bitmap.isRecycled()) {
         return;
      }
      try {
         OutputStream out = new FileOutputStream(file);
         try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
         } finally {
            out.close();
         }
      } catch (IOException e) {
         file.delete();
      }
   }
}

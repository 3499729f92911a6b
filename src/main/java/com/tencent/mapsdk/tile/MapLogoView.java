/*
 * Draws one logo bitmap over a MapView at a position chosen by alignment. The constructor decodes
 * three logo bitmaps from assets and scales them to the screen density. On each draw,
 * getLogoBitmap picks googleLogo when the controller's renderMode is 2, and otherwise tencentLogo
 * or tencentLogoCompact depending on the flag that setCompact sets. updatePosition then places the
 * logo against the MapView's size, not this view's size. setCompact calls invalidate so that the
 * next onDraw uses the new choice.
 */
package com.tencent.mapsdk.tile;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.tencent.mapsdk.raster.model.BitmapUtil;

import java.io.IOException;
import java.io.InputStream;

final class MapLogoView extends View {
   Bitmap tencentLogo;
   Bitmap tencentLogoCompact;
   Paint paint = new Paint();
   /**
    * Selects the placement used in updatePosition: 0 to 4 are fixed spots, and any other value
    * places the logo at the top centre.
    */
   int alignment = 0;
   int logoX = 10;
   int logoY = 10;
   private MapView mapView;
   private Bitmap googleLogo;
   private boolean compact = false;

   protected MapLogoView(Context context, MapView mapView) {
      super(context);
      this.mapView = mapView;
      Resources resources = context.getResources();
      AssetManager assets = resources.getAssets();

      // Any IOException is swallowed, so a bitmap whose asset failed to open stays null.
      try {
         InputStream tencentStream = assets.open("tencentLogo.data");
         this.tencentLogo = BitmapFactory.decodeStream(tencentStream);
         // Scales by 0.7 of the density; for example, at density 2.0 the factor is 1.4.
         this.tencentLogo = BitmapUtil.scale(this.tencentLogo, (float)(MapConstants.DENSITY * 0.7D));
         tencentStream.close();
         InputStream compactStream = assets.open("tencentLogo.data");
         this.tencentLogoCompact = BitmapFactory.decodeStream(compactStream);
         this.tencentLogoCompact = BitmapUtil.scale(this.tencentLogoCompact, (float)(MapConstants.DENSITY * 0.7D));
         compactStream.close();
         InputStream googleStream = assets.open("googleLogo.data");
         this.googleLogo = BitmapFactory.decodeStream(googleStream);
         // The googleLogo bitmap is scaled by a larger factor of 0.9 × density.
         this.googleLogo = BitmapUtil.scale(this.googleLogo, (float)(MapConstants.DENSITY * 0.9D));
         googleStream.close();
      } catch (IOException e) {
      }

      this.paint.setAntiAlias(true);
      this.paint.setColor(Color.BLACK);
      this.paint.setStyle(Paint.Style.STROKE);
   }

   final Bitmap getLogoBitmap() {
      return this.mapView.controller.renderMode == 2 ? this.googleLogo : (this.compact ? this.tencentLogoCompact : this.tencentLogo);
   }

   /**
    * width and height already include the padding that onDraw adds. Example: alignment 1 on a
    * 1080×1920 map with a 200×60 padded logo gives logoX 880 and logoY 1860. Alignments 0 and 1
    * use the bottom corners, 2 and 3 the top corners with a 10 px margin, and 4 the bottom centre.
    */
   final void updatePosition(int alignment, int width, int height) {
      switch(alignment) {
      case 0:
         this.logoX = 10;
         this.logoY = this.mapView.getHeight() - height;
         break;
      case 1:
         this.logoX = this.mapView.getWidth() - width;
         this.logoY = this.mapView.getHeight() - height;
         break;
      case 2:
         this.logoX = this.mapView.getWidth() - width;
         this.logoY = 10;
         break;
      case 3:
         this.logoX = 10;
         this.logoY = 10;
         break;
      case 4:
         this.logoX = (this.mapView.getWidth() - width) / 2;
         this.logoY = this.mapView.getHeight() - height;
         break;
      default:
         this.logoX = (this.mapView.getWidth() - width) / 2;
         this.logoY = 10;
      }

   }

   protected final void setCompact(boolean compact) {
      this.compact = compact;
      this.invalidate();
   }

   @Override
   public final void onDraw(Canvas canvas) {
      // onDraw draws nothing when this bitmap failed to load in the constructor.
      if (this.tencentLogoCompact != null) {
         Bitmap logo = this.getLogoBitmap();
         // Adds 3 px of padding on each axis before the position is worked out.
         int width = logo.getWidth() + 3;
         int height = logo.getHeight() + 3;
         int currentAlignment = this.alignment;
         int previousX = this.logoX;
         int previousY = this.logoY;
         this.updatePosition(currentAlignment, width, height);
         // Lifts the logo off the bottom edge: 2 px for renderMode 2 and 8 px otherwise. The same
         // lift also applies to the top placements.
         if (this.mapView.controller.renderMode == 2) {
            this.logoY -= 2;
         } else {
            this.logoY -= 8;
         }

         // The x position is shifted 5 px further left than the computed position.
         canvas.drawBitmap(logo, this.logoX - 5, this.logoY, this.paint);
      }
   }
}

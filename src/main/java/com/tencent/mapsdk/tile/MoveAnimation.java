/*
 * Pans the map centre from a start pixel point to an end pixel point in fixed per-axis steps, one
 * step per update call. Each step pushes the new centre to the MapViewCallback. When both axes
 * reach the end point, the animation clears running and stops through AnimationManager. If running
 * is already false when update is called, the centre jumps straight to the end. finish then
 * refreshes the map and asks RenderScheduler for a render.
 */
package com.tencent.mapsdk.tile;

final class MoveAnimation extends Animation2 {
   private PixelPoint startPoint;
   private PixelPoint endPoint;
   private int currentX;
   private int currentY;
   private int stepX;
   private int stepY;
   private int distanceX;
   private int distanceY;
   private MapViewCallback mapControl;

   /**
    * interval is passed to Animation2. duration sets how many steps the distance is split into.
    */
   protected MoveAnimation(int interval, PixelPoint startPoint, PixelPoint endPoint, int duration, MapViewCallback mapControl) {
      super(interval);
      this.startPoint = startPoint;
      this.endPoint = endPoint;
      this.currentX = (int)this.startPoint.getX();
      this.currentY = (int)this.startPoint.getY();
      this.mapControl = mapControl;
      this.distanceX = (int)Math.abs(endPoint.getX() - this.startPoint.getX());
      this.distanceY = (int)Math.abs(endPoint.getY() - this.startPoint.getY());
      // At least two steps are taken.
      duration = duration / 10 / 10;
      if (duration < 2) {
         duration = 2;
      }

      // Example: duration 500 gives 500/10/10 = 5 steps, so a distance of 230 px gives a step of
      // 46 px. A distance of 3 px gives max(1, 0) = 1 px.
      this.stepX = Math.max(1, this.distanceX / duration);
      this.stepY = Math.max(1, this.distanceY / duration);
   }

   /**
    * Moves current toward target by step without passing it. Example: current 100, target 130,
    * step 46 gives 146, which is clamped to 130. When current equals target, the result stays at
    * target.
    */
   private static int clampStep(int current, int target, int step) {
      int next = current;
      if (target > current) {
         next = current + step;
         if (next >= target) {
            next = target;
         }
      } else {
         next = current - step;
         if (next <= target) {
            next = target;
         }
      }

      return next;
   }

   @Override
   protected final void update() {
      int targetX = (int)this.endPoint.getX();
      int targetY = (int)this.endPoint.getY();
      // When the animation is no longer running, it skips the remaining steps and lands on the end
      // point.
      if (!this.running) {
         this.currentX = targetX;
         this.currentY = targetY;
         this.mapControl.setCenter(new PixelPoint(this.currentY, this.currentX, false));
      } else {
         this.currentX = clampStep(this.currentX, targetX, this.stepX);
         this.currentY = clampStep(this.currentY, targetY, this.stepY);
         this.mapControl.setCenter(new PixelPoint(this.currentY, this.currentX, false));
         // The animation ends only when both axes have arrived, so the shorter axis holds still
         // while the longer one finishes.
         if (this.currentX == targetX && this.currentY == targetY) {
            this.running = false;
            AnimationManager.getInstance().stop();
         }
      }

   }

   @Override
   protected final void finish() {
      // Runs after the animation: it refreshes the map view and requests a render.
      this.mapControl.refresh();
      RenderScheduler.getInstance().requestRender();
   }
}

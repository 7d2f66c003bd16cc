package pritavo.wallpaper.lovecut;

import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Base engine with a frame loop: while visible, each frame is drawn and the state advanced about
 * every 40 ms.
 */
public abstract class AnimationEngine extends WallpaperService.Engine {
   final AnimationWallPaper wallpaper;
   private Handler handler = new Handler();
   private Runnable frameRunnable = new FrameRunnable(this);
   private boolean visible;
   
   protected AnimationEngine(AnimationWallPaper wallpaper) {
       // Engine is an inner class of WallpaperService, so it needs the outer instance to be
       // constructed.
       wallpaper.super();
       this.wallpaper = wallpaper;
   }
   
   protected abstract void drawFrame();
   
   protected abstract void updateState();
   
   /**
    * Removing first keeps at most one pending frame, so repeated calls never stack callbacks; 1000
    * / 25 = 40 ms, about 25 frames per second.
    */
   protected final void scheduleFrame() {
       handler.removeCallbacks(frameRunnable);
       if (visible) {
           handler.postDelayed(frameRunnable, 1000 / 25);
       }
   }
   
   public void onCreate(SurfaceHolder surfaceHolder) {
       super.onCreate(surfaceHolder);
   }
   
   public void onDestroy() {
       super.onDestroy();
       handler.removeCallbacks(frameRunnable);
   }
   
   public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep,
           float yOffsetStep, int xPixelOffset, int yPixelOffset) {
       scheduleFrame();
       drawFrame();
   }
   
   public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
           int height) {
   }
   
   public void onSurfaceCreated(SurfaceHolder holder) {
       super.onSurfaceCreated(holder);
   }
   
   public void onSurfaceDestroyed(SurfaceHolder holder){
       super.onSurfaceDestroyed(holder);
       // The surface is gone, so the loop stops before any frame tries to draw on it.
       visible = false;
       handler.removeCallbacks(frameRunnable);
   }
   
   /**
    * Draw once at once on becoming visible, then resume the loop.
    */
   public void onVisibilityChanged(boolean visible) {
       this.visible = visible;
       if (visible) {
           drawFrame();
           scheduleFrame();
       } else {
           handler.removeCallbacks(frameRunnable);
       }
   }
}

package pritavo.wallpaper.lovecut;

import android.service.wallpaper.WallpaperService;

/**
 * Each wallpaper instance gets its own RainbowEngine.
 */
public class beautywall extends AnimationWallPaper {
    @Override
    public WallpaperService.Engine onCreateEngine() {
        return new RainbowEngine(this);
    }
}

package pritavo.wallpaper.lovecut;

import android.service.wallpaper.WallpaperService;

/**
 * Base service for the animated wallpaper; subclasses supply the engine through onCreateEngine.
 */
public abstract class AnimationWallPaper extends WallpaperService {
}

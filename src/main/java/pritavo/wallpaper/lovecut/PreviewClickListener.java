package pritavo.wallpaper.lovecut;

import android.app.WallpaperManager;
import android.content.Intent;
import android.view.View;

final class PreviewClickListener implements View.OnClickListener {
	final MainActivity activity;
	PreviewClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		// Opens the system live wallpaper chooser, where the wallpaper can be previewed and set.
		Intent intent = new Intent();
        intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        activity.startActivity(intent);
	}
}

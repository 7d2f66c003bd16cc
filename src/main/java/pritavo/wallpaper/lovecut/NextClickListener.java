package pritavo.wallpaper.lovecut;

import android.view.View;

final class NextClickListener implements View.OnClickListener {
	final MainActivity activity;
	NextClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		activity.pageIndex ++;
		// Java % keeps the dividend's sign, so negative pages shift into 0..4; e.g. -1 % 5 = -1,
		// (-1 + 5) % 5 = 4.
		if (activity.pageIndex >= 0) {
			activity.pictureIndex = activity.pageIndex % 5;
		} else {
			activity.pictureIndex = ((activity.pageIndex % 5) + 5) % 5;
		}
		// resource id of the first of five consecutive background pictures
		activity.window.setBackgroundDrawableResource(R.drawable.pic_0 + activity.pictureIndex);
	}
}

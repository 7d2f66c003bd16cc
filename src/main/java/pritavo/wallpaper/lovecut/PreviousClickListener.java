package pritavo.wallpaper.lovecut;

import android.view.View;

final class PreviousClickListener implements View.OnClickListener {
	final MainActivity activity;
	PreviousClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		activity.pageIndex --;
		// Going back from page 0 gives -1; Java's -1 % 5 is -1, so adding 5 wraps it to picture 4.
		if (activity.pageIndex >= 0) {
			activity.pictureIndex = activity.pageIndex % 5;
		} else {
			activity.pictureIndex = ((activity.pageIndex % 5) + 5) % 5;
		}
		// resource id of the first of five consecutive background pictures
		activity.window.setBackgroundDrawableResource(R.drawable.pic_0 + activity.pictureIndex);
	}
}

/*
 * When clicked, saves the picture currently shown by MainActivity into the device's media store,
 * using its resource name as the image's title and description. It reads only the activity's
 * pictureIndex and resources, so it keeps no state of its own.
 */
package pritavo.wallpaper.lovecut;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
	final MainActivity activity;
	DownloadClickListener(MainActivity activity) {
		this.activity = activity;
	}
	/**
	 * The resource id comes from adding pictureIndex to pic_0's id, so this is right only while
	 * pic_0 to pic_4 have consecutive ids and pictureIndex stays within 0 to 4.
	 */
	@Override
	public final void onClick(View view) {
		// Saves the picture on screen into the device's pictures, titled by its name (pic_0 .. pic_4).
		int pictureId = R.drawable.pic_0 + activity.pictureIndex;
		Bitmap picture = BitmapFactory.decodeResource(activity.getResources(), pictureId);
		String title = activity.getResources().getResourceEntryName(pictureId);
		// The title is passed twice, as title and description, and the test reads it back as the
		// display name, for example pic_1 after one Next.
		MediaStore.Images.Media.insertImage(activity.getContentResolver(), picture, title, title);
	}
}

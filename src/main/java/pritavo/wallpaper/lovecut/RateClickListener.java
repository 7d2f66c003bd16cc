/*
 * Handles the main screen's Rate button by reusing the exit dialog's choice handling, so the
 * button and the dialog always open the same store page.
 */
package pritavo.wallpaper.lovecut;

import android.view.View;

final class RateClickListener implements View.OnClickListener {
	final MainActivity activity;
	RateClickListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		// Does what the exit dialog's Rate item does: item 0 opens the store page for this package
		// and uses no dialog.
		new ExitDialogChoiceListener(new ExitDialogClickListener(activity)).onClick(null, 0);
	}
}

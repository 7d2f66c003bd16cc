package pritavo.wallpaper.lovecut;

import android.app.AlertDialog;
import android.view.View;

/**
 * Button version of the rate/cancel/exit dialog, with the same three items as the back-key dialog.
 */
final class ExitDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    ExitDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
    	CharSequence[] items = { activity.getResources().getString(R.string.exitRate), 
			activity.getResources().getString(R.string.exitCancel),
			activity.getResources().getString(R.string.exitExit) };
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.exitTitle);
		builder.setIcon(R.drawable.ic_launcher);
		// Item 0 starts selected; ExitDialogChoiceListener acts on an item index as soon as it is
		// tapped.
		builder.setSingleChoiceItems(items, 0, new ExitDialogChoiceListener(this));
		builder.show();
     }
}

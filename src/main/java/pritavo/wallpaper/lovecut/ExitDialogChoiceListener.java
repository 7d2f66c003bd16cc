package pritavo.wallpaper.lovecut;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ExitDialogChoiceListener implements DialogInterface.OnClickListener {
	final ExitDialogClickListener owner;
	ExitDialogChoiceListener(ExitDialogClickListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the tapped item: 0 opens the store page for this package, 1 closes the dialog,
		// 2 ends the process.
		if (which == 0){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=" + owner.activity.getPackageName()));
			owner.activity.startActivity(intent);
		}		
		if(which == 1){
			dialog.cancel();
		}
		if(which == 2){
			System.exit(0);
		}		
	}
}

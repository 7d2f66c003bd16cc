package pritavo.wallpaper.lovecut;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Start screen that cycles background pictures, wires the buttons and shows a banner ad.
 */
public class MainActivity extends Activity {
	private AdView adView;
	/**
	 * pageIndex can go negative through the previous button; the next and previous listeners
	 * reduce it into pictureIndex 0..4.
	 */
	int pageIndex = 0;
	int pictureIndex = 0;
	Window window = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);	
		//窗口背景设置
		window = this.getWindow();
		// Starts on pic_0, matching pictureIndex 0.
		window.setBackgroundDrawableResource(R.drawable.pic_0);
		//添加按钮监听器
		Button preview = findViewById(R.id.preview);
		preview.setOnClickListener(new PreviewClickListener(this));
        Button rate = findViewById(R.id.rate);
        rate.setOnClickListener(new RateClickListener(this));
        Button download = findViewById(R.id.download);
    	download.setOnClickListener(new DownloadClickListener(this));
        Button next = findViewById(R.id.next);
        next.setOnClickListener(new NextClickListener(this));
        Button pre = findViewById(R.id.pre);
        pre.setOnClickListener(new PreviousClickListener(this));
        Button top = findViewById(R.id.top);
        top.setOnClickListener(new ExitDialogClickListener(this));
        //添加AdMob广告条
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        LinearLayout layout = findViewById(R.id.adLayout);
        layout.addView(adView);
        adView.loadAd(new AdRequest());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Release the ad view along with the activity.
		adView.destroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back opens the exit dialog and is consumed, so the default handling does not finish the
		// activity under it.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			CharSequence[] items = { getResources().getString(R.string.exitRate), 
					getResources().getString(R.string.exitCancel),
					getResources().getString(R.string.exitExit) };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.exitTitle);
			builder.setIcon(R.drawable.ic_launcher);
			// Item 0 starts selected.
			builder.setSingleChoiceItems(items, 0, new ExitDialogChoiceListener(new ExitDialogClickListener(this)));
			builder.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

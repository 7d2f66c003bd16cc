package pritavo.wallpaper.lovecut;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Preference screen writing to the same "WallPaperSettings" file that RainbowEngine listens to.
 */
public class SettingsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceChangeListener {
	private CheckBoxPreference rainbowPreference = null;
	private ListPreference rainbowNumberPreference = null;
	private boolean rainbowEnabled = false;
	private String rainbowNumber = "10";
	private int changeKind = 0;
	private AdView adView = null;
	private LinearLayout adLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 创建设置列表
		getPreferenceManager().setSharedPreferencesName("WallPaperSettings");
		addPreferencesFromResource(R.xml.wallpapersettings);
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		rainbowPreference = ((CheckBoxPreference) findPreference("rainbow"));
		rainbowEnabled = this.rainbowPreference.isChecked();
		rainbowPreference.setOnPreferenceChangeListener(this);
		rainbowNumberPreference = ((ListPreference) findPreference("rainbowNumber"));
		rainbowNumberPreference.setOnPreferenceChangeListener(this);
		// 添加AdView
		adLayout = new LinearLayout(this);
		adLayout.setOrientation(LinearLayout.HORIZONTAL);
		adLayout.setGravity(Gravity.CENTER);
		// The ad layout is added over the preference list, filling the window, with the banner
		// centred.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		this.addContentView(adLayout, layoutParams);
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		adLayout.addView(adView);
		adView.loadAd(new AdRequest());
	}

	@Override
	protected void onDestroy() {
		// Unregister so the shared preferences no longer call back into a destroyed activity.
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		// Release the ad view along with the activity.
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Records which setting changed and its new value; returning true lets the preference store
	 * it, false rejects any other key.
	 */
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean accepted = true;
		if ("rainbow".equals(preference.getKey())) {
			changeKind = 1;
			rainbowEnabled = (Boolean) newValue;
		} else if ("rainbowNumber".equals(preference.getKey())) {
			changeKind = 2;
			rainbowNumber = (String) newValue;
		} else {
			accepted = false;
		}
		return accepted;
	}

	protected void onResume() {
		super.onResume();
	}

	/**
	 * Runs after a stored value changes; changeKind, set in onPreferenceChange, picks which value
	 * is put again.
	 */
	public void onSharedPreferenceChanged(
			SharedPreferences sharedPreferences, String key) {
		if (sharedPreferences != null) {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			switch (changeKind) {
			case 1:
				editor.putBoolean("rainbow", rainbowEnabled);
				break;
			case 2:
				editor.putString("rainbowNumber",
						rainbowNumber);
				break;
			}
			editor.commit();
		}
	}
}

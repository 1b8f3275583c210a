/*
 * Opens the Preference activity on click, after the touch vibration, which is the same screen the
 * menu key opens in Volume.
 */
package abc.software.abcvolumf;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	final Volume volume;
	
	SettingsClickListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onClick(View v) {
		volume.vibrateOnTouch();
		final Intent prefintent = new Intent();
		prefintent.setClass(volume, Preference.class);
		volume.startActivity(prefintent);
	}
}

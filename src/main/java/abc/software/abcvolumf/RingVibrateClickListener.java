package abc.software.abcvolumf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.View;

/**
 * Toggles ringer vibration between OFF and ON. It can also drive notification vibration when
 * NotificationFlag is set.
 */
class RingVibrateClickListener implements View.OnClickListener {
	final Volume volume;
	
	RingVibrateClickListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onClick(View v) {
		volume.vibrateOnTouch();
		// ON and ONLY_SILENT both map to 1, so ONLY_SILENT toggles to OFF. Any other value keeps
		// the field from the previous click.
		switch (volume.audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER)) {
		case AudioManager.VIBRATE_SETTING_OFF:
			volume.ringVibrateSetting = 0;
			break;
		case AudioManager.VIBRATE_SETTING_ON:
			volume.ringVibrateSetting = 1;
			break;
		case AudioManager.VIBRATE_SETTING_ONLY_SILENT:
			volume.ringVibrateSetting = 1;
			break;
		}
		/*
		 * If synchronous flag is activated, change the vibrate and notification vibrate settings in the same way
		 */
		SharedPreferences prefs = volume.getSharedPreferences("abc.software.abcvolumf_preferences", Context.MODE_PRIVATE);
		// Notification vibration gets the ringer's new state: off if the ringer was on, on if it
		// was off. The notification's own current setting is not consulted.
		if (prefs.getBoolean("NotificationFlag", false)) {
			if (volume.ringVibrateSetting > 0) {
				volume.audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
			} else {
				volume.audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
			}
		}
		/*
		 * Change the settings depending on the previous ringer vibrate setting: If it was on, turn it off. If it was off, turn it on.
		 */
		if (volume.ringVibrateSetting > 0) {
			volume.audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
		} else {
			volume.audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
			// The long buzz runs only when ringer vibration is switched on.
			volume.vibrateLong();
		}
		volume.refreshVibrateToggles();
	}
}

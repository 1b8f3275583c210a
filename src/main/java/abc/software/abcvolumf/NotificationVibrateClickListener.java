package abc.software.abcvolumf;

import android.media.AudioManager;
import android.view.View;

class NotificationVibrateClickListener implements View.OnClickListener {
	final Volume volume;
	
	NotificationVibrateClickListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onClick(View v) {
		volume.vibrateOnTouch();
		// Both ON and ONLY_SILENT count as on (1), so a click from ONLY_SILENT turns vibration
		// off. Any other value keeps the field from the previous click.
		switch (volume.audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION)) {
		case AudioManager.VIBRATE_SETTING_OFF:
			volume.notificationVibrateSetting = 0;
			break;
		case AudioManager.VIBRATE_SETTING_ON:
			volume.notificationVibrateSetting = 1;
			break;
		case AudioManager.VIBRATE_SETTING_ONLY_SILENT:
			volume.notificationVibrateSetting = 1;
			break;
		}
		/*
		 * Change the settings depending on the previous notification vibrate setting: If it was on, turn it off. If it was off, turn it on.
		 */
		if (volume.notificationVibrateSetting > 0) {
			volume.audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
		} else {
			volume.audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
			// The long buzz runs only when vibration is being switched on.
			volume.vibrateLong();
		}
		volume.refreshVibrateToggles();
	}
}

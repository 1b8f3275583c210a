package abc.software.abcvolumf;

import android.media.AudioManager;
import android.view.View;

/**
 * Mute toggle for the notification stream. It switches only between 0 and savedNotificationVolume.
 */
class NotificationClickListener implements View.OnClickListener {
	final Volume volume;
	
	NotificationClickListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onClick(View v) {
		volume.vibrateOnTouch();
		/*
		 * Set the notification volume to 0 if it was > 0 (aka normal mode before setting to mute). If the notification volume was = 0 (aka mute mode before setting
		 * to normal), then set the volume to the saved notification setting.
		 */
		if (volume.audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) > 0) {
			volume.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, AudioManager.FLAG_PLAY_SOUND);
		} else {
			volume.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, volume.savedNotificationVolume, AudioManager.FLAG_PLAY_SOUND);
		}

		volume.refreshVolumeViews();
		volume.refreshVibrateToggles();
		// Uses the variant that leaves ringButton's enabled state alone in silent and vibrate
		// modes.
		volume.refreshRingerModeControlsNoMedia();
	}
}

package abc.software.abcvolumf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.View;

class RingClickListener implements View.OnClickListener {
	final Volume volume;
	
	RingClickListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onClick(View v) {
		volume.vibrateOnTouch();
		/*
		 * Set the ring volume to 0 if it was > 0 (aka normal mode before setting to mute). If the ring volume was = 0 (aka mute mode before setting
		 * to normal), then set the volume to the saved ring setting.
		 */
		final int ringVolume;
		// Any volume above 0 counts as sounding. If savedRingVolume is also 0, the restore leaves
		// the ring at 0 and takes the silent or vibrate branch below.
		if (volume.audioManager.getStreamVolume(AudioManager.STREAM_RING) > 0) {
			ringVolume = 0;
		} else {
			ringVolume = volume.savedRingVolume;
		}
		volume.audioManager.setStreamVolume(AudioManager.STREAM_RING, ringVolume, AudioManager.FLAG_PLAY_SOUND);
		/*
		 * If synchronous flag is activated, change the notification volume in the same way
		 */
		final SharedPreferences prefs = volume.getSharedPreferences("abc.software.abcvolumf_preferences", Context.MODE_PRIVATE);
		// The flag defaults to false, so notifications follow the ring only after the setting has
		// been saved as true.
		if (prefs.getBoolean("NotificationFlag", false)) {
			volume.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, ringVolume, AudioManager.FLAG_PLAY_SOUND);
		}
		/*
		 * Set the ringer mode: normal if the ring sounds, else silent or vibrate depending on the ringer vibrate setting
		 */
		if (ringVolume > 0) {
			volume.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		} else if (volume.audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_OFF) {
			volume.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		} else {
			volume.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
			// The long vibration only marks the switch into vibrate mode; VolumeTest expects 250
			// ms here.
			volume.vibrateLong();
		}
		// Refresh only after every audio change, so the views show the final volumes, toggles and
		// ringer mode.
		volume.refreshVolumeViews();
		volume.refreshVibrateToggles();
		volume.refreshRingerModeControlsNoMedia();
	}
}

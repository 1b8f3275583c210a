package abc.software.abcvolumf;

import android.media.AudioManager;
import android.view.View;

/**
 * Mute toggle for the system stream. It switches only between 0 and savedSystemVolume.
 */
class SystemClickListener implements View.OnClickListener {
	final Volume volume;
	
	SystemClickListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onClick(View v) {
		volume.vibrateOnTouch();
		/*
		 * Set the system volume to 0 if it was > 0 (aka normal mode before setting to mute). If the system volume was = 0 (aka mute mode before setting
		 * to normal), then set the volume to the saved system setting.
		 */
		if (volume.audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) > 0) {
			volume.audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, 0, AudioManager.FLAG_PLAY_SOUND);
		} else {
			// If savedSystemVolume is 0, unmuting leaves the stream at 0.
			volume.audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, volume.savedSystemVolume, AudioManager.FLAG_PLAY_SOUND);
		}
		
		volume.refreshVolumeViews();
		
	}
}

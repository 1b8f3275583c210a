package abc.software.abcvolumf;

import android.media.AudioManager;
import android.view.View;

/**
 * Mute toggle for the alarm stream. It switches only between 0 and savedAlarmVolume, so unmuting
 * never restores any level other than the last saved one.
 */
class AlarmClickListener implements View.OnClickListener {
	final Volume volume;
	
	AlarmClickListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onClick(View v) {
		volume.vibrateOnTouch();
		/*
		 * Set the alarm volume to 0 if it was > 0 (aka normal mode before setting to mute). If the alarm volume was = 0 (aka mute mode before setting
		 * to normal), then set the volume to the saved alarm setting.
		 */
		if (volume.audioManager.getStreamVolume(AudioManager.STREAM_ALARM) > 0) {
			volume.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, 0, AudioManager.FLAG_PLAY_SOUND);
		} else {
			// If savedAlarmVolume is 0, unmuting leaves the stream at 0.
			volume.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume.savedAlarmVolume, AudioManager.FLAG_PLAY_SOUND);
		}
		
		// The views are refreshed from the audio manager, so they show the level the system
		// actually applied.
		volume.refreshVolumeViews();
	}
}

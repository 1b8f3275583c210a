package abc.software.abcvolumf;

import android.media.AudioManager;
import android.view.View;

/**
 * Mute toggle for the media stream. It switches only between 0 and savedMediaVolume, so unmuting
 * never restores any other level.
 */
class MediaClickListener implements View.OnClickListener {
	final Volume volume;
	
	MediaClickListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onClick(View v) {
		volume.vibrateOnTouch();
		/*
		 * Set the media volume to 0 if it was > 0 (aka normal mode before setting to mute). If the media volume was = 0 (aka mute mode before setting
		 * to normal), then set the volume to the saved media setting.
		 */
		if (volume.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0) {
			volume.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
		} else {
			// If savedMediaVolume is 0, unmuting leaves the stream at 0.
			volume.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume.savedMediaVolume, AudioManager.FLAG_PLAY_SOUND);
		}
		
		// Reread from the audio manager so the views show the applied level.
		volume.refreshVolumeViews();
	}
}

package abc.software.abcvolumf;

import android.media.AudioManager;
import android.view.View;

/**
 * Mute toggle for the voice call stream. It switches only between 0 and savedVoiceCallVolume.
 */
class VoiceCallClickListener implements View.OnClickListener {
	final Volume volume;
	
	VoiceCallClickListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onClick(View v) {
		volume.vibrateOnTouch();
		/*
		 * Set the voice call volume to 0 if it was > 0 (aka normal mode before setting to mute). If the voice call volume was = 0 (aka mute mode before setting
		 * to normal), then set the volume to the saved voice call setting.
		 */
		if (volume.audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) > 0) {
			volume.audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, AudioManager.FLAG_PLAY_SOUND);
		} else {
			// If savedVoiceCallVolume is 0, unmuting leaves the stream at 0.
			volume.audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume.savedVoiceCallVolume, AudioManager.FLAG_PLAY_SOUND);
		}
		
		volume.refreshVolumeViews();
	}
}

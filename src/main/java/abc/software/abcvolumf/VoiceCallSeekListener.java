/*
 * Drives the voice call stream from its seek bar: dragging only rewrites the shared result label,
 * while releasing applies the level, stores it for the voice call mute toggle and redraws all
 * volume views.
 */
package abc.software.abcvolumf;

import android.media.AudioManager;
import android.widget.SeekBar;

class VoiceCallSeekListener implements SeekBar.OnSeekBarChangeListener {
	final Volume volume;
	
	VoiceCallSeekListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		String progressInfo = String.valueOf(volume.voiceCallSeekBar.getProgress());
		String maxInfo = String.valueOf(volume.audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
		volume.resultLabel.setText(progressInfo + " / " + maxInfo);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		volume.audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, volume.voiceCallSeekBar.getProgress(), (AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE));
		volume.savedVoiceCallVolume = volume.voiceCallSeekBar.getProgress();
		// Checked means muted: a release at 0 checks the toggle, and a later unmute click restores
		// 0.
		if (volume.savedVoiceCallVolume > 0) {
			volume.voiceCallButton.setChecked(false);
		} else {
			volume.voiceCallButton.setChecked(true);
		}
		volume.refreshVolumeViews();
	}
}

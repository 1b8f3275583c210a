/*
 * Drives the system stream from its seek bar: dragging only rewrites the shared result label,
 * while releasing applies the level, stores it for the system mute toggle and redraws volumes,
 * vibrate toggles and ringer mode controls.
 */
package abc.software.abcvolumf;

import android.media.AudioManager;
import android.widget.SeekBar;

class SystemSeekListener implements SeekBar.OnSeekBarChangeListener {
	final Volume volume;
	
	SystemSeekListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		String progressInfo = String.valueOf(volume.systemSeekBar.getProgress());
		String maxInfo = String.valueOf(volume.audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
		volume.resultLabel.setText(progressInfo + " / " + maxInfo);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		volume.audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, volume.systemSeekBar.getProgress(), (AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE));
		volume.savedSystemVolume = volume.systemSeekBar.getProgress();
		if (volume.savedSystemVolume > 0) {
			volume.systemButton.setChecked(false);
		} else {
			volume.systemButton.setChecked(true);
		}
		volume.refreshVolumeViews();
		volume.refreshVibrateToggles();
		// Ringer mode controls are refreshed because, outside normal mode, they disable this seek
		// bar and the system toggle.
		volume.refreshRingerModeControls();
	}
}

/*
 * Drives the alarm stream from its seek bar: dragging only rewrites the shared result label, while
 * releasing applies the level, remembers it for the alarm mute toggle and redraws every view from
 * the audio manager.
 */
package abc.software.abcvolumf;

import android.media.AudioManager;
import android.widget.SeekBar;

class AlarmSeekListener implements SeekBar.OnSeekBarChangeListener {
	final Volume volume;
	
	AlarmSeekListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The label reads progress over stream maximum, for example "3 / 7".
		String progressInfo = String.valueOf(volume.alarmSeekBar.getProgress());
		String maxInfo = String.valueOf(volume.audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
		volume.resultLabel.setText(progressInfo + " / " + maxInfo);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		volume.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume.alarmSeekBar.getProgress(), (AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE));
		volume.savedAlarmVolume = volume.alarmSeekBar.getProgress();
		// A checked toggle means muted, so a release at 0 checks it.
		if (volume.savedAlarmVolume > 0) {
			volume.alarmButton.setChecked(false);
		} else {
			volume.alarmButton.setChecked(true);
		}
		volume.refreshVolumeViews();
	}
}

/*
 * Drives the notification stream from its seek bar: dragging only rewrites the shared result
 * label, while releasing applies the level and stores it for the notification mute toggle.
 */
package abc.software.abcvolumf;

import android.media.AudioManager;
import android.widget.SeekBar;

class NotificationSeekListener implements SeekBar.OnSeekBarChangeListener {
	final Volume volume;
	
	NotificationSeekListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		String progressInfo = String.valueOf(volume.notificationSeekBar.getProgress());
		String maxInfo = String.valueOf(volume.audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
		volume.resultLabel.setText(progressInfo + " / " + maxInfo);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// No vibrate flag is passed here, and refreshVolumeViews sets the mute toggle, checking it
		// at level 0.
		volume.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, volume.notificationSeekBar.getProgress(), AudioManager.FLAG_PLAY_SOUND);
		volume.savedNotificationVolume = volume.notificationSeekBar.getProgress();
		volume.refreshVolumeViews();
		volume.refreshVibrateToggles();
	}
}

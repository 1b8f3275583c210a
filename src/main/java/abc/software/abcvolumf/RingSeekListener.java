/*
 * Drives the ring stream from its seek bar and derives the ringer mode from the released level.
 * Dragging only rewrites the shared result label. On release the level is applied and saved, and
 * it is copied to the notification stream when the NotificationFlag preference is on. A level of 0
 * switches to silent or vibrate mode according to the ringer vibrate setting, and the views are
 * then redrawn.
 */
package abc.software.abcvolumf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.widget.SeekBar;

class RingSeekListener implements SeekBar.OnSeekBarChangeListener {
	final Volume volume;
	
	RingSeekListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		String progressInfo = String.valueOf(volume.ringSeekBar.getProgress());
		String maxInfo = String.valueOf(volume.audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
		volume.resultLabel.setText(progressInfo + " / " + maxInfo);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		volume.audioManager.setStreamVolume(AudioManager.STREAM_RING, volume.ringSeekBar.getProgress(), (AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE));
		volume.savedRingVolume = volume.ringSeekBar.getProgress();
		// This is read before the mode change below, which picks silent or vibrate from it.
		final int vibrateSetting = volume.audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
		final SharedPreferences prefs = volume.getSharedPreferences("abc.software.abcvolumf_preferences", Context.MODE_PRIVATE);
		// With the flag on, one slider controls both the ring and the notification volume.
		if (prefs.getBoolean("NotificationFlag", false)) {
			volume.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, volume.ringSeekBar.getProgress(), AudioManager.FLAG_VIBRATE);
		}		
		if (volume.savedRingVolume > 0) {
			volume.ringButton.setChecked(false);
			volume.ringVibrateButton.setVisibility(android.view.View.VISIBLE);
			volume.notificationVibrateButton.setVisibility(android.view.View.VISIBLE);
			volume.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		} else {
			volume.ringButton.setChecked(true);
			volume.ringVibrateButton.setVisibility(android.view.View.INVISIBLE);
			volume.notificationVibrateButton.setVisibility(android.view.View.INVISIBLE);
			// For example, a release at 0 with vibrate ON or ONLY_SILENT gives vibrate mode plus a
			// long buzz, while OFF gives silent mode.
			if (vibrateSetting == AudioManager.VIBRATE_SETTING_OFF) {
		    	volume.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			} else if (vibrateSetting == AudioManager.VIBRATE_SETTING_ON) {
		    	volume.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		    	volume.vibrateLong();
			} else if (vibrateSetting == AudioManager.VIBRATE_SETTING_ONLY_SILENT) {
		    	volume.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		    	volume.vibrateLong();
			}
		}
		volume.refreshVolumeViews();
		volume.refreshVibrateToggles();
		// This variant leaves the ring mute toggle enabled in silent and vibrate mode.
		volume.refreshRingerModeControlsNoMedia();
	}
}

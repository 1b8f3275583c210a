/*
 * Returns the ringer to normal mode and redraws all controls, so the ring, notification and system
 * controls are enabled again.
 */
package abc.software.abcvolumf;

import android.media.AudioManager;
import android.view.View;

class NormalModeClickListener implements View.OnClickListener {
	final Volume volume;
	
	NormalModeClickListener(Volume volume) {
		this.volume = volume;
	}

	@Override
	public void onClick(View v) {
		volume.vibrateOnTouch();
		volume.audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		volume.refreshVolumeViews();
		volume.refreshVibrateToggles();
		volume.refreshRingerModeControls();
		// Reapplies the ring seek bar level to the ring stream after the refresh.
		volume.audioManager.setStreamVolume(AudioManager.STREAM_RING, volume.ringSeekBar.getProgress(), AudioManager.FLAG_PLAY_SOUND);	
	}
}

/*
 * Switches to vibrate ringer mode on click with a long buzz, then redraws all controls, disabling
 * the ring, notification and system controls.
 */
package abc.software.abcvolumf;

import android.media.AudioManager;
import android.view.View;

class VibrateModeClickListener implements View.OnClickListener {
	final Volume volume;
	
	VibrateModeClickListener(Volume volume) {
		this.volume = volume;
	}

	@Override
	public void onClick(View v) {
		volume.vibrateOnTouch();
		volume.vibrateLong();
	    volume.audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
	    volume.refreshVolumeViews();
	    volume.refreshVibrateToggles();
	    volume.refreshRingerModeControls();
	}
}

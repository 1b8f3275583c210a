/*
 * Switches the ringer to silent mode on click, then redraws volumes, vibrate toggles and mode
 * controls, which disables the ring, notification and system controls.
 */
package abc.software.abcvolumf;

import android.media.AudioManager;
import android.view.View;

class MuteModeClickListener implements View.OnClickListener {
	final Volume volume;
	
	MuteModeClickListener(Volume volume) {
		this.volume = volume;
	}

	@Override
	public void onClick(View v) {
		volume.vibrateOnTouch();
	    volume.audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
	    volume.refreshVolumeViews();
	    volume.refreshVibrateToggles();
	    volume.refreshRingerModeControls();	
	}    
}

/*
 * Drives the music stream from its seek bar: dragging only rewrites the shared result label, while
 * releasing sets the stream volume, stores it as the level the media mute toggle restores, and
 * redraws all views.
 */
package abc.software.abcvolumf;

import android.media.AudioManager;
import android.widget.SeekBar;

class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {
	final Volume volume;
	
	MediaSeekListener(Volume vol) {
		volume = vol;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		String progressInfo = String.valueOf(volume.mediaSeekBar.getProgress());
		String maxInfo = String.valueOf(volume.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		volume.resultLabel.setText(progressInfo + " / " + maxInfo);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		volume.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume.mediaSeekBar.getProgress(), (AudioManager.FLAG_PLAY_SOUND | AudioManager.FLAG_VIBRATE));
		// A release at 0 stores 0, so a later unmute click on the media toggle restores silence.
		volume.savedMediaVolume = volume.mediaSeekBar.getProgress();
		if (volume.savedMediaVolume > 0) {
			volume.mediaButton.setChecked(false);
		} else {
			volume.mediaButton.setChecked(true);
		}
		volume.refreshVolumeViews();
	}
}

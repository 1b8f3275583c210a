/*
 * Starts the main window with every stream at level 5, drives its seek bars and buttons directly,
 * and checks the resulting stream levels, ringer mode, vibrate settings, button states, visibility
 * and vibration lengths. The vibrate settings start off because VibrateSettingShadow returns off
 * for any type not yet set. The link helper stores the synchronous flag that RingClickListener
 * reads, so later ring changes also apply to the notification stream.
 */
package abc.software.abcvolumf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.SeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/*
 * Jobs 1 to 6: the main window as the launcher starts it, driven through its own views and listeners
 */
@RunWith(RobolectricTestRunner.class)
public class VolumeTest {
	/**
	 * The order matches the seek bar array in mainScreenShowsEachStream, which pairs them by
	 * index.
	 */
	static final int[] STREAMS = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_ALARM, AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_SYSTEM};
	AudioManager audioManager;

	@Before
	public void setUp() {
		audioManager = (AudioManager)RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
		for (int stream : STREAMS) {
			// Level 5 is above 0, so the ringer starts in normal mode and no mute button starts
			// checked unless a test lowers a stream first.
			audioManager.setStreamVolume(stream, 5, 0);
		}
	}

	/**
	 * setup runs the full create, start and resume sequence, so the views already show the stream
	 * levels when the test reads them.
	 */
	Volume start() {
		return Robolectric.buildActivity(Volume.class).setup().get();
	}

	static void release(SeekBar seekBar, int progress) {
		seekBar.setProgress(progress);
		// setProgress alone only moves the bar; the volume is expected to change only when the
		// drag ends, so the stop callback is called directly.
		Shadows.shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
	}

	static void link(Volume volume) {
		// commit writes at once, so the very next click already reads the flag.
		volume.getSharedPreferences("abc.software.abcvolumf_preferences", Context.MODE_PRIVATE).edit().putBoolean("NotificationFlag", true).commit();
	}

	static long lastVibration(Context context) {
		// Returns the length of the most recent vibration, or 0 if there was none.
		return Shadows.shadowOf((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
	}

	@Test
	public void mainScreenShowsEachStream() {
		// Music at 0 should show its mute button checked, while ring at 5 should not.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
		Volume volume = start();
		SeekBar[] seekBars = {volume.mediaSeekBar, volume.ringSeekBar, volume.notificationSeekBar, volume.alarmSeekBar, volume.voiceCallSeekBar, volume.systemSeekBar};
		for (int i = 0; i < STREAMS.length; i++) {
			assertEquals(audioManager.getStreamMaxVolume(STREAMS[i]), seekBars[i].getMax());
			assertEquals(audioManager.getStreamVolume(STREAMS[i]), seekBars[i].getProgress());
		}
		assertTrue(volume.mediaButton.isChecked());
		assertFalse(volume.ringButton.isChecked());
		// A checked vibrate toggle means vibration is off: ringer vibration is off by default,
		// while notification vibration, set on just above, leaves its toggle unchecked.
		assertTrue(volume.ringVibrateButton.isChecked());
		assertFalse(volume.notificationVibrateButton.isChecked());
		assertTrue(volume.normalModeButton.isChecked());
		// The button of the current mode is disabled, so it cannot be chosen again.
		assertFalse(volume.normalModeButton.isEnabled());
		assertFalse(volume.muteModeButton.isChecked());
		assertEquals("Ring", volume.ringLabel.getText().toString());
		assertEquals(View.VISIBLE, volume.notificationLayout.getVisibility());
		assertEquals(View.GONE, volume.systemLayout.getVisibility());
		assertEquals("", volume.resultLabel.getText().toString());
	}

	@Test
	public void sliderShowsProgressAndSetsVolumeOnRelease() {
		Volume volume = start();
		SeekBar[] seekBars = {volume.mediaSeekBar, volume.alarmSeekBar, volume.voiceCallSeekBar, volume.systemSeekBar, volume.notificationSeekBar};
		int[] streams = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM, AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_NOTIFICATION};
		for (int i = 0; i < seekBars.length; i++) {
			seekBars[i].setProgress(3);
			// The label shows progress over maximum while the bar moves, before any release.
			assertEquals("3 / " + seekBars[i].getMax(), volume.resultLabel.getText().toString());
			release(seekBars[i], 0);
			assertEquals(0, audioManager.getStreamVolume(streams[i]));
		}
		// Each stream dropped to 0 checks its mute button, and raising media to 4 below unchecks
		// it again.
		assertTrue(volume.mediaButton.isChecked() && volume.alarmButton.isChecked() && volume.voiceCallButton.isChecked() && volume.systemButton.isChecked() && volume.notificationButton.isChecked());
		release(volume.mediaSeekBar, 4);
		assertEquals(4, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(volume.mediaButton.isChecked());
	}

	@Test
	public void ringSliderSetsRingerMode() {
		Volume volume = start();
		release(volume.ringSeekBar, 0);
		// With ringer vibration off, a ring level of 0 gives silent mode, and silent mode hides
		// both vibrate toggles.
		assertEquals(AudioManager.RINGER_MODE_SILENT, audioManager.getRingerMode());
		assertTrue(volume.ringButton.isChecked());
		assertEquals(View.INVISIBLE, volume.ringVibrateButton.getVisibility());
		assertEquals(View.INVISIBLE, volume.notificationVibrateButton.getVisibility());
		release(volume.ringSeekBar, 2);
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());
		assertEquals(View.VISIBLE, volume.ringVibrateButton.getVisibility());
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
		release(volume.ringSeekBar, 0);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audioManager.getRingerMode());
		// With ringer vibration on, 0 gives vibrate mode, signalled by a 250 ms vibration, which
		// is longer than the 50 ms touch vibration.
		assertEquals(250, lastVibration(volume));
		link(volume);
		release(volume.ringSeekBar, 4);
		assertEquals(4, audioManager.getStreamVolume(AudioManager.STREAM_RING));
		// Once linked, the notification stream follows the ring stream to the same level.
		assertEquals(4, audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
	}

	@Test
	public void muteTogglesMuteAndRestore() {
		// Ring is set to 3 before start so the restore below shows the level saved at start, not
		// the level 5 from setUp.
		audioManager.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
		Volume volume = start();
		volume.mediaButton.performClick();
		// Each mute tap first gives a 50 ms touch vibration.
		assertEquals(50, lastVibration(volume));
		assertEquals(0, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertTrue(volume.mediaButton.isChecked());
		volume.mediaButton.performClick();
		assertEquals(5, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(volume.mediaButton.isChecked());

		volume.ringButton.performClick();
		assertEquals(0, audioManager.getStreamVolume(AudioManager.STREAM_RING));
		assertEquals(AudioManager.RINGER_MODE_SILENT, audioManager.getRingerMode());
		// Unlike the mode buttons, the ring mute button stays enabled after muting, so it can
		// restore the ring.
		assertTrue(volume.ringButton.isChecked() && volume.ringButton.isEnabled());
		volume.ringButton.performClick();
		assertEquals(3, audioManager.getStreamVolume(AudioManager.STREAM_RING));
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());
		assertFalse(volume.ringButton.isChecked());

		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
		link(volume);
		volume.ringButton.performClick();
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audioManager.getRingerMode());
		assertEquals(0, audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		// Vibrate mode hides the vibrate toggles just as silent mode does, and the link also mutes
		// the notification stream.
		assertEquals(View.INVISIBLE, volume.ringVibrateButton.getVisibility());
	}

	@Test
	public void vibrateTogglesSwitchTheirSetting() {
		Volume volume = start();
		volume.ringVibrateButton.performClick();
		assertEquals(AudioManager.VIBRATE_SETTING_ON, audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
		assertFalse(volume.ringVibrateButton.isChecked());
		// Each change to a vibrate setting is signalled by a 250 ms vibration.
		assertEquals(250, lastVibration(volume));
		volume.ringVibrateButton.performClick();
		assertEquals(AudioManager.VIBRATE_SETTING_OFF, audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER));
		assertTrue(volume.ringVibrateButton.isChecked());

		volume.notificationVibrateButton.performClick();
		assertEquals(AudioManager.VIBRATE_SETTING_ON, audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
		assertFalse(volume.notificationVibrateButton.isChecked());
		volume.notificationVibrateButton.performClick();
		assertEquals(AudioManager.VIBRATE_SETTING_OFF, audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));

		link(volume);
		volume.ringVibrateButton.performClick();
		// Notification vibration is off at this point, so once linked, switching ringer vibration
		// on switches it on too.
		assertEquals(AudioManager.VIBRATE_SETTING_ON, audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION));
		assertFalse(volume.notificationVibrateButton.isChecked());
	}

	@Test
	public void modeButtonsSetRingerMode() {
		Volume volume = start();
		volume.muteModeButton.performClick();
		assertEquals(AudioManager.RINGER_MODE_SILENT, audioManager.getRingerMode());
		assertTrue(volume.muteModeButton.isChecked() && !volume.muteModeButton.isEnabled());
		// In silent mode the notification and system controls are disabled.
		assertFalse(volume.notificationSeekBar.isEnabled() || volume.notificationButton.isEnabled() || volume.systemSeekBar.isEnabled() || volume.systemButton.isEnabled());
		assertEquals(View.INVISIBLE, volume.ringVibrateButton.getVisibility());
		assertEquals(View.INVISIBLE, volume.notificationVibrateButton.getVisibility());
		volume.vibrateModeButton.performClick();
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audioManager.getRingerMode());
		assertTrue(volume.vibrateModeButton.isChecked() && !volume.vibrateModeButton.isEnabled());
		// Vibrate mode also keeps the notification slider disabled.
		assertFalse(volume.muteModeButton.isChecked() || volume.notificationSeekBar.isEnabled());
		volume.normalModeButton.performClick();
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audioManager.getRingerMode());
		assertTrue(volume.normalModeButton.isChecked() && volume.notificationSeekBar.isEnabled() && volume.systemButton.isEnabled());
		assertEquals(View.VISIBLE, volume.ringVibrateButton.getVisibility());
		// Returning to normal mode restores the ring to its level of 5 from setUp.
		assertEquals(5, audioManager.getStreamVolume(AudioManager.STREAM_RING));
	}
}

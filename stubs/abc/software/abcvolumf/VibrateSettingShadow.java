/*
 * Stand-in for the phone's audio service, for Robolectric only: its AudioManager keeps no vibrate setting, so this shadow keeps the
 * setting of each vibrate type (off until set). Named in robolectric.properties.
 */
package abc.software.abcvolumf;

import android.media.AudioManager;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

@Implements(AudioManager.class)
public class VibrateSettingShadow extends ShadowAudioManager {
	private final Map<Integer, Integer> vibrateSettings = new HashMap<>();

	@Implementation
	protected int getVibrateSetting(int vibrateType) {
		// A type that was never set reads as off here, while Android returns the value held in the
		// phone's settings.
		return vibrateSettings.getOrDefault(vibrateType, AudioManager.VIBRATE_SETTING_OFF);
	}

	@Implementation
	protected void setVibrateSetting(int vibrateType, int vibrateSetting) {
		vibrateSettings.put(vibrateType, vibrateSetting);
	}
}

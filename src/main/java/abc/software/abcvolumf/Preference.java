package abc.software.abcvolumf;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Preference extends PreferenceActivity {
	
	/*
	 * Create the "Preference" settings window from the XML preferences file. The settings are saved in the default preferences
	 * "abc.software.abcvolumf_preferences" which the main window reads.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Entry order comes from the XML, and SettingsTest taps entries by position, so reordering
		// them breaks those tests.
		addPreferencesFromResource(R.xml.preferences);
	}
}

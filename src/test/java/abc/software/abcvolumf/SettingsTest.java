/*
 * Opens the settings window from the main window, taps its entries through the list view as a user
 * would, and checks the results. The first three entries change what the main window shows once it
 * resumes, and entries 3 and 4 start the About and Tips windows, whose text is compared with the
 * string resources.
 */
package abc.software.abcvolumf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/*
 * Jobs 7 and 8: the settings window, reached from the main window, and the About and Tips windows, reached from the settings
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/*
	 * Tap the settings entry at this position, as the user does, and return the window it opens, if any
	 */
	static Intent tap(Preference preference, int position) {
		ListView list = preference.getListView();
		ListAdapter adapter = list.getAdapter();
		// A fresh row view from the adapter stands in for the tapped row, so the tap goes through
		// the list's own item click handling.
		list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
		// The shadow hands back the oldest pending intent and drops it, so each tap returns only
		// the window it started itself.
		return Shadows.shadowOf(preference).getNextStartedActivity();
	}

	/*
	 * The settings window that the main window has just opened
	 */
	static Preference settingsOpened(Volume volume) {
		Intent intent = Shadows.shadowOf(volume).getNextStartedActivity();
		assertEquals(Preference.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Preference.class, intent).setup().get();
	}

	@Test
	public void settingsChangeTheMainScreen() {
		ActivityController<Volume> controller = Robolectric.buildActivity(Volume.class).setup();
		Volume volume = controller.get();
		volume.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Preference preference = settingsOpened(volume);
		// Pausing before the taps and resuming after them sends the main window behind the
		// settings and back, and the checks below expect the new settings to show only after that
		// resume.
		controller.pause();
		tap(preference, 0);
		tap(preference, 1);
		tap(preference, 2);
		controller.resume();
		assertEquals(View.GONE, volume.notificationLayout.getVisibility());
		assertEquals(View.GONE, volume.notificationLabel.getVisibility());
		assertEquals(volume.getString(R.string.textringandnotifications), volume.ringLabel.getText().toString());
		assertEquals(View.VISIBLE, volume.systemLayout.getVisibility());
		volume.mediaButton.performClick();
		// Without these settings a mute tap gives a 50 ms vibration (see VolumeTest), so 0 here
		// means one of the three taps turned touch vibration off.
		assertEquals(0, VolumeTest.lastVibration(volume));
	}

	@Test
	public void settingsOpenAboutAndTips() {
		Volume volume = Robolectric.buildActivity(Volume.class).setup().get();
		volume.settingsButton.performClick();
		Preference preference = settingsOpened(volume);
		assertText(About.class, tap(preference, 3), R.string.abouttext);
		assertText(Tips.class, tap(preference, 4), R.string.tipstext);
	}

	static void assertText(Class<? extends Activity> screen, Intent intent, int text) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The window is expected to hold a view group whose first child is the text; any other
		// layout fails at this cast, not at the assertion.
		TextView textView = (TextView)((ViewGroup)content.getChildAt(0)).getChildAt(0);
		assertEquals(activity.getString(text), textView.getText().toString());
	}
}

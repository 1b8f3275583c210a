package abc.software.abcvolumf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

/**
 * Main screen. Every listener holds this activity and reads and writes its package-visible fields
 * directly. So audioManager and all views must be assigned in onCreate before any listener can
 * fire.
 */
public class Volume extends Activity {
	/*
	 * Create all variables describing the GUI and sound settings
	 */
	AudioManager audioManager;
	SeekBar mediaSeekBar, ringSeekBar, notificationSeekBar, alarmSeekBar, voiceCallSeekBar, systemSeekBar;
	TextView mediaLabel, ringLabel, notificationLabel, alarmLabel, voiceCallLabel, systemLabel, resultLabel;
	ImageButton settingsButton;
	ToggleButton mediaButton, ringButton, ringVibrateButton, notificationButton, notificationVibrateButton, alarmButton, voiceCallButton, systemButton;
	ToggleButton normalModeButton, vibrateModeButton, muteModeButton;
	RelativeLayout notificationLayout, systemLayout;
	/**
	 * The saved fields are the levels each mute toggle restores. They are set in onResume and when
	 * a slider is released. The two vibrate settings hold 0 or 1 from the last vibrate toggle
	 * click.
	 */
	int savedMediaVolume, savedRingVolume, savedNotificationVolume, savedAlarmVolume, savedVoiceCallVolume, savedSystemVolume, ringVibrateSetting, notificationVibrateSetting;
	/**
	 * These hold the last values read by refreshVolumeViews, which onResume copies into the saved
	 * fields.
	 */
	private int mediaVolume, ringVolume, notificationVolume, alarmVolume, voiceCallVolume, systemVolume;
	
	/*
	 * Vibrate the phone for one short tick on touch. If the "VibrateFlag" preference is set, the vibration length is 0, aka no vibration at all at
	 * any click or action.
	 */
	final void vibrateOnTouch() {
		Vibrator vibrateOnTouch = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
		// Every class reads flags from this same file name, so a rename must be made in all of
		// them together.
		SharedPreferences prefs = getSharedPreferences("abc.software.abcvolumf_preferences", Context.MODE_PRIVATE);
		if (prefs.getBoolean("VibrateFlag", false)) {
			vibrateOnTouch.vibrate(0);
		} else {
			vibrateOnTouch.vibrate(50);
		}
	}
	
	/*
	 * Vibrate the phone for a long tick
	 */
	final void vibrateLong() {
		Vibrator vibrate = (Vibrator)this.getSystemService(Context.VIBRATOR_SERVICE);
		// 250 ms, five times the 50 ms touch tick. VibrateFlag is not checked here, so this buzz
		// always happens.
		vibrate.vibrate(250);
	}
	
	/*
	 * Read all volume settings and put them into the seek bars, labels and mute toggle buttons
	 */
	public void refreshVolumeViews() {
		// Every stream is read fresh from the audio manager, so changes made outside this screen
		// show up too.
		mediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
		notificationVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
		voiceCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
		systemVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
		
		// Each setProgress that changes a value runs that bar's onProgressChanged, which writes
		// "level / max" into resultLabel. That is why resultLabel is cleared further down.
		mediaSeekBar.setProgress(mediaVolume);
		ringSeekBar.setProgress(ringVolume);
		notificationSeekBar.setProgress(notificationVolume);
		alarmSeekBar.setProgress(alarmVolume);
		voiceCallSeekBar.setProgress(voiceCallVolume);
		systemSeekBar.setProgress(systemVolume);
		// ringLabel is left out here because its text depends on NotificationFlag below.
		mediaLabel.setText(R.string.textmedia);
		notificationLabel.setText(R.string.textnotification);
		alarmLabel.setText(R.string.textalarm);
		voiceCallLabel.setText(R.string.textvoicecall);
		systemLabel.setText(R.string.textsystem);
		resultLabel.setText("");
		
		SharedPreferences prefs = getSharedPreferences("abc.software.abcvolumf_preferences", Context.MODE_PRIVATE);
		// With NotificationFlag set, the ring slider also sets notification volume, so the label
		// names both.
		if (prefs.getBoolean("NotificationFlag", false)) {
			ringLabel.setText(R.string.textringandnotifications);
		} else {
			ringLabel.setText(R.string.textring);
		}
		
		// A toggle is checked exactly when its stream is at 0, so checked means muted.
		if (mediaVolume > 0) {
			mediaButton.setChecked(false);
		} else {
			mediaButton.setChecked(true);
		}
		if (ringVolume > 0) {
			ringButton.setChecked(false);
		} else {
			ringButton.setChecked(true);
		}
		if (notificationVolume > 0) {
			notificationButton.setChecked(false);
		} else {
			notificationButton.setChecked(true);
		}
		if (alarmVolume > 0) {
			alarmButton.setChecked(false);
		} else {
			alarmButton.setChecked(true);
		}
		if (voiceCallVolume > 0) {
			voiceCallButton.setChecked(false);
		} else {
			voiceCallButton.setChecked(true);
		}
		if (systemVolume > 0) {
			systemButton.setChecked(false);
		} else {
			systemButton.setChecked(true);
		}
	}
	
	/*
	 * Read all ringer and notification vibrate settings and put them into the toggle buttons
	 */
	public void refreshVibrateToggles() {
		// Checked means vibration off, and ONLY_SILENT counts as on. Any other value leaves each
		// button as it was.
		switch (audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER)) {
		case AudioManager.VIBRATE_SETTING_OFF:
			ringVibrateButton.setChecked(true);
			break;
		case AudioManager.VIBRATE_SETTING_ON:
			ringVibrateButton.setChecked(false);
			break;
		case AudioManager.VIBRATE_SETTING_ONLY_SILENT:
			ringVibrateButton.setChecked(false);
			break;
		}
		switch (audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION)) {
		case AudioManager.VIBRATE_SETTING_OFF:
			notificationVibrateButton.setChecked(true);
			break;
		case AudioManager.VIBRATE_SETTING_ON:
			notificationVibrateButton.setChecked(false);
			break;
		case AudioManager.VIBRATE_SETTING_ONLY_SILENT:
			notificationVibrateButton.setChecked(false);
			break;
		}
	}
	
	/*
	 * Read ringer mode setting and put it into the three logical radio buttons: normal, vibrate, mute. Activate seek bars and toggle buttons depending on the ringer mode.
	 */
	public void refreshRingerModeControls() {
		// The three mode buttons act as a radio group: the current one is checked and disabled so
		// it cannot be clicked again. Silent and vibrate disable the ring, notification and system
		// controls and hide both vibrate toggles. Media, alarm and voice call are never touched.
		switch (audioManager.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
			normalModeButton.setChecked(false);
			normalModeButton.setEnabled(true);
			vibrateModeButton.setChecked(false);
			vibrateModeButton.setEnabled(true);
			muteModeButton.setChecked(true);
			muteModeButton.setEnabled(false);
			// The ring seek bar itself stays enabled, so dragging it above 0 can return to normal
			// mode.
			ringButton.setEnabled(false);
			ringVibrateButton.setVisibility(android.view.View.INVISIBLE);
			notificationSeekBar.setEnabled(false);
			notificationButton.setEnabled(false);
			notificationVibrateButton.setVisibility(android.view.View.INVISIBLE);
			systemSeekBar.setEnabled(false);
			systemButton.setEnabled(false);
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
		 	normalModeButton.setChecked(false);
		 	normalModeButton.setEnabled(true);
			vibrateModeButton.setChecked(true);
			vibrateModeButton.setEnabled(false);
		 	muteModeButton.setChecked(false);
		 	muteModeButton.setEnabled(true);
		 	ringButton.setEnabled(false);
			ringVibrateButton.setVisibility(android.view.View.INVISIBLE);
		 	notificationSeekBar.setEnabled(false);
		 	notificationButton.setEnabled(false);
			notificationVibrateButton.setVisibility(android.view.View.INVISIBLE);
			systemSeekBar.setEnabled(false);
			systemButton.setEnabled(false);
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			normalModeButton.setChecked(true);
			normalModeButton.setEnabled(false);
			vibrateModeButton.setChecked(false);
			vibrateModeButton.setEnabled(true);
			muteModeButton.setChecked(false);
			muteModeButton.setEnabled(true);
			ringButton.setEnabled(true);
			ringVibrateButton.setVisibility(android.view.View.VISIBLE);
		 	notificationSeekBar.setEnabled(true);
		 	notificationButton.setEnabled(true);
		 	notificationVibrateButton.setVisibility(android.view.View.VISIBLE);
			systemSeekBar.setEnabled(true);
			systemButton.setEnabled(true);
		 	break;
		}
	}
	
	/*
	 * Read ringer mode setting and put it into the three logical radio buttons: normal, vibrate, mute. Activate seek bars and toggle buttons depending on the ringer mode. The ring
	 * toggle button is NOT disabled in silent and vibrate mode.
	 */
	public void refreshRingerModeControlsNoMedia() {
		// Called after ring and notification changes. Its silent and vibrate cases leave
		// ringButton's enabled state as it was, while normal mode still enables it.
		switch (audioManager.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
			normalModeButton.setChecked(false);
			normalModeButton.setEnabled(true);
			vibrateModeButton.setChecked(false);
			vibrateModeButton.setEnabled(true);
			muteModeButton.setChecked(true);
			muteModeButton.setEnabled(false);
			ringVibrateButton.setVisibility(android.view.View.INVISIBLE);
			notificationSeekBar.setEnabled(false);
			notificationButton.setEnabled(false);
			notificationVibrateButton.setVisibility(android.view.View.INVISIBLE);
			systemSeekBar.setEnabled(false);
			systemButton.setEnabled(false);
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
		 	normalModeButton.setChecked(false);
		 	normalModeButton.setEnabled(true);
			vibrateModeButton.setChecked(true);
			vibrateModeButton.setEnabled(false);
		 	muteModeButton.setChecked(false);
		 	muteModeButton.setEnabled(true);
		 	ringVibrateButton.setVisibility(android.view.View.INVISIBLE);
		 	notificationSeekBar.setEnabled(false);
		 	notificationButton.setEnabled(false);
			notificationVibrateButton.setVisibility(android.view.View.INVISIBLE);
			systemSeekBar.setEnabled(false);
			systemButton.setEnabled(false);
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			normalModeButton.setChecked(true);
			normalModeButton.setEnabled(false);
			vibrateModeButton.setChecked(false);
			vibrateModeButton.setEnabled(true);
			muteModeButton.setChecked(false);
			muteModeButton.setEnabled(true);
			ringButton.setEnabled(true);
			ringVibrateButton.setVisibility(android.view.View.VISIBLE);
		 	notificationSeekBar.setEnabled(true);
		 	notificationButton.setEnabled(true);
		 	notificationVibrateButton.setVisibility(android.view.View.VISIBLE);
			systemSeekBar.setEnabled(true);
			systemButton.setEnabled(true);
		 	break;	
		}
	}
	
	/*
	 * Create main window without a title bar, initialize audio manager, define and connect all seek bars listeners and all button listeners
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		/*
		 * Create the "Volume" main dialog
		 */
		super.onCreate(savedInstanceState);
		
		/*
		 * Hide the window title bar
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		/*
		 * Connect logic to XML GUI file
		 */
	    setContentView(R.layout.main);
	    
	    /*
	     * Initialize the audio manager
	     */
	    audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	    
	    /*
	     * Define all sound volume slider bars
	     */
	    mediaSeekBar = (SeekBar)findViewById(R.id.mediacontrol);
	    // Every field a listener uses must be looked up here, because refreshes and listeners
	    // dereference them without null checks.
	    ringSeekBar = (SeekBar)findViewById(R.id.ringcontrol);
	    notificationSeekBar = (SeekBar)findViewById(R.id.notificationcontrol);
	    alarmSeekBar = (SeekBar)findViewById(R.id.alarmcontrol);
		voiceCallSeekBar = (SeekBar)findViewById(R.id.voicecallcontrol);
	    systemSeekBar = (SeekBar)findViewById(R.id.systemcontrol);
	    /*
	     * Define all labels (captions) above the sound volume slider bars
	     */
	    mediaLabel = (TextView)findViewById(R.id.textMedia);
	    ringLabel = (TextView)findViewById(R.id.textRing);
	    notificationLabel = (TextView)findViewById(R.id.textNotification);
	    alarmLabel = (TextView)findViewById(R.id.textAlarm);
	    voiceCallLabel = (TextView)findViewById(R.id.textVoiceCall);
	    systemLabel = (TextView)findViewById(R.id.textSystem);
		/*
		 * Define the result TextView which informs e.g. about the actual progress and maximum volume of the highlighted volume slider bar
		 */
		resultLabel = (TextView)findViewById(R.id.textResult);
		/*
		 * Get the notification and system layout to set them visible or invisible, depending on the settings.
		 */
		notificationLayout = (RelativeLayout)findViewById(R.id.layoutnotification);
		systemLayout = (RelativeLayout)findViewById(R.id.layoutsystem);
	    
	    /*
	     * Initialize seek bars with correct volumes
	     */
	    mediaSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
	    // Max comes from the stream, so each slider step is one volume index, e.g. max 7 gives
	    // positions 0 to 7. The listener is attached after setProgress, so setting the start value
	    // does not run onProgressChanged.
	    mediaSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
	    mediaSeekBar.setOnSeekBarChangeListener(new MediaSeekListener(this));
	    ringSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
	    ringSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
	    ringSeekBar.setOnSeekBarChangeListener(new RingSeekListener(this));
	    notificationSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION));
	    notificationSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
	    notificationSeekBar.setOnSeekBarChangeListener(new NotificationSeekListener(this));
	    alarmSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
	    alarmSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_ALARM));
	    alarmSeekBar.setOnSeekBarChangeListener(new AlarmSeekListener(this));
	    voiceCallSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
	    voiceCallSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
	    voiceCallSeekBar.setOnSeekBarChangeListener(new VoiceCallSeekListener(this));
	    systemSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
	    systemSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM));
	    systemSeekBar.setOnSeekBarChangeListener(new SystemSeekListener(this));
	    
	    /*
	     * Define and attach a listener to each button to react on click events
	     */
		settingsButton = (ImageButton)findViewById(R.id.btnsettings);
		// Each listener gets this activity and reaches the views through its fields. All buttons
		// are assigned before onResume refreshes them.
		settingsButton.setOnClickListener(new SettingsClickListener(this));
	    mediaButton = (ToggleButton)findViewById(R.id.btnmedia);
	    mediaButton.setOnClickListener(new MediaClickListener(this));
	    ringButton = (ToggleButton)findViewById(R.id.btnring);
	    ringButton.setOnClickListener(new RingClickListener(this));
	    ringVibrateButton = (ToggleButton)findViewById(R.id.btnringvibrate);
		ringVibrateButton.setOnClickListener(new RingVibrateClickListener(this));
		notificationButton = (ToggleButton)findViewById(R.id.btnnotification);
		notificationButton.setOnClickListener(new NotificationClickListener(this));
		notificationVibrateButton = (ToggleButton)findViewById(R.id.btnnotificationvibrate);
		notificationVibrateButton.setOnClickListener(new NotificationVibrateClickListener(this));
	    alarmButton = (ToggleButton)findViewById(R.id.btnalarm);
	    alarmButton.setOnClickListener(new AlarmClickListener(this));
	    voiceCallButton = (ToggleButton)findViewById(R.id.btnvoicecall);
	    voiceCallButton.setOnClickListener(new VoiceCallClickListener(this));
	    systemButton = (ToggleButton)findViewById(R.id.btnsystem);
	    systemButton.setOnClickListener(new SystemClickListener(this));
	    normalModeButton = (ToggleButton)findViewById(R.id.btnnormal);
	    normalModeButton.setOnClickListener(new NormalModeClickListener(this));
	    vibrateModeButton = (ToggleButton)findViewById(R.id.btnvibrate);
	    vibrateModeButton.setOnClickListener(new VibrateModeClickListener(this));
	    muteModeButton = (ToggleButton)findViewById(R.id.btnmute);
	    muteModeButton.setOnClickListener(new MuteModeClickListener(this));
	}
	
	/*
	 * Close main window
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/*
	 * If the menu button is pressed, open the settings preference window. This only works if there is a menu button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyResult;
		// The menu key is consumed by returning true; other keys go to default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			final Intent prefintent = new Intent();
			prefintent.setClass(this, Preference.class);
			startActivity(prefintent);
			keyResult = true;
		} else {
			keyResult = super.onKeyDown(keyCode, event);
		}
		return keyResult;
	}
	
	/*
	 * No special on pause actions defined
	 */
	@Override
	public void onPause() {
		super.onPause();
	}	
	
	/*
	 * After the main Window is visible again, do:
	 * - Refresh all seek bars and toggle buttons by reading the current volume settings and write them into seek bars and labels
	 * - Depending mute/normal status, update enabled/disabled seek bars
	 * - Save current volume settings for mute/normal actions and mute buttons
	 * - Check if the notification and/or system layout seek bar should be displayed or not
	 */
	@Override
	public void onResume() {
		// The refresh comes first so the volume fields hold current values before they are copied
		// below. The order of the three refreshes does not matter, since each reads the audio
		// manager itself.
		refreshVolumeViews();
		refreshVibrateToggles();
		refreshRingerModeControls();
		
		// Current levels become the restore levels. A stream already at 0 when the screen resumes
		// therefore unmutes to 0 until its slider is moved.
		savedMediaVolume = mediaVolume;
		savedRingVolume = ringVolume;
		savedNotificationVolume = notificationVolume;
		savedAlarmVolume = alarmVolume;
		savedVoiceCallVolume = voiceCallVolume;
		savedSystemVolume = systemVolume;
		
		SharedPreferences prefs = getSharedPreferences("abc.software.abcvolumf_preferences", Context.MODE_PRIVATE);
		final boolean checknotification = prefs.getBoolean("NotificationFlag", false);
		// The notification row is hidden while the ring slider also drives notification volume.
		// Both layout and label are toggled, because the label sits outside the layout.
		if (checknotification) {
			notificationLayout.setVisibility(android.view.View.GONE);
			notificationLabel.setVisibility(android.view.View.GONE);
		} else {
			notificationLayout.setVisibility(android.view.View.VISIBLE);
			notificationLabel.setVisibility(android.view.View.VISIBLE);
		}
		// The system row is shown only when SystemFlag is set, and the flag reads false when
		// missing.
		final boolean checksystem = prefs.getBoolean("SystemFlag", false);
		if (checksystem) {
			systemLayout.setVisibility(android.view.View.VISIBLE);
			systemLabel.setVisibility(android.view.View.VISIBLE);
		} else {
			systemLayout.setVisibility(android.view.View.GONE);
			systemLabel.setVisibility(android.view.View.GONE);
		}
		
		super.onResume();
	}
	
	/*
	 * Start the main window
	 */
	@Override
	protected void onStart() {
		/*
		 * Save default preference values to the settings
		 */
		PreferenceManager.setDefaultValues(this, R.xml.preferences, true);

		// Defaults are written before onResume runs, so its flag reads see the XML defaults on
		// first launch. readAgain true only fills keys that have no value yet.
		super.onStart();
	}	
	
	/*
	 * No special on stop actions defined
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}

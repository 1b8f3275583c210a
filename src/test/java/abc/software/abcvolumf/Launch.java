package abc.software.abcvolumf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/*
 * Start the app as the phone's launcher would: create the "Volume" main window and draw it into target/volume.png.
 * Run it with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	/**
	 * Nothing is asserted: the test passes unless something throws, and its output is the picture.
	 */
	@Test
	public void start() throws Exception {
		/*
		 * The phone's streams stand at half their maximum, as on a phone in use
		 */
		AudioManager audioManager = (AudioManager)RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE);
		for (int stream : new int[] {AudioManager.STREAM_MUSIC, AudioManager.STREAM_RING, AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_ALARM, AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_SYSTEM}) {
			// Flag 0 changes the volume without sound or system UI. Integer division, so a maximum
			// of 7 gives 3.
			audioManager.setStreamVolume(stream, audioManager.getStreamMaxVolume(stream) / 2, 0);
		}
		// setup() takes the window through create, start and resume, so it is laid out and has a
		// size.
		View window = Robolectric.buildActivity(Volume.class).setup().get().getWindow().getDecorView();
		// createBitmap throws if the width or height is 0, which is why the window must be laid
		// out first.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		File file = new File("target/volume.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Volume main window drawn into " + file.getAbsolutePath());
	}
}

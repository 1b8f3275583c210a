package abc.software.abcvolumf;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * Shows the about layout. The title bar request has to come after super.onCreate and before
 * setContentView, because window features cannot be requested once content is set.
 */
public class About extends Activity {
	
	/*
	 * Create the "About" dialog without a title bar
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/*
		 * Hide the window title bar
		 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		/*
		 * Connect logic to XML GUI file
		 */
	    setContentView(R.layout.about);
	}
}

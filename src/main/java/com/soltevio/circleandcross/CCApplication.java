package com.soltevio.circleandcross;

import android.app.Application;
import android.widget.Toast;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.chord.InvalidInterfaceException;
import com.samsung.android.sdk.chord.Schord;
import com.samsung.android.sdk.chord.SchordManager;
import com.samsung.android.sdk.chord.SchordManager.StatusListener;

public class CCApplication extends Application {

	private SchordManager mSchordManager;

	/**
	 * Callbacks run on the main looper so listeners can update views. InvalidInterfaceException
	 * reaches the caller, while an unsupported SDK only shows a toast. A manager that is still
	 * running is stopped and closed first.
	 */
	public void runSchordManager(StatusListener statusListener) throws InvalidInterfaceException {
		stopSchordManager();
		Schord schord = new Schord();
		try {
			schord.initialize(this);
			mSchordManager = new SchordManager(this);
			mSchordManager.setLooper(getMainLooper());
			mSchordManager.start(0, statusListener);
		} catch (SsdkUnsupportedException e) {  
			Toast.makeText(this, "SDK unsuporter exception", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Repeated calls do nothing. Afterwards getSchordManager returns null.
	 */
	public void stopSchordManager() {
		if (mSchordManager != null) {
			mSchordManager.stop();
			mSchordManager.close();
			mSchordManager = null;
		}
	}
	
	public SchordManager getSchordManager() {
		return mSchordManager;
	}
}

package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Stand-in for StartApp's StartAppAd (no network): an ad shows, with one log line, only after
 * StartAppSDK.init.
 */
public class StartAppAd extends Ad {
	public StartAppAd(Context context) {
	}

	public static void disableSplash() {
	}

	public void showAd(AdDisplayListener listener) {
		if (StartAppSDK.initialized) {
			Log.d("StartApp", "showAd");
			listener.adDisplayed(this);
			listener.adHidden(this);
		} else {
			listener.adNotDisplayed(this);
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}
}

package com.startapp.android.publish.adsCommon;

import android.app.Activity;

/** Stand-in for StartApp's StartAppSDK (no network): init only marks the SDK ready. */
public class StartAppSDK {
	static boolean initialized;

	public static void init(Activity activity, String appId, boolean returnAds) {
		initialized = true;
	}
}

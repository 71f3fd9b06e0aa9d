package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity Ads (no network): every placement is ready once initialized, and a show logs
 * one line and reports start and finish.
 */
public class UnityAds {
	public enum FinishState {
		COMPLETED
	}

	public enum UnityAdsError {
	}

	private static boolean initialized;
	private static final List<IUnityAdsListener> listeners = new ArrayList<>();

	public static boolean isInitialized() {
		return initialized;
	}

	public static void initialize(Activity activity, String gameId, boolean testMode) {
		initialized = true;
	}

	public static void addListener(IUnityAdsListener listener) {
		listeners.add(listener);
	}

	public static boolean isReady(String placementId) {
		return initialized;
	}

	public static void show(Activity activity, String placementId) {
		Log.d("UnityAds", "show " + placementId);
		for (IUnityAdsListener listener : listeners) {
			listener.onUnityAdsStart(placementId);
			listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
		}
	}
}
